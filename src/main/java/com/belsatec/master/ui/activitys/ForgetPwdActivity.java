/*
 * Runs the password-reset screen in two steps: onText sends an SMS code request for the typed
 * phone, and onFindpwd validates the form and sends the reset request. Both requests use Retrofit
 * callbacks that dismiss the loading dialog and show the server message. When the code request is
 * answered with code 200 or 251, a 60-second countdown starts on the code button, driven by
 * mHandler through message 512. The countdown field is shared between that callback and the
 * handler. onDestroy removes pending 512 messages so the countdown stops touching the view after
 * the screen closes.
 */
package com.belsatec.master.ui.activitys;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.edit_user)
    EditText mEditTextUdse;
    @BindView(R.id.edit_code)
    EditText mEditTextcode;
    @BindView(R.id.edit_pwd)
    EditText mEditTextPwd;
    @BindView(R.id.edit_pwd1)
    EditText mEditTextPwd1;
    @BindView(R.id.text_code)
    TextView mTextViewCode;
    /**
     * Seconds left before the code button can be used again. It starts at 60 and is decremented
     * only by mHandler. onResponse sets it back to 60 only after it has reached 0.
     */
    private int countdown = 60;
    /**
     * Drives the countdown on the code button. Each 512 message takes one off countdown and
     * posts itself again 1 s later. When countdown reaches 0 the button is re-enabled with the
     * resend text.
     * Example: 60 shows "59s" after 1 s and the resend text after 60 s.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message ids reach this handler and are ignored.
            if(msg.what==512){
                if(countdown<=0){
                    mTextViewCode.setEnabled(true);
                    mTextViewCode.setText("重新发送验证码");
                    mTextViewCode.setTextColor(ContextCompat.getColor(mContext,R.color.base_color));
                }else{
                    countdown--;
                    mTextViewCode.setText(countdown+"s");
                    this.sendEmptyMessageDelayed(512,1000);
                }
            }
        }
    };


    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {

        // The title bar uses the base colour, shows a back image and shows the page title.
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("忘记密码");
    }

    @OnClick({R.id.text_code,})
    public void onText(View v) {
        switch (v.getId()) {
            //验证码
            case R.id.text_code:
                final String phone = mEditTextUdse.getText().toString();
                // Checks run in order and stop at the first failure. No request is sent until the
                // phone is non-empty and SystemUtils.isPhone accepts it.
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请先输入手机号");
                } else if (!SystemUtils.isPhone(phone)) {
                    showMsg("请输入正确的手机号");
                } else {
                    HashMap<String, String> pams = BaseNetManager.getmBaseNetManager().getHashMap();
                    pams.put("mobile", phone);
                    // The button is disabled before the request so repeated taps cannot queue more
                    // requests. Every failure path below enables it again.
                    mTextViewCode.setEnabled(false);
                    setLoaddingMsg(true,"发送验证码中...");
                    BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).sendCodeSMS(pams).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            setLoaddingDimiss();
                            if (response != null && response.body() != null) {
                                // The server message is shown for any non-null body, whatever its
                                // code.
                                showMsg(""+response.body().getMessage());
                                if(response.body().getCode()==200||response.body().getCode()==251) {
                                    // The button stays disabled while a countdown runs, so a tap
                                    // reaches this point only before the first send (60) or after
                                    // a finished countdown (0). Only the second case needs the
                                    // reset.
                                    if(countdown<=0){
                                        countdown = 60;
                                    }
                                    mTextViewCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_flag));
                                    mTextViewCode.setEnabled(false);
                                    // The current value is shown at once, and the first tick comes
                                    // 1 s later. So a fresh countdown shows "60s" and then "59s".
                                    mTextViewCode.setText(countdown+"s");
                                    mHandler.sendEmptyMessageDelayed(512,1000);
                                }else{
                                    // Any code other than 200 or 251 leaves no countdown, so the
                                    // button is enabled again for a retry.
                                    mTextViewCode.setEnabled(true);
                                }
                            } else {
                                mTextViewCode.setEnabled(true);
                                showMsg("请检查网络配置!");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            setLoaddingDimiss();
                            mTextViewCode.setEnabled(true);
                            showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                        }
                    });
                }
                break;
        }
    }
    /**
     * 找回密码
     */
    public void onFindpwd(View view) {
        // The first failing rule shows its message and stops. Each password needs at least 6
        // characters and must pass isHasNumAndWord. The code needs at least 4 characters, so "123"
        // is rejected.
        final String phone = mEditTextUdse.getText().toString();
        final String editcode = mEditTextcode.getText().toString();
        final String pwd = mEditTextPwd.getText().toString();
        final String pwd2 = mEditTextPwd1.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
        } else if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号");
        }  else if(TextUtils.isEmpty(editcode)){
            showMsg("请输入验证码");
        }else if (editcode.length()<4){
            showMsg("验证码至少需要4位");
        }else if (TextUtils.isEmpty(pwd)) {
            showMsg("请输入新密码");
        } else if (pwd.length() < 6) {
            showMsg("新密码至少需要6位");
        }else if(!SystemUtils.isHasNumAndWord(pwd)){
            showMsg("新密码需要包含数字与字母");
        }
        else if (TextUtils.isEmpty(pwd2)) {
            showMsg("请再次输入新密码");
        } else if (pwd2.length() < 6) {
            showMsg("确认新密码至少需要6位");
        }else if(!SystemUtils.isHasNumAndWord(pwd2)){
            showMsg("确认新密码需要包含数字与字母");
        } else if (!pwd.equals(pwd2)) {
            showMsg("新密码与确认密码必须一样");
        } else {
            HashMap<String, String> pams = BaseNetManager.getmBaseNetManager().getHashMap();
            pams.put("code",editcode);
            // getBytes uses the platform default charset. NO_WRAP keeps the Base64 text on one
            // line with no trailing newline, for example "abc123" becomes "YWJjMTIz".
            byte[] password = pwd.getBytes();
            pams.put("cgpassword_encode", Base64.encodeToString(password, Base64.NO_WRAP));
            byte[] password1 = pwd2.getBytes();
            pams.put("cgpassword_confirmation_encode", Base64.encodeToString(password1, Base64.NO_WRAP));
            pams.put("mobile", phone);
            setLoaddingMsg(true,"正在找回密码");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).resetPassword(pams).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        showMsg(""+response.body().getMessage());
                        if(response.body().getCode()==200||response.body().getCode()==251){
                            // On code 200 or 251 the phone is stored under "u_U" and the screen
                            // finishes. Any other code leaves the screen open with the server
                            // message shown.
                            SpUtils.getmSpUtils(mContext).put("u_U",phone);
                            finishAct();
                        }
                    } else {
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending 512 messages ends the self-reposting loop, so no tick runs after the
        // activity is destroyed.
        if(mHandler!=null){
            mHandler.removeMessages(512);
        }
        super.onDestroy();
    }
}
