/*
 * Shows withdrawal details page by page, with one summary count above the list. initView builds
 * the adapter over mObjects1 and calls getTransferList once. Each successful response sets the
 * count, adds that page's items, moves mCurrentPage forward and stores the page total in
 * mTotalPage. Tapping tv_invite_more fetches the next page only while that total equals 15.
 */
package com.belsatec.master.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.InviteList2Adapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.InviteList2Bean;
import com.belsatec.master.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteList2Activity extends BaseActivity {
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;
    @BindView(R.id.tv_invite_bot1)
    TextView mTvInviteBot1;

    private InviteList2Adapter mInviteList2Adapter;
    /**
     * Holds the items of every page loaded so far; nothing in this class clears it.
     */
    private ArrayList<InviteList2Bean.ListBean> mObjects1 = new ArrayList<>();
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;


    private int mCurrentPage = 1;
    /**
     * Each response overwrites this; the starting value 10 keeps the label from loading more
     * before the first reply arrives.
     */
    private int mTotalPage = 10;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list2;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("提现明细");
        mInviteList2Adapter = new InviteList2Adapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mInviteList2Adapter);
        mTvInviteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, after a first response that reports a total of 15, a tap requests
                // page 2.
                if (mTotalPage == 15) {
                    getTransferList();
                }
            }
        });
        getTransferList();
    }

    private void getTransferList() {
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("page", mCurrentPage + "");
        setLoaddingMsg(true, "获取提现明细");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .transferList(params)
                .enqueue(new Callback<BaseResponse<InviteList2Bean>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<InviteList2Bean>> call,
                                           Response<BaseResponse<InviteList2Bean>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请求异常");
                        } else {
                            // Only code 200 with data counts as success; every other case shows
                            // the server message.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                InviteList2Bean bean = response.body().getData();
                                mTvInviteBot1.setText(bean.getWithDrawCount());
                                List<InviteList2Bean.ListBean> list = bean.getList();
                                if (list != null && list.size() != 0) {
                                    // New items are added after the old ones rather than replacing
                                    // them.
                                    mObjects1.addAll(list);
                                }
                                // Advances even when the page was empty, because there is no
                                // balance check here as there is in the settlement screen.
                                mCurrentPage++;
                                mTotalPage = bean.getPage().getTotal();

                                if (mTotalPage == 15) {
                                    mTvInviteMore.setText("点击加载下一页");
                                } else {
                                    mTvInviteMore.setText("加载完成");
                                }
                                // With nothing collected so far, the page goes back to 1 and the
                                // no-data text replaces the label set above.
                                if (mObjects1.size() == 0) {
                                    mCurrentPage = 1;
                                    mTvInviteMore.setText("暂无数据");
                                }
                                mInviteList2Adapter.notifyDataSetChanged();

                            } else {
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InviteList2Bean>> call, Throwable t) {
                        setLoaddingDimiss();
                        // The throwable's message is added after a fixed error prefix.
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
