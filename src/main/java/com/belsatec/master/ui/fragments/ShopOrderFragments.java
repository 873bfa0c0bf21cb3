/*
 * Lists a shop's orders for one status tab in a paged, pull-to-refresh list, and lets the user
 * expand, cancel, close or edit each order. initView wires the adapter and refresh layout, then
 * calls onRefresh, which reads the current filter from the host ShopOrderActivity and hands it to
 * getData. getData posts the filter with the page number, turns each returned order into a
 * ShopOrderModel row in mObjects and sends the totals back to the host. Cancel goes through
 * TipDialog to cancleOrder; close loads unfinished steps into CloseOrderDialog and then calls
 * confirmOrder; a success from either removes the row.
 */
package com.belsatec.master.ui.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.adapter.ShopOrdersAdapter;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetOrderModel;
import com.belsatec.master.model.NetShopOrderModel;
import com.belsatec.master.model.ShopConfirmOrderModel;
import com.belsatec.master.model.ShopOrderModel;
import com.belsatec.master.model.UnfinishedOrderModel;
import com.belsatec.master.net.AdapterClickViewListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.activitys.EditOrderMoneyActivity;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.ShopOrderActivity;
import com.belsatec.master.ui.dialogs.CloseOrderDialog;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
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
 * The fragment must be hosted by ShopOrderActivity, because onRefresh, onLoadMore and setPrice
 * cast getActivity() to it. It is its own listener for adapter clicks, TipDialog choices,
 * pull-to-refresh and load-more. The fields page, position, isCancle and the cached filter strings
 * are shared between these callbacks and the asynchronous Retrofit replies. Replies run later than
 * the click or pull that started them, so they read these fields as they are when the reply
 * arrives, not as they were when the request was sent.
 */
