/*
 * Lets the user withdraw part of a wallet balance to a bank card. On start the activity reads the
 * balance from the "money" extra and fetches the card list, preselecting the first card. The user
 * can pick another card through BankListActivity or add one through AddBankActivity, and the
 * result comes back through onActivityResult. The fields cardId and isSelct are written by the
 * card callbacks and by setCardInfo, and they gate the next button both in afterTextChanged and in
 * the click checks. A submit that passes the checks posts the card id and the typed amount; a
 * success reply opens WithDrawSuccessActivity and closes this screen.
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
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetBankListModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithDrawActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_card_withdraw_money)
    EditText mEditTextMoney;
    @BindView(R.id.btn_card_withdraw_next)
    TextView mTextViewNext;
    @BindView(R.id.tv_withdraw_card_shop_name)
    TextView mTextViewBankInfo;//银行卡信息
    @BindView(R.id.tv_withdraw_money_flag)
    TextView mTextViewBankTip;//选择银行卡的提示
    @BindView(R.id.tv_withdraw_flag3)
    TextView mTextViewflag3;
    /**
     * Id of the card the withdrawal goes to. It is set from the first listed card or from the card
     * picked in BankListActivity, and is null until either happens.
     */
    private String cardId;
    /**
     * True while a card is shown. setCardInfo keeps it in step with the label, and a false value
     * makes a tap on the card row open "add card" instead of "choose card".
     */
    private boolean isSelct = true;
    /**
     * Balance from the launching Intent, 0 when the extra is absent; it is the upper bound for the
     * amount.
     */
    private double totalMoney;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        // The card list request is asynchronous and its callback arrives later on the main thread.
        // So the setCardInfo(false, "") call below runs first and shows the "add a card" state
        // until the response replaces it.
        getBanklist();
        totalMoney = getIntent().getDoubleExtra("money", 0);
        mTextViewflag3.setText("当前零钱余额" + totalMoney + "元,");
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("提现");
        mEditTextMoney.addTextChangedListener(this);
        setCardInfo(false, "");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_with_draw;
    }

    @OnClick({R.id.btn_card_withdraw_next, R.id.rl_card_withdraw_select, R.id.tv_withdraw_all})
    public void onTextOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_card_withdraw_next:
                // Checks run in order and stop at the first failure. A card must be shown, a card
                // id must be known, and the amount must be non-empty, parse as a number and not
                // exceed the balance.
                if (!isSelct) {
                    showMsg("请选择提现到的银行卡!");
                    return;
                }

                if (TextUtils.isEmpty(cardId)) {
                    showMsg("请选择提现到的银行卡");
                    return;
                }
                String money = mEditTextMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    showMsg("请输入提现金额!");
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    showMsg("请输入提现金额!");
                    return;
                }
                // Example: with a balance of 50.0, "60" is rejected here, while "50" and "0.5" go
                // on to the request.
                if (amount > totalMoney) {
                    showMsg("提现金额不能大于账户余额");
                    return;
                }
                // The raw text is sent, not the parsed double, so "50.00" reaches the server as
                // typed.
                withDraw(money, cardId);
                break;
            case R.id.rl_card_withdraw_select:
                // The same row opens the card picker when a card exists and the add-card screen
                // otherwise.
                if (isSelct) {
                    selectBank();
                } else {
                    addBank();
                }
                break;
            case R.id.tv_withdraw_all:
                if (totalMoney > 0) {
                    // Fills the field with the balance as a string, e.g. 12.5 becomes "12.5".
                    // setText fires afterTextChanged, which then updates the button.
                    mEditTextMoney.setText(totalMoney+"");
                } else {
                    showMsg("余额不足！");
                }
                break;
        }
    }

    /**
     * The single place that switches between the "card chosen" and "no card" display. With isHas
     * false it hides the tip view and shows a prompt to add a card, ignoring bankInfo.
     */
    private void setCardInfo(boolean isHas, String bankInfo) {
        isSelct = isHas;
        mTextViewBankTip.setVisibility(isHas ? View.VISIBLE : View.GONE);
        mTextViewBankInfo.setText(!isHas ? "请先添加银行卡再提现" : bankInfo);
    }


    private void addBank() {
        Intent intent = new Intent(mContext, AddBankActivity.class);
        // Request code 259 only reaches the null-data branch of onActivityResult, which reloads
        // the list so a newly added card can appear.
        startAct(intent,259);
    }

    private void selectBank() {
        Intent intent = new Intent(mContext, BankListActivity.class);
        // The is_with flag goes to the card list screen, and its choice comes back under request
        // code 258.
        intent.putExtra("is_with",true);
        startAct(intent, 258);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, such as a cancelled pick, triggers a fresh card list fetch
        // rather than keeping the current state.
        if (data == null) {
            getBanklist();
            return;
        }
        // Only a 258 result that carries data replaces the chosen card. The label is built as
        // "name(number)" from the returned extras.
        if (requestCode == 258) {
            cardId = data.getStringExtra("id");
            String bank_name = data.getStringExtra("bank_name");
            String bank_num = data.getStringExtra("bank_num");
            setCardInfo(true, bank_name + "(" + bank_num + ")");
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
        // The button's selected state is its enabled look. It is selected only when the field is
        // non-empty and a card is shown; this does not block clicks, which onTextOnclick checks
        // again.
        if (s == null) {
            mTextViewNext.setSelected(false);
        } else {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                mTextViewNext.setSelected(false);
            } else {
                if (!TextUtils.isEmpty(mEditTextMoney.getText().toString()) && isSelct) {
                    mTextViewNext.setSelected(true);
                } else {
                    mTextViewNext.setSelected(false);
                }
            }
        }
    }

    /**
     * Shows a loading message, puts bank_card_id and amount into the shared parameter map, posts
     * them, and routes the reply by its code.
     */
    private void withDraw(String money, String id) {
        setLoaddingMsg(true, "正在提交提现中...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("bank_card_id", id);
        params.put("amount", money);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .masterWithdraw(params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        // A missing body is treated like a network error and leaves this screen
                        // open.
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Code 250 removes the stored userInfo and u_token, closes every activity
                        // tracked by ActivityControllUtils and opens LoginActivity.
                        if (response.body().getCode() == 250) {
                            showMsg(response.body().getMessage() + "");
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // Codes 200 and 251 both count as success. The typed amount is passed
                            // under WithDrawSuccessActivity.MODEY, and this activity finishes so
                            // that back does not return to the form.
                            Intent intent = new Intent(mContext, WithDrawSuccessActivity.class);
                            intent.putExtra(WithDrawSuccessActivity.MODEY, money);
                            startAct(intent);
                            finishAct();
                        } else {
                            showMsg(response.body().getMessage() + "");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        // A null throwable falls back to the network-check message.
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                    }
                });
    }


    /**
     * Fetches the user's cards and uses the first one as the default target. Every outcome except
     * logout ends in setCardInfo, so the row always leaves its initial state.
     */
    private void getBanklist() {
        setLoaddingMsg(true, "正在获取银行卡列表...");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .bankCardList()
                .enqueue(new Callback<BaseResponse<NetBankListModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetBankListModel>> call, Response<BaseResponse<NetBankListModel>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            setCardInfo(false, "");
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Same logout handling as in withDraw.
                        if (response.body().getCode() == 250) {
                            showMsg(response.body().getMessage() + "");
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                        } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                                && response.body().getData() != null) {
                            // Success also needs a data object. A success code with null data
                            // falls through to the message branch and the "no card" state.
                            List<NetBankListModel.ListBean> banks = response.body().getData().getList();
                            if (banks == null || banks.size() == 0) {
                                setCardInfo(false, "");
                            } else {
                                // The first card's id is stored as a string, and its label uses
                                // the same "name(number)" form as onActivityResult.
                                cardId = banks.get(0).getId() + "";
                                setCardInfo(true, banks.get(0).getBank_name() + "(" + banks.get(0).getBank_cardnumber() + ")");
                            }
                        } else {
                            showMsg(response.body().getMessage() + "");
                            setCardInfo(false, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetBankListModel>> call, Throwable t) {
                        setCardInfo(false, "");
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                    }
                });
    }
}
