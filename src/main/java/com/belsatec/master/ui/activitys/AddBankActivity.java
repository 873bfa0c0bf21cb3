/*
 * Lets the user bind a bank card by typing or scanning its number and entering the holder's name,
 * then posting both to the server. initView makes the activity its own TextWatcher, so the next
 * button's selected look follows whether both fields hold text. onNext validates the fields and
 * sends the request. onCamera either asks for camera permission or opens the card.io scanner,
 * whose result comes back through onActivityResult into the number field. onTip shows a reusable
 * dialog about whose name the card must carry.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_num)
    EditText mEditTextNum;
    @BindView(R.id.et_name)
    EditText mEditTextName;
    @BindView(R.id.text_next)
    TextView mTextView;

    private TipDialog mTipDialog;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setImageViewBack(true);
        setBaseTitleBg(false,R.color.base_color);
        setTextViewContent("添加银行卡");
        // The watcher sits on both the number and the name fields, so the next button's state is
        // re-evaluated when either changes.
        mEditTextNum.addTextChangedListener(this);
        mEditTextName.addTextChangedListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_bank;
    }

    /**
     * Checks run in the order name, number, then length; the first failure shows a message and
     * returns before any request goes out. Server code 250 removes the stored userInfo and u_token
     * entries, calls remoteAll and opens LoginActivity. Codes 200 and 251 show the server message
     * and close this screen. Any other code only shows the message and leaves the form open for
     * another try. A null response or body, or a transport failure, dismisses the loading
     * indicator and shows a network hint.
     */
    public void onNext(View view) {
       String name = mEditTextName.getText().toString();
       String num = mEditTextNum.getText().toString().replace(" ", "");
       if(TextUtils.isEmpty(name)){
           showMsg("请输入持卡人姓名！");
           return;
       }

        if(TextUtils.isEmpty(num)){
            showMsg("请输入卡号！");
            return;
        }
        // Counts the field text without its spaces, such as those a scan inserts. 15 digits are
        // rejected; 16 pass.
        if(num.length()<16){
            showMsg("卡号不小于16位");
            return;
        }
        setLoaddingMsg(true,"正在申请绑定银行卡...");

        // The map comes from the shared network manager, and the card number and owner are added
        // to it under the server's key names.
        HashMap<String,String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("bank_card_number",num);
        map.put("bank_card_owner",name);

        BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class)
                .addbankcard(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if(response==null||response.body()==null){
                    showMsg("请检查网络配置!");
                }else{
                    if(response.body().getCode()==250){
                        //需要重新登陆
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        //清空数据并跳转到登陆界面
                        startAct(new Intent(mContext,LoginActivity.class));
                    }else{
                        showMsg(""+response.body().getMessage());
                        if(response.body().getCode()==200||response.body().getCode()==251){
                            finishAct();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
            }
        });
    }

    /**
     * Without camera permission no scan starts; the permission request goes out with request code
     * 34. With permission, card.io opens without expiry or postal-code prompts and without manual
     * entry. Request code 257 ties its result to onActivityResult.
     */
    public void onCamera(View view) {
        if (!mMKPerimisionUtils.isCameraperimision()) {
            mMKPerimisionUtils.startCameraPhone(34);
        } else{
            Intent scanIntent = new Intent(this, CardIOActivity.class)
                    .putExtra("io.card.payment.requireExpiry", false)
                    .putExtra("io.card.payment.requirePostalCode", false)
                    .putExtra("io.card.payment.hideLogo", true)
                    .putExtra("io.card.payment.suppressManual", true)
                    .putExtra("io.card.payment.languageOrLocale","zh-Hans");//语言选择
            scanIntent.putExtra("debug_autoAcceptResult",true);
            startActivityForResult(scanIntent, 257);
        }
    }

    public void onTip(View view) {
        // The dialog is built on the first tap and reused after that; only its right button is
        // shown, and any click on it dismisses the dialog.
        if(mTipDialog==null){
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(false,null);
            mTipDialog.setRight(true,"我知道了");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.disMsg();
                }
            });
        }
        mTipDialog.showTip("持卡人必须是本人银行卡的姓名，同时也是实名认证后身份证的姓名。");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 257 that carries the scan extra is read. A null data Intent, a
        // result without the extra, or any other request code shows the generic failure message.
        if(requestCode==257&&data!=null&&data.hasExtra("io.card.payment.scanResult")){
            //判断是否读到卡号
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            if(scanResult == null||TextUtils.isEmpty(scanResult.getFormattedCardNumber())){
                showMsg("不支持该卡的识别");
            }else{
                // Setting the text fires afterTextChanged, so the next button turns selected at
                // once if a name is already entered.
                mEditTextNum.setText(""+scanResult.getFormattedCardNumber());
            }
        }else{
            showMsg("无法识别");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Selection only changes the button's look; onNext never reads it and validates the fields
        // itself. Because s is whichever field just changed, the second check also looks at the
        // other field. For example, typing a number while the name is empty keeps the button
        // unselected.
        if(s==null){
            mTextView.setSelected(false);
        }else{
            //判断是否可以点击下一步
            String text =s.toString();
            if(TextUtils.isEmpty(text)){
                mTextView.setSelected(false);
            }else if(TextUtils.isEmpty(mEditTextName.getText().toString())||TextUtils.isEmpty(mEditTextNum.getText().toString())){
                mTextView.setSelected(false);
            }else {
                mTextView.setSelected(true);
            }
        }
    }
}
