/*
 * Lists a master's orders in one of two modes, picked by the "success" argument. The history mode
 * pages through completedOrder into OrderNoSuccessModel rows. The accepted mode fetches
 * receiveOrder in one call and rebuilds it into OrderListSuccessModel rows, each with a derived
 * status code. A tap on an accepted row dispatches on that status to the vehicle check,
 * completion, reporting, key handling or payment, and most of those paths end in a call whose
 * success reloads the accepted list. In every network handler a body code of 250 wipes the stored
 * login and restarts at LoginActivity, and only 200 or 251 counts as success. Tracking state in
 * Constants is written to SPUtils2 and announced by a main_amap_track broadcast.
 */
package com.belsatec.master.ui.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.adapter.OrdersNoSuccessAdapter;
import com.belsatec.master.adapter.OrdersSuccessAdapter;
import com.belsatec.master.base.BaseApp;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.map.Constants;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.model.NetOrderConpleteModel;
import com.belsatec.master.model.NetOrderModel;
import com.belsatec.master.model.OrderListSuccessModel;
import com.belsatec.master.model.OrderNoSuccessModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.activitys.CarRePortActivity;
import com.belsatec.master.ui.activitys.CheckCarActivity;
import com.belsatec.master.ui.activitys.FixOrderActivity;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.OpenOrderSuccessActivity;
import com.belsatec.master.ui.activitys.OrderDetailActivity;
import com.belsatec.master.ui.activitys.ShowQrcodeActivity;
import com.belsatec.master.ui.dialogs.PayTypeSheetDialog;
import com.belsatec.master.ui.dialogs.ShowCodeInputDialog;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.GpsUtils;
import com.belsatec.master.utils.MapListUtils;
import com.belsatec.master.utils.SPUtils2;
import com.belsatec.master.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own refresh, load-more and tip-view click listener. The row listeners and the
 * three dialogs are built once and then reused, so their callbacks read mOrderListSuccessModel and
 * isSaveTemp as they are when the callback fires, not as they were when the dialog was built.
 */
