/*
 * Confirmation screen after a withdrawal request. It shows the amount passed under the MONEY key
 * and the current time with a note to wait for review, and its onSuccess handler just closes the
 * screen.
 */
package com.belsatec.master.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.utils.SystemUtils;

public class WithDrawSuccessActivity extends BaseActivity {
    /**
     * Key shared with WithDrawActivity, which puts the typed amount string under it.
     */
    public static final String MODEY = "MONEY";

    @BindView(R.id.text_money)
    TextView mTextViewMoney;
    @BindView(R.id.text_time)
    TextView mTextViewTime;
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("提现成功");
        String money =getIntent().getStringExtra(MODEY);
        mTextViewMoney.setText("申请提现金额："+money+"元");
        // The current time is passed in seconds, since currentTimeMillis is divided by 1000 before
        // formatting.
        mTextViewTime.setText(SystemUtils.getFileTime(System.currentTimeMillis()/1000,"yyyy-MM-dd HH:mm:ss")+"\n注：请耐心等待财务审核！");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_with_draw_success;
    }

    public void onSuccess(View v){
        finishAct();
    }
}
