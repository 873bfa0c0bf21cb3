/*
 * Presents a bottom-aligned, full-width choice dialog with two picture-source options and a cancel
 * entry. The constructor inflates the layout, routes all three texts through onClick, clears the
 * window background and sets size and gravity. onClick reports true for the text_p row and false
 * for text_t through ISelectPicListener; only cancel dismisses, so after a choice the listener
 * decides when to close it.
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
import android.widget.TextView;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

public class SelectPicsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTextViewPics;
    private TextView mTextViewToke;
    private TextView mTextViewCel;
    private ISelectPicListener mISelectPicListener;

    @Override
    public void onClick(View view) {
        // The two choice cases do nothing when no listener is set, while cancel dismisses
        // regardless.
        switch (view.getId()) {
            case R.id.text_p:
                if (mISelectPicListener != null)
                    mISelectPicListener.onClickTextBySelect(true);
                break;
            case R.id.text_t:
                if (mISelectPicListener != null)
                    mISelectPicListener.onClickTextBySelect(false);
                break;
            case R.id.text_cancel:
                disMsg();
                break;
        }
    }

    public void setISelectPicListener(ISelectPicListener ISelectPicListener) {
        mISelectPicListener = ISelectPicListener;
    }

    public SelectPicsDialog(Context context) {
        super(context);
        mContext = context;
        // Must run before setContentView, because window features can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_select_pic_dialog_layout, null, false);
        mTextViewPics = contentView.findViewById(R.id.text_p);
        mTextViewToke = contentView.findViewById(R.id.text_t);
        mTextViewCel = contentView.findViewById(R.id.text_cancel);
        mTextViewCel.setOnClickListener(this);
        mTextViewToke.setOnClickListener(this);
        mTextViewPics.setOnClickListener(this);

        // Scales the inflated views with AutoUtils before they become the dialog content.
        AutoUtils.autoSize(contentView);
        setContentView(contentView);
        Window window = this.getWindow();
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置宽度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);


    }

    public void disMsg() {
        dismiss();
    }

    public interface ISelectPicListener {
        void onClickTextBySelect(boolean isPic);
    }
}
