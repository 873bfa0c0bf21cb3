/*
 * Shows settlement details page by page, with four summary totals above the list. initView builds
 * the adapter over mObjects1 and calls getRebateList once. Each successful response fills the
 * totals, adds that page's items to mObjects1, moves mCurrentPage forward and stores the page
 * total in mTotalPage. The tv_invite_more label shows the paging state. Tapping it asks for the
 * next page, but only while mTotalPage equals 15.
 */
package com.belsatec.master.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.InviteList1Adapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.InviteList1Bean;
import com.belsatec.master.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteList1Activity extends BaseActivity {
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;
    @BindView(R.id.tv_invite_bot1)
    TextView mTvInviteBot1;
    @BindView(R.id.tv_invite_bot2)
    TextView mTvInviteBot2;
    @BindView(R.id.tv_invite_bot3)
    TextView mTvInviteBot3;
    @BindView(R.id.tv_invite_bot4)
    TextView mTvInviteBot4;


    private InviteList1Adapter mInviteList1Adapter;
    /**
     * Holds the items of every page loaded so far; nothing in this class clears it.
     */
    private ArrayList<InviteList1Bean.BalanceBean.ListBean> mObjects1 = new ArrayList<>();
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    /**
     * Next page number to request; it starts at 1 and goes up by one after each successful page
     * that has a balance.
     */
    private int mCurrentPage = 1;
    /**
     * Each response overwrites this with its page total. The starting value 10 never equals 15, so
     * the label does nothing until a response arrives.
     */
    private int mTotalPage = 10;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list1;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("结算明细");
        mInviteList1Adapter = new InviteList1Adapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mInviteList1Adapter);
        mTvInviteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap loads more only when the last reported total is 15. For example, if the
                // first response reports 15, mCurrentPage is already 2, so a tap asks for page 2.
                if (mTotalPage == 15) {
                    getRebateList();
                }
            }
        });
        getRebateList();
    }

    private void getRebateList() {
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        // The current page goes into the map from getHashMap as a string.
        params.put("page", mCurrentPage + "");
        setLoaddingMsg(true, "获取结算明细");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .rebateList(params)
                .enqueue(new Callback<BaseResponse<InviteList1Bean>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<InviteList1Bean>> call,
                                           Response<BaseResponse<InviteList1Bean>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请求异常");
                        } else {
                            // Only code 200 with data counts as success; other codes show the
                            // server message.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                InviteList1Bean bean = response.body().getData();
                                InviteList1Bean.BalanceBean balanceBeans = bean.getBalance();
                                // A null balance leaves the totals, the list and the page counter
                                // unchanged, so the next request asks for the same page again.
                                if (balanceBeans != null) {
                                    mTvInviteBot1.setText(balanceBeans.getTotal_order_price());
                                    mTvInviteBot2.setText(balanceBeans.getTotal_real_price());
                                    mTvInviteBot3.setText(balanceBeans.getTotal_order());
                                    mTvInviteBot4.setText(balanceBeans.getTotal_balance());
                                    List<InviteList1Bean.BalanceBean.ListBean> orderMoneyBeans = balanceBeans.getList();
                                    if (orderMoneyBeans != null && orderMoneyBeans.size() != 0) {
                                        // New items are added after the old ones, so each page
                                        // makes the list longer.
                                        mObjects1.addAll(orderMoneyBeans);
                                    }
                                    // Advances past the page just received, even if that page had
                                    // no items.
                                    mCurrentPage++;
                                    mTotalPage = bean.getPage().getTotal();
                                    if (mTotalPage == 15) {
                                        mTvInviteMore.setText("点击加载下一页");
                                    } else {
                                        mTvInviteMore.setText("加载完成");
                                    }
                                    // If nothing has been collected after this response, the page
                                    // goes back to 1 and the label shows the no-data text,
                                    // replacing the label set just above.
                                    if (mObjects1.size() == 0) {
                                        mCurrentPage = 1;
                                        mTvInviteMore.setText("暂无数据");
                                    }
                                    mInviteList1Adapter.notifyDataSetChanged();
                                }

                            } else {
                                // Also reached for codes such as 250; this screen only shows the
                                // message for them.
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InviteList1Bean>> call, Throwable t) {
                        setLoaddingDimiss();
                        // The throwable's message is added after a fixed error prefix.
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
