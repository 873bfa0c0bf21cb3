/*
 * Screen where a shop creates an order for a customer: it loads the shop's services and plate
 * lists, lets staff pick a car type, services, add-ons and a coupon, looks the customer up by
 * mobile or by plate, and submits the order. Every change to a selection goes through
 * setOpenGoodData, which rebuilds the service grid (mGoodBeen), the selected subset (mXuanBeen)
 * and the count and price labels, and hands off to setOpenYousData when a coupon is present.
 * Nothing is rebuilt or priced until getShopGood has filled mDataBean. When the activity is
 * started with a zxin_urls extra, a scanned code loads a customer and coupon into mYousBean and
 * locks the mobile and coupon inputs. Submitting runs addOrder, then getReceiveOrder, then a
 * wallet payment, the order list or a QR code screen, according to the chosen pay type.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsatec.master.R;
import com.belsatec.master.adapter.CarTypesAdapter2;
import com.belsatec.master.adapter.ProJectAdapter2;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.CouponsModel;
import com.belsatec.master.model.FixModels;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.NetCarTypeModel;
import com.belsatec.master.model.NetNearModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.model.NetVipOrderModel;
import com.belsatec.master.model.OpenYousBean;
import com.belsatec.master.model.PhoneByCarModel;
import com.belsatec.master.model.ShopGoodBean;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.BottomDialog;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全新开单
 */
