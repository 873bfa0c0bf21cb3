/*
 * Runs the order-opening screen. It loads the catalog of plate prefixes, parking floors, car
 * types, services and tickets, then lets the user pick a car type, a service and an optional
 * coupon, with one shared picker for the plate parts, floor and coupon. A phone number of 11
 * characters or a plate code of 5 characters, typed into a focused field, triggers a lookup that
 * fills the other fields and can reselect the car type and service. reOpen validates the form and
 * submits it, then routes by pay type: the wallet type makes a second payment request, "later"
 * opens the success screen, and any other type opens the QR screen. State shared across steps
 * includes optionType, which tells the picker callback which list it chose from, and project_id
 * and servicePrice, which a service tap sets and a car-type change clears.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belsatec.master.R;
import com.belsatec.master.adapter.CarTypesAdapter;
import com.belsatec.master.adapter.ProJectAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetNearModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.model.NetProjectModel;
import com.belsatec.master.model.PhoneByCarModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.BottomDialog;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.CalculateUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StringUtils;
import com.belsatec.master.utils.SystemUtils;
import com.belsatec.master.utils.TransInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开单
 */

public class OpenOrderActivity extends BaseActivity implements AdapterClickListener<NetProjectModel.ProjectBean.ServicesBean>, OnOptionsSelectListener {
    /**
     * Total label. Every write goes through setTextMoney, so it always carries the "¥ " prefix.
     * Car-type changes and lookups reset it to 0.00.
     */
    @BindView(R.id.text_money_pre)
    TextView mTextViewTotalM;
    /**
     * Floor label. setProjectData sets it to the first floor entry, and picker choices with
     * optionType 3 replace it.
     */
    @BindView(R.id.text_car_floor_addr_pre)
    TextView mTextViewCarAddr;
    /**
     * Second plate character. It is set by picker choices with optionType 2, reset to the first
     * letter when a prefix is picked, and concatenated after the prefix into the submitted plate
     * number.
     */
    @BindView(R.id.text_car_middle)
    TextView mTextViewCarMiddle;
    /**
     * First plate character. It is picked with optionType 1 or filled from lookups, and forms the
     * start of the plate number.
     */
    @BindView(R.id.text_car_pre)
    TextView mTextViewCarPre;
    @BindView(R.id.recycler_view_type)
    RecyclerView mRecyclerViewType;
    @BindView(R.id.recycler_view_service)
    RecyclerView mRecyclerViewService;
    /**
     * Phone input. When it holds exactly 11 characters while focused, it starts getHistory.
     */
    @BindView(R.id.et_open_name)
    ClearEditText mEtOpenName;
    /**
     * Rest of the plate after the two picked characters. Its display goes through
     * TransInformation, and 5 characters typed while focused start phoneByCar.
     */
    @BindView(R.id.et_open_code)
    ClearEditText mEtOpenCode;
    @BindView(R.id.et_open_addr)
    ClearEditText mEtOpenAddr;
    @BindView(R.id.et_open_memo)
    ClearEditText mEtOpenMemo;
    /**
     * Supplies pay_way and not_key for the order request. Its pay type also selects the route
     * after an order succeeds, and lookups update its wallet balance.
     */
    @BindView(R.id.select_pay)
    SelectPayView mSelectPayView;
    @BindView(R.id.text_coupon)
    TextView mTextViewCoupon;
    /**
     * Coupon row. showCoupon toggles it, and it is visible only after a tap on a service whose id
     * is in the ticket sale_project list.
     */
    @BindView(R.id.ll_coupon)
    LinearLayout mLinearLayoutCoupon;

