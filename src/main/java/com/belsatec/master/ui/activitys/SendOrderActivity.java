/*
 * Shows the orders currently being dispatched to the user and lets them accept one. initView
 * removes two stored keys, binds the list to mSendOrderModels and loads it through getSendOrder;
 * tapping the tip text reloads it. getSendOrder turns each server OrderBean into a SendOrderModel
 * for display. A tap on an item comes back through onClickText, which records orderId and
 * sendStatus and, when the item is flagged, asks for confirmation in a TipDialog before
 * getOrderRevices accepts the order. After a successful accept the screen opens OrderActivity and
 * finishes, and setTip switches between the empty-state text and the list.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.MainSendOrderAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.map.Constants;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetUnSendOrderModel;
import com.belsatec.master.model.SendOrderModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SPUtils2;
import com.belsatec.master.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports item taps back through onClickText.
 */
public class SendOrderActivity extends BaseActivity implements AdapterClickListener<SendOrderModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_tip)
    TextView mTextViewTip;

    private MainSendOrderAdapter mMainSendOrderAdapter;
    /**
     * Passed to the adapter in initView; getSendOrder clears and refills this same list and then
     * calls notifyDataSetChanged instead of building a new adapter.
     */
    private List<SendOrderModel> mSendOrderModels = new ArrayList<>();
    private TipDialog mTipDialog;
    /**
     * Set by onClickText and read by getOrderRevices and its callback. A second tap while a
     * request is still pending overwrites both values.
     */
    private String orderId;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        // Both stored keys are removed each time this screen opens.
        SpUtils.getmSpUtils(mContext).remove("u_intent_url");
        SpUtils.getmSpUtils(mContext).remove("u_sendOrder");

        setImageViewBack(true);
        setTextViewContent("派单");
        setBaseTitleBg(false, R.color.base_color);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMainSendOrderAdapter = new MainSendOrderAdapter(mSendOrderModels, mContext);
        mMainSendOrderAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mMainSendOrderAdapter);
        getSendOrder();

        mTextViewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSendOrder();
            }
        });
    }

    private void initDialog(String msg) {
        // The dialog and its listener are created once and reused. A tap on either button closes
        // it, and only the confirm side (isOk true) goes on to accept the order.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "继续");
            mTipDialog.setContext(true);
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.disMsg();
                    if (isOk) {
                        getOrderRevices();
                    }
                }
            });
        }
        // Concatenating with an empty string turns a null message into the text "null".
        mTipDialog.showTip("" + msg);
    }

    /**
     * Send status of the last tapped order; a value of 3 makes a successful accept start the track
     * state.
     */
    private int sendStatus;

    @Override
    public int getContentLayout() {
        return R.layout.activity_send_order;
    }

    /**
     * 获取待派送的 派单数据
     */
    private void getSendOrder() {
        // The loading message is dismissed first in both callbacks.
        setLoaddingMsg(true, "查询正在为您派发的订单...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .unReceiveOrder().enqueue(new Callback<BaseResponse<NetUnSendOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetUnSendOrderModel>> call, Response<BaseResponse<NetUnSendOrderModel>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                } else {
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        NetUnSendOrderModel model = response.body().getData();
                        if (model != null) {
                            List<NetUnSendOrderModel.OrderBean> orderBeans = model.getOrder();
                            // A null or empty order list shows the tip and hides the list; the old
                            // items stay in mSendOrderModels but are not visible.
                            if (orderBeans != null && orderBeans.size() > 0) {
                                setTip(false);
                                mSendOrderModels.clear();
                                for (NetUnSendOrderModel.OrderBean orderBean : orderBeans) {
                                    SendOrderModel sendOrderModel = new SendOrderModel();
                                    NetUnSendOrderModel.OrderBean.ShopBean shopBean = orderBean.getShop();
                                    NetUnSendOrderModel.OrderBean.CabinetInfoBean cabinetBean = orderBean.getCabinet_info();
                                    // The address is the shop address followed directly by the
                                    // shop name. For example, "North Road 5" and "Depot" give
                                    // "North Road 5Depot". It is empty when there is no shop or
                                    // the name is empty.
                                    if (shopBean == null || TextUtils.isEmpty(shopBean.getShop_name())) {
                                        sendOrderModel.setAddr("");
                                    } else {
                                        sendOrderModel.setAddr(
                                                (TextUtils.isEmpty(shopBean.getAddress()) ? "" : (shopBean.getAddress()))
                                                        + shopBean.getShop_name());
                                    }
                                    sendOrderModel.setKey_space(orderBean.getKey_space());
                                    sendOrderModel.setIs_key(orderBean.getNot_key());
                                    sendOrderModel.setRemark(orderBean.getRemark());
                                    sendOrderModel.setSend_status(orderBean.getSend_status());
                                    // The confirmation flag is true only when alert is exactly
                                    // "1".
                                    sendOrderModel.setShow(!TextUtils.isEmpty(orderBean.getAlert())
                                            && ("1".equals(orderBean.getAlert())));
                                    sendOrderModel.setSuccess_time(orderBean.getSuccess_time());
                                    // String concatenation turns any null value into the text
                                    // "null" in these fields, while the plate number below becomes
                                    // empty instead.
                                    sendOrderModel.setCarLogo("" + orderBean.getCar_logo());
                                    sendOrderModel.setId("" + orderBean.getId());
                                    sendOrderModel.setServiceName("" + orderBean.getProject_name());
                                    sendOrderModel.setCarNum(TextUtils.isEmpty(orderBean.getPlate_number()) ? "" :
                                            "" + orderBean.getPlate_number());
                                    sendOrderModel.setTime("" + orderBean.getCreated_at());
                                    sendOrderModel.setNight("" + orderBean.getNight());
                                    sendOrderModel.setNight_start("" + orderBean.getNight_start());
                                    sendOrderModel.setNight_end("" + orderBean.getNight_end());
                                    // The key value is empty when there is no cabinet or its IMEI
                                    // is empty; otherwise it holds the cabinet's addr.
                                    if (cabinetBean == null || TextUtils.isEmpty(cabinetBean.getImei())) {
                                        sendOrderModel.setKeyIMei("");
                                    } else {
                                        sendOrderModel.setKeyIMei("" + cabinetBean.getAddr());
                                    }
                                    mSendOrderModels.add(sendOrderModel);
                                }
                                // A single refresh after the whole list has been rebuilt.
                                mMainSendOrderAdapter.notifyDataSetChanged();
                            } else {
                                setTip(true);
                            }
                        } else {
                            setTip(true);
                        }
                    } else {
                        // Other codes show the tip without any message.
                        setTip(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetUnSendOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                // On failure the error text is shown and the list is replaced by the tip.
                setTip(true);
            }
        });
    }

    @Override
    public void onClickText(SendOrderModel mOrderListModel, int position) {
        // The id and status are stored in fields because the dialog callback and the accept
        // request read them later.
        orderId = mOrderListModel.getId();
        sendStatus = mOrderListModel.getSend_status();
        // 需要提示时先确认是否继续接单
        if (mOrderListModel.isShow()) {
            // The prompt embeds the item's expected completion time before asking whether to take
            // the order.
            initDialog("预计" + mOrderListModel.getSuccess_time() + "\n完成,是否继续接单?");
        } else {
            getOrderRevices();
        }
    }

    /**
     * 接单
     */
    private void getOrderRevices() {
        setLoaddingMsg(true, "正在为您抢下这单...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        // order_id is the id from the most recent tap.
        hashMap.put("order_id", orderId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getReceiveOrder(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                } else {
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // Only for send status 3, and only when tracking is not already running.
                        // It stores orderId as the terminal name, sets both flags, saves the three
                        // values under amap_name, amap_runs and amap_adds, and broadcasts
                        // main_amap_track.
                        if (sendStatus == 3) {
                            if (!Constants.TERMINAL_RUNS) {
                                Constants.TERMINAL_NAME = orderId;
                                Constants.TERMINAL_RUNS = true;
                                Constants.ADDTRACK_ADDS = true;
                                SPUtils2.saveString(mContext, "amap_name", Constants.TERMINAL_NAME);
                                SPUtils2.saveBoolean(mContext, "amap_runs", Constants.TERMINAL_RUNS);
                                SPUtils2.saveBoolean(mContext, "amap_adds", Constants.ADDTRACK_ADDS);
                                sendBroadcast(new Intent("main_amap_track"));
                            }
                        }
                        // 跳转到订单页
                        startAct(new Intent(mContext, OrderActivity.class));
                        // Finishing after opening OrderActivity takes this screen off the back
                        // stack.
                        finishAct();
                    } else {
                        // Other codes show the server message and leave the list as it is.
                        showMsg("" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps exactly one of the tip text and the list visible.
     */
    private void setTip(boolean isTip) {
        mTextViewTip.setVisibility(isTip ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isTip ? View.GONE : View.VISIBLE);
    }
}
