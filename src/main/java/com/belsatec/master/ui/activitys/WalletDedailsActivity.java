/*
 * Shows a paged list of either balance entries or unsettled-commission entries for one month or
 * one whole year, with the period chosen in a bottom picker dialog. initView picks the mode from
 * the "wallet" extra, which a "wallet" query parameter on the launch URI can override. It binds
 * the adapter to the shared mWalletDetailListModels list and calls initTime, which turns a date
 * into the start_time/end_time range and starts a refresh. onRefresh resets page to 1 and
 * onLoadMore increments it; both call the request for the current mode. Its callback replaces,
 * appends to or clears the shared list and ends the refresh or load-more state. Tapping a row
 * opens WalletBagDetailsActivity with that row's model.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belsatec.master.R;
import com.belsatec.master.adapter.WalletDetailListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetCommissionModel;
import com.belsatec.master.model.WalletDetailListModel;
import com.belsatec.master.model.WalletsListDetailModel;
import com.belsatec.master.net.AdapterClickListener;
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
import retrofit2.Callback;
import retrofit2.Response;

public class WalletDedailsActivity extends BaseActivity implements AdapterClickListener<WalletDetailListModel>, OnTimeSelectListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_trans)
    TextView mTextViewTrans;   //月账单/年账单
    @BindView(R.id.text_mouth)
    TextView mTextViewMouth;    //年月选择
    @BindView(R.id.text_tip)
    TextView mTextViewTip;  //暂无数据
    @BindView(R.id.text_total)
    TextView mTextViewTxtTotal; //提现总数字
    /**
     * Configured once in initTimeDialog; getTimePreview changes only its visible columns and
     * builds a new picker from it on every open, so initTimeDialog must run first.
     */
    private TimePickerBuilder mTimePickerBuilder;
    /**
     * Replaced on every open of the picker; only the newest instance is shown.
     */
    private TimePickerView pvTime;
    private WalletDetailListAdapter mWalletDetailListAdapter;
    /**
     * Handed to the adapter in initView; the callbacks change it in place with clear/add and then
     * call notifyDataSetChanged, so the adapter sees the same rows.
     */
    private List<WalletDetailListModel> mWalletDetailListModels = new ArrayList<>();
    /**
     * True means the range covers one month, false means one year; flipped only by tapping
     * text_trans.
     */
    private boolean isMoth = true; //月，年账单
    /**
     * Selects the request (amountLog or commissionlist), the title text and whether the totals
     * line is shown.
     */
    private boolean isWallet = true;//钱包页
    /**
     * One-based page number sent to the server; the callbacks read it to decide between replacing
     * the list (page 1) and appending to it.
     */
    private int page = 1;
    /**
     * Inclusive start and exclusive end of the queried range, as "yyyy-MM-01" or "yyyy-01-01"
     * strings; only initTime writes them.
     */
    private String start_time;
    private String end_time;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    /**
     * Uses this activity as the OnTimeSelectListener, so a confirmed choice arrives in
     * onTimeSelect; only the year and month columns are enabled, and a tap outside the dialog does
     * not close it.
     */
    private void initTimeDialog() {
        mTimePickerBuilder = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_split))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .isDialog(true);//是否显示为对话框样式
    }

    /**
     * The type array is year, month, day, hour, minute, second. In year mode showMonth is false, so
     * only the year column shows.
     */
    private void getTimePreview(boolean showMonth) {
        mTimePickerBuilder.setType(new boolean[]{true, showMonth, false, false, false, false});
        // A new picker is built each time so the column change made just above takes effect.
        pvTime = mTimePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Pins the picker content to the bottom at full width with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                // The window itself is also widened to full width, otherwise the dialog keeps its
                // default narrower width even though its content is full width.
                attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(attributes);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_dedails;
    }
    /**
     * Builds the range from the chosen date. In month mode a day in month M of year Y gives start
     * Y-M-01 and end at the first day of the next month; Calendar carries December into January,
     * so December of Y ends at (Y+1)-01-01. In year mode Y gives Y-01-01 to (Y+1)-01-01.
     */
    private void initTime(Date date){
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        if (isMoth){
            //查询所选月第一天到下个月第一天的账单
            mCalendar.add(Calendar.MONTH, 1);
            // Milliseconds are divided by 1000 before formatting, and the day part is appended as
            // a fixed "-01" rather than formatted.
            start_time = SystemUtils.getFileTime((date.getTime() / 1000), "yyyy-MM") + "-01";
            end_time = SystemUtils.getFileTime((mCalendar.getTimeInMillis() / 1000), "yyyy-MM") + "-01";
        }else{
            //查询所选年第一天到下一年第一天的账单
            mCalendar.add(Calendar.YEAR, 1);
            start_time = SystemUtils.getFileTime((date.getTime() / 1000), "yyyy") + "-01-01";
            end_time = SystemUtils.getFileTime((mCalendar.getTimeInMillis() / 1000), "yyyy") + "-01-01";
        }
        // Starts a pull-refresh, which reaches onRefresh, so the new range is always queried from
        // page 1.
        mSmartRefreshLayout.autoRefresh();

    }
    @Override
    public void initView() {
        SpUtils.getmSpUtils(mContext).remove("u_intent_url");
        // The extra defaults to true when absent.
        isWallet = getIntent().getBooleanExtra("wallet", true);
        // Only a true extra can be overridden. A non-empty "wallet" query parameter gives wallet
        // mode only when it is exactly "true"; any other value switches to commission mode.
        if (isWallet) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String isWalletTemp = uri.getQueryParameter("wallet");
                if (!TextUtils.isEmpty(isWalletTemp)) {
                    isWallet = "true".equals(isWalletTemp);
                }
            }
        }
        // The label starts on the current month or year, matching the range that initTime(new
        // Date()) sets below.
        mTextViewMouth.setText(isMoth ? SystemUtils.getFileTime((System.currentTimeMillis() / 1000), "yyyy年MM月") : SystemUtils.getFileTime((System.currentTimeMillis() / 1000), "yyyy年"));
        setBaseTitleBg(false, R.color.base_color);
        initTimeDialog();
        setImageViewBack(true);
        setTextViewContent(isWallet ? "余额明细" : "未结算佣金明细");
        // Totals are only shown in wallet mode, because only the wallet callback fills them.
        mTextViewTxtTotal.setVisibility(isWallet ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mWalletDetailListAdapter = new WalletDetailListAdapter(mWalletDetailListModels, mContext);
        mWalletDetailListAdapter.setWallet(isWallet);
        mWalletDetailListAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mWalletDetailListAdapter);

        // Loads the current period as soon as the screen opens.
        initTime(new Date());

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }


    @OnClick({R.id.text_trans, R.id.text_mouth})
    public void onTextOnclick(View v) {
        switch (v.getId()) {
            case R.id.text_mouth:
                // In month mode the picker shows year and month; in year mode it shows the year
                // only.
                getTimePreview(isMoth);
                if (pvTime != null)
                    pvTime.show();
                break;
            case R.id.text_trans:
                // Toggling the mode drops any period picked earlier and resets the label and range
                // to today in the new mode, then reloads.
                isMoth = !isMoth;
                mTextViewTrans.setText(isMoth ? "月账单" : "年账单");
                 mTextViewMouth.setText(isMoth ? SystemUtils.getFileTime((System.currentTimeMillis() / 1000), "yyyy年MM月") : SystemUtils.getFileTime((System.currentTimeMillis() / 1000), "yyyy年"));
                initTime(new Date());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickText(WalletDetailListModel mainOrderListModel, int position) {
        // The tapped model is passed under the "data" key for the details screen to read.
        Intent intent = new Intent(mContext, WalletBagDetailsActivity.class);
        intent.putExtra("data", mainOrderListModel);
        startAct(intent);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        mTextViewMouth.setText(isMoth ? SystemUtils.getFileTime((date.getTime() / 1000), "yyyy年MM月") : SystemUtils.getFileTime((date.getTime() / 1000), "yyyy年"));
        initTime(date);
    }

    private void getWalletDetail() {
        // Starts from the shared base parameter map and adds the page and the two range bounds.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("page", String.valueOf(page));
        map.put("end_date", end_time);
        map.put("start_date", start_time);
        BaseNetManager
                .getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .amountLog(map)
                .enqueue(new Callback<BaseResponse<WalletsListDetailModel>>() {
                    // Every outcome first hides the loading indicator and ends the pull-refresh
                    // animation.
                    @Override
                    public void onResponse(Call<BaseResponse<WalletsListDetailModel>> call, Response<BaseResponse<WalletsListDetailModel>> response) {
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        if (response != null && response.body() != null) {
                            // Code 250 clears the stored user info and token, closes the open
                            // activities through ActivityControllUtils and opens LoginActivity.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                if (response.body().getData() != null) {
                                    WalletsListDetailModel data = response.body().getData();
                                    List<WalletsListDetailModel.ListsBean> models = data.getLists();
                                    if (models != null && models.size() != 0) {
                                        mTextViewTip.setVisibility(View.GONE);
                                        //提现钱
                                        setTotal("" + data.getWithdraw_count(), "" + data.getCommission());
                                        // Page 1 replaces the old rows; later pages are appended
                                        // after them.
                                        if (page == 1) {
                                            mWalletDetailListModels.clear();
                                        }
                                        for (WalletsListDetailModel.ListsBean item : models) {
                                            // Each entry gets the same icon. The last two
                                            // arguments, 5 and "", differ from the commission
                                            // mapping, which passes 1 and the order number.
                                            mWalletDetailListModels.add(new WalletDetailListModel("" + item.getId(), item.getDesc(), R.drawable.pic_wallet_with_draw_logo, item.getType(), item.getCreated_at(), item.getModified_amount(), "" + item.getRemark(), 5, ""));
                                        }
                                        mWalletDetailListAdapter.notifyDataSetChanged();
                                        mSmartRefreshLayout.finishLoadMore();
                                    } else {
                                        // An empty result on a later page only stops further
                                        // load-more. On page 1 it clears the old rows and shows
                                        // the no-data tip.
                                        if (page != 1) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            mWalletDetailListModels.clear();
                                            mWalletDetailListAdapter.notifyDataSetChanged();
                                            mTextViewTip.setVisibility(View.VISIBLE);
                                            // An empty first page shows zero totals rather than
                                            // leaving the previous range's figures.
                                            setTotal("0.00", "0.00");
                                        }
                                    }
                                } else {
                                    // A missing data object is treated like an empty list, but the
                                    // totals are zeroed on every page, not just page 1.
                                    if (page != 1) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                    }
                                    setTotal("0.00", "0.00");

                                }
                            } else {
                                // Any other code ends load-more on later pages, shows the no-data
                                // tip on page 1, and zeroes the totals.
                                if (page != 1) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                }
                                setTotal("0.00", "0.00");
                            }
                        } else {
                            // A null response or body shows the tip and stops load-more whatever
                            // the page is; the rows already shown stay in place.
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            setTotal("0.00", "0.00");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<WalletsListDetailModel>> call, Throwable t) {
                        // Both the refresh and the load-more states are ended, because a failure
                        // can come from either gesture.
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Shows the throwable's localized message, or a fixed network hint when
                        // there is no throwable.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                        setTotal("0.00", "0.00");
                    }
                });
    }

    /**
     * Formats both amounts into the single totals line; the callers pass "0.00" for each when
     * there is nothing to show.
     */
    private void setTotal(String withdraw_count, String commission) {
        mTextViewTxtTotal.setText("提现:¥" + withdraw_count + "     收入:¥" + commission);
    }

    /**
     * 未结算佣金明细
     */
    private void getCommissionlistDetail() {
        // Sends the same page and range parameters as the wallet request, but to commissionlist.
        // Its callback never touches the totals, which are hidden in this mode.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("page", String.valueOf(page));
        map.put("end_date", end_time);
        map.put("start_date", start_time);
        BaseNetManager
                .getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .commissionlist(map)
                .enqueue(new Callback<BaseResponse<NetCommissionModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetCommissionModel>> call, Response<BaseResponse<NetCommissionModel>> response) {
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        // Apart from the missing totals, the branches follow the wallet callback:
                        // 250 logs out, and 200 or 251 counts as success.
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                if (response.body().getData() != null) {
                                    List<NetCommissionModel.DataBean> models = response.body().getData().getData();
                                    if (null != models && models.size() > 0) {
                                        mTextViewTip.setVisibility(View.GONE);
                                        if (page == 1) {
                                            mWalletDetailListModels.clear();
                                        }
                                        for (NetCommissionModel.DataBean item : models) {
                                            // Each commission row uses the project name as its
                                            // title, a fixed type of 2, and the order number as
                                            // its last argument.
                                            mWalletDetailListModels.add(new WalletDetailListModel("" + item.getId(), item.getProject_name(), R.drawable.pic_wallet_with_draw_logo, 2, item.getCreated_at(), item.getAmount(), item.getDesc(), 1, item.getOrder_sn()));
                                        }
                                        mWalletDetailListAdapter.notifyDataSetChanged();
                                        mSmartRefreshLayout.finishLoadMore();
                                    } else {
                                        if (page != 1) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            mWalletDetailListModels.clear();
                                            mWalletDetailListAdapter.notifyDataSetChanged();
                                            mTextViewTip.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (page != 1) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (page != 1) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // When there is no response body, load-more is stopped and a network
                            // hint is shown; neither the no-data tip nor the list is changed.
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            showMsg("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetCommissionModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                        // Unlike the wallet failure path, the message is shown after the tip and
                        // load-more state are handled.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (isWallet) {
            getWalletDetail();
        } else {
            getCommissionlistDetail();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        if (isWallet) {
            getWalletDetail();
        } else {
            getCommissionlistDetail();
        }
    }
}
