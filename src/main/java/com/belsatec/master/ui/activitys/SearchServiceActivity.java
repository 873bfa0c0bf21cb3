/*
 * Lets the user enter a plate number and a date range, asks the server for matching service
 * records, and lists them. initView builds one shared date picker and registers this activity as
 * the click handler for both date labels and the search icon. Tapping a label sets isStart, which
 * tells onTimeSelect which bound a pick updates; onTimeSelect compares epoch seconds so the start
 * never passes the end. A search runs checkInfo first, which fills carNo, startDate and endDate
 * from the screen, and then requestData sends those fields and hands the result list to showData.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belsatec.master.R;
import com.belsatec.master.adapter.SearchServiceAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.SearchServiceModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both the picker callback and the click listener, so one picker instance serves both
 * date labels and isStart tells the two apart.
 */
public class SearchServiceActivity extends BaseActivity implements OnTimeSelectListener, View.OnClickListener {
    @BindView(R.id.et_car_no)
    EditText mEtCarNo;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SearchServiceAdapter mAdapter;
    /**
     * Filled only by checkInfo and read by requestData, so checkInfo must succeed before each
     * request or stale values would be sent.
     */
    private String carNo, startDate, endDate;
    /**
     * Set in onClick just before the picker is shown and read in onTimeSelect to route the picked
     * date to the start or the end bound.
     */
    private boolean isStart;
    /**
     * Epoch seconds. start stays 0 until a start date is picked, so any end date passes the order
     * check until then.
     */
    private long start, end;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("查询服务");

        initTimeDialog();

        // end starts at the current time in seconds, so a start pick is bounded before any end
        // date has been chosen.
        end = new Date().getTime() / 1000;

        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_service;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    /**
     * Built once in initView and reused for both dates; only its title and isStart change between
     * uses.
     */
    private TimePickerView pvTime;

    private void initTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is January 1 2019, the earliest date the picker
        // offers; the latest is the moment the picker is built.
        startDate.set(2019, 0, 1, 0, 0, 0);
        // The type flags show year, month and day and hide hour, minute and second, so picks carry
        // no time of day.
        pvTime = new TimePickerBuilder(mContext, this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))//取消按钮文字颜色
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // When the picker has a dialog, its container is stretched to full width and pinned to the
        // bottom, with a slide animation and a light dim of 0.1.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // FILL_PARENT is the older name for MATCH_PARENT.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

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
        // Both sides are in seconds. With end at 1700000000, a pick of 1700086400 is rejected with
        // a message and the label keeps its old text.
        if (isStart) {
            long picked = date.getTime() / 1000;
            if (picked > end) {
                showMsg("开始时间不能超过结束时间");
            } else {
                start = picked;
                // The label shows yyyy.MM.dd; checkInfo later turns the dots into dashes for the
                // request.
                mTvStartDate.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
            }
        } else {
            long picked = date.getTime() / 1000;
            // Rejects an end date earlier than the chosen start; with start still 0 this check
            // always passes.
            if (start > picked) {
                showMsg("开始时间不能超过结束时间");
            } else {
                end = picked;
                mTvEndDate.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                if (checkInfo()) {
                    requestData();
                }
                break;
            case R.id.tv_end_date:
                // Ignores taps while the picker is open, so isStart cannot flip in the middle of a
                // selection.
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
        }
    }

    private boolean checkInfo() {
        // The plate number is trimmed, so input made only of spaces counts as empty and stops the
        // search with a toast.
        carNo = mEtCarNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(mContext, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return false;
        }
        startDate = mTvStartDate.getText().toString().trim();
        // Converts the label text for the request, for example 2019.03.05 becomes 2019-03-05; the
        // empty check runs after the conversion.
        startDate = startDate.replace(".", "-");
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(mContext, "请选择开始日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        endDate = mTvEndDate.getText().toString().trim();
        endDate = endDate.replace(".", "-");
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(mContext, "请选择结束日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void requestData() {
        // The map returned by getHashMap gets the plate number and both dates added before the
        // search is sent.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("plate_number", carNo);
        map.put("start_date", startDate);
        map.put("end_date", endDate);
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).searchOrders(map).enqueue(new Callback<BaseResponse<List<SearchServiceModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<SearchServiceModel>>> call,
                                   Response<BaseResponse<List<SearchServiceModel>>> response) {
                // A missing response or body is reported as a network problem and the list is left
                // unchanged.
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                } else {
                    // Code 250 removes the stored userInfo and u_token, calls remoteAll, and opens
                    // LoginActivity.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        List<SearchServiceModel> searchOrdersModels = response.body().getData();
                        if (searchOrdersModels != null) {
                            showData(searchOrdersModels);
                            if (searchOrdersModels.size() <= 0) {
                                showMsg("暂无记录");
                            }
                        }
                    } else {
                        // Any other code only shows the server's message.
                        showMsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<SearchServiceModel>>> call, Throwable t) {
                // A null throwable falls back to the network message.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    private void showData(List<SearchServiceModel> searchOrdersModels) {
        // The adapter and layout manager are created on the first result; later results replace
        // its data through setNewData.
        if (mAdapter == null) {
            mAdapter = new SearchServiceAdapter(mContext, searchOrdersModels);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(searchOrdersModels);
        }
    }
}
