/*
 * Shows a list of car owner reviews fetched from the server, with a search box that filters the
 * list and a floating editor for adding a reply to a review. initView sets up the title bar, the
 * adapter and the refresh layout, then starts the request in getComment. Two lists share the data:
 * mCarUserPModelTemp keeps every loaded review, while mCarUserPModels is the shown subset that the
 * adapter reads and afterTextChanged rebuilds. A click on a review stores its position, opens the
 * editor, and onSubmit then appends the reply to the review at that position.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.FloatEditorActivity;
import cn.kevin.floatingeditor.InputCheckRule;

import com.belsatec.master.R;
import com.belsatec.master.adapter.CarUserPAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.CarUserPModel;
import com.belsatec.master.model.NetElavaModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 车主评价
 */

public class CarUserPActivity extends BaseActivity implements AdapterClickListener<CarUserPModel>, OnRefreshListener, OnLoadMoreListener, TextWatcher, EditorCallback {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.text_tip)
    TextView mTextViewTip;

    @BindView(R.id.text_total)
    TextView mTextViewTotal;

    /**
     * Backs the adapter directly, so any change to it needs notifyDataSetChanged to appear.
     */
    private List<CarUserPModel> mCarUserPModels = new ArrayList<>();
    /**
     * Holds the full loaded set that filtering draws from; it is filled only by getComment.
     */
    private List<CarUserPModel> mCarUserPModelTemp = new ArrayList<>();
    private CarUserPAdapter mCarUserPAdapter;
    /**
     * Passed to every editor opened by onClickText.
     */
    private InputCheckRule mInputCheckRule = new InputCheckRule(100, 1);
    /**
     * Index into mCarUserPModels of the review last clicked, read by onSubmit.
     */
    private int position;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("车主评价");
        addInputListern(this);

        // The same listener swaps the icon and toggles the search input, so each click flips
        // between the open state with a close icon and the closed state with a search icon.
        setImageViewSub(R.drawable.pic_search_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowInput()) {
                    setImageViewSub(R.drawable.pic_search_bg, this);
                    closeInput();
                } else {
                    setImageViewSub(R.drawable.pic_search_close_bg, this);
                    openInput();
                }
            }
        });

        // The empty tip shows until getComment finds at least one review.
        mTextViewTip.setVisibility(View.VISIBLE);

        mCarUserPAdapter = new CarUserPAdapter(mCarUserPModels, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCarUserPAdapter);
        mCarUserPAdapter.setMainOrderListModelAdapterClickListener(this);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        getComment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_user_p;
    }

    @Override
    public void onClickText(CarUserPModel carUserPModel, int position) {
        this.position = position;
        FloatEditorActivity.openDefaultEditor(mContext, this, mInputCheckRule);
    }

    /**
     * Pull to refresh ends at once and does not request the reviews again.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //关闭
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loading more always reports that no more data is left, since all reviews come from one
        // request.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rebuilds the shown list from the full one on each edit of the search input.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        mCarUserPModels.clear();

        // Empty text restores every loaded review, so clearing the search undoes the filter.
        if (TextUtils.isEmpty(editable.toString())) {
            mCarUserPModels.addAll(mCarUserPModelTemp);
            mCarUserPAdapter.notifyDataSetChanged();
            return;
        } else {
            for (CarUserPModel c : mCarUserPModelTemp) {
                // Matching is a substring test on the model's toString, so which fields are
                // searched depends on that method; the query "5" keeps any review whose text holds
                // "5".
                if (c.toString().contains(editable.toString())) {
                    mCarUserPModels.add(c);
                }
            }
            mCarUserPAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmit(String content) {
        // An empty submission changes nothing and does not refresh the list.
        if (!TextUtils.isEmpty(content)) {
            // position indexes the shown list, so it refers to the review the user clicked in its
            // current filtered state.
            CarUserPModel carUserPModel = mCarUserPModels.get(position);
            if (null != carUserPModel) {
                List<CarUserPModel.MyReplyEntry> myReplyEntries = carUserPModel.getMyReplyEntries();
                // A review without replies gets a new list, so the first reply starts it.
                if (null == myReplyEntries) {
                    myReplyEntries = new ArrayList<>();
                }
                myReplyEntries.add(new CarUserPModel.MyReplyEntry(content));
                carUserPModel.setMyReplyEntries(myReplyEntries);
                // The filtered list holds the same objects as the full list, so this loop finds
                // the edited review by identity and keeps it at its index.
                for (int i = 0; i < mCarUserPModelTemp.size(); i++) {
                    if (mCarUserPModelTemp.get(i) == carUserPModel) {
                        mCarUserPModelTemp.remove(i);
                        mCarUserPModelTemp.add(i, carUserPModel);
                    }
                }
            }
            mCarUserPAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttached(ViewGroup rootView) {

    }

    /**
     * Shows a loading message, then fetches reviews asynchronously; both callbacks dismiss the
     * message first.
     */
    private void getComment() {
        setLoaddingMsg(true, "获取评论内容...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).comment().enqueue(new Callback<BaseResponse<NetElavaModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetElavaModel>> call, Response<BaseResponse<NetElavaModel>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    // Code 250 removes the stored userInfo and u_token, closes activities through
                    // remoteAll and opens LoginActivity, skipping all list updates.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Codes 200 and 251 both count as success; any other code shows the server
                    // message and a zero total.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (null == response.body().getData()) {
                            showMsg("" + response.body().getMessage());
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mTextViewTotal.setText("评价数：0");
                        } else {
                            List<NetElavaModel.CommentBean> comments = response.body().getData().getComment();
                            // A null or empty comment list shows the tip and a total of 0 but
                            // leaves any earlier lists as they were.
                            if (null == comments || comments.size() <= 0) {
                                mTextViewTip.setVisibility(View.VISIBLE);
                                mTextViewTotal.setText("评价数：0");
                            } else {
                                mTextViewTip.setVisibility(View.GONE);
                                // Both lists are cleared before refilling, so a second load
                                // replaces rather than appends.
                                mCarUserPModels.clear();
                                mCarUserPModelTemp.clear();
                                for (NetElavaModel.CommentBean c : comments) {
                                    // Each comment becomes a model with an empty first field, a
                                    // fixed anonymous name, the score with a points suffix and no
                                    // replies; a score of 4 shows as "4分".
                                    mCarUserPModels.add(new CarUserPModel("", c.getCreated_at(), "匿名", c.getContent(), c.getScore() + "分", null));
                                }
                                // The full list is copied from the shown one once, after the loop,
                                // so both start with the same order.
                                mCarUserPModelTemp.addAll(mCarUserPModels);
                                mCarUserPAdapter.notifyDataSetChanged();
                                // The total counts the full list, not the filtered one.
                                mTextViewTotal.setText("评价数：" + mCarUserPModelTemp.size());
                            }
                        }
                    } else {
                        showMsg("" + response.body().getMessage());
                        mTextViewTip.setVisibility(View.VISIBLE);
                        mTextViewTotal.setText("评价数：0");
                    }
                } else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mTextViewTotal.setText("评价数：0");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetElavaModel>> call, Throwable t) {
                setLoaddingDimiss();
                // Shows the failure's message, or a network check hint when no Throwable is given.
                showMsg(null == t ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                mTextViewTip.setVisibility(View.VISIBLE);
                mTextViewTotal.setText("评价数：0");
            }
        });
    }
}
