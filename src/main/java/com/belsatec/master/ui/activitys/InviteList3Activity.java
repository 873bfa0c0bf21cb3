/*
 * Shows one day's order details as a paged list with a total-income figure. initView sets up the
 * title, the adapter over mObjects1 and the "more" label, then asks for the first page.
 * getOrderByDay sends the page number and the "date" extra of the launching intent. Each
 * successful reply appends its rows to mObjects1, advances mCurrentPage and stores the row count
 * in mTotalPage, which then decides whether the next tap loads anything. Rows are shared between
 * the adapter and the callback, so pages pile up in the order they arrive.
 */
package com.belsatec.master.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.InviteList3Adapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.InviteList3Bean;
import com.belsatec.master.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteList3Activity extends BaseActivity {
    private InviteList3Adapter mInviteList3Adapter;
    /**
     * Backing list handed to the adapter. Rows are only appended and never cleared, so after two
     * full pages it holds 30 rows.
     */
    private ArrayList<InviteList3Bean.DataBean> mObjects1 = new ArrayList<>();
    /**
     * Page number sent with the next request. It rises after each successful reply and drops back
     * to 1 only when nothing has been loaded at all.
     */
    private int mCurrentPage = 1;//列表模式1开始
    /**
     * Each response overwrites this with its row count. The "more" label only loads again when the
     * value is exactly 15, so the starting 10 blocks clicks until the first reply arrives.
     */
    private int mTotalPage = 10;//列表模式
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;
    @BindView(R.id.tv_invite_bot1)
    TextView mTvInviteBot1;//总收入
    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list3;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("订单明细");
        // The adapter keeps this same list, so a later addAll followed by notifyDataSetChanged
        // refreshes the screen without handing it a new list.
        mInviteList3Adapter = new InviteList3Adapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mInviteList3Adapter);
        mTvInviteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the last response returned exactly 15 rows.
                if (mTotalPage == 15){
                    getOrderByDay();
                }
            }
        });
        // The first load runs with mCurrentPage at 1, before any tap is possible.
        getOrderByDay();
    }
    //初始化数据
    private void getOrderByDay() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("page",mCurrentPage+"");
        // InviteListActivity puts this extra from the tapped row's order date.
        hashMap.put("date",getIntent().getStringExtra("date"));
        setLoaddingMsg(true,"获取订单明细");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .orderByday(hashMap)
                .enqueue(new Callback<BaseResponse<InviteList3Bean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<InviteList3Bean>> call, Response<BaseResponse<InviteList3Bean>> response) {
                        // The loading dialog is dismissed before the body is checked, so it closes
                        // on error codes as well as on success.
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                InviteList3Bean list3Bean = response.body().getData();
                                // This total is shown as income; paging uses the row count below.
                                mTvInviteBot1.setText(list3Bean.getTotal()+"");
                                List<InviteList3Bean.DataBean> listBean = list3Bean.getData();
                                if (!(listBean == null || listBean.size() == 0)){
                                    mObjects1.addAll(listBean);
                                }
                                // The page advances even when the reply held no rows.
                                mCurrentPage++;
                                // A reply of 15 rows keeps "load next page" and allows another
                                // tap. A reply of 7 rows, or a null list, shows "done" and blocks
                                // further loads.
                                mTotalPage = listBean == null ? 0 : listBean.size();
                                if (mTotalPage == 15){
                                    mTvInviteMore.setText("点击加载下一页");
                                }else {
                                    mTvInviteMore.setText("加载完成");
                                }
                                // When nothing has ever been loaded, the "no data" text replaces
                                // the "done" text and the page number returns to 1.
                                if (mObjects1.size() == 0){
                                    mCurrentPage = 1;
                                    mTvInviteMore.setText("暂无数据");
                                }
                                mInviteList3Adapter.notifyDataSetChanged();
                            }else showMsg(response.body().getMessage());
                        }else showMsg("请求异常");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InviteList3Bean>> call, Throwable t) {
                        // On failure mCurrentPage and mTotalPage are left as they were, so a later
                        // tap asks for the same page again only if the previous reply had 15 rows.
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
