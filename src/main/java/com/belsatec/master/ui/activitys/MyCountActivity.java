/*
 * Shows order statistics for a date range. Two text views hold the start and end day, and a bottom
 * date picker edits them. Each valid change, pull-to-refresh or load-more sends a paged request;
 * the reply's totals fill four text views and its order rows fill a RecyclerView. The start and
 * end fields keep the chosen days as epoch seconds for comparison, while checkInfo turns the
 * displayed text into the dash-separated strings that requestData sends. Every request reads the
 * shared page and state fields, so callers set them before calling requestData, and showData uses
 * state to choose between replacing and appending rows.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belsatec.master.R;
import com.belsatec.master.adapter.MyCountAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MyCountModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单统计
 */
public class MyCountActivity extends BaseActivity implements View.OnClickListener, OnTimeSelectListener, OnRefreshListener, OnLoadMoreListener {
    //日历显示容器
    private TimePickerView pvTime;
    /**
     * Set by onClick before the picker opens, so onTimeSelect knows which of the two dates the
     * chosen day replaces.
     */
    private boolean isStart;//开始时间、结束时间标识
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_total_commission)
    TextView mTvTotalCommission;

    private MyCountAdapter mAdapter;
    /**
     * Page sent with each request; reset to 1 by a new date or a refresh and raised by load-more.
     * Whether it equals 1 decides if an empty or failed reply shows the tip or ends load-more.
     */
    private int page = 1;//分页计数

    /**
     * Seconds since the epoch, compared in onTimeSelect to keep start from passing end; both begin
     * at the current time in initView.
     */
    private long start;//开始时间(秒)
    private long end;//结束时间(秒)
    /**
     * Dash-separated copies of the displayed dates, filled by checkInfo and sent by requestData.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间

    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    /**
     * Read only by showData once an adapter exists: STATE_NORMAL and STATE_REFREH replace the
     * rows, STATE_MORE appends them.
     */
    private int state = STATE_NORMAL;//标记刷新状态


    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("订单统计");
        initTimeDialog();
        // Both bounds start at the current second, so the first query covers only today.
        start = end = new Date().getTime() / 1000;
        mTvStartDate.setText(SystemUtils.getFileTime(start, "yyyy.MM.dd"));
        mTvEndDate.setText(SystemUtils.getFileTime(end, "yyyy.MM.dd"));
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(MyCountActivity.this);

        // The date views were just filled, so checkInfo passes here and also copies their text
        // into startDate and endDate before the first request.
        if (checkInfo()) {
            requestData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_count;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    private void initTimeDialog() {
        // This local Calendar shadows the String field startDate; it only sets the picker's lower
        // bound, and month index 0 means January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 00, 01, 00, 00, 00);
        // The boolean array shows only the year, month and day wheels; the range runs from that
        // lower bound to the moment the dialog is built, and a tap outside does not close it.
        pvTime = new TimePickerBuilder(mContext, this).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        // Anchors the picker's container across the full width at the bottom, with a slide
        // animation and a light dim behind it.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Example: with end at 1,700,000,000 seconds, picking a start of 1,700,086,400 (one day
        // later) shows the message and leaves start and its text unchanged.
        long selected = date.getTime() / 1000;
        if (isStart) {
            if (selected > end) {
                showMsg("开始时间不能超过结束时间");
                return;
            }
            start = selected;
            mTvStartDate.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
        } else {
            if (start > selected) {
                showMsg("开始时间不能超过结束时间");
                return;
            }
            end = selected;
            mTvEndDate.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
        }
        // A new range starts over from page 1 in normal state, so showData replaces the rows
        // rather than appending.
        if (checkInfo()) {
            page = 1;
            state = STATE_NORMAL;
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_end_date:
                // Skipping while the picker is showing keeps isStart from switching under an open
                // dialog.
                if (pvTime != null && !pvTime.isShowing()) {
                    isStart = false;
                    pvTime.setTitleText("结束日期");
                    pvTime.show();
                }
                break;
            case R.id.tv_start_date:
                if (pvTime != null && !pvTime.isShowing()) {
                    isStart = true;
                    pvTime.setTitleText("开始日期");
                    pvTime.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查时间是否选择
     */
    private boolean checkInfo() {
        // Returns true only when both displayed dates are non-empty after trimming; as a side
        // effect it stores them with dots replaced by dashes, so yyyy.MM.dd becomes yyyy-MM-dd.
        boolean isCheck = false;
        startDate = mTvStartDate.getText().toString().trim();

        startDate = startDate.replace(".", "-");
        if (!TextUtils.isEmpty(startDate)) {
            endDate = mTvEndDate.getText().toString().trim();
            endDate = endDate.replace(".", "-");
            if (!TextUtils.isEmpty(endDate)) {
                isCheck = true;
            }
        }
        return isCheck;
    }

    /**
     * 获取更新数据
     */
    private void requestData() {
        setLoaddingMsg(true, "查询订单中...");
        // The shared base map from BaseNetManager gets the page, the start day under start_date
        // and the end day under date.
        final HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("page", page + "");
        map.put("start_date", startDate);
        map.put("date", endDate);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getMyCount(map)
                .enqueue(new retrofit2.Callback<BaseResponse<MyCountModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<MyCountModel>> call, Response<BaseResponse<MyCountModel>> response) {
                        setLoaddingDimiss();
                        // Every reply stops the pull-to-refresh animation; load-more is ended
                        // later, in showData or in the branches below.
                        mSmartRefreshLayout.finishRefresh();
                        if (response != null && response.body() != null) {
                            // Code 250 removes the stored user info and token, closes all tracked
                            // activities and opens the login screen.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();

                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                //请求成功
                                mTextViewTip.setVisibility(View.GONE);
                                // Codes 200 and 251 both reach here; when data is null nothing is
                                // redrawn, and the tip stays hidden.
                                MyCountModel myCountModels = response.body().getData();
                                if (myCountModels != null) {
                                    showData(myCountModels);
                                }
                            } else {
                                // Any other code ends load-more on later pages, or shows the tip
                                // on page 1.
                                if (page != 1) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A missing body shows the tip and ends load-more whatever the page.
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<MyCountModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        // A null throwable falls back to a network-settings hint; otherwise its
                        // localized message is shown.
                        showMsg(t == null ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));

                        // page keeps the value set by onLoadMore, so a failed later page marks no
                        // more data; a failed first page ends load-more normally and shows the
                        // tip.
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 展示数据
     */
    private void showData(MyCountModel myCountModels) {
        // Totals are written only when present; order_nums is turned into text by concatenation,
        // while the other three are set as returned.
        MyCountModel.TotalBean totalBean=myCountModels.getTotal();
        if (totalBean!=null){
            mTvOrderPrice.setText(totalBean.getOrder_amount());
            mTvRealPrice.setText(totalBean.getReal_amount());
            mTvOrderCount.setText(totalBean.getOrder_nums()+"");
            mTvTotalCommission.setText(totalBean.getCommission());
        }

        List<MyCountModel.OrderBean> orderBeans = myCountModels.getOrder();
        // A non-empty page ends the load-more animation and draws the rows.
        if (orderBeans != null && orderBeans.size() > 0) {
            mSmartRefreshLayout.finishLoadMore();
            // The first non-empty reply creates the adapter and layout manager; later replies
            // reuse it through refreshData or loadMoreData.
            if (mAdapter == null) {
                mAdapter = new MyCountAdapter(mContext, orderBeans);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);

            } else {
                switch (state) {
                    case STATE_NORMAL:
                        mAdapter.refreshData(orderBeans);
                        break;
                    case STATE_REFREH:
                        mAdapter.refreshData(orderBeans);
                        break;
                    case STATE_MORE:
                        mAdapter.loadMoreData(orderBeans);
                        break;
                }
            }
        } else {
            // An empty page after the first ends load-more. An empty first page shows the tip and
            // clears the old adapter rows.
            if (page != 1) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (mAdapter != null) {
                    mAdapter.refreshData(new ArrayList<MyCountModel.OrderBean>());
                }
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;//刷新为第一页
        // Marks a refresh so showData replaces the rows instead of appending.
        state = STATE_REFREH;
        requestData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page; with STATE_MORE, showData appends the returned rows to the
        // existing list.
        page++;
        state = STATE_MORE;
        requestData();
    }
}
