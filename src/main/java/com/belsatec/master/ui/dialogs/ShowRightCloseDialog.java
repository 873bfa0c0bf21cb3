/*
 * Shows a centered, full-width message with a title and body that closes only through its close
 * image or disMsg. showDialog fills both texts and shows the dialog, and the back key and outside
 * taps are disabled so the user must act on it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowRightCloseDialog extends Dialog {
    private Context mContext;
    private TextView mTextViewTitle;
    private TextView mTextViewContent;


    private ImageView mImageViewClose;

    public ShowRightCloseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_show_right_close_dialog_layout, null, false);
        mTextViewContent = contentView.findViewById(R.id.text_content);
        mTextViewTitle = contentView.findViewById(R.id.text_p);
        mImageViewClose = contentView.findViewById(R.id.image_1);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        AutoUtils.autoSize(contentView);
        setContentView(contentView);

        Window window = this.getWindow();
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置宽度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // With both flags off, neither a back press nor a touch outside dismisses, leaving the
        // close image as the user's only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);


    }

    public void disMsg() {
        dismiss();
    }

    /**
     * Each argument goes through string concatenation, so a null title or content displays as the
     * text "null" rather than failing.
     */
    public void showDialog(String title, String content) {
        mTextViewContent.setText("" + content);
        mTextViewTitle.setText("" + title);
        show();
    }
}
