/*
 * Keeps one process-wide toast with a custom centered layout and reuses it for every message,
 * replacing its text before each show.
 */
package com.belsatec.master.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Description: CCXToast提示框
 */
public class CCXToast{

    private static CCXToast mCCXToast = null;
    private Toast mToast;
    private Context mContext;
    private TextView mTextView;

    private CCXToast(Context context) {
        mContext = context;
        mToast = new Toast(context);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_totast_layout, null, false);
        AutoUtils.auto(view);
        mToast.setView(view);
        mTextView = view.findViewById(R.id.toast_textView);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive. Only the first caller's context is used; later contexts are ignored.
     */
    public static CCXToast getCCXToast(Context context) {
        if (mCCXToast == null) {
            mCCXToast = new CCXToast(context.getApplicationContext());
        }
        return mCCXToast;
    }

    public void setDuration(int duration){
        mToast.setDuration(duration);
    }

    /**
     * Nothing is shown if the layout lacked the text view.
     */
    public void showToast(String msg) {
        if (mTextView!=null) {
            mTextView.setText(msg);
            mToast.show();
        }
    }
}
