/*
 * Home screen fragment that shows the user's profile state, a list of message entries and a
 * pending send-order badge, and routes taps to other screens. onResume first rebuilds the badge
 * and message list from values kept in SpUtils, then asks the server for the profile. A successful
 * reply is adjusted, saved under "userInfo" and read back by setData, which fills the shop name,
 * the listening switch and the real-name dialog. Toggling the switch posts the new listening state
 * and, on success, updates isCheck and the saved profile. A broadcast receiver, registered in
 * initView and unregistered in onDestroy, refreshes the list or the badge while the fragment is
 * resumed.
 */
package com.belsatec.master.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.adapter.MainOrderInfosAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.map.OtherSearchActivity;
import com.belsatec.master.map.TrackSearchActivity;
import com.belsatec.master.map.TrackServiceActivity;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MainOrderListModel;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.activitys.EditUseInfoActivity;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.MainFragmentMsgActivity;
import com.belsatec.master.ui.activitys.OpenCardActivity;
import com.belsatec.master.ui.activitys.OpenOrder2Activity;
import com.belsatec.master.ui.activitys.OrderActivity;
import com.belsatec.master.ui.activitys.SearchServiceActivity;
import com.belsatec.master.ui.activitys.SendOrderActivity;
import com.belsatec.master.ui.activitys.ZxinCodeActivity;
import com.belsatec.master.ui.dialogs.UserRealNameDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener of its own message adapter, so the adapter's row taps come back to
 * onClickText.
 */
