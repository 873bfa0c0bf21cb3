/*
 * Shows a full-width, centred prompt that cannot be dismissed by the back key or an outside touch,
 * and whose message and confirm button depend on a status code. The constructor inflates the
 * layout and wires default click handlers. The caller must then call showMessage(status), which
 * resets the text and confirm handler, applies the status-specific variant and shows the dialog.
 * The confirm button either opens RealNameActivity or dials a number. The exit button clears
 * activities through ActivityControllUtils and starts LoginActivity.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.RealNameActivity;
import com.belsatec.master.utils.ActivityControllUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class UserRealNameDialog extends Dialog{
    private Context mContext;
    private TextView mTextViewOk,text_exit;
    private TextView text_t;
    public UserRealNameDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this has to stay ahead of the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent drops the root's layout params, which is why width and
        // height are set on the window attributes further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_real_name_tip_dialog_layout,null,false);
        mTextViewOk = view.findViewById(R.id.text_ok);
        text_exit = view.findViewById(R.id.text_exit);
        text_t = view.findViewById(R.id.text_t);
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,RealNameActivity.class));
                dismiss();
            }
        });
        text_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remoteAll runs before LoginActivity is started, so the login screen comes up
                // after the cleared stack; this handler does not call dismiss itself.
                ActivityControllUtils.getActivityControllUtils().remoteAll();
                mContext.startActivity(new Intent(mContext,LoginActivity.class));

            }
        });
        // Sizes are scaled on the detached view before it becomes the dialog content.
        AutoUtils.autoSize(view);
        setContentView(view);
        Window dialogWindow = getWindow();
        // A transparent window background lets the inflated layout's own shape show.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // With both flags off, the two buttons are the only way to leave the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The default text, label and RealNameActivity handler are applied first, so a reused dialog
     * does not keep a previous status's state; e.g. calling with 3 and then 1 puts the confirm
     * handler back to RealNameActivity. Any status other than 2 or 3 shows this default.
     */
    public void showMessage(int status) {
       text_t.setText("您尚未进行实名认证，请点击“立即认证”键前往实名认证");
       mTextViewOk.setText("立即认证");
       mTextViewOk.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mContext.startActivity(new Intent(mContext,RealNameActivity.class));
               dismiss();
           }
       });
        // Status 2 changes only the wording and keeps the RealNameActivity handler set just above.
        if (status == 2){
            text_t.setText("您提交的实名认证材料审核不通过，请重新提交实名认证材料");
            mTextViewOk.setText("重新认证");
        } else if (status == 3) {
            text_t.setText("您提交的实名认证材料正在审核中，如有疑问请联系客服\n" +
                    "400-0000-000");
            mTextViewOk.setText("联系客服");
            // Only status 3 replaces the handler, switching the confirm button from opening
            // verification to dialling the number shown in the text.
            mTextViewOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(mContext,"400-0000-000");
                    dismiss();
                }
            });

        }
        show();
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call; the caller still
     * taps to dial.
     */
    public void callPhone(Context context, String phoneNum) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        context.startActivity(dialIntent);
    }
}
