/*
 * Fetches the coupons for the shop_id, uid and project_id arguments with type "all" and lists them
 * under a pull-to-refresh layout. A tip text shows when nothing comes back. The page and state
 * fields decide whether a later response replaces or appends to the adapter's data. Tapping use on
 * a coupon adds it to couponsList, puts the list as JSON under "coupons_data" in the result
 * intent, and finishes the activity.
 */
package com.belsatec.master.ui.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belsatec.master.R;
import com.belsatec.master.adapter.CouponAdapter;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.CouponsModel;
import com.belsatec.master.net.InterApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponFragment extends BaseFragments implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it, and the page-1 checks
     * below decide between showing the tip and ending load-more.
     */
    private int page = 1;
    /**
     * STATE_NORMAL and STATE_REFREH both lead to refreshData; only STATE_MORE appends.
     */
    private int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 0x00;
    private static final int STATE_REFREH = 0x01;
    private static final int STATE_MORE = 0x02;
    private String shop_id, uid, project_id;
    private CouponAdapter mAdapter;
    private List<CouponsModel> couponsList = new ArrayList<>();

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initView() {
        // The fragment must be created with an arguments bundle; a missing key puts null into the
        // request map.
        shop_id = getArguments().getString("shop_id");
        uid = getArguments().getString("uid");
        project_id = getArguments().getString("project_id");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Only refresh is registered: the request sends no page, so a load-more would append the
        // same coupons again.
        mRefreshLayout.setOnRefreshListener(this);
        getCouponListData();
    }

    private void getCouponListData() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("shop_id", shop_id);
        hashMap.put("uid", uid);
        hashMap.put("project_id", project_id);
        hashMap.put("type", "all");
        setLoaddingMsg(true, "查询优惠券");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .showCoupons(hashMap).enqueue(new Callback<BaseResponse<List<CouponsModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CouponsModel>>> call, Response<BaseResponse<List<CouponsModel>>> response) {
                setLoaddingDimiss();
                // Every response stops the refresh header, including error ones, so the spinner
                // never hangs.
                mRefreshLayout.finishRefresh();
                if (response != null && response.body() != null) {
                    // Only code 200 with non-null data reaches the list; on page 1 anything else
                    // shows the tip instead.
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        List<CouponsModel> datas = response.body().getData();
                        mTextViewTip.setVisibility(View.GONE);
                        showCouponListData(datas);
                    } else {
                        if (page != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A missing body both shows the tip and marks load-more as finished.
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CouponsModel>>> call, Throwable t) {
                setLoaddingDimiss();
                mRefreshLayout.finishRefresh();
                // A null throwable gets a generic network hint; otherwise its localized message is
                // shown.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                if (page != 1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showCouponListData(List<CouponsModel> datas) {
        // The tip was hidden before this call, so an empty page-1 result shows it again here.
        if (datas == null || datas.size() == 0) {
            if (page != 1) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        } else {
            mRefreshLayout.finishLoadMore();
            // The first non-empty response creates the adapter and layout manager once; later ones
            // go through the state switch, e.g. after onRefresh (state STATE_REFREH) refreshData
            // replaces the rows.
            if (mAdapter == null) {
                mAdapter = new CouponAdapter(mContext, datas, 0);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnUseClickListener(new CouponAdapter.OnUseClickListener() {
                    @Override
                    public void onUseClick(View v, int position) {
                        CouponsModel coupon = mAdapter.getItemData(position);
                        // couponsList is a field, so the JSON holds every coupon tapped so far, in
                        // tap order.
                        couponsList.add(coupon);
                        Intent intent = new Intent();
                        intent.putExtra("coupons_data", new Gson().toJson(couponsList));
                        // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read
                        // the coupons_data extra instead of relying on the code.
                        getActivity().setResult(0,intent);
                        finishAct();
                    }
                });
            } else {
                switch (state) {
                    case STATE_NORMAL:
                    case STATE_REFREH:
                        mAdapter.refreshData(datas);
                        break;
                    case STATE_MORE:
                        mAdapter.loadMoreData(datas);
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page to 1 makes empty or failed responses show the tip instead of ending
        // load-more.
        page = 1;
        state = STATE_REFREH;
        getCouponListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        state = STATE_MORE;
        ++page;
        getCouponListData();
    }

}
