/*
 * Settlement statistics screen: summary amounts at the top and bottom, plus a paged list of daily
 * balance rows. initView wires the title's withdraw action, underlines the clickable amounts, sets
 * up the adapter, and makes a row tap open InviteList3Activity for that row's date. It then
 * fetches page 1. getInviteInfo fills the top figures from the "all" part of each reply and the
 * bottom figures and rows from the "balance" part. It also keeps mDataBean, which the withdraw
 * action reads. onTextClick sends the underlined amounts to their detail screens.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.adapter.InviteListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.InviteListBean;
import com.belsatec.master.net.AdapterClickViewListener;
import com.belsatec.master.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 结算统计
 * 佣金数据列表
 */

public class InviteListActivity extends BaseActivity {
    private InviteListAdapter mInviteListAdapter;
    /**
     * Adapter's backing list. Only appended to, so pages accumulate.
     */
    private ArrayList<InviteListBean.BalanceBean.ListBean> mObjects1 = new ArrayList<>();
    /**
     * Page sent with the next request. It advances after each reply that carries a balance
     * section.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the reply's page total. Only the value 15 lets the "more" label load again, and the
     * starting 10 blocks taps until a reply arrives.
     */
    private int mTotalPage = 10;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;//加载完成/更多

    @BindView(R.id.tv_invite_top0)
    TextView mTvInviteTop0;//收益
    @BindView(R.id.tv_invite_top1)
    TextView mTvInviteTop1;//可提现额度
    @BindView(R.id.tv_invite_top2)
    TextView mTvInviteTop2;//提现中额度
    @BindView(R.id.tv_invite_top3)
    TextView mTvInviteTop3;//已提现额度

    @BindView(R.id.tv_invite_bot1)
    TextView mTvInviteBot1;//总收入
    @BindView(R.id.tv_invite_bot2)
    TextView mTvInviteBot2;//实际收入
    @BindView(R.id.tv_invite_bot3)
    TextView mTvInviteBot3;//收款订单
    @BindView(R.id.tv_invite_bot4)
    TextView mTvInviteBot4;//未结算收入

    /**
     * Latest "all" summary. It is null before the first reply, or after a reply without that part,
     * and while it is null the withdraw action does nothing.
     */
    private InviteListBean.AllBean mDataBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("结算统计");
        // The withdrawable amount goes to InvitePaysActivity as "invite_nums", which that screen
        // shows in its amount hint.
        setImageViewSub("申请提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBean != null) {
                    Intent intent = new Intent(mContext, InvitePaysActivity.class);
                    intent.putExtra("invite_nums", mDataBean.getWait_with_draw());
                    startAct(intent);
                }
            }
        });
        // Underlines the three amounts that onTextClick handles. top1 has no click handler and is
        // left plain.
        mTvInviteTop0.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvInviteTop2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvInviteTop3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mInviteListAdapter = new InviteListAdapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mInviteListAdapter);
        // A row tap passes the row's order date as "date", the extra that InviteList3Activity
        // sends with its query.
        mInviteListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickViewListener<InviteListBean.BalanceBean.ListBean>() {
            @Override
            public void onClickViewText(View view, InviteListBean.BalanceBean.ListBean model, int position) {
                Intent intent = new Intent(mContext, InviteList3Activity.class);
                intent.putExtra("date", model.getOrder_date());
                startAct(intent);
            }
        });
        mTvInviteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the last reply reported a page total of exactly 15.
                if (mTotalPage == 15) {
                    getInviteInfo();
                }
            }
        });
        // Initial load with mCurrentPage at 1.
        getInviteInfo();
    }

    //初始化数据
    private void getInviteInfo() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("page", mCurrentPage + "");
        setLoaddingMsg(true, "获取结算统计");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .inviteInfo(hashMap)
                .enqueue(new Callback<BaseResponse<InviteListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<InviteListBean>> call, Response<BaseResponse<InviteListBean>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                InviteListBean listBean = response.body().getData();
                                InviteListBean.AllBean allBean = listBean.getAll();
                                // Assigned even when null, so a reply without "all" disables the
                                // withdraw action again.
                                mDataBean = allBean;
                                if (allBean != null) {
                                    mTvInviteTop0.setText(allBean.getShop_order_price_total());
                                    mTvInviteTop1.setText(allBean.getWait_with_draw());
                                    mTvInviteTop2.setText(allBean.getWith_draw_ing());
                                    mTvInviteTop3.setText(allBean.getWith_drawed());
                                }
                                InviteListBean.BalanceBean balancebean = listBean.getBalance();
                                // Without a balance section, the list, page counter and "more"
                                // label are all left untouched.
                                if (balancebean != null) {
                                    mTvInviteBot1.setText(balancebean.getTotal_order_price());
                                    mTvInviteBot2.setText(balancebean.getTotal_real_price());
                                    mTvInviteBot3.setText(balancebean.getTotal_order());
                                    mTvInviteBot4.setText(balancebean.getTotal_balance());
                                    List<InviteListBean.BalanceBean.ListBean> listItems = balancebean.getList();
                                    if (!(listItems == null || listItems.size() == 0)) {
                                        mObjects1.addAll(listItems);
                                    }
                                    mCurrentPage++;
                                    // Paging here follows the reply's page total, not the number
                                    // of rows received. For example, a total of 15 keeps "load
                                    // next page" showing, even if fewer rows arrived.
                                    mTotalPage = listBean.getPage().getTotal();
                                    if (mTotalPage == 15) {
                                        mTvInviteMore.setText("点击加载下一页");
                                    } else {
                                        mTvInviteMore.setText("加载完成");
                                    }
                                    // When nothing has been loaded, "no data" overrides the
                                    // previous label and the page number returns to 1.
                                    if (mObjects1.size() == 0) {
                                        mCurrentPage = 1;
                                        mTvInviteMore.setText("暂无数据");
                                    }
                                    mInviteListAdapter.notifyDataSetChanged();
                                }
                            } else showMsg(response.body().getMessage());
                        } else showMsg("请求异常");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InviteListBean>> call, Throwable t) {
                        // On failure the counters stay unchanged, and the loading dialog is
                        // dismissed.
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Bound by ButterKnife to the three underlined ids. top2 and top3 both open
     * InviteList2Activity with no extras, so both taps start that screen the same way.
     */
    @OnClick({R.id.tv_invite_top0, R.id.tv_invite_top2, R.id.tv_invite_top3})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_top0://收益
                Intent intent0 = new Intent(mContext, InviteList1Activity.class);
                startAct(intent0);
                break;
            case R.id.tv_invite_top2://提现中额度
                Intent intent2 = new Intent(mContext, InviteList2Activity.class);
                startAct(intent2);
                break;
            case R.id.tv_invite_top3://已提现额度
                Intent intent3 = new Intent(mContext, InviteList2Activity.class);
                startAct(intent3);
                break;
            default:
                break;
        }
    }
}