    /**
     * Adapter over mObjects1. Its click listener, set in initView, reselects the car type.
     */
    private CarTypesAdapter mCarTypesAdapter;
    /**
     * Adapter over mObjects2, with this activity as its click listener.
     */
    private ProJectAdapter mProJectAdapter;
    /**
     * Ticket names in the same order as mTicksBean.getTicks(). Index i in this list and index i in
     * the ticket list describe the same ticket, and both coupon code paths depend on that
     * alignment.
     */
    private List<String> mStringsCoupon = new ArrayList<>();
    /**
     * Plate prefix names, index-aligned with plates, so picker position options1 addresses both
     * lists.
     */
    private List<String> mStringsCarPre = new ArrayList<>();
    /**
     * Second-character choices for the current prefix. The list starts with the first plate's
     * words and is replaced whenever a prefix is picked.
     */
    private List<String> mStringsCarMiddle = new ArrayList<>();
    private List<String> mStringsCarAddr = new ArrayList<>();
    /**
     * Coupon names usable with the current service, rebuilt on each tap of the coupon row. The
     * coupon picker's index points into this list, not into mStringsCoupon.
     */
    private List<String> tempCoupon = new ArrayList<>();
    /**
     * Car types shown in the type grid. Every tap path sets at most one of them selected.
     */
    private List<NetProjectModel.ProjectBean.CarTypeListBean> mObjects1 = new ArrayList<>();
    /**
     * Services of the selected car type only, rebuilt by setProject from the full services list.
     * It holds the same objects as that list.
     */
    private List<NetProjectModel.ProjectBean.ServicesBean> mObjects2 = new ArrayList<>();
    private List<NetProjectModel.PlatesBean> plates;
    /**
     * One picker serves the prefix, middle, floor and coupon choices. Each opener loads its list
     * and sets optionType before calling show.
     */
    private OptionsPickerView mOptionsPickerView;
    private NetProjectModel.TicksBean mTicksBean;
    /**
     * Full, unfiltered service list from the catalog. It stays null until getProject succeeds, and
     * the car-type and lookup paths check it before filtering.
     */
    List<NetProjectModel.ProjectBean.ServicesBean> services;
    /**
     * 1 means prefix, 2 means middle character and 3 means floor. Any other value, which the
     * coupon row sets as 4, is handled as a coupon choice.
     */
    private int optionType = 1;
    /**
     * Project id of the tapped service as a string, or null when no service is chosen. reOpen
     * refuses to submit while it is empty.
     */
    private String project_id;
    /**
     * Shop price of the tapped service. The discount calculation subtracts from this value, not
     * from the displayed total.
     */
    private String servicePrice;
    /**
     * Chosen ticket id, sent as couponId only when non-empty. showCoupon clears it, and a service
     * tap clears it when no sale projects exist.
     */
    private String couponId;
    /**
     * True while a history request is in flight, so repeated phone edits don't start overlapping
     * requests. Both callbacks reset it.
     */
    private boolean isGetData = false;