public class OrderFragments extends BaseFragments implements AdapterClickListener<MainOrderListModel> {
    @BindView(R.id.check_open)
    CheckBox mCheckBox;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_send_orders)
    TextView mTextViewSendOrders;
    @BindView(R.id.text_shop_name)
    TextView mTextViewShopName;
    @BindView(R.id.text_open_tip)
    TextView mTextViewOpenTip;

    private UserRealNameDialog mUserRealNameDialog;
    private List<MainOrderListModel> mMainOrderListModels = new ArrayList<>();
    private MainOrderInfosAdapter mMainOrderInfosAdapter;
    private MessageBroad mMessageBroad;
    /**
     * Last listening state confirmed by the server or the stored profile; the checkbox can show a
     * different state until a reply arrives.
     */
    private boolean isCheck;
    /**
     * Profile loaded from storage by setData; it stays null until a stored profile exists, and the
     * shop-name tap and the listening reply both check for that.
     */
    private MasterInfoModel.MasterBean userInfo;

    @Override
    public int getActivityBG() {
        return R.color.transparent;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(false);
        setTextViewLeftName("安心家", 0);
        // The scan screen opens only if camera permission is already held; otherwise the
        // permission is requested with code 34 and nothing else happens in this tap.
        setImageViewSub(R.drawable.ic_home_zxin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the host to BaseActivity, so this fragment must live in one.
                if (!((BaseActivity) getActivity()).mMKPerimisionUtils.isCameraperimision()) {
                    ((BaseActivity) mContext).mMKPerimisionUtils.startCameraPhone(34);
                } else {
                    Intent intent = new Intent(mContext, ZxinCodeActivity.class);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Paired with unRegister in onDestroy; the receiver lives as long as the fragment, not
        // just while it is visible.
        register();
    }


    @Override
    public void onResume() {
        // The badge and list come from local storage and show at once, while the profile request
        // is asynchronous and updates the views later.
        setOrderNums();
        setMessage();
        super.onResume();
        getInfo();
    }

    private void getInfo() {
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).masterInfo().enqueue(new Callback<BaseResponse<MasterInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<MasterInfoModel>> call, Response<BaseResponse<MasterInfoModel>> response) {
                if (response != null && response.body() != null) {
                    // Code 250 clears the stored profile and token, closes every tracked activity
                    // and opens the login screen.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // A reply that comes after the fragment has left its activity is dropped.
                        if (response.body() != null && response.body().getData() != null
                                && response.body().getData().getMaster() != null && getActivity() != null) {
                            MasterInfoModel.MasterBean.ShopName shopName = response.body().getData().getMaster().getShop();
                            if (shopName != null) {
                                // HAS_NO_KEY is true only when not_key is exactly "1"; for example
                                // "0" or an empty value gives false, and it is stored as the text
                                // "true" or "false".
                                AppConfigs.HAS_NO_KEY = !TextUtils.isEmpty(shopName.getNot_key()) && "1".equals(shopName.getNot_key());
                                SpUtils.getmSpUtils(mContext).put("has_no_key", "" + AppConfigs.HAS_NO_KEY);
                                // Copies the nested shop name to the top-level field that setData
                                // and the shop-name tap read.
                                response.body().getData().getMaster().setShop_name(shopName.getShop_name());
                            }

                            // Map the certificate status onto the identification status
                            List<MasterInfoModel.MasterBean.CertBean> cert_users = response.body().getData().getMaster().getCert();
                            // Only the first certificate counts: status 0 becomes 3, 1 stays 1, 2
                            // stays 2, and any other status leaves the server value unchanged; no
                            // certificates gives 0.
                            if (cert_users != null && cert_users.size() != 0) {
                                switch (cert_users.get(0).getStatus()) {
                                    case 0:
                                        response.body().getData().getMaster().setIdentification_status(3);
                                        break;
                                    case 1:
                                        response.body().getData().getMaster().setIdentification_status(1);
                                        break;
                                    case 2:
                                        response.body().getData().getMaster().setIdentification_status(2);
                                        break;
                                }
                            } else {
                                response.body().getData().getMaster().setIdentification_status(0);
                            }

                            // Type 3 hides the open-order row through the host activity's views;
                            // nothing here makes it visible again.
                            if (response.body().getData().getMaster().getMaster_type() == 3) {
                                getActivity().findViewById(R.id.rl_open_order).setVisibility(View.GONE);
                            }
                            // The adjusted profile must be saved before setData, because setData
                            // reads it back from storage rather than from the reply.
                            SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", response.body().getData().getMaster());
                            setData();
                        }
                    }
                }
            }

            // A failed request changes nothing, so whatever profile was shown before stays on
            // screen.
            @Override
            public void onFailure(Call<BaseResponse<MasterInfoModel>> call, Throwable t) {

            }
        });
    }


    private void setData() {
        userInfo = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo != null) {
            // Every status except 1 shows the dialog; it is created once and reused, so it can
            // appear again on each resume until the status becomes 1.
            if (userInfo.getIdentification_status() != 1) {
                if (mUserRealNameDialog == null) {
                    mUserRealNameDialog = new UserRealNameDialog(mContext);
                }
                mUserRealNameDialog.showMessage(userInfo.getIdentification_status());
            }
            // Only a listen status of 1 checks the box; any other value, including 0, shows it
            // unchecked.
            isCheck = userInfo.getListen_status() == 1;
            mCheckBox.setChecked(isCheck);
            mTextViewOpenTip.setText(isCheck ? "开始接单" : "暂停接单");
            mTextViewShopName.setText(TextUtils.isEmpty(userInfo.getShop_name()) ? "请先绑定门店" : userInfo.getShop_name());
        }
    }

    @OnClick({R.id.rl_order, R.id.rl_send_order, R.id.rl_open_order, R.id.tv_home_map0, R.id.tv_home_map1,
            R.id.tv_home_map2,
            R.id.rl_open_card, R.id.rl_more, R.id.text_shop_name, R.id.check_open

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_open:
                // The checkbox has already toggled itself on click; the request asks for the
                // opposite of the confirmed state, and the reply either keeps or reverts the box.
                orderListening(!isCheck);
                break;
            case R.id.tv_home_map1:
                startAct(new Intent(mContext, TrackSearchActivity.class));

                break;
            case R.id.tv_home_map2:
                //外出接单地图
                startAct(new Intent(mContext, OtherSearchActivity.class));
                break;
            case R.id.tv_home_map0:
                startAct(new Intent(mContext, TrackServiceActivity.class));
                break;
            case R.id.text_shop_name:
                // The tap opens profile editing only when a profile is loaded and it has no shop
                // name; with a shop name it does nothing.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getShop_name())) {
                    startAct(new Intent(mContext, EditUseInfoActivity.class));
                }
                break;
            case R.id.rl_open_card:
                startAct(new Intent(mContext, OpenCardActivity.class));
                break;
            case R.id.rl_more:
                startAct(new Intent(mContext, SearchServiceActivity.class));
                break;
            case R.id.rl_order:
                startAct(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.rl_send_order:
                startAct(new Intent(mContext, SendOrderActivity.class));
                break;
            case R.id.rl_open_order:
                startAct(new Intent(mContext, OpenOrder2Activity.class));
                break;
        }
    }

    @Override
    public void onClickText(MainOrderListModel mainOrderListModel, int position) {
        // Resets the unread counter for this entry, where type 0 maps to key u_code_1, type 1 to
        // u_code_2 and type 2 to u_code_3, matching the keys setMessage reads; only the tapped row
        // is redrawn.
        SpUtils.getmSpUtils(mContext).put("u_code_" + (mainOrderListModel.getType() + 1), "0");
        mainOrderListModel.setMsgTotal("");
        mMainOrderInfosAdapter.notifyItemChanged(position);

        Intent intent = new Intent(mContext, MainFragmentMsgActivity.class);
        intent.putExtra("type", mainOrderListModel.getType());
        startAct(intent);
    }

    private void orderListening(boolean open) {
        HashMap<String, String> map = new HashMap<>();
        // Sends "1" to start listening and "0" to pause, and shows a loading message until the
        // reply.
        map.put("order_listening_type", open ? "1" : "0");
        setLoaddingMsg(true, open ? "正在开始接单" : "正在暂停接单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).orderListening(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading dialog is dismissed first so that every reply path, including the
                // logout path, closes it.
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else {
                        showMsg("" + response.body().getMessage());
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // On success the flag flips and the checkbox and stored listen status
                            // are set to the requested state, so the next tap asks for the
                            // opposite again.
                            isCheck = !isCheck;
                            mCheckBox.setChecked(open);
                            if (userInfo != null) {
                                userInfo.setListen_status(!open ? 0 : 1);
                            }
                            mTextViewOpenTip.setText(open ? "开始接单" : "暂停接单");
                            if (userInfo != null) {
                                SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", userInfo);
                            }
                        } else {
                            // Any other code puts the checkbox back to the state before the tap,
                            // and isCheck stays unchanged.
                            mCheckBox.setChecked(open ? false : true);
                        }
                    }
                } else {
                    // A reply with no body is handled like a network failure: the box reverts and
                    // a network message is shown.
                    mCheckBox.setChecked(!open);
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                // On failure the box reverts, and the error's message is shown when one is given.
                mCheckBox.setChecked(!open);
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    private void setMessage() {
        // Rebuilds the list from scratch each time. The order entry (type 0) and review entry
        // (type 2) appear only when their counter is non-empty, while the system entry (type 1) is
        // always added; with only u_code_3 stored, for example, the list holds the system and
        // review entries.
        mMainOrderListModels.clear();
        String u_code_1 = SpUtils.getmSpUtils(mContext).getValuesByKey("u_code_1");
        if (!TextUtils.isEmpty(u_code_1)) {
            mMainOrderListModels.add(new MainOrderListModel("订单消息", SystemUtils.StoTime(SpUtils.getmSpUtils(mContext).getValuesByKey("time_u_code_1")),
                    u_code_1, "你收到一条新的订单，请点击查看。", 0));
        }
        String u_code_2 = SpUtils.getmSpUtils(mContext).getValuesByKey("u_code_2");
        mMainOrderListModels.add(new MainOrderListModel("系统消息", SystemUtils.StoTime(SpUtils.getmSpUtils(mContext).getValuesByKey("time_u_code_2")),
                u_code_2, "系统给您发送一条消息，请点击查看。", 1));
        String u_code_3 = SpUtils.getmSpUtils(mContext).getValuesByKey("u_code_3");
        if (!TextUtils.isEmpty(u_code_3)) {
            mMainOrderListModels.add(new MainOrderListModel("用户评价", SystemUtils.StoTime(SpUtils.getmSpUtils(mContext).getValuesByKey("time_u_code_3")),
                    u_code_3, "用户给您评价了，请点击查看。", 2));
        }
        // A new adapter replaces the old one on every rebuild, so the click listener must be set
        // again on it, or onClickText would stop being called.
        mRecyclerView.setAdapter(mMainOrderInfosAdapter = new MainOrderInfosAdapter(mMainOrderListModels, mContext));
        mMainOrderInfosAdapter.setMainOrderListModelAdapterClickListener(this);
    }

    private void setOrderNums() {
        // A missing or empty count hides the badge; any other stored text is shown as it is.
        String u_sendOrder = SpUtils.getmSpUtils(mContext).getValuesByKey("u_sendOrder");
        if (TextUtils.isEmpty(u_sendOrder)) {
            mTextViewSendOrders.setVisibility(View.GONE);
        } else {
            mTextViewSendOrders.setVisibility(View.VISIBLE);
            mTextViewSendOrders.setText("" + u_sendOrder);
        }

    }

    private void register() {
        mMessageBroad = new MessageBroad();
        // One receiver instance is registered for both actions, and onReceive tells them apart by
        // action.
        mContext.registerReceiver(mMessageBroad, new IntentFilter("main_message"));
        mContext.registerReceiver(mMessageBroad, new IntentFilter("main_order_total"));
    }

    private void unRegister() {
        // The null check lets onDestroy run safely even if initView never registered the receiver.
        if (mMessageBroad != null) {
            mContext.unregisterReceiver(mMessageBroad);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    class MessageBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the fragment is not resumed are ignored; onResume reads
            // the same stored values again, so the badge and list catch up then.
            if (isResumed()) {
                if (null != intent) {
                    if (intent.getAction().equals("main_message")) {
                        setMessage();
                    } else if (intent.getAction().equals("main_order_total")) {
                        setOrderNums();
                    }
                }
            }
        }
    }
}
