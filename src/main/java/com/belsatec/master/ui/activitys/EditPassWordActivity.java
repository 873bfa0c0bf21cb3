/*
 * Changes the user's password. onEditPwd checks the old, new and confirmation fields in a fixed
 * order and shows the first failure. Only when every check passes does it send all three values
 * Base64-encoded to the password endpoint. On code 250 the response logs the user out; otherwise
 * it shows the server message and closes the screen on 200 or 251.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class EditPassWordActivity extends BaseActivity {
    @BindView(R.id.edit_pass)
    EditText edit_pass;
    @BindView(R.id.edit_new_pass)
    EditText edit_new_pass;
    @BindView(R.id.edit_new_pass_1)
    EditText edit_new_pass_1;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("修改密码");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_password;
    }

    public void onEditPwd(View v){
        String oldPassword = edit_pass.getText().toString();
        String newPassword = edit_new_pass.getText().toString();
        String confirmPassword = edit_new_pass_1.getText().toString();
        // The else-if chain stops at the first failing rule, so each tap shows one message; the
        // old password is only checked for being non-empty.
        if(TextUtils.isEmpty(oldPassword)){
            showMsg("旧密码不能为空");
        }else  if(TextUtils.isEmpty(newPassword)){
            showMsg("新密码不能为空");
        }else if(newPassword.length()<6){
            showMsg("新密码的长度不小于6位");
        }else if(!SystemUtils.isHasNumAndWord(newPassword)){
            showMsg("新密码需要包含数字与字母");
        }else if(TextUtils.isEmpty(confirmPassword)){
            showMsg("确认新密码不能为空");
        }else if(confirmPassword.length()<6){
            showMsg("确认新密码的长度不小于6位");
        }else if(!SystemUtils.isHasNumAndWord(confirmPassword)){
            showMsg("确认新密码需要包含数字与字母");
        }else if(!TextUtils.equals(newPassword,confirmPassword)){
            showMsg("新密码与确认密码必须一样");
        }else{
            HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            // Each value is encoded from its bytes in the platform default charset with no line
            // breaks, so "abc123" becomes "YWJjMTIz".
            oldPassword = Base64.encodeToString(oldPassword.getBytes(),Base64.NO_WRAP);
            newPassword = Base64.encodeToString(newPassword.getBytes(),Base64.NO_WRAP);
            confirmPassword = Base64.encodeToString(confirmPassword.getBytes(),Base64.NO_WRAP);
            hashMap.put("oldpassword_encode",oldPassword);
            hashMap.put("cgpassword_encode",newPassword);
            hashMap.put("cgpassword_confirmation_encode",confirmPassword);
            // The loading dialog appears only after validation passes, so rejected input never
            // shows it.
            setLoaddingMsg(true,"正在修改密码");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).password(hashMap)
                    .enqueue(new retrofit2.Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            setLoaddingDimiss();
                            if(response!=null&&response.body()!=null){
                                // Code 250 clears the stored userInfo and u_token, calls remoteAll
                                // and opens the login screen.
                                if(response.body().getCode()==250){
                                    showMsg(""+response.body().getMessage());
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                                    startAct(new Intent(mContext, LoginActivity.class));
                                }else{
                                    // The server message is shown for every code other than 250,
                                    // and codes 200 or 251 then also close the screen.
                                    showMsg(""+response.body().getMessage());
                                    if(response.body().getCode()==200||
                                            response.body().getCode()==251){
                                        finishAct();
                                    }
                                }
                            }else{
                                showMsg("请检查网络配置!");
                            }
                        }
                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            // Dismisses loading before the message; a null throwable falls back to
                            // the network hint.
                            setLoaddingDimiss();
                            showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
                        }
                    });
        }
    }
}
