/*
 * Withdrawal request form. initView shows the withdrawable amount, passed as "invite_nums", in the
 * amount field's hint. Tapping submit checks the five fields from top to bottom, and at the first
 * empty one it shows that field's hint as the message and stops. When all five are filled,
 * applyWithdraw sends them. On code 200 it shows the server's message, opens InviteList2Activity
 * and finishes this form.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitePaysActivity extends BaseActivity {
    @BindView(R.id.et_invite_bank)
    ClearEditText mEtInviteBank;
    @BindView(R.id.et_invite_subs)
    ClearEditText mEtInviteSubs;
    @BindView(R.id.et_invite_mobi)
    ClearEditText mEtInviteBankNum;
    @BindView(R.id.et_invite_name)
    ClearEditText mEtInviteName;
    @BindView(R.id.et_invite_nums)
    ClearEditText mEtInviteNums;
    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_pays;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("申请提现");
        Intent intent = getIntent();
        if (intent != null){
            String invite_nums = intent.getStringExtra("invite_nums");
            // The amount appears only as a hint; the user types the withdrawal sum into this
            // field.
            mEtInviteNums.setHint("最多可提现"+invite_nums+"元");
        }
    }

    @OnClick({R.id.tv_invite_pays})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_pays:
                // Each break leaves the switch without sending, so only the first empty field is
                // reported. For example, with bank filled and branch empty, the branch hint is
                // shown.
                if (StringUtils.isNull(mEtInviteBank.getValue())) {
                    showMsg(mEtInviteBank.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteSubs.getValue())) {
                    showMsg(mEtInviteSubs.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteBankNum.getValue())) {
                    showMsg(mEtInviteBankNum.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteName.getValue())) {
                    showMsg(mEtInviteName.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteNums.getValue())) {
                    showMsg(mEtInviteNums.getHint().toString());
                    break;
                }
                // Reached only after all five checks have passed.
                applyWithdraw();
                break;
            default:
                break;
        }
    }

    //申请提现
    private void applyWithdraw() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        // The values are sent exactly as typed, under the server's field names.
        hashMap.put("bank",mEtInviteBank.getValue());
        hashMap.put("sub_bank",mEtInviteSubs.getValue());
        // bank_num is filled from the et_invite_mobi field, which takes the bank card number.
        hashMap.put("bank_num",mEtInviteBankNum.getValue());
        hashMap.put("real_name",mEtInviteName.getValue());
        hashMap.put("withdraw_amount",mEtInviteNums.getValue());
        // The loading dialog stays up until one of the two callbacks dismisses it.
        setLoaddingMsg(true,"正在申请提现");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .transfer(hashMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Only code 200 counts as success. Any other code shows the server's
                            // message and leaves the form open with its entries.
                            if (response.body().getCode() == 200 ) {
                                showMsg(response.body().getMessage());
                                Intent intent = new Intent(mContext, InviteList2Activity.class);
                                startAct(intent);
                                // The form is closed after the next screen has been started.
                                finishAct();
                            }else showMsg(response.body().getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a network failure the form and its entries stay in place, so the user
                        // can submit again.
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
