/*
 * Shows the user's wallet figures: the commission total, the unfinished amount and the monthly
 * salary. They are first filled from values cached in SpUtils and then refreshed from the server
 * on every resume. getBalance writes the server values into the text views and back into the
 * cache, so the next initView starts from the last known figures. The parsed commission is kept in
 * money and handed to the withdrawal screen, while other taps open the bank list or the wallet
 * details screen. The text view fields are filled by MoneyFragments_ViewBinding.
 */
package com.belsatec.master.ui.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetBalanceModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.activitys.BankListActivity;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.WalletDedailsActivity;
import com.belsatec.master.ui.activitys.WithDrawActivity;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyFragments extends BaseFragments {

    @BindView(R.id.user_money)
    TextView mTextViewUseMoneyTotal;

    @BindView(R.id.text_unfinsh_money)
    TextView mTextViewUnfinishMoney;

    @BindView(R.id.month_money)
    TextView mTextViewMonthMoney;

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setTextViewContent("钱包");
        setImageViewBack(false);

        // Each of the three amounts falls back to the placeholder **.** when its cache key is
        // missing or empty, for example before any balance call has succeeded.
        String salaryData = SpUtils.getmSpUtils(mContext).getValuesByKey("salary_data");
        if(TextUtils.isEmpty(salaryData)) {
            mTextViewMonthMoney.setText("**.**");
        }else {
            mTextViewMonthMoney.setText(salaryData);
        }

        String unfinish_data = SpUtils.getmSpUtils(mContext).getValuesByKey("unfinish_data");
        if(TextUtils.isEmpty(unfinish_data)) {
            mTextViewUnfinishMoney.setText("**.**");
        }else {
            mTextViewUnfinishMoney.setText(unfinish_data);
        }

        String total_data = SpUtils.getmSpUtils(mContext).getValuesByKey("total_data");
        if(TextUtils.isEmpty(total_data)) {
            mTextViewUseMoneyTotal.setText("**.**");
        }else {
            mTextViewUseMoneyTotal.setText(total_data);
        }


    }

    @Override
    public int getActivityBG() {
        return R.color.transparent;
    }


    @Override
    public void onResume() {
        // Refetching here means that returning from the withdrawal or bank screens shows fresh
        // figures. The request is asynchronous, so the cached values stay on screen until it
        // answers.
        getBalance();
        super.onResume();
    }

    @OnClick({R.id.text_bank,R.id.text_with_draw,R.id.user_money,R.id.text_unfinsh_money})
    public void onTextOnclick(View view){
        switch(view.getId()){
            case R.id.text_with_draw:
                Intent intent = new Intent(mContext,WithDrawActivity.class);
                // Passes the last parsed commission; before any successful fetch, this is the
                // default 0.0.
                intent.putExtra("money",money);
                startAct(intent);

                break;
            case R.id.text_bank:
                startAct(new Intent(mContext,BankListActivity.class));
                break;
            case R.id.user_money:
                Intent i = new Intent(mContext,WalletDedailsActivity.class);
                i.putExtra("wallet",true);
                startAct(i);
                break;
            case R.id.text_unfinsh_money:
                Intent it = new Intent(mContext,WalletDedailsActivity.class);
                it.putExtra("wallet",false);
                startAct(it);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_money;
    }

    /**
     * Commission as a number. It is updated only when the server value parses; otherwise the
     * previous value is kept.
     */
    private double money;

    private void getBalance(){
        // The call runs on Retrofit's background queue, and both callbacks dismiss the loading
        // indicator whichever way the request ends.
        InterApi inter = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        Call<BaseResponse<NetBalanceModel>> balanceCall = inter.balance();
        balanceCall.enqueue(new Callback<BaseResponse<NetBalanceModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetBalanceModel>> call, Response<BaseResponse<NetBalanceModel>> response) {
                setLoaddingDimiss();
                if(response!=null && response.body()!=null){
                    // Code 250 is handled as an invalid session: the server message is shown and
                    // the stored userInfo and u_token are removed. Then remoteAll runs on
                    // ActivityControllUtils and LoginActivity is started.
                    if(response.body().getCode() == 250){//失效
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    }
                    else if((response.body().getCode() == 200
                            || response.body().getCode() == 251) && response.body().getData()!=null && getActivity() != null){
                        try{
                            // A commission such as "12.50" becomes 12.5. A value that
                            // Double.valueOf cannot parse throws, and the exception is swallowed,
                            // leaving money unchanged while the raw value is still shown below.
                            money = Double.valueOf(response.body().getData().getCommission());
                        }catch (Throwable t){
                        }
                        mTextViewUseMoneyTotal.setText(response.body().getData().getCommission()+"");
                        mTextViewUnfinishMoney.setText(response.body().getData().getUnfinished()+"");
                        mTextViewMonthMoney.setText(response.body().getData().getSalary()+"");

                        // The cache stores the displayed text rather than the raw fields, so
                        // initView later shows exactly what this call put on screen.
                        SpUtils.getmSpUtils(mContext).put("salary_data",mTextViewMonthMoney.getText().toString());
                        SpUtils.getmSpUtils(mContext).put("unfinish_data",mTextViewUnfinishMoney.getText().toString());
                        SpUtils.getmSpUtils(mContext).put("total_data",mTextViewUseMoneyTotal.getText().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetBalanceModel>> call, Throwable t) {
                // On a network failure nothing else changes, and the cached or previous figures
                // remain visible.
                setLoaddingDimiss();
            }
        });
    }

}