public class OpenOrder2Activity extends BaseActivity implements OnOptionsSelectListener {
    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R.id.recycler_good)
    RecyclerView mRecyclerGood;
    @BindView(R.id.et_open_mobi)
    ClearEditText mEtOpenMobi;
    @BindView(R.id.et_open_nums)
    ClearEditText mEtOpenNums;
    @BindView(R.id.et_open_smss)
    ClearEditText mEtOpenSmss;
    @BindView(R.id.et_open_yous)
    ClearEditText mEtOpenYous;
    /**
     * mTvOpenNum0 and mTvOpenNum1 hold the first and second plate characters picked from the plate
     * lists; joined with the text of mEtOpenNums they form the plate number sent to phoneByCar and
     * addOrder.
     */
    @BindView(R.id.tv_open_num0)
    TextView mTvOpenNum0;
    @BindView(R.id.tv_open_num1)
    TextView mTvOpenNum1;
    @BindView(R.id.tv_open_subs)
    TextView mTvOpenSubs;
    @BindView(R.id.tv_open_yous)
    TextView mTvOpenYous;
    /**
     * mTvOpenNums shows the count of selected services plus add-ons, and mTvOpenCoin shows the
     * payable total with two decimals; both are rewritten each time setOpenGoodData or
     * setOpenYousData prices the order.
     */
    @BindView(R.id.tv_open_nums)
    TextView mTvOpenNums;
    @BindView(R.id.tv_open_coin)
    TextView mTvOpenCoin;
    @BindView(R.id.tv_open_smss)
    TextView mTvOpenSmss;
    /**
     * Supplies the pay type string that getOrderRevices branches on after the order is received,
     * and displays the wallet balance filled in by the mobile and plate lookups.
     */
    @BindView(R.id.sp_open_pays)
    SelectPayView mSpOpenPays;
    /**
     * Row holding the SMS code input; it is hidden in the scan flow, where the code field is
     * filled from code.
     */
    @BindView(R.id.ll_open_smss)
    LinearLayout mLlOpenSmss;
    private CarTypesAdapter2 mTypeAdapter;
    /**
     * Car type choices, with one selected at a time; the entry with id "2" starts selected,
     * matching the initial type_id.
     */
    private List<NetCarTypeModel> mTypeBeen = new ArrayList<>();
    private ProJectAdapter2 mGoodAdapter;
    /**
     * Items shown in the service grid. setOpenGoodData refills this list on every change, and an
     * empty list marks the first build, which lists only the first service group.
     */
    private List<ShopGoodBean.GoodBean.ChildrenBean> mGoodBeen = new ArrayList<>();
    /**
     * Selected subset of mGoodBeen, rebuilt from the isSelect flags after each change; it drives
     * pricing, the project ids given to the coupon screen and the service_id sent with the order.
     */
    private List<ShopGoodBean.GoodBean.ChildrenBean> mXuanBeen = new ArrayList<>();
    /**
     * Coupons chosen for this order. Only the first entry is priced, and setOpenYousData empties
     * the list when that coupon does not apply, so no coupon_id is sent in that case.
     */
    private List<CouponsModel> mYousBeen = new ArrayList<>();
    /**
     * Car type id, used both to filter service children by getCar_id and as car_id in the order
     * request.
     */
    private String type_id="2";
    /**
     * Shop data from getShopGood: service groups and plate lists. Being static, it is shared by
     * all instances of this class; while it is null, setOpenGoodData only shows a message.
     */
    public static ShopGoodBean mDataBean;
    /**
     * Add-ons returned by FixOrderActivity2 under request code 1, with their extra fee string in
     * mSubsFees; each add-on costs price times num, and the fee is counted only when at least one
     * add-on exists.
     */
    private List<FixModels> mSubsBeen = new ArrayList<>();
    private String mSubsFees;
    /**
     * Customer and coupon loaded from a scanned code. When non-null, setOpenGoodData takes the
     * scan flow: it forces the coupon's project to be selected and prices with that coupon when
     * one is present.
     */
    private OpenYousBean mYousBean;
    /**
     * Seconds left in the SMS resend wait; the handler counts it down to 0.
     */
    private int countdown = 60;
    /**
     * Countdown for the SMS button. Message 512 is posted once a second and decrements countdown
     * until it reaches 0, then the button is re-enabled. Until then the label stays as it was set
     * when the code was sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 512) {
                if (countdown <= 0) {
                    mTvOpenSmss.setEnabled(true);//重新发送
                    mTvOpenSmss.setText("重新发送");
                    // Restores the normal colour after the text_flag colour applied when the code
                    // was sent.
                    mTvOpenSmss.setTextColor(ContextCompat.getColor(mContext, R.color.base_color));
                } else {
                    countdown--;
                    sendEmptyMessageDelayed(512, 1000);
                }
            }
        }
    };
    /**
     * Customer id passed to CouponsActivity as uid; it is set by the plate lookup, by the mobile
     * picker, or by getHistory when its answer carries a wallet value.
     */
    private String user_id;
    private String shop_id;
    /**
     * One picker serves both plate characters; optionType records which list it was opened with,
     * so onOptionsSelect writes the right label.
     */
    private OptionsPickerView mPickerView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_order2;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("开单");
        // Reads the logged-in account stored under userInfo to get the shop id used by every
        // shop-scoped request; the empty-string prefix turns the number into a String.
        MasterInfoModel.MasterBean bean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext)
                .getObjectByInput("userInfo");
        this.shop_id = "" + bean.getShop_id();
        // The picker, listeners and adapters are set up before the network call, because the shop
        // data callback fills the plate lists and calls setOpenGoodData, which notifies
        // mGoodAdapter.
        initOptions();//OptionsPicker
        initListener();//添加监听
        initRecyclerView();//初始化
        initOpenGoodData();//获取门店内容
    }

    private void initListener() {
        // The mobile and plate fields start customer lookups from their text listeners, and the
        // code field clears any chosen coupons.
        mEtOpenMobi.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // A history lookup runs only for an 11-character value and only while this field
                // has focus, so text written by code into an unfocused field does not start one.
                if (!StringUtils.isNull(text) && text.length() == 11) {
                    if (mEtOpenMobi.isFocused()) {
                        getHistory(text);
                    }
                }
            }
        });
        mEtOpenNums.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // A plate tail of 5 or 6 characters is joined to the two picked characters, for
                // example 浙 + A + 12345 gives 浙A12345, and the full plate is looked up for its
                // customers.
                if (!StringUtils.isNull(text) && (text.length() == 5 || text.length() == 6)) {
                    if (mEtOpenNums.isFocused()) {
                        String car_num0 = mTvOpenNum0.getText().toString();
                        String car_num1 = mTvOpenNum1.getText().toString();
                        phoneByCar(String.format("%s%s%s", car_num0, car_num1, text));
                    }
                }
            }
        });
        mEtOpenYous.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // Empty text is ignored, so clearing this field from code, as happens after
                // add-ons return, keeps any chosen coupon.
                if (!StringUtils.isNull(text)) {
                    if (mEtOpenYous.isFocused()) {
                        //手动输入码时清除已选的优惠券
                        mYousBeen.clear();
                        mTvOpenYous.setText("请选择优惠券");
                        // With mYousBeen now empty, this reprices without a coupon unless a
                        // scanned coupon exists in mYousBean.
                        setOpenGoodData();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // The ids "2" and "1" are compared with getCar_id of service children and with the car
        // type id returned with a customer's cars.
        mTypeBeen.add(new NetCarTypeModel("2", "小轿车", R.drawable.selector_car_type_xj, true));
        mTypeBeen.add(new NetCarTypeModel("1", "SUV·七座型", R.drawable.selector_car_type_suv, false));
        mRecyclerType.setLayoutManager(new GridLayoutManager(mContext, 2));
        mTypeAdapter = new CarTypesAdapter2(mTypeBeen, mContext);
        mRecyclerType.setAdapter(mTypeAdapter);
        // Tapping an unselected type makes it the only selected one, stores its id and rebuilds
        // the grid for that type; tapping the type that is already selected leaves selection and
        // prices as they were.
        mTypeAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<NetCarTypeModel>() {
            @Override
            public void onClickText(NetCarTypeModel bean, int pos) {
                for (int i = 0; i < mTypeBeen.size(); i++) {
                    if (i == pos) {
                        if (!mTypeBeen.get(i).isSelect()) {
                            type_id = mTypeBeen.get(i).getId();
                            mTypeBeen.get(i).setSelect(true);
                            // setOpenGoodData runs before the other types are deselected; it reads
                            // only type_id, not these flags.
                            setOpenGoodData();
                        }
                    } else {
                        mTypeBeen.get(i).setSelect(false);
                    }
                }
                mTypeAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerGood.setLayoutManager(new GridLayoutManager(mContext, 2));
        mGoodAdapter = new ProJectAdapter2(mGoodBeen, mContext);
        mRecyclerGood.setAdapter(mGoodAdapter);
        // Tapping a service toggles its flag; the selected list is then rebuilt from all flags and
        // the order repriced.
        mGoodAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<ShopGoodBean.GoodBean.ChildrenBean>() {
            @Override
            public void onClickText(ShopGoodBean.GoodBean.ChildrenBean bean, int pos) {
                if (mGoodBeen != null && mGoodBeen.size() != 0) {//为了安全起见，在进行下面的操作
                    for (int i = 0; i < mGoodBeen.size(); i++) {
                        if (i == pos) {
                            if (mGoodBeen.get(i).isSelect()) {
                                mGoodBeen.get(i).setSelect(false);
                            } else {
                                mGoodBeen.get(i).setSelect(true);
                            }
                        }
                    }
                    mGoodAdapter.notifyDataSetChanged();
                    // mXuanBeen is rebuilt from scratch rather than patched, so it mirrors the
                    // grid's flags in grid order.
                    mXuanBeen.clear();
                    for (ShopGoodBean.GoodBean.ChildrenBean data : mGoodBeen) {
                        if (data.isSelect()) {
                            mXuanBeen.add(data);
                        }
                    }
                    setOpenGoodData();
                }
            }
        });
    }


    private void initOpenGoodData() {
        // Requests this shop's service groups and plate lists; the loading dialog opened here is
        // dismissed in both callbacks.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("shop_id", shop_id);
        setLoaddingMsg(true, "获取门店服务");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getShopGood(map)
                .enqueue(new Callback<BaseResponse<ShopGoodBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ShopGoodBean>> call, Response<BaseResponse<ShopGoodBean>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Only code 200 with data counts as success; any other code shows the
                            // server message and leaves the screen without services.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                // Order matters: the plate lists first, then the first grid build,
                                // and only then the scan lookup, whose history lookup can call
                                // setOpenGoodData and so needs mDataBean set.
                                mDataBean = response.body().getData();
                                //设置车牌
                                setOpenNumsData();
                                //设置服务列表
                                setOpenGoodData();
                                if (getIntent().getStringExtra("zxin_urls") != null) {
                                    //设置消费者码
                                    initOpenYousData();
                                }
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        } else {
                            showMsg("网络异常：请检查网络连接");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ShopGoodBean>> call, Throwable t) {
                        // A failure only dismisses the dialog and shows the error; mDataBean stays
                        // null, so later selections only report an empty service list.
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    private void initOpenYousData() {
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        // Takes the value of the first key in the scanned string: "id=2&shopId=1" gives "2". A
        // first segment without a value is reported as an invalid code.
        String[] zxin_parts = getIntent().getStringExtra("zxin_urls").split("&")[0].split("=");
        if (zxin_parts.length < 2) {
            showMsg("二维码无效");
            return;
        }
        map.put("id", zxin_parts[1]);//id=2&shopId=1
        map.put("type", "scan");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getUserInfoByQr(map)
                .enqueue(new Callback<BaseResponse<OpenYousBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<OpenYousBean>> call, Response<BaseResponse<OpenYousBean>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Success fills in the customer; a non-200 answer shows the server
                            // message and closes the screen; an empty body only shows the network
                            // message.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                OpenYousBean data = response.body().getData();
                                // Stored before the user check, so setOpenGoodData takes the scan
                                // flow even when no user comes back.
                                mYousBean = data;
                                OpenYousBean.UserBean bean = data.getUser();
                                if (bean != null) {
                                    //绘制UI隐藏验证码，优惠券输入框，加锁，删除重新获取验证码按钮点击事件
                                    mEtOpenMobi.setClearIconDismiss(true);
                                    mEtOpenMobi.setEnabled(false);
                                    mEtOpenMobi.setValue(bean.getMobile());
                                    mLlOpenSmss.setVisibility(View.GONE);
                                    // The hidden SMS field gets a value so that the non-empty
                                    // check in initOpenDoneData passes in this flow.
                                    mEtOpenSmss.setValue("88888");
                                    // Disables the coupon row and hides the code row, so the
                                    // coupon carried by the scan is the one priced.
                                    findViewById(R.id.ll_open_yous).setEnabled(false);
                                    findViewById(R.id.ll_open_code).setVisibility(View.GONE);
                                    // Called directly because the mobile field is now disabled and
                                    // unfocused, so its text listener would not start the lookup.
                                    getHistory(bean.getMobile());
                                }
                            } else {
                                showMsg(response.body().getMessage());
                                finish();
                            }
                        } else {
                            showMsg("网络异常：请检查网络连接");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<OpenYousBean>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    @OnClick({R.id.tv_open_done, R.id.tv_open_more, R.id.ll_open_subs, R.id.ll_open_yous,
            R.id.iv_open_num0, R.id.iv_open_num1, R.id.iv_open_nums, R.id.tv_open_num0,
            R.id.tv_open_num1, R.id.iv_open_mobi, R.id.tv_open_smss})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_mobi:
                List<String> menus_mobi = new ArrayList<>();
                final List<PhoneByCarModel> beans_mobi = new ArrayList<>();
                // Entries without a user are skipped, and beans_mobi keeps the remaining entries
                // in menu order so the chosen position maps back correctly: with [A, no user, C]
                // the menu is [A, C] and position 1 picks C.
                for (PhoneByCarModel bean : mMobiBeen) {
                    PhoneByCarModel.UserBean userBean = bean.getUser();
                    if (userBean != null) {
                        menus_mobi.add(userBean.getMobile());
                        beans_mobi.add(bean);
                    }
                }
                BottomDialog build_mobi = new BottomDialog(mContext).build(menus_mobi, -1);
                build_mobi.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int pos, String value) {
                        PhoneByCarModel bean = beans_mobi.get(pos);
                        PhoneByCarModel.UserBean userBean = bean.getUser();
                        if (userBean != null) {
                            user_id = userBean.getId();
                            mEtOpenMobi.setValue(userBean.getMobile());
                            mSpOpenPays.setWalletNums(userBean.getWallet());//设置用户钱包
                        }
                    }
                }).show();
                break;
            case R.id.iv_open_num0:
            case R.id.tv_open_num0:
                // Opening the first-character list sets optionType to 1, so a pick also swaps the
                // second-character list to that entry's letters.
                mPickerView.setPicker(mPlatNum0);
                optionType = 1;
                mPickerView.show();
                break;
            case R.id.iv_open_num1:
            case R.id.tv_open_num1:
                // The second-character list holds the letters of the last picked first character,
                // or those of the first plate entry before any pick.
                mPickerView.setPicker(mPlatNum1);
                optionType = 2;
                mPickerView.show();
                break;
            case R.id.iv_open_nums:
                List<String> menus_nums = new ArrayList<>();
                // Lists the plates from the last history lookup; choosing one splits it the same
                // way getHistory does and selects its car type.
                for (NetNearModel.CarListBean bean : mListBeen) {
                    menus_nums.add(bean.getPlate_number());
                }
                BottomDialog build_nums = new BottomDialog(mContext).build(menus_nums, -1);
                build_nums.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int pos, String value) {
                        NetNearModel.CarListBean bean = mListBeen.get(pos);
                        if (!StringUtils.isNull(bean.getPlate_number())) {
                            // The plate is split by position into the first character, the second
                            // character and the rest, so 浙A12345 becomes 浙, A and 12345.
                            String car_num0 = bean.getPlate_number().substring(0, 1);
                            mTvOpenNum0.setText(car_num0);
                            String car_num1 = bean.getPlate_number().substring(1, 2);
                            mTvOpenNum1.setText(car_num1);
                            String car_nums = bean.getPlate_number().substring(2, bean.getPlate_number().length());
                            mEtOpenNums.setValue(car_nums);
                        }
                        // The car type is applied only when the record has one; a matching id
                        // becomes the sole selected type and reprices the grid.
                        if (!StringUtils.isNull(bean.getCar_type_id())) {
                            for (int i = 0; i < mTypeBeen.size(); i++) {
                                if (StringUtils.isEqual(mTypeBeen.get(i).getId(), bean.getCar_type_id())) {
                                    type_id = mTypeBeen.get(i).getId();
                                    mTypeBeen.get(i).setSelect(true);
                                    setOpenGoodData();
                                } else {
                                    mTypeBeen.get(i).setSelect(false);
                                }
                            }
                            mTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();
                break;
            case R.id.ll_open_subs:
                Intent intent_subs = new Intent(mContext, FixOrderActivity2.class);
                // The current add-ons and fee go out as JSON so FixOrderActivity2 can show them;
                // its result comes back in onActivityResult under request code 1.
                intent_subs.putExtra("fix_list", new Gson().toJson(mSubsBeen));
                intent_subs.putExtra("fix_fee", mSubsFees);
                startAct(intent_subs, 1);
                break;
            case R.id.ll_open_yous:
                // A mobile and at least one selected service are required before coupons can be
                // chosen, because the coupon screen receives the customer id and the selected
                // project ids.
                if (StringUtils.isNull(mEtOpenMobi.getValue())) {
                    showMsg(mEtOpenMobi.getHint().toString());
                    return;
                }
                if (mXuanBeen == null || mXuanBeen.size() == 0) {
                    showMsg("请选择服务");
                    return;
                }
                Intent intent_yous = new Intent(mContext, CouponsActivity.class);
                // The coupon screen receives the shop, the customer id and the selected project
                // ids as a JSON array; its choice returns under request code 2.
                intent_yous.putExtra("shop_id", shop_id);
                intent_yous.putExtra("uid", user_id);
                List<String> projectIdList = new ArrayList<>();
                for (ShopGoodBean.GoodBean.ChildrenBean data : mXuanBeen) {
                    projectIdList.add(data.getProject_id());
                }
                intent_yous.putExtra("project_id", new Gson().toJson(projectIdList));
                startAct(intent_yous, 2);
                break;
            case R.id.tv_open_more:
                // More services need the loaded shop data; the result returns under request code 0
                // and replaces the grid.
                if (mDataBean == null) {
                    showMsg("服务列表为空");
                    return;
                }
                Intent intent_more = new Intent(mContext, MoreServiceActivity2.class);
                intent_more.putExtra("type_id", type_id);
                startAct(intent_more, 0);
                break;
            case R.id.tv_open_smss:
                if (StringUtils.isNull(mEtOpenMobi.getValue())) {
                    showMsg(mEtOpenMobi.getHint().toString());
                    return;
                }
                HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
                map.put("mobile", mEtOpenMobi.getValue());
                // The button is disabled before the request so it cannot be tapped twice; each
                // failure path enables it again.
                mTvOpenSmss.setEnabled(false);
                setLoaddingMsg(true, "发送验证码");
                BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).sendRegSMS(map)
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                setLoaddingDimiss();
                                if (response != null && response.body() != null) {
                                    if (response.body().getCode() == 200) {
                                        // The button stays disabled during the countdown, so countdown
                                        // is normally 0 on a resend. Only then is the 60-second
                                        // wait restored.
                                        if (countdown <= 0) {
                                            countdown = 60;
                                        }
                                        // On success the label reads 发送成功 in the text_flag colour,
                                        // and the handler starts the one-second countdown ticks.
                                        mTvOpenSmss.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
                                        mTvOpenSmss.setEnabled(false);
                                        mTvOpenSmss.setText("发送成功");
                                        mHandler.sendEmptyMessageDelayed(512, 1000);
                                    } else {
                                        // A rejected send enables the button again at once so the
                                        // user can retry.
                                        mTvOpenSmss.setEnabled(true);
                                        showMsg(response.body().getMessage());
                                    }
                                } else {
                                    mTvOpenSmss.setEnabled(true);
                                    showMsg("网络异常：请检查网络连接");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                setLoaddingDimiss();
                                mTvOpenSmss.setEnabled(true);
                                showMsg("请求异常：" + t.getMessage());
                            }
                        });
                break;
            case R.id.tv_open_done:
                initOpenDoneData();
                break;
        }
    }

    private void initOpenDoneData() {
        // Checks run in a fixed order and stop at the first gap, showing that field's hint:
        // mobile, SMS code, plate tail, then at least one service or add-on.
        if (StringUtils.isNull(mEtOpenMobi.getValue())) {
            showMsg(mEtOpenMobi.getHint().toString());
            return;
        }
        if (StringUtils.isNull(mEtOpenSmss.getValue())) {
            showMsg(mEtOpenSmss.getHint().toString());
            return;
        }
        if (StringUtils.isNull(mEtOpenNums.getValue())) {
            showMsg(mEtOpenNums.getHint().toString());
            return;
        }
        if ((mXuanBeen == null || mXuanBeen.size() == 0) && (mSubsBeen == null || mSubsBeen.size() == 0)) {
            showMsg("请选择服务或附加项目");
            return;
        }
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("shop_id", shop_id);
        map.put("car_id", type_id);//车型
        map.put("mobile", mEtOpenMobi.getValue());
        map.put("smsCode", mEtOpenSmss.getValue());
        String car_num0 = mTvOpenNum0.getText().toString();
        String car_num1 = mTvOpenNum1.getText().toString();
        // Same assembly as the plate lookup: both picked characters followed by the typed tail.
        map.put("plate_number", car_num0 + car_num1 + mEtOpenNums.getValue());
        List<String> projectIdList = new ArrayList<>();
        for (ShopGoodBean.GoodBean.ChildrenBean data : mXuanBeen) {
            projectIdList.add(data.getProject_id());
        }
        // Project ids are sent as a JSON array; the array is [] when only add-ons were chosen,
        // which the check above allows.
        map.put("service_id", new Gson().toJson(projectIdList));//项目ID
        List<String> couponIdList = new ArrayList<>();
        for (CouponsModel data : mYousBeen) {
            couponIdList.add(data.getId());
        }
        // Optional parts are added only when present: coupon ids when a coupon survived pricing,
        // add-ons together with their fee, and the typed code.
        if (couponIdList.size() != 0) {
            map.put("coupon_id", new Gson().toJson(couponIdList));//优惠券的ID
        }
        if (mSubsBeen != null && mSubsBeen.size() != 0) {
            map.put("orders", new Gson().toJson(mSubsBeen));//附加订单
            map.put("fee", mSubsFees);//附加费用
        }
        if (!StringUtils.isNull(mEtOpenYous.getValue())) {
            map.put("code", mEtOpenYous.getValue());//邀请码
        }
        setLoaddingMsg(true, "正在为您下单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addOrder(map)
                .enqueue(new Callback<BaseResponse<NetVipOrderModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                NetVipOrderModel netVipOrderModel = response.body().getData();
                                NetVipOrderModel.OrderBean bean = netVipOrderModel.getOrder();
                                // Only a returned order moves on to being received; without one
                                // the screen stays as it is, with no message.
                                if (bean != null) {
                                    getOrderRevices(bean);
                                }
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        } else {
                            showMsg("网络异常：请检查网络连接");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    private void walletPay(String order_id) {
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        // Charges the customer's wallet for the order id taken from getOrders_id.
        map.put("order_id", order_id);
        setLoaddingMsg(true, "余额支付");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).walletPay(map)
                .enqueue(new Callback<BaseResponse<NetOpenOrderModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call, Response<BaseResponse<NetOpenOrderModel>> response) {
                        setLoaddingDimiss();
                        // Any answer with a body, whether code 200 or not, shows the server
                        // message, opens the order list and closes this screen; only an empty body
                        // or a transport failure keeps the screen open.
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                showMsg(response.body().getMessage());
                                startAct(new Intent(mContext, OrderActivity.class));
                                finishAct();
                            } else {
                                showMsg(response.body().getMessage());
                                startAct(new Intent(mContext, OrderActivity.class));
                                finishAct();
                            }
                        } else {
                            showMsg("网络异常：请检查网络连接");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    private void getOrderRevices(NetVipOrderModel.OrderBean order) {
        // Receives the newly created order for this shop, then continues with payment according to
        // the pay type chosen in mSpOpenPays.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        // The receive call uses the order's getId, while wallet payment and the QR screen use
        // getOrders_id.
        map.put("order_id", order.getId());
        setLoaddingMsg(true, "正在为您抢下这单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getReceiveOrder(map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // Wallet pays at once. "later" moves on to the order list and
                                // closes this screen. Any other type shows a QR code for that
                                // payment type and closes this screen.
                                switch (mSpOpenPays.getPaysType()) {
                                    case "wallet":
                                        //余额支付
                                        walletPay(order.getOrders_id());
                                        break;
                                    case "later":
                                        //先开单后支付
                                        startAct(new Intent(mContext, OrderActivity.class));
                                        finishAct();
                                        break;
                                    default:
                                        //二维码支付
                                        Intent show_intent = new Intent(mContext, ShowQrcodeActivity.class);
                                        show_intent.putExtra("pays_type", mSpOpenPays.getPaysType());
                                        show_intent.putExtra("id", "" + order.getOrders_id());
                                        show_intent.putExtra("price", order.getReal_price());
                                        startAct(show_intent);
                                        finishAct();
                                        break;
                                }
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        } else {
                            showMsg("网络异常：请检查网络连接");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is accepted only with result code 0 and a data intent; request codes 0, 1
        // and 2 come from more services, add-ons and coupons.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                List<ShopGoodBean.GoodBean.ChildrenBean> goodBeen = new Gson()
                        .fromJson(data.getStringExtra("more_service"), new TypeToken<List<ShopGoodBean.GoodBean.ChildrenBean>>() {
                        }.getType());
                mGoodBeen.clear();
                // Both lists take the returned items, then setOpenGoodData derives mXuanBeen again
                // from their flags and matches them by name and description against the current
                // car type.
                mGoodBeen.addAll(goodBeen);
                mXuanBeen.clear();
                mXuanBeen.addAll(goodBeen);
                setOpenGoodData();
            }
        }
        if (requestCode == 1 && resultCode == 0) {
            if (data != null) {
                // The returned add-on list and fee replace the previous ones entirely.
                List<FixModels> subsBeen = new Gson().fromJson(data.getStringExtra("fix_data"),
                        new TypeToken<List<FixModels>>() {
                        }.getType());
                mSubsFees = data.getStringExtra("fix_fee");
                mSubsBeen.clear();
                mSubsBeen.addAll(subsBeen);
                // Add-on names are joined with +, so A, B and C show as A+B+C; an empty list
                // leaves the label empty.
                String fix_name = "";
                for (FixModels data_fix : mSubsBeen) {
                    if (fix_name.equals("")) {
                        fix_name = data_fix.getName();
                    } else {
                        fix_name = fix_name + "+" + data_fix.getName();
                    }
                }
                mTvOpenSubs.setText(fix_name);
                // The typed code is cleared whenever add-ons change; its listener ignores empty
                // text, so chosen coupons stay.
                mEtOpenYous.setValue("");
                setOpenGoodData();
            }
        }
        if (requestCode == 2 && resultCode == 0) {
            if (data != null) {
                List<CouponsModel> yousBeen = new Gson().fromJson(data.getStringExtra("coupons_data"),
                        new TypeToken<List<CouponsModel>>() {
                        }.getType());
                mYousBeen.clear();
                mYousBeen.addAll(yousBeen);
                // Prices directly with the new coupons; setOpenYousData reads the first one, so it
                // expects the returned list to be non-empty.
                setOpenYousData();
            }
        }
    }

    /**********************
     * 根据车型、已选项目和优惠券整理服务列表并计算价格
     *********************/
    private void setOpenGoodData() {
        //重新整理渲染
        if (mDataBean == null) {
            // Without shop data nothing is rebuilt or priced, and the grid and labels keep their
            // previous state.
            showMsg("服务列表为空");
            return;
        }
        List<ShopGoodBean.GoodBean> goodBeen = mDataBean.getGoodBean();
        // goodTemp0 holds candidates for the current car type, and goodTemp1 collects what the
        // grid will show.
        List<ShopGoodBean.GoodBean.ChildrenBean> goodTemp0 = new ArrayList<>();
        List<ShopGoodBean.GoodBean.ChildrenBean> goodTemp1 = new ArrayList<>();
        // First build: only the first group's children for the current car type, all unselected.
        // Later builds, after picks or more services, draw on every group.
        if (mGoodBeen.size() == 0) {
            //首次进入页面
            List<ShopGoodBean.GoodBean.ChildrenBean> childBeen = goodBeen.get(0).getChildren();
            for (ShopGoodBean.GoodBean.ChildrenBean child : childBeen) {
                if (StringUtils.isEqual(child.getCar_id(), type_id)) {
                    child.setSelect(false);
                    goodTemp1.add(child);
                }
            }
        } else {
            //已经进行过选择，此时根据选择的车型进行匹配
            for (ShopGoodBean.GoodBean bean : goodBeen) {
                List<ShopGoodBean.GoodBean.ChildrenBean> childBeen = bean.getChildren();
                for (ShopGoodBean.GoodBean.ChildrenBean child : childBeen) {
                    if (StringUtils.isEqual(child.getCar_id(), type_id)) {
                        // goodTemp0 collects every child, across all groups, whose car id matches
                        // the current car type.
                        goodTemp0.add(child);
                    }
                }
            }
            if (mYousBean == null) {
                //正常开单
                for (ShopGoodBean.GoodBean.ChildrenBean good : goodTemp0) {
                    for (ShopGoodBean.GoodBean.ChildrenBean xuan : mGoodBeen) {
                        // Items are matched by project name plus description, not by id, so a
                        // service selected for one car type stays selected when the same service
                        // of the other type replaces it; only services already in the grid are
                        // kept.
                        if (StringUtils.isEqual(good.getProject_name() + good.getDesc(), xuan.getProject_name() + xuan.getDesc())) {
                            good.setSelect(xuan.isSelect());
                            goodTemp1.add(good);
                        }
                    }
                }
            } else {
                //优惠券
                boolean isSelect = false;
                for (ShopGoodBean.GoodBean.ChildrenBean good : goodTemp0) {
                    //强制先选中对应的项目
                    List<String> projectIds = mYousBean.getCoupon().getCompliant_project();
                    for (String project_id : projectIds) {
                        if (StringUtils.isEqual(good.getProject_id(), project_id)) {
                            // isSelect makes sure that only the first child listed by the coupon
                            // is forced selected; later matches are shown but keep their own
                            // flags.
                            if (!isSelect) {
                                isSelect = true;
                                good.setSelect(true);
                            }
                            goodTemp1.add(good);
                        }
                    }
                }
                // The previously selected items are then added again with their flags, matched by
                // name plus description as in the normal flow.
                for (ShopGoodBean.GoodBean.ChildrenBean good : goodTemp0) {
                    for (ShopGoodBean.GoodBean.ChildrenBean xuan : mXuanBeen) {
                        if (StringUtils.isEqual(good.getProject_name() + good.getDesc(), xuan.getProject_name() + xuan.getDesc())) {
                            good.setSelect(xuan.isSelect());
                            goodTemp1.add(good);
                        }
                    }
                }
            }
        }
        mGoodBeen.clear();
        // remove drops repeated entries, which arise here when a child is added by both loops,
        // while keeping first-seen order.
        mGoodBeen.addAll(remove(goodTemp1));
        mGoodAdapter.notifyDataSetChanged();
        mXuanBeen.clear();
        for (ShopGoodBean.GoodBean.ChildrenBean data : mGoodBeen) {
            if (data.isSelect()) {
                mXuanBeen.add(data);
            }
        }
        //到目前为止项目已经处理完毕开始处理优惠券和价格以及数量统计
        if (mYousBean == null) {
            //正常开单流程
            if (mYousBeen == null || mYousBeen.size() == 0) {
                //没有优惠券的情况下做的处理
                double temp_price = 0;
                // Price without a coupon: add-ons cost price times num, summed, plus the fee when
                // any add-on exists, then each selected service's shop price. Example: one add-on
                // at 20 times 2 with fee 5, and services at 30 and 50, give 40 + 5 + 80 = 125,
                // shown as ¥125.00.
                if (mSubsBeen != null && mSubsBeen.size() != 0) {
                    //先对已选择的附加项目进行计价
                    for (FixModels fix : mSubsBeen) {
                        temp_price += Double.parseDouble(fix.getPrice()) * Double.parseDouble(fix.getNum());
                    }
                    if (!StringUtils.isNull(mSubsFees)) {
                        temp_price += Double.parseDouble(mSubsFees);
                    }
                }
                for (ShopGoodBean.GoodBean.ChildrenBean bean : mXuanBeen) {
                    temp_price += Double.parseDouble(bean.getShop_price());
                }
                mTvOpenYous.setText("请选择优惠券");
                // The count is selected services plus add-ons, so 2 services and 1 add-on give
                // 共3项服务，实付.
                mTvOpenNums.setText(String.format("%s%d%s", "共", (mXuanBeen.size() + mSubsBeen.size()), "项服务，实付"));
                mTvOpenCoin.setText("¥" + String.format("%.2f", temp_price));
            } else {
                //有优惠券的情况下做的处理
                setOpenYousData();
            }
        } else {
            //扫码开单流程
            OpenYousBean.CouponBean yousBean = mYousBean.getCoupon();
            if (yousBean != null) {
                // The scanned coupon is copied into a CouponsModel and becomes the only entry of
                // mYousBeen, so coupon pricing and coupon_id use it; with no coupon the price
                // labels are left unchanged.
                CouponsModel dataBean = new CouponsModel();
                dataBean.setId(yousBean.getId());
                dataBean.setType(yousBean.getType());
                dataBean.setCoupon_name(yousBean.getCoupon_name());
                dataBean.setMoney(yousBean.getMoney());
                dataBean.setQuota_money(yousBean.getQuota_money());
                dataBean.setCompliant_project(yousBean.getCompliant_project());
                mYousBeen.clear();
                mYousBeen.add(dataBean);
                setOpenYousData();
            }
        }
    }

    // List去重
    private List<ShopGoodBean.GoodBean.ChildrenBean> remove(List<ShopGoodBean.GoodBean.ChildrenBean> data) {
        // LinkedHashSet drops entries that are equal under ChildrenBean's equals and keeps
        // first-seen order; the input list itself is refilled and returned.
        Set<ShopGoodBean.GoodBean.ChildrenBean> set = new LinkedHashSet<>();
        set.addAll(data);
        data.clear();
        data.addAll(set);
        return data;
    }

    private void setOpenYousData() {
        //设置优惠券
        CouponsModel dataBean = mYousBeen.get(0);
        // dataBean is the first coupon and projectList holds its eligible project ids; add-ons are
        // summed first, exactly as in the no-coupon path.
        List<String> projectList = dataBean.getCompliant_project();
        double temp_price = 0;
        boolean isUsed = false;
        if (mSubsBeen != null && mSubsBeen.size() != 0) {
            //先对已选择的附加项目进行计价
            for (FixModels fix : mSubsBeen) {
                temp_price += Double.parseDouble(fix.getPrice()) * Double.parseDouble(fix.getNum());
            }
            if (!StringUtils.isNull(mSubsFees)) {
                temp_price += Double.parseDouble(mSubsFees);
            }
        }
        // Types other than experience, offset, voucher and deduct match no case, which leaves the
        // labels and mYousBeen unchanged.
        switch (dataBean.getType()) {
            case "experience":
                // Experience coupon: the first selected service whose project id is listed costs
                // the coupon's money instead of its shop price, and every other service pays full
                // price. Example: listed A at 100 and B at 50 with money 9.9 give 9.9 + 50 = 59.9.
                for (ShopGoodBean.GoodBean.ChildrenBean bean : mXuanBeen) {
                    if (bean.isSelect()) {
                        boolean is_add = false;
                        for (String project_id : projectList) {
                            if (!isUsed && project_id.equals(bean.getProject_id())) {
                                isUsed = true;
                                is_add = true;
                                temp_price += Double.parseDouble(dataBean.getMoney());
                            }
                        }
                        if (!is_add) {
                            temp_price += Double.parseDouble(bean.getShop_price());
                        }
                    }
                }
                // A coupon that matched no service is dropped from mYousBeen, so the order is
                // submitted without coupon_id.
                if (isUsed) {
                    mTvOpenYous.setText("已选用" + dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvOpenYous.setText("请选择优惠券");
                }
                // The count uses the sizes of mXuanBeen and mSubsBeen whether or not the coupon
                // applied.
                mTvOpenNums.setText(String.format("%s%d%s", "共", (mXuanBeen.size() + mSubsBeen.size()), "项服务，实付"));
                mTvOpenCoin.setText("¥" + String.format("%.2f", temp_price));
                break;
            case "offset":
                // Offset coupon: the same single match as above, but the matched service costs
                // nothing. Example: listed A at 100 and B at 50 give 50.
                for (ShopGoodBean.GoodBean.ChildrenBean bean : mXuanBeen) {
                    if (bean.isSelect()) {
                        boolean is_add = false;
                        for (String project_id : projectList) {
                            if (!isUsed && project_id.equals(bean.getProject_id())) {
                                isUsed = true;
                                is_add = true;
                                temp_price += Double.parseDouble("0");
                            }
                        }
                        if (!is_add) {
                            temp_price += Double.parseDouble(bean.getShop_price());
                        }
                    }
                }
                if (isUsed) {
                    mTvOpenYous.setText("已选用" + dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvOpenYous.setText("请选择优惠券");
                }
                mTvOpenNums.setText(String.format("%s%d%s", "共", (mXuanBeen.size() + mSubsBeen.size()), "项服务，实付"));
                mTvOpenCoin.setText("¥" + String.format("%.2f", temp_price));
                break;
            case "voucher":
            case "deduct":
                // Voucher or deduct coupon: every selected service is eligible when the coupon
                // lists no projects; otherwise only the listed ones are.
                List<ShopGoodBean.GoodBean.ChildrenBean> goodBeen_can = new ArrayList<>();
                List<ShopGoodBean.GoodBean.ChildrenBean> goodBeen_not = new ArrayList<>();
                for (ShopGoodBean.GoodBean.ChildrenBean bean : mXuanBeen) {
                    if (bean.isSelect()) {
                        boolean is_add = false;
                        if (projectList == null || projectList.size() == 0) {
                            goodBeen_can.add(bean);
                        } else {
                            for (String project_id : projectList) {
                                if (project_id.equals(bean.getProject_id())) {
                                    is_add = true;
                                    goodBeen_can.add(bean);
                                }
                            }
                            if (!is_add) {
                                goodBeen_not.add(bean);
                            }
                        }
                    }
                }
                for (ShopGoodBean.GoodBean.ChildrenBean bean : goodBeen_can) {
                    temp_price += Double.parseDouble(bean.getShop_price());
                }
                // The money is subtracted once when the eligible total reaches quota_money.
                // Example: eligible 80 + 40 = 120 with quota 100 and money 20 give 100; unlisted
                // services are then added, say 30, for 130.
                if (temp_price >= Double.parseDouble(dataBean.getQuota_money())) {
                    isUsed = true;
                    temp_price -= Double.parseDouble(dataBean.getMoney());
                } else {
                    // Below the quota no discount applies; the message names the eligible services
                    // joined by commas, with the trailing comma cut off, and the coupon is dropped
                    // further down.
                    String good_name = "";
                    for (ShopGoodBean.GoodBean.ChildrenBean good : goodBeen_can) {
                        good_name = String.format("%s%s%s", good_name, good.getProject_name(), ",");
                    }
                    if (!StringUtils.isNull(good_name)) {
                        good_name = good_name.substring(0, good_name.length() - 1);
                    }
                    showMsg(String.format("%s%s%s%s%s", "您所选择的服务“", good_name, "”未满", dataBean.getQuota_money(), "元，无法使用该优惠券"));
                }
                // Services the coupon does not list are added at full price after the quota test,
                // so they never count toward the quota.
                for (ShopGoodBean.GoodBean.ChildrenBean bean : goodBeen_not) {
                    temp_price += Double.parseDouble(bean.getShop_price());
                }
                if (isUsed) {
                    mTvOpenYous.setText("已选用" + dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvOpenYous.setText("请选择优惠券");
                }
                mTvOpenNums.setText(String.format("%s%d%s", "共", (mXuanBeen.size() + mSubsBeen.size()), "项服务，实付"));
                mTvOpenCoin.setText("¥" + String.format("%.2f", temp_price));
                break;
        }
    }

    private void initOptions() {
        // The picker is built in dialog mode with this activity as its selection listener; the
        // dialog is then restyled to sit at the bottom of the screen.
        mPickerView = new OptionsPickerBuilder(mContext, this)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_black))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_black))
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        Dialog mDialog = mPickerView.getDialog();
        if (mDialog != null) {
            // The container gets full width at the bottom with zero side margins, and the window
            // is made full width and bottom-aligned, with the slide animation and a 0.5 dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Lookup results kept for the pickers: mMobiBeen comes from phoneByCar and mListBeen from
     * getHistory. mPlatBeen holds plate entries whose name is a first character and whose words
     * are the allowed second characters.
     */
    private List<PhoneByCarModel> mMobiBeen = new ArrayList<>();
    private List<NetNearModel.CarListBean> mListBeen = new ArrayList<>();
    private List<ShopGoodBean.PlatBean> mPlatBeen = new ArrayList<>();
    /**
     * mPlatNum0 lists the name of every entry; mPlatNum1 lists the words of the entry currently
     * chosen and is refilled in place when the first character changes.
     */
    private List<String> mPlatNum0 = new ArrayList<>();
    private List<String> mPlatNum1 = new ArrayList<>();

    private void setOpenNumsData() {
        if (mDataBean != null) {
            mPlatBeen = mDataBean.getPlatBean();
            // With no plate data from the shop, a single entry 浙 with the word A is used, so both
            // pickers have something to show.
            if (mPlatBeen == null || mPlatBeen.size() == 0) {
                ShopGoodBean.PlatBean bean = new ShopGoodBean.PlatBean();
                bean.setName("浙");
                List<String> word = new ArrayList<>();
                word.add("A");
                bean.setWords(word);
                mPlatBeen = new ArrayList<>();
                mPlatBeen.add(bean);
            }
            // Appends without clearing: names come from all entries, but words only from the first
            // entry, which is the one shown before any pick.
            for (int i = 0; i < mPlatBeen.size(); i++) {
                mPlatNum0.add(mPlatBeen.get(i).getName());
                if (i == 0) {
                    mPlatNum1.addAll(mPlatBeen.get(0).getWords());
                }
            }
        }
    }

    /**
     * Set to 1 when the first-character list is opened and to 2 for the second.
     */
    private int optionType = 1;

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Choosing a first character replaces the second-character list with that entry's words
        // and resets the second label to the first word; this reads index 0, so each entry needs
        // at least one word.
        if (optionType == 1) {
            mPlatNum1.clear();
            mPlatNum1.addAll(mPlatBeen.get(options1).getWords());
            mTvOpenNum0.setText(mPlatNum0.get(options1));
            mTvOpenNum1.setText(mPlatNum1.get(0));
        } else if (optionType == 2) {
            mTvOpenNum1.setText(mPlatNum1.get(options1));
        }
    }

    /****************
     * 根据手机号查询：历史订单、车型、余额和车牌
     *********************/
    private void getHistory(String mobile) {
        // Looks up the customer's recent cars and wallet by mobile; the answer prefills the plate
        // and car type and sets the wallet shown in the pay view.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        //根据手机号查找最近一次订单的车型和服务以及车牌号
        map.put("mobile", mobile);
        setLoaddingMsg(true, "订单检索");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .userNearOrder(map).enqueue(new Callback<BaseResponse<NetNearModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetNearModel>> call, Response<BaseResponse<NetNearModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        NetNearModel data = response.body().getData();
                        List<NetNearModel.CarListBean> car_list = data.getCarList();
                        // mListBeen is replaced by the new car list; with no cars the plate tail
                        // is cleared, but the two picked characters stay.
                        mListBeen.clear();
                        if (car_list == null || car_list.size() == 0) {
                            mEtOpenNums.setValue("");
                        } else {
                            mListBeen.addAll(car_list);
                            // The first car prefills the form: its plate is split by position and
                            // its car type selected, which reprices through setOpenGoodData.
                            NetNearModel.CarListBean bean = mListBeen.get(0);
                            if (!StringUtils.isNull(bean.getPlate_number())) {
                                String car_num0 = bean.getPlate_number().substring(0, 1);
                                mTvOpenNum0.setText(car_num0);
                                String car_num1 = bean.getPlate_number().substring(1, 2);
                                mTvOpenNum1.setText(car_num1);
                                String car_nums = bean.getPlate_number().substring(2, bean.getPlate_number().length());
                                mEtOpenNums.setValue(car_nums);
                            }
                            if (!StringUtils.isNull(bean.getCar_type_id())) {
                                for (int i = 0; i < mTypeBeen.size(); i++) {
                                    if (StringUtils.isEqual(mTypeBeen.get(i).getId(), bean.getCar_type_id())) {
                                        type_id = mTypeBeen.get(i).getId();
                                        mTypeBeen.get(i).setSelect(true);
                                        setOpenGoodData();
                                    } else {
                                        mTypeBeen.get(i).setSelect(false);
                                    }
                                }
                                mTypeAdapter.notifyDataSetChanged();
                            }
                        }
                        // user_id and the wallet are updated only when the answer carries a wallet
                        // value; otherwise the previous customer id stays.
                        if (!StringUtils.isNull(data.getWallet())) {
                            user_id = data.getUid();
                            mSpOpenPays.setWalletNums(data.getWallet());
                        }
                    } else {
                        showMsg(response.body().getMessage());
                    }
                } else {
                    showMsg("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetNearModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }

    /*******************
     * 根据车牌获取手机号和余额
     ***********************/
    private void phoneByCar(String number) {
        // Finds the customers registered for a full plate; the first one fills mobile, user_id and
        // wallet, and the others stay available through the mobile picker.
        setLoaddingMsg(true, "获取手机号码");
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("plate_number", number);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .phoneByCar(map).enqueue(new Callback<BaseResponse<List<PhoneByCarModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PhoneByCarModel>>> call, Response<BaseResponse<List<PhoneByCarModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        List<PhoneByCarModel> data = response.body().getData();
                        // Previous matches are cleared on every successful answer, so an answer
                        // with no customers leaves the mobile picker empty while the typed mobile
                        // stays.
                        mMobiBeen.clear();
                        if (data != null && data.size() != 0) {
                            mMobiBeen.addAll(data);
                            PhoneByCarModel bean = mMobiBeen.get(0);
                            PhoneByCarModel.UserBean userBean = bean.getUser();
                            if (userBean != null) {
                                user_id = userBean.getId();
                                // The mobile listener looks up history only while that field has
                                // focus, so this fill starts getHistory only if the user has moved
                                // focus there.
                                mEtOpenMobi.setValue(userBean.getMobile());
                                mSpOpenPays.setWalletNums(userBean.getWallet());
                            }
                        }
                    } else {
                        showMsg(response.body().getMessage());
                    }
                } else {
                    showMsg("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PhoneByCarModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed so the handler stops reposting and no longer
        // touches the SMS button after the screen is gone.
        if (mHandler != null) {
            mHandler.removeMessages(512);
        }
    }
}
