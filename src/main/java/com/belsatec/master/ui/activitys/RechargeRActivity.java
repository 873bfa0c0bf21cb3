/*
 * Shows the recharge records for one calendar month and lets the user pick another month. initView
 * builds the list and month picker, labels the current month and calls initTime, which turns a
 * date into a first-of-month start_time and a first-of-next-month end_time, then calls getData.
 * getData sends that range to the rechargeLists endpoint. On the response it replaces the rows in
 * mRechargeListModels, shows the empty tip, or on code 250 removes the saved user data and opens
 * LoginActivity. Picking a month in the dialog calls onTimeSelect, which relabels and repeats the
 * initTime and getData path.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.belsatec.master.adapter.RechargeListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.RechargeListModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值记录
 */
public class RechargeRActivity extends BaseActivity implements OnTimeSelectListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_tip)
    TextView mTextViewTip;
    @BindView(R.id.text_mouth)
    TextView mTextViewMouth;
    /**
     * These are the rows handed to the adapter; getData edits this list in place rather than
     * replacing it, then notifies the adapter.
     */
    private List<RechargeListModel> mRechargeListModels = new ArrayList<>();
    private RechargeListAdapter mRechargeListAdapter;
    private TimePickerView pvTime;
    /**
     * start_time and end_time hold "yyyy-MM-01" strings, and initTime must set both before getData
     * reads them.
     */
    private String start_time;
    private String end_time;
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setImageViewBack(true);
        setTextViewContent("充值记录");
        setBaseTitleBg(false,R.color.base_color);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRechargeListAdapter = new RechargeListAdapter(mRechargeListModels,mContext);
        mRecyclerView.setAdapter(mRechargeListAdapter);
        // The picker is built once here; onTextClick checks pvTime for null before showing it.
        initTimeDialog();
        // getFileTime is given seconds, hence the division of the millisecond clock by 1000;
        // initTime and onTimeSelect follow the same pattern.
        mTextViewMouth.setText(SystemUtils.getFileTime(System.currentTimeMillis()/1000,"yyyy年MM月"));
        initTime(new Date());
    }

    private void initTime(Date date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        // Calendar.add rolls over the year and clamps the day. December therefore gives a January
        // end month in the next year, and a 31st moves to the last day of the following month,
        // which is still the right month once formatted as yyyy-MM.
        mCalendar.add(Calendar.MONTH, 1);
        // Only year and month are kept and the day is fixed to 01, so any day in the chosen month
        // gives the same range.
        start_time = SystemUtils.getFileTime(date.getTime()/1000,"yyyy-MM")+"-01";
        end_time = SystemUtils.getFileTime(mCalendar.getTimeInMillis()/1000,"yyyy-MM")+"-01";
        getData();
    }

    @OnClick({R.id.text_mouth})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.text_mouth:
                if (pvTime!=null) {
                    pvTime.show();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Both callbacks dismiss this loading indicator first, so every outcome hides it.
        setLoaddingMsg(true, "查询中...");
        HashMap<String, String> mStringMap = BaseNetManager.getmBaseNetManager().getHashMap();
        mStringMap.put("startDate", start_time);
        mStringMap.put("endDate", end_time);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which is why they can touch views directly.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).rechargeLists(mStringMap).enqueue(new Callback<BaseResponse<List<RechargeListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<RechargeListModel>>> call, Response<BaseResponse<List<RechargeListModel>>> response) {
                setLoaddingDimiss();
                // A missing response or body shows the tip but leaves any rows already listed.
                if (response == null || response.body() == null) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    return;
                }
                // Code 250 removes the stored userInfo and u_token, calls remoteAll and starts
                // LoginActivity. Codes 200 and 251 are both handled as a list result, and any
                // other code only shows the tip.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    // An empty or missing list shows the tip and clears rows from an earlier month.
                    if (response.body().getData() == null || response.body().getData().size() == 0) {
                        mTextViewTip.setVisibility(View.VISIBLE);
                        mRechargeListModels.clear();
                        mRechargeListAdapter.notifyDataSetChanged();
                    } else {
                        mTextViewTip.setVisibility(View.GONE);
                        // Clearing before addAll replaces the earlier month's rows rather than
                        // appending to them.
                        mRechargeListModels.clear();
                        mRechargeListModels.addAll(response.body().getData());
                        mRechargeListAdapter.notifyDataSetChanged();
                    }
                } else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<RechargeListModel>>> call, Throwable t) {
                // A network failure shows the tip and keeps whatever rows were listed.
                setLoaddingDimiss();
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initTimeDialog() {
        // The boolean array turns on only the year and month wheels, so the day-through-second
        // labels have no wheel to appear on. isDialog(true) makes the picker run inside a Dialog,
        // which getDialog below may return.
        TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_split))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true);
        pvTime = mTimePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        // When a dialog exists, its content is stretched full width with zero side margins and
        // pinned to the bottom. The window is widened to match, slides in with
        // picker_view_slide_anim and dims the screen behind it only lightly, at 0.1.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(attributes);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge_r;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Only the year and month of the picked date matter. The label is updated here, and
        // initTime derives the range and reloads.
        mTextViewMouth.setText(SystemUtils.getFileTime(date.getTime()/1000,"yyyy年MM月"));
        initTime(date);
    }
}
