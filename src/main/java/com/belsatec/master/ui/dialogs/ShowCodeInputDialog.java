/*
 * Collects a code typed by the user for one order and checks it with the server as soon as it is
 * long enough. Callers set a success listener, then call setOrderId, which stores the order and
 * shows the dialog. Each text change reaches afterTextChanged, which calls postUp once the field
 * holds five or more characters. postUp sends the order id and code through InterApi, shows a
 * loading message on a BaseActivity host, and sorts the reply into success, forced re-login or a
 * retry that empties the field.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowCodeInputDialog extends Dialog implements TextWatcher {
    private Context mContext;
    private EditText mEditText;
    private String orderId;
    private IVSuccessLister mIVSuccessLister;

    public void setIVSuccessLister(IVSuccessLister IVSuccessLister) {
        mIVSuccessLister = IVSuccessLister;
    }

    /**
     * The width comes from AutoUtils.getPercentWidthSize(600), a size scaled against its design
     * width, and the height wraps the content.
     */
    public ShowCodeInputDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_show_code_input_dialog, null, false);
        mEditText = contentView.findViewById(R.id.edit);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.addTextChangedListener(this);
        AutoUtils.autoSize(contentView);
        setContentView(contentView);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = AutoUtils.getPercentWidthSize(600);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }

    /**
     * Stores the id used by postUp and shows the dialog right away, so the success listener should
     * be set before this call.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;

        show();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        System.out.println("s = [" + s + "]");
        // Every change while the field holds five or more characters sends a request, so typing a
        // sixth character sends a second one; clearing the field after a failure re-enters here
        // with empty text and is skipped.
        if (!TextUtils.isEmpty(s)) {
            final String code = mEditText.getText().toString();
            if (code.length() >= 5) {
                postUp(code);
            }
        }
    }

    private void postUp(String code) {
        // The request fields are put into the map returned by BaseNetManager, on top of whatever
        // it already holds.
        HashMap<String, String> mHashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        mHashMap.put("order_id", orderId);
        mHashMap.put("code", code);
        // Loading, message and session feedback all go through BaseActivity, so with any other
        // Context the request still runs but nothing is shown.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setLoaddingMsg(true, "验证还钥密码中...");
        }

        InterApi mInteApi = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        mInteApi.repairUserCheckOrderCode(mHashMap).enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).setLoaddingDimiss();
                }

                // A missing body is treated as a network problem and the field is cleared so the
                // user can type the code again.
                if (response == null || response.body() == null) {
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).showMsg("请检查网络配置!");
                    }
                    mEditText.setText("");
                } else if (response.body().getCode() == 250) {
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).showMsg("" + response.body().getMessage());
                    }
                    // Code 250 drops the stored userInfo and u_token, closes the activities
                    // tracked by ActivityControllUtils and opens LoginActivity.
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    if (mIVSuccessLister != null) {
                        mIVSuccessLister.onTextV(orderId);
                    }
                } else {
                    // Any other code shows the server message and clears the field for another
                    // try.
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).showMsg("" + response.body().getMessage());
                    }
                    mEditText.setText("");
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                // A failed call clears the loading state, shows the throwable's message, and
                // clears the field.
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).setLoaddingDimiss();
                }
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());

                }
                mEditText.setText("");
            }
        });

    }


    public interface IVSuccessLister {
        void onTextV(String id);
    }
}
