/*
 * Builds and submits a repair order. The screen collects a customer phone number, a plate made of
 * a picked prefix, a picked letter and typed characters, a parking spot, a car type, one or more
 * priced project rows and an extra fee, then posts them as one order. initView wires the fixed
 * first row and the field listeners and calls getProject, whose response fills the plate, floor
 * and car-type choices that the shared picker and the type grid read. An 11-character phone starts
 * getHistory and a 5-character plate code starts phoneByCar; both refill other fields and the
 * lists behind the two bottom-sheet menus. Name edits in any row call getTextName, whose matches
 * appear in a popup that writes name, id and price back into the row at textNameIndex. Each price,
 * count or fee edit recomputes the total through setTextMoney, and onSubmit validates everything
 * before sending and opening the next screen.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.daimajia.swipe.SwipeLayout;
import com.belsatec.master.R;
import com.belsatec.master.adapter.CarTypesAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.FixModels;
import com.belsatec.master.model.FixNameModel;
import com.belsatec.master.model.NetNearModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.model.NetProjectModel;
import com.belsatec.master.model.PhoneByCarModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.BottomDialog;
import com.belsatec.master.ui.dialogs.FixOrdderPopwindow;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.ui.views.SelectPayView;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.CalculateUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StringUtils;
import com.belsatec.master.utils.SystemUtils;
import com.belsatec.master.utils.TransInformation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the picker callback, the click handler for row delete buttons, the add button and the
 * history button, the swipe listener for every row, the text watcher for prices, counts and the
 * fee, and the popup item listener for project-name matches. Project rows live in
 * mLinearLayoutRoot, whose last child is not a project row: every loop over rows stops at
 * getChildCount() - 1, and add() inserts new rows just before that child.
 */