public class OrderListFragments extends BaseFragments implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Only one of the two adapters is built in initView, chosen by isSuccess. The other stays
     * null, so every use of an adapter sits behind an isSuccess branch.
     */
    private OrdersNoSuccessAdapter mOrdersNoSuccessAdapter;
    private OrdersSuccessAdapter mOrdersSuccessAdapter;
    /**
     * Serves both as the empty or error placeholder (shown while the list is hidden) and as a tap
     * target that reloads the current mode.
     */
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read once in initView from the "success" argument. It is false when the argument is absent;
     * false means the paged history list and true means the accepted list. Nearly every method
     * branches on it.
     */
    private boolean isSuccess = false;
    /**
     * The visible list, shared by reference with OrdersSuccessAdapter, so the code mutates it in
     * place and then calls notifyDataSetChanged rather than replacing it.
     */
    private List<OrderListSuccessModel> mOrderListSuccessModellist = new ArrayList<>();
    /**
     * The full set from the last non-empty accepted fetch. setStringChange rebuilds the visible
     * list from it, so filtering never loses rows.
     */
    private List<OrderListSuccessModel> mOrderListSuccessModellistTemp = new ArrayList<>();
    /**
     * The accepted row tapped last. checkCar, the tip dialog's confirm path and the pay dialog all
     * read it after the tap, so it must be set before any of them run.
     */
    private OrderListSuccessModel mOrderListSuccessModel;
    /**
     * The visible history list, shared with OrdersNoSuccessAdapter. Later pages are appended to
     * it.
     */
    private List<OrderNoSuccessModel> mOrderNoSuccessModels = new ArrayList<>();
    /**
     * A copy of every history row loaded so far, across all pages, used as the source for search
     * filtering.
     */
    private List<OrderNoSuccessModel> mOrderNoSuccessModelsTemp = new ArrayList<>();
    /**
     * Starts at 1 and is replaced by the stored master type only when userInfo exists.
     */
    private int useType = 1;
    /**
     * The history page number sent to completedOrder. onRefresh resets it to 1 and onLoadMore
     * increments it. The accepted list ignores it.
     */
    private int page = 1;
    private TipDialog mTipDialog;
    private ShowCodeInputDialog mShowCodeInputDialog;
    private PayTypeSheetDialog payTypeSheetDialog;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * The caller must set isSaveTemp first, because it picks both the prompt text and what
     * confirming does. With true, confirming reloads the accepted list; with false, it opens
     * checkCar. Cancelling only dismisses the dialog.
     */
    private void initTipDialog() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "确认");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.disMsg();
                    if (isOk) {
                        if (isSaveTemp) {
                            getReceiveOrder();
                        } else {
                            //验车
                            checkCar();
                        }
                    }
                }
            });
        }
        // The prompt text is chosen on each call, not at construction, so the reused dialog always
        // matches the current isSaveTemp.
        mTipDialog.showTip(isSaveTemp ? "请先确认是否存好钥匙" : "请先确认是否已取钥匙");
    }

    /**
     * True on the status 5 key-storing path and false on the status 0 check path. Only
     * initTipDialog reads it.
     */
    private boolean isSaveTemp = false;

    /**
     * Needs mOrderListSuccessModel to be set. is_save is true only for status 4 rows; for example,
     * a status 0 row sends false.
     */
    private void checkCar() {
        startAct(new Intent(mContext, CheckCarActivity.class)
                .putExtra("orderId", mOrderListSuccessModel.getOrder_id())
                .putExtra("phone", mOrderListSuccessModel.getPhone())
                .putExtra("time", mOrderListSuccessModel.getTime())
                .putExtra("car_num", mOrderListSuccessModel.getCarNum())
                .putExtra("keyId", mOrderListSuccessModel.getKeyID())
                .putExtra("extra_desc", mOrderListSuccessModel.getExtra_desc())
                .putExtra("packingfee", mOrderListSuccessModel.getPackingfee())
                .putExtra("project_name", mOrderListSuccessModel.getSeviceName())
                .putExtra("is_save",mOrderListSuccessModel.getStatus()==4));
    }

    /**
     * Built in initView and used by both branches of the navigation click to open a map route.
     */
    private MapListUtils mMapListUtils;
    /**
     * Created lazily on the first navigation tap and kept for later taps.
     */
    private GpsUtils mGpsUtils;

    /**
     * Builds only the adapter for the current mode. The history mode loads at once, while the
     * accepted mode gets its first load from onResume, which runs after this setup.
     */
    @Override
    public void initView() {
        mMapListUtils = new MapListUtils(mContext);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false when the key is missing, so a bundle without "success"
            // gives the history mode.
            isSuccess = bundle.getBoolean("success");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTextViewTip.setOnClickListener(this);
        if (!isSuccess) {
            mOrdersNoSuccessAdapter = new OrdersNoSuccessAdapter(mOrderNoSuccessModels, mContext);
            mRecyclerView.setAdapter(mOrdersNoSuccessAdapter);
            mOrdersNoSuccessAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<OrderNoSuccessModel>() {
                @Override
                public void onClickText(OrderNoSuccessModel orderNoSuccessModel, int position) {
                    // Passes the whole tapped history model as the "data" extra.
                    startAct(new Intent(mContext, OrderDetailActivity.class).putExtra("data", orderNoSuccessModel));
                }
            });

            // Only the history mode fetches here; the accepted mode waits for onResume.
            getCompletedOrder();
            mTextViewTip.setVisibility(View.GONE);
        } else {
            mOrdersSuccessAdapter = new OrdersSuccessAdapter(mOrderListSuccessModellist, mContext);
            mRecyclerView.setAdapter(mOrdersSuccessAdapter);
            // If no userInfo object is stored, useType stays 1 and the adapter keeps its own
            // default.
            MasterInfoModel.MasterBean mMasterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
            if (mMasterBean != null) {
                useType = mMasterBean.getMaster_type();
                mOrdersSuccessAdapter.setUseType(useType);
            }
            // viewId tells which address was tapped; both cases start the route from
            // BaseApp.lat/lng.
            mOrdersSuccessAdapter.setINativation(new OrdersSuccessAdapter.INativation() {
                @Override
                public void itemClick(int viewId, OrderListSuccessModel o) {
                    // The location refresh is best effort. Any Throwable is swallowed and a null
                    // location is skipped, so the route then starts from the coordinates BaseApp
                    // already held.
                    try {
                        if (mGpsUtils == null) {
                            mGpsUtils = new GpsUtils(mContext);
                        }
                        Location mLocation = mGpsUtils.getLoation();
                        if (mLocation != null) {
                            BaseApp.lat = mLocation.getLatitude();
                            BaseApp.lng = mLocation.getLongitude();
                        }
                    } catch (Throwable e) {
                    }
                    // The shop address routes to the shop coordinates with the shop name as the
                    // first label. Any other view routes to the order's own lat/lng with key_space
                    // as the first label.
                    if (viewId == R.id.item_shop_addr) {
                        mMapListUtils.showMap(BaseApp.lat + "", BaseApp.lng + "", o.getShop_lat(), o.getShop_lng(), o.getShopName(), o.getKey_space());
                    } else {
                        mMapListUtils.showMap(BaseApp.lat + "", BaseApp.lng + "", o.getLat(), o.getLng(), o.getKey_space(), o.getShopName());
                    }
                }
            });
            // The adapter passes a view id in the position argument. item_next opens
            // FixOrderActivity; any other view dispatches on the row's status from
            // getReceiveOrder: 0 check, 1 finish, 2/3 complete, 4 check, 5 key, 6 pay, 20 report.
            mOrdersSuccessAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<OrderListSuccessModel>() {
                @Override
                public void onClickText(OrderListSuccessModel orderListSuccessModel, int position) {
                    // Stored before dispatch because checkCar, the tip dialog and the pay dialog
                    // read this field after the tap.
                    mOrderListSuccessModel = orderListSuccessModel;
                    if (position == R.id.item_next) {
                        startAct(new Intent(mContext, FixOrderActivity.class)
                                .putExtra("order_id", orderListSuccessModel.getSub_order_id())
                                .putExtra("car_num", orderListSuccessModel.getCarNum())
                        );
                    } else {
                        // Status 0 comes from receive_type 1 with nothing checked yet. is_key is
                        // "1" when the sub-order's not_key is "1"; in that case, or when
                        // HAS_NO_KEY is set, the key prompt is skipped.
                        if (orderListSuccessModel.getStatus() == 0) {
                            //验车
                            if (AppConfigs.HAS_NO_KEY || "1".equals(orderListSuccessModel.getIs_key())) {
                                checkCar();
                            } else {
                                isSaveTemp = false;
                                initTipDialog();
                            }
                        } else if (orderListSuccessModel.getStatus() == 1) {
                            //车来了
                            if (Constants.TERMINAL_NAME.equals(orderListSuccessModel.getOrder_id()) && Constants.TERMINAL_RUNS) {
                                // Runs only when this order is the one being tracked and tracking
                                // is on. It turns tracking off, saves both values and broadcasts
                                // so the tracker stops, before the order is completed.
                                Constants.TERMINAL_NAME = orderListSuccessModel.getOrder_id();
                                Constants.TERMINAL_RUNS = false;
                                SPUtils2.saveString(mContext, "amap_name", Constants.TERMINAL_NAME);
                                SPUtils2.saveBoolean(mContext, "amap_runs", Constants.TERMINAL_RUNS);
                                mContext.sendBroadcast(new Intent("main_amap_track"));
                            }
                            // Status 1 completes with is_normal 0, and the list reloads when the
                            // call succeeds.
                            onSuccess(orderListSuccessModel.getOrder_id(), 0);
                        } else if (orderListSuccessModel.getStatus() == 20) {
                            //汇报情况
                            startAct(new Intent(mContext, CarRePortActivity.class)
                                    .putExtra("orderId", orderListSuccessModel.getOrder_id())
                                    .putExtra("carNum", orderListSuccessModel.getCarNum())
                                    .putExtra("carLogo", orderListSuccessModel.getLogo())
                                    .putExtra("servicename", orderListSuccessModel.getSeviceName())
                                    .putExtra("isShowTip", orderListSuccessModel.getSubOrder() == null || orderListSuccessModel.getSubOrder().getSub_order() == null ? false : true)
                                    .putExtra("sub_order_id", orderListSuccessModel.getSub_order_id())
                            );
                        } else if (orderListSuccessModel.getStatus() == 2 || orderListSuccessModel.getStatus() == 3) {
                            //完成
                            onSuccess(orderListSuccessModel.getOrder_id(), 1);
                        } else if (orderListSuccessModel.getStatus() == 4) {
                            // Status 4 comes from neither receive_type 1 nor 2, unchecked.
                            // checkCar sends is_save true for it.
                            checkCar();
                        } else if (orderListSuccessModel.getStatus() == 5) {
                            //存取钥匙
                            if (Constants.TERMINAL_NAME.equals(orderListSuccessModel.getOrder_id()) && Constants.TERMINAL_RUNS) {
                                // Stops tracking for this order before the key step, the same way
                                // as the status 1 path.
                                Constants.TERMINAL_NAME = orderListSuccessModel.getOrder_id();
                                Constants.TERMINAL_RUNS = false;
                                SPUtils2.saveString(mContext, "amap_name", Constants.TERMINAL_NAME);
                                SPUtils2.saveBoolean(mContext, "amap_runs", Constants.TERMINAL_RUNS);
                                mContext.sendBroadcast(new Intent("main_amap_track"));
                            }
                            // With the key condition met, the code dialog is used, and its success
                            // completes the order. Otherwise the tip dialog asks about the stored
                            // key and, on confirm, just reloads the list.
                            if (AppConfigs.HAS_NO_KEY || "1".equals(orderListSuccessModel.getIs_key())) {
                                initShowVCode(orderListSuccessModel.getOrder_id());
                            } else {
                                isSaveTemp = true;
                                initTipDialog();
                            }
                        } else if (orderListSuccessModel.getStatus() == 6) {
                            //支付
                            if (payTypeSheetDialog == null) {
                                // Built once. Its listener reads mOrderListSuccessModel when a pay
                                // type is picked, so it always pays for the row tapped last.
                                payTypeSheetDialog = new PayTypeSheetDialog(mContext);
                                payTypeSheetDialog.setOnPaySheetSelected(new PayTypeSheetDialog.OnPaySheetSelected() {
                                    @Override
                                    public void onClickPayType(String paysType) {
                                        switch (paysType) {
                                            case "wallet":
                                                // When the sub-order's is_pay is "0", the wallet
                                                // pays by Sub_order_id. Any other value pays by the
                                                // nested sub_order's own id.
                                                if ("0".equals(mOrderListSuccessModel.getSubOrder().getIs_pay())) {
                                                    walletPay(mOrderListSuccessModel.getSub_order_id());
                                                } else {
                                                    walletPay(mOrderListSuccessModel.getSubOrder().getSub_order().getId());
                                                }
                                                break;
                                            default:
                                                // Every non-wallet type opens the QR screen with
                                                // that type string and the nested sub-order's id and
                                                // pay_amount, turned into text.
                                                startAct(new Intent(mContext, ShowQrcodeActivity.class)
                                                        .putExtra("pays_type", paysType)
                                                        .putExtra("id", "" + mOrderListSuccessModel.getSubOrder().getSub_order().getId())
                                                        .putExtra("price", "" + mOrderListSuccessModel.getSubOrder().getSub_order().getPay_amount())
                                                );
                                                break;
                                        }
                                    }
                                });
                            }
                            // The balance is set again on every show, so the reused dialog shows
                            // the tapped customer's wallet.
                            payTypeSheetDialog.setWalletNums(mOrderListSuccessModel.getWallet());
                            payTypeSheetDialog.show();
                        }
                    }
                }
            });
            mTextViewTip.setVisibility(View.GONE);
        }
        // Wires the pull-to-refresh and load-more gestures to onRefresh and onLoadMore below.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //下次回来的时候刷新一下数据
        if (isSuccess) {
            // Reloads the accepted list each time the fragment resumes, including the first time.
            // This is how changes made in CheckCarActivity, ShowQrcodeActivity and the other
            // screens show up on return.
            getReceiveOrder();
        }
    }

    /**
     * Pays a sub-order from the customer's wallet. Success opens OpenOrderSuccessActivity, and the
     * list is refreshed later by onResume.
     */
    private void walletPay(String order_id) {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", order_id);
        setLoaddingMsg(true, "余额支付中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).walletPay(hashMap).enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 shows the message, removes the stored userInfo and u_token, closes
                    // the activities through remoteAll and opens LoginActivity.
                    if (response.body().getCode() == 250) {
                        //需要重新登陆
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // A 200 or 251 body is assumed to carry data with an order.
                        NetOpenOrderModel.OrderBean order = response.body().getData().getOrder();
                        Intent it = new Intent(mContext, OpenOrderSuccessActivity.class);
                        it.putExtra("isRecharge", false);
                        // save_code is optional; the extra is added only when the order has one.
                        if (order.getSave_code() != null) {
                            it.putExtra("save_code", order.getSave_code().getSavecode());
                        }
                        startAct(it);
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null Throwable falls back to the fixed network hint; otherwise its localized
                // message is shown.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Confirms completion of an order. is_normal is 0 from the status 1 path and the code dialog,
     * and 1 from status 2 or 3.
     */
    private void onSuccess(String orderId, int is_normal) {
        setLoaddingMsg(true, "确认完成订单中...");
        HashMap<String, String> map = new HashMap<>();
        // Joining with "" turns the values into text; a null orderId would be sent as the text
        // "null".
        map.put("order_id", "" + orderId);
        map.put("is_normal", "" + is_normal);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).confirmComplete(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        //需要重新登陆
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else {
                        showMsg("" + response.body().getMessage());
                        // The server message is shown for every non-250 reply, but the list
                        // reloads only on 200 or 251.
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            getReceiveOrder();
                        }
                    }
                } else {
                    showMsg("请检查网络配置!");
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
     * Sends getReceiveOrder for one order id. On success it may start tracking, then reloads the
     * accepted list.
     */
    private void getOrderRevices(String orderId) {
        setLoaddingMsg(true, "正在为您抢下这单...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", orderId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getReceiveOrder(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        //需要重新登陆
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // This reads mOrderListSuccessModel, the row tapped last, not orderId.
                        // Tracking starts only when that row is status 3 and no tracking is
                        // running; orderId becomes the tracked name, and the add-track flag is
                        // set.
                        if (mOrderListSuccessModel.getStatus() == 3 && !Constants.TERMINAL_RUNS) {
                            //监听订单
                            Constants.TERMINAL_NAME = orderId;
                            Constants.TERMINAL_RUNS = true;
                            Constants.ADDTRACK_ADDS = true;
                            SPUtils2.saveString(mContext, "amap_name", Constants.TERMINAL_NAME);
                            SPUtils2.saveBoolean(mContext, "amap_runs", Constants.TERMINAL_RUNS);
                            SPUtils2.saveBoolean(mContext, "amap_adds", Constants.ADDTRACK_ADDS);
                            // Sent through getActivity rather than mContext, so the fragment must
                            // still be attached when the reply arrives.
                            getActivity().sendBroadcast(new Intent("main_amap_track"));
                        }
                        getReceiveOrder();
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order_list;
    }

    /**
     * Resets to page 1 and clears the visible list with a notify before fetching, so the old rows
     * vanish while the reload is in flight.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!isSuccess) {
            page = 1;
            mOrderNoSuccessModels.clear();
            mOrdersNoSuccessAdapter.notifyDataSetChanged();
            getCompletedOrder();
        } else {
            page = 1;
            mOrderListSuccessModellist.clear();
            mOrdersSuccessAdapter.notifyDataSetChanged();
            getReceiveOrder();
        }
    }

    /**
     * Only the history list pages. The accepted list arrives in one response, so load-more is
     * closed at once with no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!isSuccess) {
            page++;
            getCompletedOrder();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A tap on the tip view clears the backing list and fetches again. page keeps its value, so
     * the history mode refetches its current page.
     */
    @Override
    public void onClick(View v) {
        if (!isSuccess) {
            mOrderNoSuccessModels.clear();
            getCompletedOrder();
        } else {
            mOrderListSuccessModellist.clear();
            getReceiveOrder();
        }
    }

    /**
     * Filters the visible list from the Temp copy, whose rows come from the last load. An empty
     * string restores every row. The tip shows and the list hides whenever the result is empty.
     */
    public void setStringChange(String s) {
        if (!isSuccess) {
            mOrderNoSuccessModels.clear();
            // Cleared first, so each call rebuilds the list from Temp rather than narrowing the
            // previous result.
            if (TextUtils.isEmpty(s)) {
                //复制
                if (mOrderNoSuccessModelsTemp.size() == 0) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTextViewTip.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mOrderNoSuccessModels.addAll(mOrderNoSuccessModelsTemp);
                    mOrdersNoSuccessAdapter.notifyDataSetChanged();
                }
            } else {
                for (OrderNoSuccessModel nos : mOrderNoSuccessModelsTemp) {
                    // The match works both ways on toString: a row whose text is "A123" matches
                    // the search "12", and also matches "xA123y", because that search contains the
                    // row text.
                    if (nos.toString().contains(s) || s.contains(nos.toString())) {
                        mOrderNoSuccessModels.add(nos);
                    }
                }
                if (mOrderNoSuccessModels.size() == 0) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTextViewTip.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mOrdersNoSuccessAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //成功
            mOrderListSuccessModellist.clear();
            if (TextUtils.isEmpty(s)) {
                //复制
                if (mOrderListSuccessModellistTemp.size() == 0) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTextViewTip.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mOrderListSuccessModellist.addAll(mOrderListSuccessModellistTemp);
                    mOrdersSuccessAdapter.notifyDataSetChanged();
                }
            } else {
                for (OrderListSuccessModel nos : mOrderListSuccessModellistTemp) {
                    // Same two-way toString match as the history branch, applied to the accepted
                    // rows.
                    if (nos.toString().contains(s) || s.contains(nos.toString())) {
                        mOrderListSuccessModellist.add(nos);
                    }
                }
                if (mOrderListSuccessModellist.size() == 0) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTextViewTip.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mOrdersSuccessAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fetches the accepted orders in one call, replaces the visible list, gives each row a status
     * code that the click dispatch in initView uses, and refreshes Temp.
     */
    private void getReceiveOrder() {
        setLoaddingMsg(true, "查询订单中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).receiveOrder().enqueue(new Callback<BaseResponse<NetOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOrderModel>> call, Response<BaseResponse<NetOrderModel>> response) {
                setLoaddingDimiss();
                // Guarded because the reply can arrive after the fragment's views are unbound.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        //需要重新登陆
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)&& response.body().getData() != null) {
                        // Success also needs non-null data. A 200 reply without data falls to the
                        // else branch and shows the tip.
                        List<NetOrderModel.OrderBean> lists = response.body().getData().getOrder();
                        if (lists != null && lists.size() != 0) {
                            mTextViewTip.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The list is replaced wholesale, so onRefresh, onResume and
                            // post-action reloads all end with the same rows.
                            mOrderListSuccessModellist.clear();
                            for (NetOrderModel.OrderBean orderBean : lists) {
                                OrderListSuccessModel o = new OrderListSuccessModel();
                                o.setId("" + orderBean.getId());
                                o.setSubOrder(orderBean.getOrders());
                                o.setSub_order_id(orderBean.getOrders_id());
                                o.setOrder_sn("" + orderBean.getOrders_sn());
                                o.setCarAddr("" + orderBean.getParking_space());
                                o.setCarNum("" + orderBean.getPlate_number());
                                o.setExtra_desc(orderBean.getExtra_desc());
                                o.setPackingfee(orderBean.getPackingfee());
                                o.setRemark(orderBean.getRemark());
                                o.setLat(orderBean.getLat());
                                o.setLng(orderBean.getLng());
                                o.setNight("" + orderBean.getNight());
                                o.setNight_start("" + orderBean.getNight_start());
                                o.setNight_end("" + orderBean.getNight_end());
                                // is_key is "1" only when the sub-order exists and its not_key is
                                // "1". This flag decides whether the key prompt is skipped at
                                // status 0 and 5.
                                if(orderBean.getOrders()!=null && "1".equals(orderBean.getOrders().getNot_key())){
                                    o.setIs_key("1");
                                }else{
                                    o.setIs_key("0");
                                }
                                NetOrderModel.OrderBean.CabinetInfoBean cabinetInfo = orderBean.getCabinet_info();
                                o.setKey_space(orderBean.getKey_space());
                                if (cabinetInfo != null) {
                                    // The cabinet address is shown after a fixed "key cabinet"
                                    // label, and the label alone is used when there is no cabinet
                                    // info.
                                    o.setKeyID("钥匙柜：" + cabinetInfo.getAddr());
                                } else {
                                    o.setKeyID("钥匙柜：");
                                }
                                NetOrderModel.OrderBean.ShopBean shop = orderBean.getShop();
                                if (shop == null) {
                                    o.setShopName("");
                                } else {
                                    // The shop name is address plus shop_name. The shop
                                    // coordinates are set only when a shop exists.
                                    o.setShopName(shop.getAddress() + shop.getShop_name());
                                    o.setShop_lat(shop.getLat());
                                    o.setShop_lng(shop.getLng());
                                }
                                o.setKeyCode("" + orderBean.getKeyCode());
                                o.setSeviceName("" + orderBean.getProject_name());
                                o.setTime("服务时间：" + orderBean.getCreated_at());
                                o.setOrder_id("" + orderBean.getId());
                                // The order's mobile is a fallback; it is overwritten below when
                                // user data is present.
                                o.setPhone(orderBean.getMobile());
                                // Lowercased so it matches lowercase logo names; a null logo
                                // becomes the text "null".
                                o.setLogo(("" + orderBean.getCar_logo()).toLowerCase());
                                NetOrderModel.OrderBean.UserData user = orderBean.getUser();
                                if (user != null) {
                                    o.setPhone(user.getMobile());
                                    o.setC_name(user.getNickname());
                                    o.setWallet(user.getWallet());
                                }
                                // Example: receive_type 2 with reported "0" and an unpaid
                                // sub_order gives 6. receive_type 1 with checked "1" gives 1.
                                // receive_type 3 with checked empty gives 4.
                                int status = 0;
                                // receive_type 2 gives 2 until something is reported and 3
                                // afterwards. An existing sub_order whose is_pay is not "1" turns
                                // the unreported case into 6.
                                if (orderBean.getReceive_type() == 2) {
                                    String mStr = orderBean.getReported();
                                    if (TextUtils.isEmpty(mStr) || "0".equals(mStr)) {
                                        status = 2;
                                        if (orderBean.getOrders() != null) {
                                            if (orderBean.getOrders().getSub_order() != null) {
                                                if (!"1".equals(orderBean.getOrders().getSub_order().getIs_pay())) {
                                                    status = 6;
                                                }
                                            }
                                        }
                                    } else {
                                        status = 3;
                                    }
                                } else if (orderBean.getReceive_type() == 1) {
                                    // receive_type 1 gives 0 before the check and 1 after it.
                                    String mStr = orderBean.getChecked();
                                    if (TextUtils.isEmpty(mStr) || "0".equals(mStr)) {
                                        status = 0;
                                    } else {
                                        status = 1;
                                    }
                                } else {
                                    //第3种状态
                                    String mStr = orderBean.getChecked();
                                    if (TextUtils.isEmpty(mStr) || "0".equals(mStr)) {
                                        status = 4;
                                    } else {
                                        status = 5;
                                        if (orderBean.getOrders() != null) {
                                            if (orderBean.getOrders().getSub_order() != null) {
                                                if (!"1".equals(orderBean.getOrders().getSub_order().getIs_pay())) {
                                                    // Moves to the payment state 6 only when the
                                                    // sub_order is unpaid and the key condition holds,
                                                    // the same condition that skips the key prompt.
                                                    if (AppConfigs.HAS_NO_KEY || "1".equals(o.getIs_key())) {
                                                        status = 6;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The status set here drives both the click dispatch and
                                // checkCar's is_save flag.
                                o.setStatus(status);
                                mOrderListSuccessModellist.add(o);
                            }
                            // Temp is refreshed after every successful fetch, so search works on
                            // the latest rows.
                            mOrderListSuccessModellistTemp.clear();
                            mOrderListSuccessModellistTemp.addAll(mOrderListSuccessModellist);
                            mOrdersSuccessAdapter.notifyDataSetChanged();
                        } else {
                            // An empty reply clears Temp, so a later empty search shows the tip
                            // instead of stale rows. The visible list is left unchanged.
                            mOrderListSuccessModellistTemp.clear();
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Covers non-success codes and success without data; the list is hidden
                        // without a message.
                        mTextViewTip.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A null response or body is treated as a network problem.
                    showMsg("请检查网络配置!");
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                mTextViewTip.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads one history page. Page 1 replaces the list and later pages append. Temp is kept equal
     * to everything loaded, and the load-more state is closed when a page comes back empty.
     */
    private void getCompletedOrder() {
        setLoaddingMsg(true, "查询订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        // Sends the current page number; onRefresh and onLoadMore change page before calling this
        // method.
        hashMap.put("page", "" + page);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).completedOrder(hashMap).enqueue(new Callback<BaseResponse<NetOrderConpleteModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOrderConpleteModel>> call, Response<BaseResponse<NetOrderConpleteModel>> response) {
                setLoaddingDimiss();
                // Ends the pull indicator on every reply, whether it was a refresh or a load-more.
                mSmartRefreshLayout.finishRefresh();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        //需要重新登陆
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                        // After a forced re-login, load-more is closed so the list does not ask
                        // for further pages.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                        // On 200 or 251 with data, this is the page's row list; it can be null or
                        // empty.
                        List<NetOrderConpleteModel.DataBean> lists = response.body().getData().getData();
                        if (lists != null && lists.size() != 0) {
                            mTextViewTip.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Only page 1 clears; page 2 and later append to what is shown.
                            if (page == 1) {
                                mOrderNoSuccessModels.clear();
                            }
                            for (NetOrderConpleteModel.DataBean orderBean : lists) {
                                OrderNoSuccessModel o = new OrderNoSuccessModel();
                                o.setAddr("" + orderBean.getParking_space());
                                o.setCarNuM("" + orderBean.getPlate_number());
                                o.setDec(orderBean.getReceive_desc());
                                o.setId(orderBean.getId());
                                o.setMoney("" + orderBean.getOrder_price());
                                o.setServiceName("" + orderBean.getProject_name());
                                o.setTime(orderBean.getCreated_at());
                                o.setRemark(orderBean.getRemark());
                                String mPayType;
                                // An empty pay_way shows "unrecognized"; alipay, wechat and wallet
                                // get their labels, and any other value gets an empty string.
                                if (TextUtils.isEmpty(orderBean.getPay_way())) {
                                    mPayType = "未识别";
                                } else if ("alipay".equals(orderBean.getPay_way())) {
                                    mPayType = "支付宝";
                                } else if ("wechat".equals(orderBean.getPay_way())) {
                                    mPayType = "微信";
                                } else if ("wallet".equals(orderBean.getPay_way())) {
                                    mPayType = "余额";
                                } else {
                                    mPayType = "";
                                }
                                o.setPayType(mPayType);
                                o.setOrder_sn(orderBean.getOrders_sn());
                                // c_name is the fixed "phone number" label in both branches, and
                                // c_phone is empty when there is no user.
                                if (orderBean.getUser() != null) {
                                    o.setC_phone("" + orderBean.getUser().getMobile());
                                    o.setC_name("手机号");
                                } else {
                                    o.setC_phone("");
                                    o.setC_name("手机号");
                                }
                                // The added-service text and pay total come from the nested
                                // sub_order. Each is set only when that text is non-empty.
                                if (orderBean.getOrders() != null) {
                                    if (orderBean.getOrders().getSub_order() != null) {
                                        if (!TextUtils.isEmpty(orderBean.getOrders().getSub_order().getDesc())) {
                                            o.setAddService(orderBean.getOrders().getSub_order().getDesc());
                                        }
                                        if (!TextUtils.isEmpty(orderBean.getOrders().getSub_order().getPay_amount())) {
                                            o.setPayTotal(orderBean.getOrders().getSub_order().getPay_amount());
                                        }
                                    }
                                }
                                mOrderNoSuccessModels.add(o);
                            }
                            // Temp gets every history row loaded so far, so search covers all
                            // loaded pages, not just the latest one.
                            mOrderNoSuccessModelsTemp.clear();
                            mOrderNoSuccessModelsTemp.addAll(mOrderNoSuccessModels);
                            mOrdersNoSuccessAdapter.notifyDataSetChanged();
                            // Ends the load-more spinner while leaving more loading possible.
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            // An empty page 1 means no history at all and shows the tip. An empty
                            // later page means the end was reached.
                            if (page == 1) {
                                mTextViewTip.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Non-success codes, or success without data, use the same page-1 versus
                        // later-page split.
                        if (page == 1) {
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A null response hides the list and closes load-more whatever the page.
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    showMsg("请检查网络配置!");
                    // Closing load-more here stops further paging until a refresh.
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOrderConpleteModel>> call, Throwable t) {
                setLoaddingDimiss();
                mSmartRefreshLayout.finishRefresh();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                // A failed later page only closes load-more and keeps the rows already shown. A
                // failed page 1 shows the tip.
                if (page != 1) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the code dialog once. Its success callback dismisses it and completes the order it
     * reports with is_normal 0.
     */
    private void initShowVCode(String orderIdTemp) {
        if (mShowCodeInputDialog == null) {
            mShowCodeInputDialog = new ShowCodeInputDialog(mContext);
            mShowCodeInputDialog.setIVSuccessLister(new ShowCodeInputDialog.IVSuccessLister() {
                @Override
                public void onTextV(String orderId) {
                    mShowCodeInputDialog.dismiss();
                    //走完成订单接口
                    onSuccess(orderId, 0);
                }
            });
        }
        // Hands the current order id to the reused dialog on each call, replacing the id from any
        // earlier row.
        mShowCodeInputDialog.setOrderId(orderIdTemp);
    }
}
