/*
 * Shows the car brands fetched once from the brands endpoint. A letter header sticks to the top
 * while scrolling, and a side letter bar jumps to the first brand with the picked initial. Tapping
 * a brand opens CarModelsListActivity with request code 768, passing the brand's title and id.
 * When that screen returns data, this screen hands the same intent back as its own result and
 * finishes, so the chosen model reaches whoever started it.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.SelectBrandsListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetBrandsModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CarBrandsListActivity extends BaseActivity implements AdapterClickListener<NetBrandsModel.CarTypelistBean.Bean>, WaveSideBarView.OnSelectIndexItemListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectBrandsListAdapter mSelectBrandsListAdapter;
    /**
     * This same list object is handed to the adapter, so responses add into it and notify the
     * adapter instead of replacing it. onDestroy sets it to null, which is why the response
     * handler checks it first.
     */
    List<NetBrandsModel.CarTypelistBean.Bean> mBeans = new ArrayList<>();
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.text_index)
    TextView tvStickyHeaderView;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("选择品牌");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectBrandsListAdapter = new SelectBrandsListAdapter(mBeans, mContext);
        mRecyclerView.setAdapter(mSelectBrandsListAdapter);
        mSelectBrandsListAdapter.setMainOrderListModelAdapterClickListener(this);
        mWaveSideBarView.setOnSelectIndexItemListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // First probe, at the header's horizontal middle and 5 px below the list top. The
                // row found there supplies the header letter through its content description.
                View stickyInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                // Second probe, just below the header's bottom edge. It finds the row about to
                // meet the header, and that row's tag says whether it starts a letter group.
                View transInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // Example: with a 40 px header and the next group's row at top 30, dealtY is
                    // -10. The header shifts up 10 px, so it looks pushed off by the incoming
                    // group. Once that row's top reaches 0 the offset resets, and the first probe
                    // then picks up the new letter.
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (transViewStatus == SelectBrandsListAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == SelectBrandsListAdapter.NONE_STICKY_VIEW) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
        getBrands();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_brands_list;
    }

    /**
     * 获取品牌列表
     */
    private void getBrands() {
        // No loading dialog is opened before this request, but both callbacks dismiss it anyway.
        BaseNetManager.getmBaseNetManager().
                getRetrofit().
                create(InterApi.class).
                brands().
                enqueue(new retrofit2.Callback<BaseResponse<NetBrandsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetBrandsModel>> call, Response<BaseResponse<NetBrandsModel>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Code 250 removes the stored "userInfo" and "u_token", closes
                            // activities through remoteAll and opens LoginActivity. Codes 200 and
                            // 251 are both treated as success. Any other code shows the server
                            // message, and a null response or body shows the network hint.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if ((response.body().getCode() == 200) || response.body().getCode() == 251) {
                                if (response.body().getData() == null) {
                                    showMsg("" + response.body().getMessage());
                                } else {
                                    NetBrandsModel.CarTypelistBean carTypelist = response.body().getData().getCar_typelist();
                                    // Brands come from getTotalBeans. An empty or null list leaves
                                    // the screen blank without any message.
                                    List<NetBrandsModel.CarTypelistBean.Bean> totalBeans = carTypelist.getTotalBeans();
                                    if (mBeans != null && totalBeans != null && totalBeans.size() > 0) {
                                        mBeans.addAll(totalBeans);
                                        mSelectBrandsListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                showMsg("" + response.body().getMessage());
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetBrandsModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClickText(NetBrandsModel.CarTypelistBean.Bean bean, int position) {
        Intent intent = new Intent(mContext, CarModelsListActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("id", bean.getId() + "");
        // 768 is the request code that onActivityResult matches to forward the chosen model.
        startAct(intent, 768);
    }

    @Override
    public void onSelectIndexItem(String letter) {
        if (mBeans == null || mBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < mBeans.size(); i++) {
            // This is a linear scan from the top that scrolls the first brand with that initial to
            // the top at offset 0. A letter with no brand does nothing.
            if (mBeans.get(i).getInitial().equals(letter)) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the list is cleared and nulled, the null check in onResponse stops a late response
        // from adding into it.
        if (mBeans != null) {
            mBeans.clear();
            mBeans = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, because CarModelsListActivity
        // returns a selection with RESULT_CANCELED. Backing out of that screen gives no data, so
        // this screen stays open.
        if (requestCode == 768 && data != null) {
            // The models screen's intent is forwarded unchanged, still with RESULT_CANCELED, so
            // the caller reads "models_id" and "models_name" from it.
            setResult(Activity.RESULT_CANCELED, data);
            finishAct();
        }
    }
}