public class ShopOrderFragments extends BaseFragments implements AdapterClickViewListener<ShopOrderModel>, TipDialog.ISelectListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rows shown by the adapter, which receives this list when it is created. The list is only
     * changed in place, by clear, add and remove, and each change is followed by a notify call on
     * the adapter.
     */
    private List<ShopOrderModel> mObjects = new ArrayList<>();
    private ShopOrdersAdapter mShopOrdersAdapter;
    /**
     * index is the tab index from the fragment arguments, default 0, and it is sent as status
     * index + 1. position is the adapter row of the last cancel or close click, and the dialog
     * callbacks act on that row.
     */
    private int index, position;
    /**
     * Created on the first cancel click and then reused, with this fragment as its listener.
     */
    private TipDialog mTipDialog;
    /**
     * Holds only the most recent close dialog, because getUndoneOrd creates a new one for every
     * close click. onDestroy uses this field to dismiss it.
     */
    private CloseOrderDialog closeOrderDialog;
    /**
     * Set to true before the cancel prompt opens. onClickTextBySelect reads it to choose between
     * cancleOrder and closeOrder.
     */
    private boolean isCancle;
    /**
     * 1-based page number sent to the server. onRefresh resets it to 1 and onLoadMore adds 1 to
     * it.
     */
    private int page = 1;
    /**
     * The last filter that getData sent. Null means nothing is cached, so the next getData call
     * always sends a request.
     */
    private String dateStr, keyStr, dateStart;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrdersAdapter = new ShopOrdersAdapter(mObjects, mContext);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle; a missing "index" key gives tab 0.
        index = getArguments().getInt("index", 0);
        mShopOrdersAdapter.setIndex(index);
        mRecyclerView.setAdapter(mShopOrdersAdapter);
        mShopOrdersAdapter.setMainOrderListModelAdapterClickListener(this);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Loads the first page right away. The refresh layout passed in is never used, so null is
        // acceptable here.
        onRefresh(null);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_shop_order;
    }

    /**
     * Starts from page 1 and turns load-more back on. Unlike onRefresh, it keeps the cached query,
     * so an unchanged filter sends nothing and keeps the pages already loaded, with their count.
     */
    public void onTextDateChange(String key, String date, String dateStart) {
        if (!(date.equals("" + dateStr) && ("" + keyStr).equals("" + key) && dateStart.equals("" + this.dateStart))) {
            page = 1;
        }
        // The loading message is shown even when getData finds the filter unchanged; getData then
        // dismisses it at once without sending anything.
        setLoaddingMsg(true, "查询订单中...");
        // Re-enables load-more even if an earlier empty page had turned it off.
        mSmartRefreshLayout.resetNoMoreData();
        getData(key, date, dateStart);
    }

    /**
     * Sends one page request unless the filter matches the cached one. date and dateStart must be
     * non-null, because equals is called on them; key may be null, since it is compared only after
     * being joined to an empty string. In the comparison, a null cache field becomes the text
     * "null", so after onRefresh or onLoadMore clears the cache, any real date fails the match and
     * the request is sent.
     */
    private void getData(String key, String date, String dateStart) {
        if (date.equals("" + dateStr) && ("" + keyStr).equals("" + key) && dateStart.equals("" + this.dateStart)) {
            setLoaddingDimiss();
            return;
        }
        // The cache is updated before the reply arrives, so a repeat of the same filter while this
        // request is still running is skipped as well.
        dateStr = date;
        this.dateStart = dateStart;
        keyStr = key;
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("start_date", dateStart);
        hashMap.put("date", date);
        hashMap.put("page", "" + page);
        // Tab 0 asks for status 1, tab 1 for status 2, and so on.
        hashMap.put("status", "" + (index + 1));
        // The imei key is sent only for a non-empty search text; null and "" both leave it out.
        if (!TextUtils.isEmpty(key)) {
            hashMap.put("imei", key);
        }
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).shopBusiness(hashMap)
                .enqueue(new Callback<BaseResponse<NetShopOrderModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetShopOrderModel>> call, Response<BaseResponse<NetShopOrderModel>> response) {
                        // The spinner and the refresh header are stopped first on every reply,
                        // whichever branch follows.
                        setLoaddingDimiss();
                        mSmartRefreshLayout.finishRefresh();
                        if (null != response && null != response.body()) {
                            // Code 250 removes the stored userInfo and u_token, turns off
                            // load-more, calls remoteAll and opens LoginActivity, so the list is
                            // not updated.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && null != response.body().getData()) {
                                NetShopOrderModel.CountBean countBean = response.body().getData().getCount();
                                if (null != countBean) {
                                    // Totals are sent to the host activity even when this page has
                                    // no orders. Each value is joined to an empty string, so a
                                    // null value arrives as the text "null".
                                    setPrice("" + countBean.getAmount(), "" + countBean.getReal_amount(), "" + countBean.getOrder_nums());
                                }
                                if (null != response.body().getData().getOrders() && response.body().getData().getOrders().size() > 0) {
                                    // Page 1 replaces the rows. Later pages are appended after the
                                    // rows already in the list.
                                    if (page == 1) {
                                        mObjects.clear();
                                    }
                                    mTextViewTip.setVisibility(View.GONE);
                                    for (NetShopOrderModel.OrdersBeanX orderBean : response.body().getData().getOrders()) {
                                        ShopOrderModel shopOrderModel = new ShopOrderModel();
                                        shopOrderModel.setId("" + orderBean.getId());
                                        if (null != orderBean.getOrders()) {
                                            // The not_key flag of the nested orders object decides
                                            // the no-key layout; only the exact string "1" turns
                                            // it on. A missing nested object leaves the flag at
                                            // its default value.
                                            shopOrderModel.setNoShowKey("1".equals(orderBean.getOrders().getNot_key()));
                                        }
                                        // When AppConfigs.HAS_NO_KEY is false and the order is not
                                        // a no-key order, the summary includes the key cabinet
                                        // name. Otherwise a no-key order shows its pickup place
                                        // and check code instead, and a normal order shown while
                                        // HAS_NO_KEY is true shows neither line.
                                        if (!AppConfigs.HAS_NO_KEY && !shopOrderModel.isNoShowKey()) {
                                            shopOrderModel.setInfo(
                                                    "手机号：" + orderBean.getMobile() + "\n" +
                                                            "车牌号：" + orderBean.getPlate_number() + "\n" +
                                                            "钥匙柜：" + orderBean.getKeyname() + "\n" +
                                                            "服务类型：" + orderBean.getProject_name()
                                            );
                                        } else {
                                            shopOrderModel.setInfo(
                                                    "手机号：" + orderBean.getMobile() + "\n" +
                                                            "车牌号：" + orderBean.getPlate_number() + "\n" +
                                                            (shopOrderModel.isNoShowKey() ? "上门取钥：" + orderBean.getKey_space() + "\n" +
                                                                    "验车码：" + orderBean.getUser_code() + "\n" : "") +
                                                            "服务类型：" + orderBean.getProject_name()
                                            );
                                        }
                                        // The order price gets a currency sign prefix, while the
                                        // real price is passed through unchanged.
                                        shopOrderModel.setOrder_price("¥ " + orderBean.getProject_price());
                                        shopOrderModel.setReal_price(orderBean.getReal_price());
                                        shopOrderModel.setOrder_sn("" + orderBean.getOrder_sn());
                                        shopOrderModel.setCarLogo(orderBean.getCarLogo());
                                        shopOrderModel.setUser_order_time("" + orderBean.getCreated_at());
                                        shopOrderModel.setPackingfee(orderBean.getPackingfee());
                                        shopOrderModel.setExtra_desc(orderBean.getExtra_desc());
                                        shopOrderModel.setKey_space(orderBean.getKey_space());
                                        // Maps pay_way to a display label. Null or empty gives an
                                        // empty label, the six known codes each get their own
                                        // label, and any other non-empty value falls to the last
                                        // label, which is used as the waiting-for-payment text.
                                        shopOrderModel.setPayType(TextUtils.isEmpty(orderBean.getPay_way()) ?
                                                "" :
                                                ("wechat".equals(orderBean.getPay_way()) ? "微信" :
                                                        ("alipay".equals(orderBean.getPay_way()) ? "支付宝" :
                                                                ("wallet".equals(orderBean.getPay_way()) ? "余额" : ("deducted".equals(orderBean.getPay_way()) ? "抵扣" : ("wechatMixed".equals(orderBean.getPay_way()) ? "微信组合" : ("alipayMixed".equals(orderBean.getPay_way()) ? "支付宝组合" : "等待支付")))))));
                                        if (null != orderBean.getOrders()) {
                                            shopOrderModel.setPay_amount(orderBean.getOrders().getPay_amount());
                                        }
                                        // The extra-services block is built only when the nested
                                        // order has at least one extra sub-order. Otherwise both
                                        // add-services fields stay unset on the model.
                                        if (null != orderBean.getOrders() && null != orderBean.getOrders().getSub_extra_order() &&
                                                orderBean.getOrders().getSub_extra_order().size() > 0) {
                                            String addServicesPrice = "";
                                            String addServices = "";
                                            for (int i = 0; i < orderBean.getOrders().getSub_extra_order().size(); i++) {
                                                NetOrderModel.SubOrder.SubExtraOrderBean subExtraOrderBean = orderBean.getOrders().getSub_extra_order().get(i);
                                                if (null != subExtraOrderBean) {
                                                    // Adds one line per extra item. The price is
                                                    // followed by " x num" unless is_fee is "1". For
                                                    // example, items (price 20, num 2, is_fee "0") and
                                                    // (price 5, is_fee "1") give "20 x 2\n5\n".
                                                    addServicesPrice += subExtraOrderBean.getPrice() + ("1".equals(subExtraOrderBean.getIs_fee()) ? "" : (" x " + subExtraOrderBean.getNum())) + "\n";
                                                    addServices += subExtraOrderBean.getTitle() + "\n";
                                                }
                                            }
                                            // The closing total is taken from sub_order's
                                            // pay_amount, not added up from the lines above. Null
                                            // entries in the list are skipped, so they appear in
                                            // neither text.
                                            addServicesPrice += "共" + orderBean.getOrders().getSub_order().getPay_amount() + "元";
                                            shopOrderModel.setAddServicesPrice(addServicesPrice);
                                            shopOrderModel.setAddServicesTitle(addServices);
                                        }
                                        shopOrderModel.setRemark(orderBean.getRemark());
                                        NetShopOrderModel.OrdersBeanX.KeyCabinetBean keyCabinetBean = orderBean.getKey_cabinet();
                                        NetShopOrderModel.OrdersBeanX.SaveCodeBean saveCodeBean = orderBean.getSave_code();
                                        // A key cabinet record supplies the access state and all
                                        // four pick and save codes. Without one, only the user
                                        // save code comes from save_code, when that is present.
                                        if (null != keyCabinetBean) {
                                            shopOrderModel.setUseStatus(keyCabinetBean.getAccess_state());
                                            shopOrderModel.setDoor(keyCabinetBean.getDoor());
                                            shopOrderModel.setUser_pickcode(keyCabinetBean.getUser_pickcode());
                                            shopOrderModel.setUser_savecode(keyCabinetBean.getUser_savecode());
                                            shopOrderModel.setMaster_pickcode(keyCabinetBean.getMaster_pickcode());
                                            shopOrderModel.setMaster_savecode(keyCabinetBean.getMaster_savecode());
                                        } else {
                                            if (null != saveCodeBean) {
                                                shopOrderModel.setUser_savecode(saveCodeBean.getSavecode());
                                            }
                                        }
                                        List<NetShopOrderModel.OrdersBeanX.ReceiveInfoBean> receiveInfoBeans = orderBean.getReceive_info();
                                        if (null != receiveInfoBeans) {
                                            if (receiveInfoBeans.size() > 0) {
                                                // In no-key mode the progress is derived from the
                                                // number of receive_info entries instead: 1 entry
                                                // gives status 1, 2 entries give 2, and 3 or more
                                                // give 3 while finished is 0 and 4 after that. Each
                                                // later check overwrites the earlier one, and this
                                                // also overwrites any cabinet access_state set
                                                // above.
                                                if (AppConfigs.HAS_NO_KEY || shopOrderModel.isNoShowKey()) {
                                                    shopOrderModel.setUseStatus(1);
                                                }
                                                NetShopOrderModel.OrdersBeanX.ReceiveInfoBean.MasterInfoBean masterInfoBean =
                                                        receiveInfoBeans.get(0).getMaster_info();
                                                if (null != masterInfoBean) {
                                                    shopOrderModel.setGetNames(masterInfoBean.getReal_name());
                                                    shopOrderModel.setGetNamesPhone(masterInfoBean.getMobile());
                                                }
                                            }
                                            // The second receive_info entry fills the service
                                            // person's name and phone, in the same way the first
                                            // entry filled the pick-up person's.
                                            if (receiveInfoBeans.size() > 1) {
                                                if (AppConfigs.HAS_NO_KEY || shopOrderModel.isNoShowKey()) {
                                                    shopOrderModel.setUseStatus(2);
                                                }
                                                NetShopOrderModel.OrdersBeanX.ReceiveInfoBean.MasterInfoBean masterInfoBean =
                                                        receiveInfoBeans.get(1).getMaster_info();
                                                if (null != masterInfoBean) {
                                                    shopOrderModel.setServiceNames(masterInfoBean.getReal_name());
                                                    shopOrderModel.setServiceNamesPhone(masterInfoBean.getMobile());
                                                }
                                            }
                                            // The third entry fills the receiving person. Any
                                            // entries after the third are ignored.
                                            if (receiveInfoBeans.size() > 2) {
                                                if (AppConfigs.HAS_NO_KEY || shopOrderModel.isNoShowKey()) {
                                                    shopOrderModel.setUseStatus(orderBean.getFinished() == 0 ? 3 : 4);
                                                }
                                                NetShopOrderModel.OrdersBeanX.ReceiveInfoBean.MasterInfoBean masterInfoBean =
                                                        receiveInfoBeans.get(2).getMaster_info();
                                                if (null != masterInfoBean) {
                                                    shopOrderModel.setReciceNames(masterInfoBean.getReal_name());
                                                    shopOrderModel.setReciceNamesPhone(masterInfoBean.getMobile());
                                                }
                                            }
                                        }
                                        mObjects.add(shopOrderModel);
                                    }
                                    // A full data-set refresh is needed here, because page 1 may
                                    // have replaced every row at once.
                                    mShopOrdersAdapter.notifyDataSetChanged();
                                    mSmartRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty page after the first means the end of the list, so
                                    // load-more is turned off. page is not stepped back. An empty
                                    // first page shows the tip and clears the previous rows.
                                    if (page != 1) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mObjects.clear();
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                    }
                                    mShopOrdersAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An error code on a later page stops load-more. On page 1 it
                                // shows the tip, but unlike the empty-page case it does not clear
                                // the rows already shown.
                                if (page != 1) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A missing body shows the tip and stops load-more whatever the page
                            // is. The existing rows stay in the list.
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetShopOrderModel>> call, Throwable t) {
                        mSmartRefreshLayout.finishRefresh();
                        setLoaddingDimiss();
                        showMsg(null == t ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                        // A failure on a later page turns load-more off until the next refresh or
                        // filter change. The page counter keeps its increased value.
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClickViewText(View view, ShopOrderModel model, int position) {
        // Detail toggles the expanded state of that one row and redraws only that row.
        if (view.getId() == R.id.text_detail) {
            model.setDetail(!model.isDetail());
            mShopOrdersAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.text_success_status) {
            // Built lazily on the first cancel and reused afterwards, so its buttons and listener
            // are set only once.
            if (null == mTipDialog) {
                mTipDialog = new TipDialog(mContext);
                mTipDialog.setRight(true, "继续");
                mTipDialog.setLeft(true, "取消");
                mTipDialog.setContext(false);
                mTipDialog.setISelectPicListener(this);
            }
            isCancle = true;
            this.position = position;
            mTipDialog.showTip("取消订单会存在退款计算，多用于用户需要取消的情况，是否继续取消该订单？");
        } else if (view.getId() == R.id.text_order_close) {
            // The row position is stored after the request is queued, but before any reply can
            // arrive. The dialog's confirm handler reads the field when the user confirms, so a
            // later close or cancel click on another row can change which row is removed.
            getUndoneOrd(model.getId());
            this.position = position;
        } else if (view.getId() == R.id.text_order_edit) {
            // Opens the edit screen with the order's summary text, id, packing fee and extra
            // description. Nothing in this fragment refreshes the list when that screen returns.
            Intent intent = new Intent(mContext, EditOrderMoneyActivity.class);
            intent.putExtra("name", "" + model.getInfo());
            intent.putExtra("order_id", model.getId());
            intent.putExtra("packingfee", model.getPackingfee());
            intent.putExtra("extra_desc", model.getExtra_desc());
            startAct(intent);
        }
    }

    /**
     * Fetches the order's unfinished steps for the close dialog. The dialog appears only when the
     * reply has code 200 and non-null data; any other code shows the server message and opens no
     * dialog.
     */
    private void getUndoneOrd(final String order_id) {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", order_id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getUndoneOrd(hashMap)
                .enqueue(new Callback<BaseResponse<List<UnfinishedOrderModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<UnfinishedOrderModel>>> call, Response<BaseResponse<List<UnfinishedOrderModel>>> response) {
                        if (null != response && null != response.body()) {
                            if (response.body().getCode() == 200 && null != response.body().getData()) {
                                List<UnfinishedOrderModel> models = response.body().getData();
                                closeOrderDialog = new CloseOrderDialog(mContext, models);
                                closeOrderDialog.setISelectPicListener(new CloseOrderDialog.ISelectListener() {
                                    @Override
                                    public void onClickTextBySelect(boolean isOk, List<ShopConfirmOrderModel> shopConfirmOrderModels) {
                                        // The dialog is dismissed on both choices, and steps are
                                        // posted only when the user confirms.
                                        closeOrderDialog.disMsg();
                                        if (isOk) {
                                            confirmOrder(position, order_id, shopConfirmOrderModels);
                                        }
                                    }
                                });
                                closeOrderDialog.show();
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<UnfinishedOrderModel>>> call, Throwable t) {
                        showMsg(null == t ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Builds its own map with Object values, so the step list can be sent as-is rather than
     * through the String map from BaseNetManager.getHashMap that the other requests use. The
     * position argument is the row that will be removed on success.
     */
    private void confirmOrder(final int position, String order_id, List<ShopConfirmOrderModel> shopConfirmOrderModels) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", order_id);
        hashMap.put("step", shopConfirmOrderModels);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).confirmOrder(hashMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (null != response && null != response.body()) {
                            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                // The bounds check guards against the list having shrunk, for
                                // example by a refresh, while the request was running. In that
                                // case the row is left alone, and the row now at that index may be
                                // a different order.
                                if (mObjects.size() > position) {
                                    mObjects.remove(position);
                                    mShopOrdersAdapter.notifyItemRemoved(position);
                                    // Rebinds every row after the removal, because rows below the
                                    // removed one move up and the adapter passes positions into
                                    // click callbacks.
                                    mShopOrdersAdapter.notifyItemRangeChanged(0, mShopOrdersAdapter.getItemCount());
                                    mTextViewTip.setVisibility(mObjects.size() == 0 ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showMsg(null == t ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClickTextBySelect(boolean isOk) {
        mTipDialog.disMsg();
        if (isOk) {
            if (isCancle)
                cancleOrder(position);
            else
                closeOrder(position);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any open dialog before the fragment goes away, and empties the row list.
        if (null != mTipDialog && mTipDialog.isShowing()) {
            mTipDialog.disMsg();
        }
        if (null != closeOrderDialog && closeOrderDialog.isShowing()) {
            closeOrderDialog.disMsg();
        }
        if (null != mObjects) {
            mObjects.clear();
        }
        super.onDestroy();
    }

    private void setPrice(String price, String money, String counts) {
        // Skipped when the fragment is detached, because a reply can arrive after the host has
        // gone.
        if (null != getActivity()) {
            ((ShopOrderActivity) getActivity()).setPrice(price, money, counts);
        }
    }

    private void cancleOrder(final int position) {
        // Checks the stored position before reading the order id from the list. If the list has
        // shrunk since the click, it shows an error and sends nothing.
        if (mObjects.size() <= position) {
            showMsg("数据异常");
            return;
        }
        setLoaddingMsg(true, "取消订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", mObjects.get(position).getId());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).shopCancleOrder(hashMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (null != response && null != response.body()) {
                            // Handles code 250 the same way getData does: it clears the stored
                            // login and restarts at LoginActivity. A success removes the row only
                            // if the index is still in range.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                if (mObjects.size() > position) {
                                    mObjects.remove(position);
                                    mShopOrdersAdapter.notifyItemRemoved(position);
                                    mShopOrdersAdapter.notifyItemRangeChanged(0, mShopOrdersAdapter.getItemCount());
                                    mTextViewTip.setVisibility(mObjects.size() == 0 ? View.VISIBLE : View.GONE);
                                }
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
                        showMsg(null == t ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Works the same way as cancleOrder but calls the shop close endpoint and shows its own
     * loading text. It is reached from the TipDialog only when isCancle is false.
     */
    private void closeOrder(final int position) {
        if (mObjects.size() <= position) {
            showMsg("数据异常");
            return;
        }
        setLoaddingMsg(true, "关闭订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", mObjects.get(position).getId());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).shopCloseOrder(hashMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (null != response && null != response.body()) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                if (mObjects.size() > position) {
                                    mObjects.remove(position);
                                    mShopOrdersAdapter.notifyItemRemoved(position);
                                    mShopOrdersAdapter.notifyItemRangeChanged(0, mShopOrdersAdapter.getItemCount());
                                    mTextViewTip.setVisibility(mObjects.size() == 0 ? View.VISIBLE : View.GONE);
                                }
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
                        showMsg(null == t ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always starts again at page 1. Clearing the cache makes getData send
        // even when the filter is unchanged.
        page = 1;
        dateStr = null;
        dateStart = null;
        keyStr = null;
        // Reads the current search text, end date and start date from the host activity. This
        // throws if the fragment is not attached to a ShopOrderActivity.
        getData(((ShopOrderActivity) getActivity()).getKeyStr(), ((ShopOrderActivity) getActivity()).getDateStr(), ((ShopOrderActivity) getActivity()).getDateStartStr());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page and clears the cache so that the request is always sent. The
        // existing rows are kept, because getData appends on any page other than 1.
        page++;
        dateStr = null;
        dateStart = null;
        keyStr = null;
        getData(((ShopOrderActivity) getActivity()).getKeyStr(), ((ShopOrderActivity) getActivity()).getDateStr(), ((ShopOrderActivity) getActivity()).getDateStartStr());
    }
}
