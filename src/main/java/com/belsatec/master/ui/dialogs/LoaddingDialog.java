/*
 * Provides a small title-less, transparent-backed dialog used in two modes: a spinner with a
 * message that outside taps cannot dismiss, and a plain message that outside taps can close. Each
 * mode sets the spinner, the text and cancelability, then dismisses and re-shows the dialog so it
 * appears with the new content.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

public class LoaddingDialog extends Dialog {

    private TextView mTextViewMsg;
    private ProgressBar mProgressBar;
    private Context mContext;

    public LoaddingDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_loading, null, false);

        mTextViewMsg = contentView.findViewById(R.id.tipTextView);
        mProgressBar = contentView.findViewById(R.id.progressBar1);

        AutoUtils.autoSize(contentView);
        setContentView(contentView);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * A null message shows as "null" because of the concatenation. If the dialog is already
     * visible it is dismissed and shown again.
     */
    public void setLoaddingMsg(String msg) {
        setCanceledOnTouchOutside(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextViewMsg.setText(msg + "");
        if (isShowing()) {
            disMsg();
        }
        show();
    }

    public void disMsg() {
        dismiss();
    }

    /**
     * Same re-show path as setLoaddingMsg, but the spinner is hidden and a tap outside closes the
     * dialog.
     */
    public void showMsg(String msg) {
        setCanceledOnTouchOutside(true);
        mProgressBar.setVisibility(View.GONE);
        mTextViewMsg.setText(msg + "");
        if (isShowing()) {
            disMsg();
        }
        show();
    }
}