    /**
     * Recent cars from getHistory, listed by the iv_open_more1 menu.
     */
    private List<NetNearModel.CarListBean> mListBeen = new ArrayList<>();
    /**
     * Phone matches for the typed plate, from phoneByCar, listed by the iv_open_more0 menu.
     */
    private List<PhoneByCarModel> mMobiBeen = new ArrayList<>();

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        // The catalog request is only enqueued here, and its callback runs after initView returns.
        // By then both adapters and the picker built below exist for setProjectData to use.
        getProject();
        setImageViewBack(true);
        setTextViewContent("开单");
        setBaseTitleBg(false, R.color.base_color);
        mEtOpenCode.setTransformationMethod(new TransInformation());
        // Both grids use two columns. Nested scrolling is switched off so each grid moves with the
        // enclosing scroll container.
        mRecyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 2));
        mCarTypesAdapter = new CarTypesAdapter(mObjects1, mContext);
        mRecyclerViewType.setAdapter(mCarTypesAdapter);
        mRecyclerViewType.setNestedScrollingEnabled(false);
        mCarTypesAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<NetProjectModel.ProjectBean.CarTypeListBean>() {
            @Override
            public void onClickText(NetProjectModel.ProjectBean.CarTypeListBean carTypeListBean, int position) {
                // Taps are ignored until the catalog has supplied services, because there would be
                // nothing to filter.
                if (services == null || services.size() == 0) {
                    return;
                }
                // Marks only the tapped instance selected, comparing by identity.
                for (NetProjectModel.ProjectBean.CarTypeListBean c : mObjects1) {
                    c.setSelect(c == carTypeListBean);
                }
                // A new car type has a different service set, so the chosen service, total and
                // coupon are cleared before the service grid is rebuilt for this type's car_id.
                project_id = null;
                setTextMoney("0.00");
                mCarTypesAdapter.notifyDataSetChanged();
                setProject(carTypeListBean.getCar_id(), services, true);
                showCoupon(false);
            }
        });

        mRecyclerViewService.setLayoutManager(new GridLayoutManager(mContext, 2));
        mProJectAdapter = new ProJectAdapter(mObjects2, mContext);
        mRecyclerViewService.setAdapter(mProJectAdapter);
        mRecyclerViewService.setNestedScrollingEnabled(false);
        mProJectAdapter.setMainOrderListModelAdapterClickListener(this);
        // The picker must exist before any of the onTextClick picker branches can run.
        initOptions();

        mEtOpenName.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // Only the user's own typing triggers the lookup. Values set by phoneByCar or a
                // menu choice arrive while this field is not focused, so they don't start another
                // request.
                if (!StringUtils.isNull(text) && text.length() == 11) {
                    if (mEtOpenName.isFocused()) {
                        getHistory(text);
                    }
                }
            }
        });

        mEtOpenCode.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // The plate is rebuilt from the two labels plus the typed code. For example, "浙",
                // "A" and "12345" give "浙A12345".
                if (!StringUtils.isNull(text) && text.length() == 5) {
                    if (mEtOpenCode.isFocused()) {
                        String car_pre = mTextViewCarPre.getText().toString();
                        String car_mid = mTextViewCarMiddle.getText().toString();
                        phoneByCar(String.format("%s%s%s", car_pre, car_mid, text));
                    }
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_order;
    }

    /**
     * 提交订单
     */
    public void reOpen(View view) {
        // The checks run in order, and the first failure shows its message and stops. A submission
        // needs a valid phone, a code of at least 5 characters, a tapped service and a parking
        // space.
        String phone = mEtOpenName.getValue();
        String carPre = mTextViewCarPre.getText().toString();
        String carMiddle = mTextViewCarMiddle.getText().toString();
        String editInputCar = mEtOpenCode.getValue();
        String editCarAddr = mEtOpenAddr.getValue();
        String remark = mEtOpenMemo.getValue();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入联系手机号码");
        } else if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号");
        } else if (TextUtils.isEmpty(editInputCar)) {
            showMsg("请输入车牌号");
        } else if (editInputCar.length() < 5) {
            showMsg("车牌号至少为5位");
        } else if (TextUtils.isEmpty(project_id)) {
            showMsg("请选择服务项目");
        } else if (TextUtils.isEmpty(editCarAddr)) {
            showMsg("请输入车位编号");
        } else {
            setLoaddingMsg(true, "正在为您开单...");
            // Adds the order fields to the base map from BaseNetManager. The plate is sent as
            // prefix + middle + code.
            HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMap.put("pay_way", mSelectPayView.getPaysType());
            hashMap.put("not_key", mSelectPayView.getPaysKeys());
            hashMap.put("service_id", project_id);
            hashMap.put("plate_number", carPre + carMiddle + editInputCar);
            hashMap.put("parking_space", editCarAddr);
            hashMap.put("mobile", phone);
            // The coupon and the remark are optional and are added only when non-empty.
            if (!TextUtils.isEmpty(couponId)) {
                hashMap.put("couponId", couponId);
            }
            if (!TextUtils.isEmpty(remark)) {
                hashMap.put("remark", remark);
            }
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).masterOrder(hashMap).enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                    // The loading dialog is dismissed before any branch, so each outcome leaves
                    // the screen usable.
                    setLoaddingDimiss();
                    if (null != response && null != response.body()) {
                        // Code 250 removes the stored userInfo and u_token, closes all tracked
                        // activities and opens the login screen. The same handling appears in
                        // walletPay and getProject.
                        if (response.body().getCode() == 250) {
                            showMsg(response.body().getMessage() + "");
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Success requires code 200 or 251 and an order in the data. Any other
                            // response shows the server message and keeps the form.
                            if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null && response.body().getData().getOrder() != null) {
                                NetOpenOrderModel.OrderBean order = response.body().getData().getOrder();

                                // The order id is sent as a string in the id extra. The save code
                                // is passed only when the order carries one.
                                switch (mSelectPayView.getPaysType()) {
                                    case "wallet":
                                        // The wallet route finishes this screen only after the
                                        // second request in walletPay succeeds.
                                        walletPay(order.getOrders_id());
                                        break;

                                    case "later":
                                        Intent open_intent = new Intent(mContext, OpenOrderSuccessActivity.class);
                                        open_intent.putExtra("pays_type", mSelectPayView.getPaysType());
                                        open_intent.putExtra("id", "" + order.getOrders_id());
                                        open_intent.putExtra("price", order.getReal_price());
                                        if (order.getSave_code() != null) {
                                            open_intent.putExtra("save_code", order.getSave_code().getSavecode());
                                        }
                                        startAct(open_intent);
                                        finishAct();
                                        break;

                                    default:
                                        Intent show_intent = new Intent(mContext, ShowQrcodeActivity.class);
                                        show_intent.putExtra("pays_type", mSelectPayView.getPaysType());
                                        show_intent.putExtra("id", "" + order.getOrders_id());
                                        show_intent.putExtra("price", order.getReal_price());
                                        if (order.getSave_code() != null) {
                                            show_intent.putExtra("save_code", order.getSave_code().getSavecode());
                                        }
                                        startAct(show_intent);
                                        finishAct();
                                        break;
                                }
                            } else {
                                showMsg(response.body().getMessage() + "");
                            }
                        }
                    } else {
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                    setLoaddingDimiss();
                    // A failure shows the throwable's localized message, or a network prompt when
                    // no throwable is given.
                    showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                }
            });
        }
    }

    /**
     * 钱包支付
     */
    private void walletPay(String order_id) {
        // Pays the order just created from the wallet, using only its order_id. On success it
        // opens the success screen with isRecharge set to false and finishes this one. Other codes
        // show the server message.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id", order_id);
        setLoaddingMsg(true, "余额支付中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).walletPay(hashMap).enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else {
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            NetOpenOrderModel.OrderBean order = response.body().getData().getOrder();

                            Intent intent = new Intent(mContext, OpenOrderSuccessActivity.class);
                            intent.putExtra("isRecharge", false);
                            if (order.getSave_code() != null) {
                                intent.putExtra("save_code", order.getSave_code().getSavecode());
                            }
                            startAct(intent);
                            finishAct();
                        } else {
                            showMsg(response.body().getMessage() + "");
                        }
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    /**
     * 获取项目
     */
    private void getProject() {
        // Ticket names are collected before setProjectData runs. Only responses with code 200 or
        // 251 and a project object are applied.
        setLoaddingMsg(true, "加载数据中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).proJect().enqueue(new Callback<BaseResponse<NetProjectModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetProjectModel>> call, Response<BaseResponse<NetProjectModel>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else {
                        if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null && response.body().getData().getProject() != null) {
                            mTicksBean = response.body().getData().getTicks();
                            if (mTicksBean != null && mTicksBean.getTicks() != null && mTicksBean.getTicks().size() > 0) {
                                // Appends names in ticket order, which sets up the index alignment
                                // with mTicksBean.getTicks().
                                for (NetProjectModel.TicksBean.ticksData t : mTicksBean.getTicks()) {
                                    mStringsCoupon.add(t.getName());
                                }
                            }
                            setProjectData(response.body().getData().getProject());
                        } else {
                            showMsg(response.body().getMessage() + "");
                        }
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetProjectModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    private void setProjectData(NetProjectModel.ProjectBean project) {
        // Fills the picker lists and the grids from the catalog. Defaults keep the prefix and
        // floor lists non-empty, so the get(0) calls below and in the picker callback have an
        // element to read.
        plates = project.getPlates();
        if (plates == null) {
            plates = new ArrayList<>();
        }

        // With no plates from the server, one prefix "浙" with the single letter "A" is used.
        if (plates.size() == 0) {
            NetProjectModel.PlatesBean plate = new NetProjectModel.PlatesBean();
            plate.setName("浙");
            List<String> word = new ArrayList<>();
            word.add("A");
            plate.setWords(word);
            plates.add(plate);
        }

        for (int i = 0; i < plates.size(); i++) {
            mStringsCarPre.add(plates.get(i).getName());
            if (i == 0) {
                // Only plate 0's letters are loaded, because the second-character list always
                // belongs to one prefix at a time.
                mStringsCarMiddle.addAll(plates.get(0).getWords());
            }
        }

        List<String> floor = project.getFloor();
        if (floor == null) {
            floor = new ArrayList<>();
        }
        if (floor.size() == 0) {
            floor.add("地下室");
        }
        mStringsCarAddr.addAll(floor);
        mTextViewCarAddr.setText(mStringsCarAddr.get(0));
        List<NetProjectModel.ProjectBean.CarTypeListBean> carTypeList = project.getCar_type_list();
        // services is assigned even when the method returns early below. If either list is empty,
        // the grids stay empty and no service can be chosen.
        services = project.getServices();
        if (carTypeList == null || carTypeList.size() == 0) {
            return;
        }
        if (services == null || services.size() == 0) {
            return;
        }
        // The first car type starts selected, and the service grid shows only that type's
        // services.
        mObjects1.clear();
        carTypeList.get(0).setSelect(true);
        mObjects1.addAll(carTypeList);
        mCarTypesAdapter.notifyDataSetChanged();
        setProject(carTypeList.get(0).getCar_id(), services, true);
    }

    private void setProject(int carid, List<NetProjectModel.ProjectBean.ServicesBean> lists, boolean isFlash) {
        // Keeps the services whose car_id matches and clears their selection flags, so a rebuilt
        // grid never shows a stale choice. Every caller passes isFlash as true.
        mObjects2.clear();
        for (NetProjectModel.ProjectBean.ServicesBean s : lists) {
            if (carid == s.getCar_id()) {
                s.setSelect(false);
                mObjects2.add(s);
            }
        }
        if (isFlash) {
            mProJectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * All totals are shown as "¥ " plus the amount. The coupon code in onOptionsSelect reads the
     * selected service's price rather than this label.
     */
    private void setTextMoney(String te) {
        mTextViewTotalM.setText("¥ " + te);
    }

    @Override
    protected void onDestroy() {
        // The shared lists are emptied before the base class tears down. services is the list
        // object taken from the catalog response.
        if (plates != null) {
            plates.clear();
        }

        if (mStringsCarMiddle != null) {
            mStringsCarMiddle.clear();
        }
        if (mStringsCarPre != null) {
            mStringsCarPre.clear();
        }
        if (mStringsCarAddr != null) {
            mStringsCarAddr.clear();
        }
        if (services != null) {
            services.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClickText(NetProjectModel.ProjectBean.ServicesBean servicesBean, int position) {
        // Builds the id string, so for example project id 12 becomes "12". The same string is
        // matched against sale_project and the ticket project ids.
        project_id = "" + servicesBean.getProject_id();
        // Without sale projects only couponId is cleared and the row's visibility is left alone.
        // Otherwise showCoupon both clears the coupon and shows the row just when this service is
        // on sale.
        if (mTicksBean == null || mTicksBean.getSale_project() == null || mTicksBean.getSale_project().size() <= 0) {
            couponId = null;
        } else {
            showCoupon(mTicksBean.getSale_project().contains(project_id));
        }

        servicePrice = servicesBean.getShop_price();
        // The total shows the plain shop price until a coupon is picked.
        setTextMoney(servicesBean.getShop_price());
        // Selection flags are reset across the full services list, so services hidden under other
        // car types lose their selection as well.
        for (NetProjectModel.ProjectBean.ServicesBean n : services) {
            n.setSelect(n == servicesBean);
        }
        mProJectAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.image_car_addr_pre, R.id.text_car_floor_addr_pre, R.id.image_car_middle, R.id.text_car_middle, R.id.image_car_pre, R.id.text_car_pre, R.id.ll_coupon, R.id.iv_open_more0, R.id.iv_open_more1})
    public void onTextClick(View view) {
        // Each picker branch loads its list and sets optionType before show, because
        // onOptionsSelect reads optionType to decide which list options1 indexes.
        switch (view.getId()) {
            case R.id.image_car_addr_pre:
            case R.id.text_car_floor_addr_pre:
                mOptionsPickerView.setPicker(mStringsCarAddr);
                optionType = 3;
                mOptionsPickerView.show();
                break;
            case R.id.image_car_middle:
            case R.id.text_car_middle:
                mOptionsPickerView.setPicker(mStringsCarMiddle);
                optionType = 2;
                mOptionsPickerView.show();
                break;
            case R.id.image_car_pre:
            case R.id.text_car_pre:
                mOptionsPickerView.setPicker(mStringsCarPre);
                optionType = 1;
                mOptionsPickerView.show();
                break;
            case R.id.iv_open_more0:
                List<String> menus = new ArrayList<>();
                final List<PhoneByCarModel> menuBeans = new ArrayList<>();
                // menuBeans is built in step with menus, so a menu position maps back to the right
                // match even when entries without a user are skipped. For example, matches [X
                // without user, Y] give menus ["Y..."], and position 0 yields Y.
                for (PhoneByCarModel listBean : mMobiBeen) {
                    PhoneByCarModel.UserBean userBean = listBean.getUser();
                    if (userBean != null) {
                        menus.add(String.format("%s%s%s", userBean.getMobile(), " ", listBean.getArea()));
                        menuBeans.add(listBean);
                    }
                }

                BottomDialog build = new BottomDialog(mContext).build(menus, -1);
                build.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        if (mMobiBeen == null || mMobiBeen.size() == 0) {
                            return;
                        }
                        PhoneByCarModel mobiBean = menuBeans.get(position);
                        PhoneByCarModel.UserBean userBean = mobiBean.getUser();
                        if (userBean != null) {
                            // Choosing a match fills the phone and the wallet balance. An entry
                            // without a user clears the phone.
                            mEtOpenName.setValue(userBean.getMobile());
                            mSelectPayView.setWalletNums(userBean.getWallet());
                        } else {
                            mEtOpenName.setValue("");
                        }

                        if (!StringUtils.isNull(mobiBean.getArea())) {
                            mEtOpenAddr.setValue(mobiBean.getArea());
                        } else {
                            mEtOpenAddr.setValue("");
                        }

                        // The car type is reselected only when type_id is numeric. The chosen
                        // service, price and coupon are cleared and the service list is rebuilt.
                        if (!TextUtils.isEmpty(mobiBean.getType_id()) && SystemUtils.isNumeric(mobiBean.getType_id())) {
                            int selectCarTypeId = Integer.valueOf(mobiBean.getType_id());
                            if (mObjects1 != null && mObjects1.size() > 0) {
                                for (int i = 0; i < mObjects1.size(); i++) {
                                    mObjects1.get(i).setSelect(selectCarTypeId == mObjects1.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
                                if (services != null && services.size() > 0) {
                                    project_id = null;
                                    setTextMoney("0.00");
                                    setProject(selectCarTypeId, services, true);
                                    showCoupon(false);
                                }
                            }
                        }
                    }
                }).show();
                break;
            case R.id.iv_open_more1:
                List<String> menus2 = new ArrayList<>();
                // Each menu line is "plate space" for one recent car, and position indexes
                // mListBeen directly.
                for (NetNearModel.CarListBean listBean : mListBeen) {
                    menus2.add(String.format("%s%s%s", listBean.getPlate_number(), " ", listBean.getParking_space()));
                }

                BottomDialog build2 = new BottomDialog(mContext).build(menus2, -1);
                build2.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        NetNearModel.CarListBean car = mListBeen.get(position);

                        // The plate is split into its parts. For example, "浙A12345" gives prefix
                        // "浙", middle "A" when isWord accepts it, and code "12345". Plates of one
                        // character are skipped.
                        if (!TextUtils.isEmpty(car.getPlate_number()) && car.getPlate_number().length() > 1) {
                            String carPre = car.getPlate_number().substring(0, 1);
                            if (!TextUtils.isEmpty(carPre)) {
                                mTextViewCarPre.setText(carPre);
                            }

                            String middle = car.getPlate_number().substring(1, 2);
                            if (!TextUtils.isEmpty(middle) && SystemUtils.isWord(middle)) {
                                mTextViewCarMiddle.setText(middle);
                            }

                            if (car.getPlate_number().length() > 2) {
                                String code = car.getPlate_number().substring(2, car.getPlate_number().length());
                                if (!TextUtils.isEmpty(code)) {
                                    mEtOpenCode.setValue(code);
                                }
                            }
                        }

                        if (!StringUtils.isNull(car.getParking_space())) {
                            mEtOpenAddr.setValue(car.getParking_space());
                        } else {
                            mEtOpenAddr.setValue("");
                        }

                        // The car type is reselected only when both a type name and a numeric type
                        // id are present. The chosen service, total and coupon are then cleared
                        // and the grid is rebuilt.
                        if (!TextUtils.isEmpty(car.getCar_type_name()) && !TextUtils.isEmpty(car.getCar_type_id()) && SystemUtils.isNumeric(car.getCar_type_id())) {
                            int selectCarTypeId = Integer.valueOf(car.getCar_type_id());
                            if (mObjects1 != null && mObjects1.size() > 0) {
                                for (int i = 0; i < mObjects1.size(); i++) {
                                    mObjects1.get(i).setSelect(selectCarTypeId == mObjects1.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
                                if (services != null && services.size() > 0) {
                                    project_id = null;
                                    setTextMoney("0.00");
                                    setProject(selectCarTypeId, services, true);
                                    showCoupon(false);
                                }
                            }
                        }
                    }
                }).show();
                break;
            case R.id.ll_coupon:
                // Keeps a ticket's name when the ticket's project id value contains the current
                // project_id. Index i addresses both mStringsCoupon and the ticket list.
                tempCoupon.clear();

                for (int i = 0; i < mStringsCoupon.size(); i++) {
                    if (mTicksBean.getTicks().get(i).getProject_id() != null) {
                        if (mTicksBean.getTicks().get(i).getProject_id().contains(project_id)) {
                            tempCoupon.add(mStringsCoupon.get(i));
                        }
                    }
                }

                // With no matching ticket the picker is not opened, so optionType keeps its
                // previous value.
                if (tempCoupon.size() == 0) {
                    showMsg("没有发现优惠卷！");
                    return;
                }

                mOptionsPickerView.setPicker(tempCoupon);
                optionType = 4;
                mOptionsPickerView.show();
                break;
        }
    }

    private void initOptions() {
        // Builds the picker as a dialog. Tapping outside does not cancel it, and choices are
        // delivered to onOptionsSelect on this activity.
        mOptionsPickerView = new OptionsPickerBuilder(mContext, this).setCancelText("取消").setSubmitText("确认").setOutSideCancelable(false).setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split)).setCancelColor(ContextCompat.getColor(mContext, R.color.base_color)).isCenterLabel(false).isDialog(true).build();
        Dialog mDialog = mOptionsPickerView.getDialog();
        if (mDialog != null) {
            // Pins the picker to the bottom at full width with no side margins, a slide animation
            // and a light 0.1 dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // A new prefix replaces the second-character choices with that plate's words and resets
        // the middle label to the first of them. This expects each plate to have at least one
        // word.
        if (optionType == 1) {
            mStringsCarMiddle.clear();
            mStringsCarMiddle.addAll(plates.get(options1).getWords());
            mTextViewCarPre.setText(mStringsCarPre.get(options1));
            mTextViewCarMiddle.setText(mStringsCarMiddle.get(0));
        } else if (optionType == 2) {
            mTextViewCarMiddle.setText(mStringsCarMiddle.get(options1));
        } else if (optionType == 3) {
            mTextViewCarAddr.setText(mStringsCarAddr.get(options1));
        } else {
            // The chosen name is looked up in the full name list to recover its ticket index, and
            // the first equal name wins. A discount ticket's amount is subtracted from
            // servicePrice, while any other type sets the total to the ticket amount. Any
            // exception is swallowed, after the label, and possibly couponId, have already been
            // set.
            try {
                if (tempCoupon.size() > 0) {
                    mTextViewCoupon.setText(tempCoupon.get(options1));
                    for (int i = 0; i < mStringsCoupon.size(); i++) {
                        if (tempCoupon.get(options1).equals(mStringsCoupon.get(i))) {
                            couponId = mTicksBean.getTicks().get(i).getId();
                            if ("discount".equals(mTicksBean.getTicks().get(i).getType())) {
                                // The ticket amount is subtracted from the price of the selected
                                // service, not from the total currently shown. For example, a
                                // price of "30.00" with a discount ticket of "5" gives 25.0,
                                // shown as "¥ 25.0".
                                double difference = CalculateUtils.sub(Double.valueOf(servicePrice), Double.valueOf(mTicksBean.getTicks().get(i).getAmount()));
                                setTextMoney(difference + "");
                            } else {
                                setTextMoney(mTicksBean.getTicks().get(i).getAmount());
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    private void showCoupon(boolean isShow) {
        // Clearing runs whatever isShow is, so every call resets couponId and the label text.
        mTextViewCoupon.setText("");
        mTextViewCoupon.setHint("请选择");
        couponId = null;
        mLinearLayoutCoupon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取历史
     */
    private void getHistory(String mobile) {
        // Fills the form from the phone's most recent order. It stores the recent cars, the wallet
        // balance, the plate parts and the parking space, then reselects the car type. The
        // matching service is then reselected through onClickText.
        if (!isGetData) {
            isGetData = true;
            setLoaddingMsg(true, "订单检索中...");
            HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMap.put("mobile", mobile);
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).userNearOrder(hashMap).enqueue(new Callback<BaseResponse<NetNearModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<NetNearModel>> call, Response<BaseResponse<NetNearModel>> response) {
                    // The flag is cleared first so the next edit can query again. Only code 200
                    // with data fills the form, and other codes dismiss silently.
                    isGetData = false;
                    if (null != response && null != response.body()) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            NetNearModel data = response.body().getData();
                            List<NetNearModel.CarListBean> carList = data.getCarList();
                            if (carList != null) {
                                mListBeen.clear();
                                mListBeen.addAll(carList);
                            }

                            if (!StringUtils.isNull(data.getWallet())) {
                                mSelectPayView.setWalletNums(data.getWallet());
                            }

                            // Any failure while filling skips the remaining steps without a
                            // message, but the dismissal below still runs.
                            try {
                                if (!TextUtils.isEmpty(data.getPlate_number()) && data.getPlate_number().length() > 1) {
                                    String carPre = data.getPlate_number().substring(0, 1);
                                    if (!TextUtils.isEmpty(carPre)) {
                                        mTextViewCarPre.setText(carPre);
                                    }

                                    String middle = data.getPlate_number().substring(1, 2);
                                    if (!TextUtils.isEmpty(middle) && SystemUtils.isWord(middle)) {
                                        mTextViewCarMiddle.setText(middle);
                                    }

                                    if (data.getPlate_number().length() > 2) {
                                        String code = data.getPlate_number().substring(2, data.getPlate_number().length());
                                        if (!TextUtils.isEmpty(code)) {
                                            mEtOpenCode.setValue(code);
                                        }
                                    }
                                }

                                if (!StringUtils.isNull(data.getParking_space())) {
                                    mEtOpenAddr.setValue(data.getParking_space());
                                } else {
                                    mEtOpenAddr.setValue("");
                                }

                                if (!TextUtils.isEmpty(data.getCar_type_name()) && !TextUtils.isEmpty(data.getCar_type_id()) && SystemUtils.isNumeric(data.getCar_type_id())) {
                                    int selectCarTypeId = Integer.valueOf(data.getCar_type_id());
                                    if (mObjects1 != null && mObjects1.size() > 0) {
                                        for (int i = 0; i < mObjects1.size(); i++) {
                                            mObjects1.get(i).setSelect(selectCarTypeId == mObjects1.get(i).getCar_id());
                                        }
                                        mCarTypesAdapter.notifyDataSetChanged();
                                        if (services != null && services.size() > 0) {
                                            project_id = null;
                                            setTextMoney("0.00");
                                            setProject(selectCarTypeId, services, true);
                                            showCoupon(false);
                                        }
                                    }
                                }

                                // Runs after any car-type reselection, so mObjects2 already holds
                                // the new type's services. onClickText then sets project_id, the
                                // price and the coupon row as a tap would.
                                if (!TextUtils.isEmpty(data.getId()) && mObjects2.size() > 0) {
                                    for (int j = 0; j < mObjects2.size(); j++) {
                                        if (mObjects2.get(j) != null && data.getId().equals(mObjects2.get(j).getProject_id() + "")) {
                                            onClickText(mObjects2.get(j), j);
                                            break;
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                            // With no view focused there is no keyboard to hide (hideSoftInput skips a null token).
                            hideSoftInput(OpenOrderActivity.this, getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken());
                        }
                        setLoaddingDimiss();
                    } else {
                        setLoaddingDimiss();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<NetNearModel>> call, Throwable t) {
                    setLoaddingDimiss();
                    isGetData = false;
                }
            });
        }
    }

    /**
     * Looks up the phone numbers linked to a full plate and stores them for the iv_open_more0
     * menu. It then fills the form from the first match. An empty match list returns after the
     * dialog has already been dismissed.
     */
    private void phoneByCar(String number) {
        setLoaddingMsg(true, "获取手机号中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("plate_number", number);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).phoneByCar(hashMap).enqueue(new Callback<BaseResponse<List<PhoneByCarModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PhoneByCarModel>>> call, Response<BaseResponse<List<PhoneByCarModel>>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        List<PhoneByCarModel> mobiList = response.body().getData();
                        if (mobiList != null) {
                            mMobiBeen.clear();
                            mMobiBeen.addAll(mobiList);
                        }

                        if (mobiList == null || mobiList.size() == 0) {
                            return;
                        }

                        PhoneByCarModel mobiBean = mobiList.get(0);
                        PhoneByCarModel.UserBean userBean = mobiBean.getUser();
                        if (userBean != null) {
                            // The phone field is not focused at this point, because the code field
                            // is, so this value does not start getHistory.
                            mEtOpenName.setValue(userBean.getMobile());
                            mSelectPayView.setWalletNums(userBean.getWallet());
                        } else {
                            mEtOpenName.setValue("");
                        }

                        if (!StringUtils.isNull(mobiBean.getArea())) {
                            mEtOpenAddr.setValue(mobiBean.getArea());
                        } else {
                            mEtOpenAddr.setValue("");
                        }

                        // Same reselection as in the menu choice: a numeric type_id selects that
                        // car type and clears the chosen service, total and coupon.
                        if (!TextUtils.isEmpty(mobiBean.getType_id()) && SystemUtils.isNumeric(mobiBean.getType_id())) {
                            int selectCarTypeId = Integer.valueOf(mobiBean.getType_id());
                            if (mObjects1 != null && mObjects1.size() > 0) {
                                for (int i = 0; i < mObjects1.size(); i++) {
                                    mObjects1.get(i).setSelect(selectCarTypeId == mObjects1.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
                                if (services != null && services.size() > 0) {
                                    project_id = null;
                                    setTextMoney("0.00");
                                    setProject(selectCarTypeId, services, true);
                                    showCoupon(false);
                                }
                            }
                        }
                    }
                } else {
                    setLoaddingDimiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PhoneByCarModel>>> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
    }
}