public class OpenFixOrderActivity extends BaseActivity implements OnOptionsSelectListener
        , View.OnClickListener, SwipeLayout.SwipeListener, TextWatcher, AdapterClickListener<FixNameModel> {

    @BindView(R.id.et_open_memo)
    ClearEditText mEtOpenMemo;//备注
    @BindView(R.id.select_pay)
    SelectPayView mSelectPayView;//选择支付方式
    @BindView(R.id.et_open_addr)
    ClearEditText mEtOpenAddr;//车库位置
    @BindView(R.id.text_car_floor_addr_pre)
    TextView mTextViewCarAddr;
    @BindView(R.id.linear_root)
    LinearLayout mLinearLayoutRoot;
    @BindView(R.id.ll_add_project)
    LinearLayout mLinearLayoutAdd;//添加更多项目
    @BindView(R.id.text_money_pre)
    TextView mTextViewMoney;//费用
    @BindView(R.id.edit_free)
    EditText mEditTextFree;//其他费用
    @BindView(R.id.et_open_code)
    ClearEditText mEtOpenCode;//输入车牌号2
    @BindView(R.id.text_car_middle)
    TextView mTextViewCarMiddle;//车牌号开头2
    @BindView(R.id.et_open_name)
    ClearEditText mEtOpenName;
    @BindView(R.id.text_car_pre)
    TextView mTextViewCarPre;
    @BindView(R.id.recycler_view_type)
    RecyclerView mRecyclerViewType;
    /**
     * Filled once by getProject; selection is a flag on each entry, and every handler that changes
     * the flags also writes the chosen car_id into car_type_id.
     */
    private List<NetProjectModel.ProjectBean.CarTypeListBean> mCarTypeList = new ArrayList<>();
    private CarTypesAdapter mCarTypesAdapter;
    /**
     * One plate prefix per entry of mPlates, added in the same order, so a picker index points at
     * the same plate in both lists.
     */
    private List<String> mStringsCarPre = new ArrayList<>();
    /**
     * Letters allowed after the currently chosen prefix; replaced with that plate's words whenever
     * a new prefix is picked.
     */
    private List<String> mStringsCarMiddle = new ArrayList<>();
    /**
     * Floor names from getProject, or a single default entry when the server sends none.
     */
    private List<String> mStringsCarAddr = new ArrayList<>();
    /**
     * A single picker shared by the three lists above; setPicker swaps its content before each
     * show.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Rebuilt from the project rows on every submit that passes the phone and plate checks.
     */
    private List<FixModels> mFixModels = new ArrayList<>();
    /**
     * Tells onOptionsSelect which list the picker is showing: 1 prefix, 2 letter, 3 floor. It is
     * set just before show, so the callback always reads the value for the open picker.
     */
    private int optionType = 1;
    /**
     * True while a history request is in flight; getHistory ignores new phone numbers until the
     * response or failure clears it.
     */
    private boolean isGetData = false;
    /**
     * Cars returned by getHistory; the iv_open_more1 menu lists them in this order, so a menu
     * position is an index here.
     */
    private List<NetNearModel.CarListBean> mListBeen = new ArrayList<>();
    /**
     * Entries returned by phoneByCar; the iv_open_more0 menu lists only those that carry a user.
     */
    private List<PhoneByCarModel> mMobiBeen = new ArrayList<>();
    /**
     * Created on first use by showWindow and reused afterwards; onSubmit refuses to send while it
     * is showing.
     */
    private FixOrdderPopwindow mFixOrdderPopwindow;
    /**
     * Row index whose name field last started a lookup; onClickText and onActivityResult write the
     * chosen project into this row.
     */
    private int textNameIndex = 0;
    /**
     * Set by onClickText just before it writes a chosen name, so that row's TextInputName skips
     * one lookup and resets the flag.
     */
    private boolean isClick = false;
    /**
     * Sent as car_id; it stays null if getProject returns no car types and no later handler sets
     * it.
     */
    private String car_type_id;
    /**
     * Name matches shown in the popup; cleared on each name edit and refilled by getTextName.
     */
    private List<FixNameModel> mFixNameModels = new ArrayList<>();
    /**
     * Plate definitions from getProject; onOptionsSelect reads the letter list of the picked
     * prefix from here.
     */
    private List<NetProjectModel.PlatesBean> mPlates;

    /**
     * Sets up the title bar, the type grid, the picker and the first project row, starts the
     * project load and attaches the phone and plate listeners that trigger server lookups.
     */
    @Override
    public void initView() {
        setImageViewBack(true);
        setTextViewContent("维修开单");
        setBaseTitleBg(false, R.color.base_color);
        mEtOpenCode.setTransformationMethod(new TransInformation());

        mRecyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 2));
        mCarTypesAdapter = new CarTypesAdapter(mCarTypeList, mContext);//用于选择分类的
        mRecyclerViewType.setAdapter(mCarTypesAdapter);
        mRecyclerViewType.setNestedScrollingEnabled(false);
        mCarTypesAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<NetProjectModel.ProjectBean.CarTypeListBean>() {
            @Override
            public void onClickText(NetProjectModel.ProjectBean.CarTypeListBean carTypeListBean, int position) {
                // Identity comparison, so exactly the tapped entry ends up selected and all others
                // are cleared.
                for (NetProjectModel.ProjectBean.CarTypeListBean c : mCarTypeList) {
                    c.setSelect(c == carTypeListBean);
                }
                car_type_id = "" + carTypeListBean.getCar_id();
                mCarTypesAdapter.notifyDataSetChanged();
            }
        });
        // initOptions has to run before any picker click, because onTextClick uses
        // mOptionsPickerView without a null check.
        initOptions();
        getProject();
        // Adds a title-bar action whose clicks come back to onClick as base_sub and open the
        // repair history.
        setImageViewSub("维修历史", this);
        // The first row comes from the layout, not from add(), so it is wired here exactly as
        // add() wires new rows: delete button, swipe listener, price and count watchers, and a
        // name watcher bound to this row's own name field.
        mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).addSwipeListener(this);

        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_num)).addTextChangedListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_name))
                .addTextChangedListener(new TextInputName(mLinearLayoutRoot.getChildAt(0)
                        .findViewById(R.id.edit_name)));
        // The fee shares the activity's watcher, so fee edits recompute the total just like price
        // and count edits.
        mEditTextFree.addTextChangedListener(this);

        mLinearLayoutAdd.setOnClickListener(this);

        mEtOpenName.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // Only a full 11-character phone starts getHistory; lookups run only while this
                // field has focus, so a change arriving while focus is elsewhere starts none.
                if (!StringUtils.isNull(text) && text.length() == 11 && mEtOpenName.isFocused()) {
                    getHistory(text);
                }
            }
        });
        mEtOpenCode.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String text) {
                // A 5-character code is joined with the current prefix and letter: prefix 浙,
                // letter A and code 12345 query phoneByCar with 浙A12345.
                if (!StringUtils.isNull(text) && text.length() == 5 && mEtOpenCode.isFocused()) {//车牌号5位
                    String car_pre = mTextViewCarPre.getText().toString();
                    String car_mid = mTextViewCarMiddle.getText().toString();
                    phoneByCar(String.format("%s%s%s", car_pre, car_mid, text));
                }
            }
        });
    }

    /**
     * Handles the plate and floor pickers and the two bottom-sheet menus that copy earlier
     * customer data into the form.
     */
    @OnClick({R.id.text_car_middle, R.id.text_car_floor_addr_pre, R.id.image_car_addr_pre
            , R.id.text_car_pre, R.id.image_car_pre, R.id.image_car_middle, R.id.iv_open_more0
            , R.id.iv_open_more1})
    public void onTextClick(View view) {
        // Each picker case loads its list, records optionType and then shows, in that order, so
        // onOptionsSelect interprets the index against the list on screen.
        switch (view.getId()) {
            case R.id.text_car_middle:
            case R.id.image_car_middle:
                mOptionsPickerView.setPicker(mStringsCarMiddle);
                optionType = 2;
                mOptionsPickerView.show();
                break;
            case R.id.text_car_floor_addr_pre:
            case R.id.image_car_addr_pre:
                mOptionsPickerView.setPicker(mStringsCarAddr);
                optionType = 3;
                mOptionsPickerView.show();
                break;
            case R.id.text_car_pre:
            case R.id.image_car_pre:
                mOptionsPickerView.setPicker(mStringsCarPre);
                optionType = 1;
                mOptionsPickerView.show();
                break;
            case R.id.iv_open_more0://弹出一个popwindow，然后设置值到手机号
                List<String> menus0 = new ArrayList<>();
                // Kept in step with menus0 so a menu position maps to the right entry; with
                // mMobiBeen holding an entry without a user followed by one with a user, the menu
                // shows one phone and position 0 maps to the second entry.
                final List<PhoneByCarModel> mobiWithUser = new ArrayList<>();
                for (PhoneByCarModel listBean : mMobiBeen) {
                    PhoneByCarModel.UserBean userBean = listBean.getUser();
                    if (userBean != null) {
                        menus0.add(userBean.getMobile());
                        mobiWithUser.add(listBean);
                    }
                }
                BottomDialog build0 = new BottomDialog(mContext).build(menus0, -1);
                build0.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        // Nothing to copy when the last plate lookup returned no entries.
                        if (mMobiBeen == null || mMobiBeen.size() == 0) return;
                        PhoneByCarModel mobiBean = mobiWithUser.get(position);
                        PhoneByCarModel.UserBean userBean = mobiBean.getUser();
                        if (userBean != null) {
                            mEtOpenName.setValue(userBean.getMobile());
                        } else {
                            mEtOpenName.setValue("");
                        }
                        if (!StringUtils.isNull(mobiBean.getArea())) {
                            mEtOpenAddr.setValue(mobiBean.getArea());
                        } else {
                            mEtOpenAddr.setValue("");
                        }
                        // A numeric type id becomes car_type_id even when no grid entry has that
                        // car_id; in that case the loop leaves every entry unselected.
                        if (!TextUtils.isEmpty(mobiBean.getType_id())
                                && SystemUtils.isNumeric(mobiBean.getType_id())) {
                            int selectCarTypeId = Integer.valueOf(mobiBean.getType_id());
                            car_type_id = "" + selectCarTypeId;
                            if (mCarTypeList != null && mCarTypeList.size() > 0) {
                                for (int i = 0; i < mCarTypeList.size(); i++) {
                                    mCarTypeList.get(i).setSelect(selectCarTypeId == mCarTypeList.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).show();
                break;
            case R.id.iv_open_more1://弹出一个popwindow，然后设置值到车辆信息
                List<String> menus = new ArrayList<>();
                // Each entry reads plate number, a space, then parking space; the list order
                // matches mListBeen, so position indexes it directly.
                for (NetNearModel.CarListBean listBean : mListBeen) {
                    menus.add(String.format("%s%s%s", listBean.getPlate_number(), " ", listBean.getParking_space()));
                }
                BottomDialog build = new BottomDialog(mContext).build(menus, -1);
                build.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        NetNearModel.CarListBean carData = mListBeen.get(position);
                        // Splits a plate of at least two characters into first character, second
                        // character and the rest; 浙A12345 gives 浙, A and 12345. The letter is
                        // applied only when SystemUtils.isWord accepts it, and the code only when
                        // the plate is longer than two characters.
                        if (!TextUtils.isEmpty(carData.getPlate_number()) && carData.getPlate_number().length() > 1) {
                            String carPre = carData.getPlate_number().substring(0, 1);
                            if (!TextUtils.isEmpty(carPre)) {
                                mTextViewCarPre.setText(carPre);
                            }
                            String carMiddle = carData.getPlate_number().substring(1, 2);
                            if (!TextUtils.isEmpty(carMiddle) && SystemUtils.isWord(carMiddle)) {
                                mTextViewCarMiddle.setText(carMiddle);
                            }
                            if (carData.getPlate_number().length() > 2) {
                                String code = carData.getPlate_number()
                                        .substring(2, carData.getPlate_number().length());
                                if (!TextUtils.isEmpty(code)) {
                                    mEtOpenCode.setValue(code);
                                }
                            }
                        }
                        // The parking field is always overwritten, emptied when the car has no
                        // space recorded.
                        if (!StringUtils.isNull(carData.getParking_space())) {
                            mEtOpenAddr.setValue(carData.getParking_space());
                        } else {
                            mEtOpenAddr.setValue("");
                        }
                        // The car type is applied only when both its name and a numeric id are
                        // present.
                        if (!TextUtils.isEmpty(carData.getCar_type_name())
                                && !TextUtils.isEmpty(carData.getCar_type_id())
                                && SystemUtils.isNumeric(carData.getCar_type_id())
                                ) {
                            int selectCarTypeId = Integer.valueOf(carData.getCar_type_id());
                            car_type_id = "" + selectCarTypeId;
                            if (mCarTypeList != null && mCarTypeList.size() > 0) {
                                for (int i = 0; i < mCarTypeList.size(); i++) {
                                    mCarTypeList.get(i).setSelect(selectCarTypeId == mCarTypeList.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Empties the plate, letter and floor lists before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mPlates != null) {
            mPlates.clear();
        }
        if (mStringsCarMiddle != null)
            mStringsCarMiddle.clear();
        if (mStringsCarPre != null)
            mStringsCarPre.clear();
        if (mStringsCarAddr != null)
            mStringsCarAddr.clear();
        super.onDestroy();
    }

    /**
     * Builds the shared picker in dialog mode with cancel and confirm labels; taps outside do not
     * cancel it.
     */
    private void initOptions() {
        mOptionsPickerView = new OptionsPickerBuilder(mContext, this).setCancelText("取消")
                .setSubmitText("确认").setOutSideCancelable(false)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split)).setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))
                .isCenterLabel(false).isDialog(true).build();
        // The dialog and its window are each checked for null before the bottom placement is
        // applied.
        Dialog mDialog = mOptionsPickerView.getDialog();
        if (null != mDialog) {
            // Stretches the picker content to full width with no side margins and pins it to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                // Slides the dialog in, makes its window full width and wrap height at the bottom,
                // and dims the page behind it only lightly at 0.1.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Applies the picked index to the list named by optionType.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Picking a prefix reloads the letter list from the matching plate and resets the letter
        // to that plate's first word; with the default plate, index 0 gives prefix 浙 and letter A.
        // This relies on mStringsCarPre and mPlates sharing order, as getProject builds them.
        if (optionType == 1) {
            mStringsCarMiddle.clear();
            mStringsCarMiddle.addAll(mPlates.get(options1).getWords());
            mTextViewCarPre.setText(mStringsCarPre.get(options1));
            mTextViewCarMiddle.setText(mStringsCarMiddle.get(0));
        } else if (optionType == 2) {
            mTextViewCarMiddle.setText(mStringsCarMiddle.get(options1));
        } else if (optionType == 3) {
            mTextViewCarAddr.setText(mStringsCarAddr.get(options1));
        }
    }

    /**
     * Loads plates, floors and car types once, from initView, and appends them to the picker lists
     * and the type grid.
     */
    private void getProject() {
        setLoaddingMsg(true, "加载数据中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .proJect().enqueue(new retrofit2.Callback<BaseResponse<NetProjectModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetProjectModel>> call,
                                   Response<BaseResponse<NetProjectModel>> response) {
                setLoaddingDimiss();
                // A missing body counts as a network problem.
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Code 250 removes the stored userInfo and u_token entries, closes activities
                // through remoteAll and opens LoginActivity.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                        && response.body().getData() != null && response.body().getData().getProject() != null) {
                    mPlates = response.body().getData().getProject().getPlates();
                    if (mPlates == null) mPlates = new ArrayList<>();
                    // With no plates from the server, one default plate 浙 with the single letter A
                    // is used, so the prefix and letter pickers never start empty.
                    if (mPlates.size() == 0) {
                        NetProjectModel.PlatesBean plate = new NetProjectModel.PlatesBean();
                        plate.setName("浙");
                        List<String> word = new ArrayList<>();
                        word.add("A");
                        plate.setWords(word);
                        mPlates.add(plate);
                    }
                    // Every plate name goes into the prefix list, while only the first plate's
                    // words seed the letter list, matching the prefix shown first.
                    for (int i = 0; i < mPlates.size(); i++) {
                        mStringsCarPre.add(mPlates.get(i).getName());
                        if (i == 0) {
                            mStringsCarMiddle.addAll(mPlates.get(0).getWords());
                        }
                    }

                    List<String> floors = response.body().getData().getProject().getFloor();
                    if (floors == null) floors = new ArrayList<>();
                    // A single default floor keeps mStringsCarAddr non-empty, so get(0) on the
                    // next lines and the floor picker always have an entry.
                    if (floors.size() == 0) {
                        floors.add("地下室");
                    }
                    mStringsCarAddr.addAll(floors);
                    mTextViewCarAddr.setText(mStringsCarAddr.get(0));

                    List<NetProjectModel.ProjectBean.CarTypeListBean> carTypeList = response.body().getData().getProject().getCar_type_list();
                    // The first car type is preselected and its id becomes car_type_id; an empty
                    // or missing list leaves the grid and car_type_id as they were.
                    if (carTypeList != null && carTypeList.size() != 0) {
                        mCarTypeList.clear();
                        carTypeList.get(0).setSelect(true);
                        car_type_id = "" + carTypeList.get(0).getCar_id();
                        mCarTypeList.addAll(carTypeList);
                        mCarTypesAdapter.notifyDataSetChanged();
                    }
                } else {
                    showMsg("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetProjectModel>> call, Throwable t) {
                setLoaddingDimiss();
                // Shows the exception's message, or the network hint when no throwable is given.
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_fix_order;
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a message: open
     * popup, phone present, phone format, plate code present, plate code of at least 5 characters,
     * then each row, the fee and the parking spot.
     */
    public void onSubmit(View view) {
        // While the name popup is still open the rows may not hold a chosen project yet, so
        // submission is refused.
        if (mFixOrdderPopwindow != null && mFixOrdderPopwindow.isShowing()) {
            showMsg("请选择项目!");
            return;
        }
        String phone = mEtOpenName.getValue();
        String carPre = mTextViewCarPre.getText().toString();
        String carMiddle = mTextViewCarMiddle.getText().toString();
        String plateCode = mEtOpenCode.getValue();
        String carAddr = mEtOpenAddr.getValue();
        String remark = mEtOpenMemo.getValue();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
        } else if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号");
        } else if (TextUtils.isEmpty(plateCode)) {
            showMsg("请输入车牌号");
        } else if (plateCode.length() < 5) {
            showMsg("车牌号至少为5位");
        } else {
            int childCount = mLinearLayoutRoot.getChildCount();
            mFixModels.clear();
            // Rows are checked top to bottom for name, price and count; the message counts from 1,
            // so an empty price in the second row reports row 2.
            for (int i = 0; i < childCount - 1; i++) {
                View childView = mLinearLayoutRoot.getChildAt(i);
                EditText name = childView.findViewById(R.id.edit_name);
                EditText edit_price = childView.findViewById(R.id.edit_price);
                EditText edit_num = childView.findViewById(R.id.edit_num);
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showMsg("请输入第" + (i + 1) + "个项目名称");
                    return;
                }
                if (TextUtils.isEmpty(edit_price.getText().toString())) {
                    showMsg("请输入第" + (i + 1) + "个项目单价");
                    return;
                }
                if (TextUtils.isEmpty(edit_num.getText().toString())) {
                    showMsg("请输入第" + (i + 1) + "个项目数量");
                    return;
                }
                FixModels fixModel = new FixModels();
                // The tag holds the id of a project chosen from the popup; a name typed by hand
                // sends an empty id.
                fixModel.setId(name.getTag() == null ? "" : (String) name.getTag());
                fixModel.setNum(edit_num.getText().toString());
                fixModel.setPrice(edit_price.getText().toString());
                fixModel.setName(name.getText().toString());
                mFixModels.add(fixModel);
            }
            // Reached only when there are no project rows at all, since every row either returns
            // early or adds a model.
            if (mFixModels.size() == 0) {
                showMsg("请录入项目");
                return;
            }
            if (TextUtils.isEmpty(mEditTextFree.getText().toString())) {
                showMsg(mEditTextFree.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(carAddr)) {
                showMsg("请输入车位编号");
                return;
            }
            setLoaddingMsg(true, "正在为您开单...");
            // Builds the request from the pay selector, the form fields, the row models, the fee
            // and a fixed version of 1; remark is sent only when filled.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pay_way", mSelectPayView.getPaysType());
            params.put("not_key", mSelectPayView.getPaysKeys());
            params.put("mobile", phone);
            params.put("car_id", car_type_id);
            // The plate is sent as one string, prefix + letter + code, e.g. 浙A12345.
            params.put("plate_number", carPre + carMiddle + plateCode);
            params.put("parking_space", carAddr);
            params.put("orders", mFixModels);
            params.put("fee", mEditTextFree.getText().toString());
            params.put("version", "1");
            if (!TextUtils.isEmpty(remark)) {
                params.put("remark", remark);
            }
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .repairCreate(params).enqueue(new retrofit2.Callback<BaseResponse<NetOpenOrderModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<NetOpenOrderModel>> call,
                                       Response<BaseResponse<NetOpenOrderModel>> response) {
                    setLoaddingDimiss();
                    if (response == null || response.body() == null) {
                        showMsg("请检查网络配置!");
                        return;
                    }
                    // Same code 250 handling as getProject: stored userInfo and u_token are
                    // removed and the login screen opens.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                            && response.body().getData() != null
                            && response.body().getData().getOrder() != null) {
                        NetOpenOrderModel.OrderBean order = response.body().getData().getOrder();
                        // Pay type later opens OpenOrderSuccessActivity, every other type opens
                        // ShowQrcodeActivity; both receive the pay type, order id, real price and,
                        // when present, the save code.
                        if (mSelectPayView.getPaysType().equals("later")) {
                            Intent intent = new Intent(mContext, OpenOrderSuccessActivity.class);
                            intent.putExtra("pays_type", mSelectPayView.getPaysType());
                            intent.putExtra("id", "" + order.getOrders_id());
                            intent.putExtra("price", order.getReal_price());
                            if (order.getSave_code() != null) {
                                intent.putExtra("save_code", order.getSave_code().getSavecode());
                            }
                            startAct(intent);
                        } else {
                            Intent intent = new Intent(mContext, ShowQrcodeActivity.class);
                            intent.putExtra("pays_type", mSelectPayView.getPaysType());
                            intent.putExtra("id", "" + order.getOrders_id());
                            intent.putExtra("price", order.getReal_price());
                            if (order.getSave_code() != null) {
                                intent.putExtra("save_code", order.getSave_code().getSavecode());
                            }
                            startAct(intent);
                        }
                        // Closes the form after the next screen is started, so going back does not
                        // return to a sent order.
                        finishAct();
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<NetOpenOrderModel>> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                }
            });
        }
    }

    /**
     * Inflates a new project row, scales it with AutoUtils, gives it a top margin and wires it
     * like the first row.
     */
    private void add() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fix_service_layout, null, false);
        AutoUtils.autoSize(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AutoUtils.getPercentHeightSize(15);
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((EditText) view.findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) view.findViewById(R.id.edit_num)).addTextChangedListener(this);
        ((EditText) view.findViewById(R.id.edit_name))
                .addTextChangedListener(new TextInputName(view.findViewById(R.id.edit_name)));
        ((SwipeLayout) view.findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) view.findViewById(R.id.swipe)).addSwipeListener(this);
        // Inserted at getChildCount() - 1 so the trailing child stays last, which the row loops
        // depend on.
        mLinearLayoutRoot.addView(view, mLinearLayoutRoot.getChildCount() - 1);
    }

    /**
     * Dispatches the history action, row deletion and the add-row button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_sub) {
            startAct(new Intent(mContext, FixHistoryActivity.class));
        } else if (v.getId() == R.id.swipe_delete) {
            int count = mLinearLayoutRoot.getChildCount();
            // More than two children means at least two project rows, so one can be removed and at
            // least one remains.
            if (count > 2) {
                for (int i = 0; i < count; i++) {
                    View childView = mLinearLayoutRoot.getChildAt(i);
                    // Finds the row whose own delete button was clicked, removes it and recomputes
                    // the total without its price and count.
                    if (childView.findViewById(R.id.swipe_delete) == v) {
                        mLinearLayoutRoot.removeView(childView);
                        setTextMoney();
                        break;
                    }
                }
            } else {
                // The last remaining row is kept; the code treats the delete button's grandparent
                // as the row's SwipeLayout and closes it.
                showMsg("至少添加一个其他项目");
                ((SwipeLayout) v.getParent().getParent()).close();
            }
        } else if (v.getId() == R.id.ll_add_project) {
            add();
        }
    }

    /**
     * Sums price times count for every row where both are filled, then adds the fee if filled,
     * using CalculateUtils add and mul. Rows of 12.5 × 2 and 1 × 3 with fee 5 give 33.0 if those
     * return the plain sum and product. A parse error is caught and leaves the displayed total
     * unchanged.
     */
    private void setTextMoney() {
        try {
            int childCount = mLinearLayoutRoot.getChildCount();
            double total = 0;
            for (int i = 0; i < childCount - 1; i++) {
                View childView = mLinearLayoutRoot.getChildAt(i);
                EditText price = childView.findViewById(R.id.edit_price);
                EditText num = childView.findViewById(R.id.edit_num);
                if (!TextUtils.isEmpty(price.getText().toString())
                        && !TextUtils.isEmpty(num.getText().toString())) {
                    total = CalculateUtils.add(total, CalculateUtils.mul(Double.valueOf(price.getText()
                            .toString()), Double.valueOf(num.getText().toString())));
                }
            }
            if (!TextUtils.isEmpty(mEditTextFree.getText().toString())) {
                Double fee = Double.valueOf(mEditTextFree.getText().toString());
                total = CalculateUtils.add(total, fee);
            }
            // The double is shown with string concatenation, so a whole total still shows a
            // decimal, e.g. 33.0.
            mTextViewMoney.setText(total + "");
        } catch (Throwable th) {
        }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    /**
     * Closes every other open row when one row opens, so at most one row shows its delete button.
     */
    @Override
    public void onOpen(SwipeLayout layout) {
        if (layout != null) {
            int total = mLinearLayoutRoot.getChildCount();
            for (int i = 0; i < total - 1; i++) {
                if (layout != mLinearLayoutRoot.getChildAt(i).findViewById(R.id.swipe)) {
                    if (((SwipeLayout) mLinearLayoutRoot.getChildAt(i).findViewById(R.id.swipe))
                            .getOpenStatus() == SwipeLayout.Status.Open) {
                        ((SwipeLayout) mLinearLayoutRoot.getChildAt(i)
                                .findViewById(R.id.swipe)).close();
                    }
                }
            }
        }
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Recomputes the total after each change to any row's price or count or to the fee.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setTextMoney();
    }

    //获取历史数据
    private void getHistory(String mobile) {
        // Only one history request runs at a time; a phone number entered while one is in flight
        // is dropped, and the flag is cleared on both response and failure.
        if (!isGetData) {
            isGetData = true;
            setLoaddingMsg(true, "订单检索中...");
            HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
            params.put("mobile", mobile);
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .userNearOrder(params).enqueue(new retrofit2.Callback<BaseResponse<NetNearModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<NetNearModel>> call,
                                       Response<BaseResponse<NetNearModel>> response) {
                    isGetData = false;
                    if (response != null && response.body() != null) {
                        // Only code 200 with data is applied here; 251 and other codes leave the
                        // form as it is.
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            NetNearModel nearData = response.body().getData();
                            List<NetNearModel.CarListBean> carList = nearData.getCarList();
                            // A missing car list keeps the previous menu entries; a present list
                            // replaces them.
                            if (carList != null) {
                                mListBeen.clear();
                                mListBeen.addAll(carList);
                            }
                            try {
                                // Same split as the car menu: first character to prefix, second to
                                // letter if it is a word, the rest to the plate code.
                                if (!TextUtils.isEmpty(nearData.getPlate_number())
                                        && nearData.getPlate_number().length() > 1) {
                                    String carPre = nearData.getPlate_number().substring(0, 1);
                                    if (!TextUtils.isEmpty(carPre)) {
                                        mTextViewCarPre.setText(carPre);
                                    }
                                    String carMiddle = nearData.getPlate_number().substring(1, 2);
                                    if (!TextUtils.isEmpty(carMiddle) && SystemUtils.isWord(carMiddle)) {
                                        mTextViewCarMiddle.setText(carMiddle);
                                    }
                                    if (nearData.getPlate_number().length() > 2) {
                                        String code = nearData.getPlate_number()
                                                .substring(2, nearData.getPlate_number().length());
                                        if (!TextUtils.isEmpty(code)) {
                                            mEtOpenCode.setText(code);
                                        }
                                    }
                                }

                                // The parking field is always overwritten, emptied when none is
                                // recorded.
                                if (!StringUtils.isNull(nearData.getParking_space())) {
                                    mEtOpenAddr.setValue(nearData.getParking_space());
                                } else {
                                    mEtOpenAddr.setValue("");
                                }

                                if (!TextUtils.isEmpty(nearData.getCar_type_name())
                                        && !TextUtils.isEmpty(nearData.getCar_type_id())
                                        && SystemUtils.isNumeric(nearData.getCar_type_id())) {
                                    // The id is kept as returned and matched against each car_id
                                    // turned into a string.
                                    car_type_id = nearData.getCar_type_id();
                                    if (mCarTypeList != null && mCarTypeList.size() > 0) {
                                        for (int i = 0; i < mCarTypeList.size(); i++) {
                                            mCarTypeList.get(i).setSelect(("" + mCarTypeList.get(i).getCar_id())
                                                    .equals(car_type_id));
                                        }
                                        mCarTypesAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Throwable th) {
                            }
                            // With no view focused there is no keyboard to hide (hideSoftInput skips a null token).
                            hideSoftInput(OpenFixOrderActivity.this, getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken());
                        }
                        // The loading indicator is dismissed whether or not the body was present.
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

    //通过车牌号获取其他数据
    private void phoneByCar(String number) {
        setLoaddingMsg(true, "获取手机号中...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("plate_number", number);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .phoneByCar(params).enqueue(new retrofit2.Callback<BaseResponse<List<PhoneByCarModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PhoneByCarModel>>> call,
                                   Response<BaseResponse<List<PhoneByCarModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Only code 200 with data is applied; other codes change nothing.
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        List<PhoneByCarModel> mobiList = response.body().getData();
                        if (mobiList != null) {
                            mMobiBeen.clear();
                            mMobiBeen.addAll(mobiList);
                        }
                        // An empty result keeps the form as it is but has already emptied
                        // mMobiBeen, so the phone menu shows nothing.
                        if (mobiList == null || mobiList.size() == 0) return;
                        PhoneByCarModel mobiBean = mobiList.get(0);
                        PhoneByCarModel.UserBean userBean = mobiBean.getUser();
                        if (userBean != null) {
                            mEtOpenName.setValue(userBean.getMobile());
                        } else {
                            mEtOpenName.setValue("");
                        }
                        // The parking field is always overwritten, emptied when the entry has no
                        // area.
                        if (!StringUtils.isNull(mobiBean.getArea())) {
                            mEtOpenAddr.setValue(mobiBean.getArea());
                        } else {
                            mEtOpenAddr.setValue("");
                        }
                        // A numeric type id becomes car_type_id and selects matching grid entries;
                        // with no match, none are selected.
                        if (!TextUtils.isEmpty(mobiBean.getType_id())
                                && SystemUtils.isNumeric(mobiBean.getType_id())) {
                            int selectCarTypeId = Integer.valueOf(mobiBean.getType_id());
                            car_type_id = "" + selectCarTypeId;
                            if (mCarTypeList != null && mCarTypeList.size() > 0) {
                                for (int i = 0; i < mCarTypeList.size(); i++) {
                                    mCarTypeList.get(i).setSelect(selectCarTypeId == mCarTypeList.get(i).getCar_id());
                                }
                                mCarTypesAdapter.notifyDataSetChanged();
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

    //通过维修项目获取单价
    private void getTextName(String name, View v) {
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("name", name);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .fixName(params).enqueue(new retrofit2.Callback<BaseResponse<List<FixNameModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FixNameModel>>> call,
                                   Response<BaseResponse<List<FixNameModel>>> response) {
                setLoaddingDimiss();
                // A missing body, a failure or an unaccepted code still opens the popup.
                if (response == null || response.body() == null) {
                    showWindow(v);
                    return;
                }
                // Same code 250 handling as the other requests: stored userInfo and u_token are
                // removed and the login screen opens.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                        && response.body().getData() != null) {
                    // Results replace the list only when they match the text still in the field;
                    // a response for older text is dropped.
                    // The popup opens even on failure or an error code, showing whatever list is
                    // held.
                    if (!name.equals(((EditText) v).getText().toString())) return;
                    mFixNameModels.clear();
                    mFixNameModels.addAll(response.body().getData());
                    showWindow(v);
                } else {
                    showWindow(v);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FixNameModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showWindow(v);
            }
        });
    }

    /**
     * Creates the popup once with this activity as its item listener, then shows the current
     * matches under the given view.
     */
    private void showWindow(View view) {
        if (mFixOrdderPopwindow == null) {
            mFixOrdderPopwindow = new FixOrdderPopwindow(mContext);
            mFixOrdderPopwindow.setFixNameModelAdapterClickListener(this);
        }
        mFixOrdderPopwindow.setDataAndShow(mFixNameModels, view);
    }


    /**
     * Writes the chosen project into the row at textNameIndex: name, its id as the name field's
     * tag for onSubmit, and its price; the count is left for the user.
     */
    @Override
    public void onClickText(FixNameModel fixNameModel, int position) {
        EditText name = mLinearLayoutRoot.getChildAt(textNameIndex).findViewById(R.id.edit_name);
        EditText price = mLinearLayoutRoot.getChildAt(textNameIndex).findViewById(R.id.edit_price);
        // Must be set before name.setText, because that call fires the row's TextInputName, which
        // would otherwise start a new lookup for the chosen name.
        isClick = true;
        name.setText(fixNameModel.getName() + "");
        name.setTag(fixNameModel.getId());
        price.setText(fixNameModel.getPrice() + "");
        mFixOrdderPopwindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 0 and data is handled; the serialized project
        // fills the current row as a popup choice would.
        if (requestCode == 100 && resultCode == 0 && data != null) {
            FixNameModel fixNameModel = (FixNameModel) data.getSerializableExtra("data");
            if (fixNameModel != null) {
                onClickText(fixNameModel, textNameIndex);
            }
        }
    }

    /**
     * One watcher per row name field, bound to that field so it can find its own row's index; each
     * edit that is not a popup choice starts a new name lookup.
     */
    class TextInputName implements TextWatcher {
        private View viewChildren;

        public TextInputName(View viewChildren) {
            this.viewChildren = viewChildren;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A change caused by onClickText is skipped once and the flag reset, so typing resumes
            // normal lookups.
            if (!isClick) {
                int total = mLinearLayoutRoot.getChildCount();
                // Scans project rows for the one holding this field, records its index for
                // onClickText, clears stale matches and queries the new text.
                for (int i = 0; i < total - 1; i++) {
                    if (viewChildren == mLinearLayoutRoot.getChildAt(i).findViewById(R.id.edit_name)) {
                        textNameIndex = i;
                        mFixNameModels.clear();
                        getTextName(s.toString(), viewChildren);
                        break;
                    }
                }
            } else {
                isClick = false;
            }
        }
    }
}
