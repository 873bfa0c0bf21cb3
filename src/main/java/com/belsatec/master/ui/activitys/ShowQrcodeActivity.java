/*
 * Shows a payment QR code for an order and polls the server until it reports the payment done.
 * initView reads the pay type, order id and a recharge flag from the intent, then getQrcode
 * fetches the code, draws it and posts message 513 three seconds later. The Handler turns each 513
 * into a getPayStatus call, and each unfinished or failed check posts another 513, so polling runs
 * as a chain of delayed messages. Tapping the image or destroying the activity removes pending 513
 * messages and cancels the check in flight, which stops that chain.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetGetQrcodeModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款码生成
 */
public class ShowQrcodeActivity extends BaseActivity {
    /**
     * Intent extra key for the pay way sent as pay_way; the value "alipay" picks the Alipay logo
     * for the code, any other value the other logo.
     */
    public static final String PAY_TYPE = "pays_type";
    @BindView(R.id.image_qrcode)
    ImageView mImageView;
    @BindView(R.id.text_money)
    TextView mTextViewMoney;
    private String mPaysType;
    private String orderId;
    /**
     * True when the launching intent carries a non-empty "title" extra; it decides whether a paid
     * order leads to the success screen or the order list, and is passed on to the success screen.
     */
    private boolean isRecharge = false;
    /**
     * The status request in flight, kept so a tap or onDestroy can cancel it; each getPayStatus
     * call replaces it.
     */
    private Call<BaseResponse<NetOpenOrderModel>> mStatusCall;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        mPaysType = getIntent().getStringExtra(PAY_TYPE);
        orderId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("price");
        isRecharge = !TextUtils.isEmpty(getIntent().getStringExtra("title"));
        getQrcode();
        setImageViewBack(true);
        setBaseTitleBg(false, R.color.base_color);
        setTextViewContent("收款码");
        // Tapping the code fetches a fresh one; the pending 513 message and the running check are
        // dropped first so the old poll chain stops and only the new fetch can start one.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHandler != null) {
                    mHandler.removeMessages(513);
                }
                if (mStatusCall != null) {
                    mStatusCall.cancel();
                }
                getQrcode();
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_qrcode;
    }

    /**
     * Requests the QR code for orderId with the chosen pay way. Codes 200 and 251 with a non-empty
     * qrcode draw the image and start polling; 250 clears the stored user info and token, closes
     * all activities and opens login; 203 goes straight to the success screen; any other code
     * shows the server message. Failures show the error text and start no polling.
     */
    private void getQrcode() {

        setLoaddingMsg(true, "正在获取收款二维码...");

        HashMap<String, String> mParamsArray = BaseNetManager.getmBaseNetManager().getHashMap();
        mParamsArray.put("pay_way", mPaysType);
        mParamsArray.put("order_id", orderId);

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).generateqrcode(mParamsArray).enqueue(new Callback<BaseResponse<NetGetQrcodeModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetGetQrcodeModel>> call, Response<BaseResponse<NetGetQrcodeModel>> response) {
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

                            if (response.body().getData() == null || response.body().getData().getPayment() == null) {

                                showMsg(response.body().getMessage() + "");

                            } else {

                                NetGetQrcodeModel.PaymentBean mPaymentBean = response.body().getData().getPayment();

                                if (TextUtils.isEmpty(mPaymentBean.getQrcode())) {

                                    showMsg("收款码无法展示");

                                } else {

                                    // Starts the poll chain: the first status check runs 3000 ms
                                    // after a valid code arrives.
                                    mHandler.sendEmptyMessageDelayed(513, 3000);

                                    // The code is drawn at 200 units in each direction, scaled to
                                    // the screen by AutoUtils, with the pay-type logo placed in
                                    // it.
                                    Bitmap mBitmap = CodeUtils.createImage(mPaymentBean.getQrcode(), AutoUtils.getPercentWidthSize(200), AutoUtils.getPercentHeightSize(200), BitmapFactory
                                            .decodeResource(mContext.getResources(), mPaysType.equals("alipay") ? R.drawable.pic_alipay_logo : R.drawable.pic_weixinpay_logo));

                                    mImageView.setImageBitmap(mBitmap);

                                    mTextViewMoney.setText("¥" + mPaymentBean.getPay_amount());

                                }
                            }

                        } else if (response.body().getCode() == 203) {

                            // Code 203 skips showing the code and polling and opens the success
                            // screen at once.
                            Intent intent = new Intent(mContext, OpenOrderSuccessActivity.class);

                            intent.putExtra("isRecharge", isRecharge);

                            startAct(intent);

                            finishAct();

                        } else {

                            showMsg(response.body().getMessage() + "");

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetGetQrcodeModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Handles only message 513, and each one triggers one status check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 513) {
                getPayStatus();
            }
        }
    };

    /**
     * Asks the server for the payment status of orderId. Codes 200 and 251 end the poll by leaving
     * the activity; 250 logs out as in getQrcode; an empty body, any other code or a failure posts
     * 513 again after 3000 ms, so checks repeat about every three seconds plus request time until
     * one of those ends it.
     */
    private void getPayStatus() {

        HashMap<String, String> mParamsArray = BaseNetManager.getmBaseNetManager().getHashMap();
        mParamsArray.put("order_id", orderId);

        mStatusCall = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).paymentStatus(mParamsArray);
        mStatusCall.enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {

                    mHandler.sendEmptyMessageDelayed(513, 3000);

                } else {

                    if (response.body().getCode() == 250) {

                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");

                        SpUtils.getmSpUtils(mContext).remove("u_token");

                        ActivityControllUtils.getActivityControllUtils().remoteAll();

                        startAct(new Intent(mContext, LoginActivity.class));

                    } else {

                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {

                            NetOpenOrderModel mOrderModel = response.body().getData();
                            NetOpenOrderModel.OrderBean mOrderBean = mOrderModel.getOrder();

                            if (isRecharge) {

                                Intent intent = new Intent(mContext, OpenOrderSuccessActivity.class);

                                intent.putExtra("isRecharge", isRecharge);

                                // The save code is passed on only when the order carries one.
                                if (mOrderBean.getSave_code() != null) {
                                    intent.putExtra("save_code", mOrderBean.getSave_code().getSavecode());
                                }
                                startAct(intent);

                                finishAct();
                            } else {

                                startAct(new Intent(mContext, OrderActivity.class));

                                finishAct();
                            }

                        } else {

                            mHandler.sendEmptyMessageDelayed(513, 3000);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                // Cancelling, as a tap or onDestroy does, arrives here as a failure; returning
                // early keeps it from showing an error and from posting another 513, which would
                // restart the chain after it was stopped.
                if (call.isCanceled()) {
                    return;
                }
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                mHandler.sendEmptyMessageDelayed(513, 3000);
            }
        });

    }


    @Override
    protected void onDestroy() {

        // Removing pending 513 messages and cancelling the check in flight stops the poll loop,
        // so no new check is queued after destroy.
        if (mHandler != null) {
            mHandler.removeMessages(513);
        }
        if (mStatusCall != null) {
            mStatusCall.cancel();
        }
        super.onDestroy();
    }
}
