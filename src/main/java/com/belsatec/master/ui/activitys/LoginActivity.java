/*
 * Signs a user in with phone and password. onLogin rejects empty inputs, then posts the phone and
 * the Base64-encoded password through InterApi.login. On success it stores the returned user, the
 * phone and the token before opening MainActivity. The token is kept both in the static
 * AppConfigs.HEADER and in SpUtils under u_token, where later requests and later launches can read
 * it.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.UseInfoModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_user)
    EditText mEditTextUdse;
    @BindView(R.id.edit_pwd)
    EditText mEditTextPwd;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(false);
        setTextViewContent("登录");
    }

    /**
     * 登录
     */
    public void onLogin(View view) {
        // Declared final because the success callback saves this same phone under u_U after the
        // request returns.
        final String phone = mEditTextUdse.getText().toString();
        String pwd = mEditTextPwd.getText().toString();
        // An empty phone stops here with a toast before any request is made, so the password is
        // checked only once a phone is present.
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showMsg("请输入密码");
            return;
        }
        // mobile and password_encode are added to the map that getHashMap returns, and login posts
        // that map.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("mobile", phone);
        // Base64 with NO_WRAP, as the register and password screens send passwords.
        hashMap.put("password_encode", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
        setLoaddingMsg(true, "正在登录...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .login(hashMap).enqueue(new Callback<BaseResponse<UseInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<UseInfoModel>> call, Response<BaseResponse<UseInfoModel>> response) {
                setLoaddingDimiss();
                // Retrofit leaves body() null for non-2xx HTTP replies, so server errors also end
                // on the network-check message.
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Code 250 removes the saved user and token, calls remoteAll and opens a fresh
                // login screen.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Codes 200 and 251 take the same success path.
                if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    // A success code without data or userInfo only shows the message, and nothing
                    // is saved.
                    if (response.body().getData() == null || response.body().getData().getUserInfo() == null) {
                        showMsg("" + response.body().getMessage());
                        return;
                    }
                    // The answer's user is the MasterBean the rest of the app reads.
                    SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", response.body().getData().getUserInfo());
                    SpUtils.getmSpUtils(mContext).put("u_U", phone);
                    // The token goes into the static AppConfigs.HEADER first and is then persisted
                    // from it, so the in-memory value and the saved value match.
                    AppConfigs.HEADER = response.body().getData().getToken();
                    SpUtils.getmSpUtils(mContext).put("u_token", AppConfigs.HEADER);

                    startAct(new Intent(mContext, MainActivity.class));
                    finishAct();
                    return;
                }
                showMsg("" + response.body().getMessage());
            }

            @Override
            public void onFailure(Call<BaseResponse<UseInfoModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the network-check text; otherwise its localized
                // message is shown.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * 注册
     */
    public void onReginst(View view) {
        startAct(new Intent(mContext, ReginstActivity.class));
    }

    /**
     * 忘记密码
     */
    public void onForget(View view) {
        startAct(new Intent(mContext, ForgetPwdActivity.class));
    }
}
