/*
 * Shows one wallet bill entry passed in as a serializable "data" extra, finishing at once when it
 * is missing. setData fills the views from that entry; for type 1 entries it shows withdrawal
 * labels and a placeholder bank, then getWallet asks the server for the entry's detail and
 * replaces the bank text with the bank name and last card digits. onCall, a click handler taking a
 * View, either confirms and dials a service line or asks for the call permission.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetWalletDetailModel;
import com.belsatec.master.model.WalletDetailListModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBagDetailsActivity extends BaseActivity {
    @BindView(R.id.text_name)
    TextView mTextViewName;
    @BindView(R.id.text_money)
    TextView mTextViewMoney;
    @BindView(R.id.text_status)
    TextView text_status;
    @BindView(R.id.text_flag1)
    TextView mTextViewFlag1;
    @BindView(R.id.text_flag2)
    TextView mTextViewFlag2;
    @BindView(R.id.text_1)
    TextView mTextView1;
    @BindView(R.id.text_2)
    TextView mTextView2;
    @BindView(R.id.text_time)
    TextView mTextViewTime;
    @BindView(R.id.text_order)
    TextView mTextViewOrder;
    /**
     * The entry being shown; set once in initView and read by setData.
     */
    private WalletDetailListModel mWalletDetailListModel;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setTextViewContent("账单详情");
        setImageViewBack(true);
        setBaseTitleBg(false, R.color.base_color);

        mWalletDetailListModel = (WalletDetailListModel) getIntent().getSerializableExtra("data");

        if (mWalletDetailListModel == null) {
            finishAct();
        } else {
            setData();
        }
    }

    private void setData() {
        mTextViewName.setText("" + mWalletDetailListModel.getServiceName());
        text_status.setText("" + mWalletDetailListModel.getStatus());
        mTextViewTime.setText("" + mWalletDetailListModel.getTime());
        mTextViewOrder.setText(TextUtils.isEmpty(mWalletDetailListModel.getOrder_sn()) ? "" : "" + mWalletDetailListModel.getOrder_sn());

        // Type 1 is shown as a withdrawal: the amount has no sign and the bank line waits for
        // getWallet; every other type gets a leading "+" and shows the entry's own settlement
        // state and remark.
        if (mWalletDetailListModel.getType() == 1) {
            mTextView2.setText("**银行");
            getWallet(mWalletDetailListModel.getId(), "1");
            mTextViewMoney.setText("" + mWalletDetailListModel.getPrice());
            mTextViewFlag2.setText("提现到");
            mTextViewFlag1.setText("提现说明");
            mTextView1.setText("快速提现");
        } else {
            mTextViewMoney.setText("+" + mWalletDetailListModel.getPrice());
            // statu 1 shows the not-settled label, any other value the arrived label.
            mTextView1.setText(mWalletDetailListModel.getStatu() == 1 ? "未结算" : "已到账");
            mTextView2.setText(TextUtils.isEmpty(mWalletDetailListModel.getRemark()) ? "" : "" + mWalletDetailListModel.getRemark());
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_bag_details;
    }

    /**
     * Created on the first permitted call and reused, so its listener is set only once.
     */
    private TipDialog mTipDialog;

    public void onCall(View view) {
        // Without the call permission no dialog is shown; the permission is requested with request
        // code 36 instead.
        if (mMKPerimisionUtils.isCallPhoneperimision()) {
            if (mTipDialog == null) {
                mTipDialog = new TipDialog(mContext);
                mTipDialog.setRight(true, "去拨打");
                mTipDialog.setLeft(true, "不了");
                mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                    @Override
                    public void onClickTextBySelect(boolean isOk) {
                        mTipDialog.dismiss();
                        if (isOk) {
                            SystemUtils.startCall(mContext, "400-0000-000");
                        }
                    }
                });
            }
            mTipDialog.showTip("是否拨打电话：400-0000-000");
        } else {
            mMKPerimisionUtils.startCallPhone(36);
        }

    }

    /**
     * Fetches the detail of a bill entry by detail_type and detail_id. Codes 200 and 251 with data
     * update the bank line; 250 clears the stored user and token, closes all activities and opens
     * login; other codes, a null body and failures show a message and leave the placeholder text.
     */
    private void getWallet(String id, String type) {

        setLoaddingMsg(true, "查询余额明细中...");

        HashMap<String, String> mHashMapModelHashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        mHashMapModelHashMap.put("detail_type", type);
        mHashMapModelHashMap.put("detail_id", id);

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).amountDetail(mHashMapModelHashMap).enqueue(new Callback<BaseResponse<NetWalletDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetWalletDetailModel>> call, Response<BaseResponse<NetWalletDetailModel>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {

                    showMsg("请检查网络配置!");

                } else {

                    if (response.body().getCode() == 250) {

                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");

                        SpUtils.getmSpUtils(mContext).remove("u_token");

                        ActivityControllUtils.getActivityControllUtils().remoteAll();

                        startAct(new Intent(mContext, LoginActivity.class));

                    } else {

                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {

                            if (response.body().getData() == null) {

                                showMsg(response.body().getMessage() + "");

                            } else {

                                NetWalletDetailModel mNetWalletDetailModel = response.body().getData();

                                NetWalletDetailModel.InfoBean mInfoBean = mNetWalletDetailModel.getInfo();
                                if (mInfoBean != null) {
                                    String number = mInfoBean.getBank_cardnumber();
                                    // An empty card number, or one of four characters or fewer,
                                    // shows the bank name alone; longer ones append their last
                                    // four, so "12345678" gives the name followed by "(5678)".
                                    if (TextUtils.isEmpty(number) || number.length() <= 4) {
                                        mTextView2.setText(mInfoBean.getBank_name());
                                    } else {
                                        mTextView2.setText(mInfoBean.getBank_name() + "(" + number.substring(number.length() - 4, number.length()) + ")");
                                    }

                                }

                            }

                        } else {

                            showMsg(response.body().getMessage() + "");

                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetWalletDetailModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });

    }
}
