/*
 * Displays update text in a centred dialog 80% of the screen wide, with cancel and confirm
 * actions. Views are bound through VersionDialog_ViewBinding, which routes both clicks to
 * onViewClicked. Callers chain build(content, isForce) and setOnChooseListener, then show. Cancel
 * only dismisses, while confirm reports true to the listener and then dismisses. Forced mode hides
 * cancel and its divider and blocks back-key and outside-touch dismissal.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.master.R;

/**
 * @desc version 版本更新
 */
public class VersionDialog extends Dialog {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_start)
    TextView mTxtStart;
    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.txt_confirm)
    TextView mTxtConfirm;

    private Context mContext;
    private OnChooseListener mOnChooseListener;

    public VersionDialog(@NonNull Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_version, null);
        setContentView(contentView);
        // Binding must follow setContentView and come before build touches any bound field, or
        // those fields are still null.
        ButterKnife.bind(this, contentView);
        Window dialogWindow = getWindow(); //获取窗口
        dialogWindow.setGravity(Gravity.CENTER); // 居中
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); //获取窗口属性
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕尺寸密度信息
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog; height stays as the
        // layout decides.
        params.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public VersionDialog build(String content, boolean isForce) {
        // A null or empty content keeps the layout's own text; anything else is parsed as HTML.
        if (!TextUtils.isEmpty(content)) {
            mTxtStart.setText(Html.fromHtml(content));
        }
        // Nothing restores cancel or the divider, so a later build(..., false) on the same dialog
        // leaves them hidden.
        if (isForce) {
            mTxtCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    @OnClick({R.id.txt_cancel, R.id.txt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_confirm:
                // The listener is optional, and this code only ever reports true; cancel and
                // back-key closes produce no callback.
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChooseResult(true);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnChooseListener {
        void onChooseResult(boolean result);
    }

    /**
     * Returns this so it can be chained after build.
     */
    public VersionDialog setOnChooseListener(OnChooseListener mOnChooseListener) {
        this.mOnChooseListener = mOnChooseListener;
        return this;
    }
}
