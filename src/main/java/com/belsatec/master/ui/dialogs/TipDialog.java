/*
 * Provides a centered dialog that either shows a text message with optional left and right buttons
 * or, after setPro_text, a progress bar with a percent label. showTip switches to text mode and
 * shows the dialog; setPro_text switches to progress mode and update feeds it counts. Both buttons
 * report through ISelectListener and neither closes the dialog, so the caller dismisses it via
 * disMsg.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

public class TipDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTextViewOk;
    private TextView mTextViewCancel;
    private TextView mTextViewContent;
    private View mView;
    ProgressBar pro_text;
    private ISelectListener mISelectListener;

    public void setISelectPicListener(ISelectListener listener) {
        mISelectListener = listener;
    }

    /**
     * Hides or shows the left button together with the v_l view beside it; the text is set even
     * when the button is hidden.
     */
    public void setLeft(boolean isShow, String leftText) {
        if (mTextViewCancel != null) {
            mTextViewCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mTextViewCancel.setText("" + leftText);
        }
    }

    public void setRight(boolean isShow, String rightText) {
        if (mTextViewOk != null) {
            mTextViewOk.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mTextViewOk.setText("" + rightText);
        }

    }

    /**
     * Aligns the message text centered or left.
     */
    public void setContext(boolean isCenter) {
        mTextViewContent.setGravity(isCenter ? Gravity.CENTER : Gravity.LEFT);
    }

    /**
     * Switches to progress mode and makes the dialog impossible to dismiss by back press or
     * outside tap. When forced, both buttons are hidden so nothing on screen closes it; otherwise
     * the right button stays with a new label and keeps reporting true.
     */
    public void setPro_text(boolean isForce) {
        ll_pro.setVisibility(View.VISIBLE);
        mTextViewContent.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (isForce) {
            mTextViewCancel.setVisibility(View.GONE);
            mTextViewOk.setVisibility(View.GONE);
        } else {
            mTextViewCancel.setVisibility(View.GONE);
            mTextViewOk.setText("后台下载");
        }
    }

    /**
     * Percent is nowTotal over total times 100, truncated: 50 of 200 gives 0.25 * 100 = 25, shown
     * as "25%". Float division means a total of 0 does not throw.
     */
    public void update(int total, int nowTotal) {
        int i = (int) (nowTotal * 1f / total * 100);
        text_total.setText(i + "%");
        pro_text.setProgress(nowTotal);
        pro_text.setMax(total);
    }

    private LinearLayout ll_pro;
    private TextView text_total;

    public TipDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_tip_dialog_layout, null, false);
        mTextViewOk = contentView.findViewById(R.id.text_ok);
        ll_pro = contentView.findViewById(R.id.ll_pro);
        pro_text = contentView.findViewById(R.id.pro_text);
        text_total = contentView.findViewById(R.id.text_total);
        mTextViewCancel = contentView.findViewById(R.id.text_cancel);
        mTextViewContent = contentView.findViewById(R.id.text_t);
        mView = contentView.findViewById(R.id.v_l);
        mTextViewOk.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        AutoUtils.autoSize(contentView);
        setContentView(contentView);

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置宽度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);


    }

    public void disMsg() {
        dismiss();
    }

    /**
     * Any clicked view other than text_cancel, which here can only be text_ok, reports true; the
     * dialog stays open either way.
     */
    @Override
    public void onClick(View view) {
        if (mISelectListener != null) {
            if (view.getId() == R.id.text_cancel) {
                mISelectListener.onClickTextBySelect(false);
            } else {
                mISelectListener.onClickTextBySelect(true);
            }
        }
    }

    /**
     * Returns to text mode by hiding the progress row; cancel flags set by setPro_text stay as
     * they were.
     */
    public void showTip(String msg) {
        mTextViewContent.setVisibility(View.VISIBLE);
        ll_pro.setVisibility(View.GONE);
        mTextViewContent.setText("" + msg);
        show();
    }

    public interface ISelectListener {
        void onClickTextBySelect(boolean isOk);
    }

}
