/*
 * Records a vehicle check for one order: it prefills car data from the server, collects VIN,
 * mileage, expiry dates, car model, photos and ticked check descriptions, then uploads everything
 * in one multipart request. initView reads the order's intent extras, builds three photo grids and
 * starts two requests that run independently: car info and the description list. Each photo grid's
 * list holds image paths followed by an add-tile drawable id, and picked images come back through
 * onActivityResult keyed by request code. The description list's tick listener fills idList, and
 * isBaoxian tells onTimeSelect which date field to fill. onSubmit checks the fields in a fixed
 * order, uploads, and on success may switch on tracking state before finishing.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.adapter.AddPicsAdapter;
import com.belsatec.master.adapter.RePortDecAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.map.Constants;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetCheckCarYModel;
import com.belsatec.master.model.ReportListModel;
import com.belsatec.master.model.UploadReportModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.LogUtils;
import com.belsatec.master.utils.SPUtils2;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车身检查
 */
public class CheckCarActivity extends BaseActivity implements OnTimeSelectListener {
    /**
     * Shows the model name only; the id that onSubmit sends as car_size is kept in models_id.
     */
    @BindView(R.id.text_car_model)
    TextView mTextViewModel;
    /**
     * Its text is sent as year_check; it is filled from the server's value or from the picker when
     * isBaoxian is false.
     */
    @BindView(R.id.text_nianjiang)
    TextView mTextViewNianjiang;
    /**
     * Its text is sent as insurance_expired; it is filled from the server's value or from the
     * picker when isBaoxian is true.
     */
    @BindView(R.id.text_baoxian)
    TextView mTextViewBaoxian;
    /**
     * Display only: shows the car_num extra and is never read back.
     */
    @BindView(R.id.tv_car_no)
    TextView text_car_num;
    /**
     * Its text is sent as vin_code. It can be typed, prefilled from the server (cut to 17
     * characters) or overwritten by the photo recognition in vinCode.
     */
    @BindView(R.id.text_cjh)
    EditText text_cjh;
    /**
     * Its text is sent as mileage, and server prefill is cut to at most 6 characters.
     */
    @BindView(R.id.edit_lcs)
    EditText edit_lcs;
    /**
     * Visible only when the is_save extra is true, and in that case onSubmit requires the address
     * field inside it.
     */
    @BindView(R.id.ll_open_root)
    LinearLayout mLlOpenRoot;
    @BindView(R.id.et_open_addr)
    ClearEditText mEtOpenAddr;
    @BindView(R.id.et_open_memo)
    ClearEditText mEtOpenMemo;
    /**
     * Lists the check descriptions from requestReportListData; ticking rows adds to or removes
     * from idList.
     */
    @BindView(R.id.rv_report_dec)
    RecyclerView rvRePortDec;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    /**
     * initView gives this bar a height of status bar height plus 84 scaled units, and the scroll
     * listener switches its background.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    /**
     * Receives one inflated row per string passed to initServiceProjectData.
     */
    @BindView(R.id.ll_service_content)
    LinearLayout llServiceContent;

    /**
     * Created on the first description-list response and reused after that, so later responses
     * only refresh its data.
     */
    private RePortDecAdapter mRePortDecAdapter;
    /**
     * One adapter per photo grid: outside (0), inner (1) and detail (2). Each wraps the list of
     * the same index.
     */
    private AddPicsAdapter mAddPicsAdapter0,mAddPicsAdapter1,mAddPicsAdapter2;
    @BindView(R.id.recycler_view0)
    RecyclerView mRecyclerView0;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    /**
     * Each list holds image path Strings and, while it has fewer than 15 items after a pick, a
     * trailing Integer drawable id for the add tile. It starts with just that tile, so its size is
     * the photo count plus one; onSubmit's minimum checks count the tile too.
     */
    private List<Object> mObjects0 = new ArrayList<>(),mObjects1 = new ArrayList<>(),mObjects2 = new ArrayList<>();
    /**
     * Built once in initTimeDialog and shared by both expiry fields.
     */
    private TimePickerView pvTime;
    /**
     * isBaoxian true sends the picked date to the insurance field, false to the annual-inspection
     * field.
     */
    private boolean isBaoxian = true, isSaveTemp = true;
    /**
     * Filled from intent extras in initView; models_id instead comes from the car-info response or
     * the model chooser, and onSubmit refuses to send without it.
     */
    private String models_id,phone,car_num,keyId,project_name,orderId,packingfee,extra_desc;
    /**
     * Created lazily on the first call attempt with permission, reused after that, and dismissed
     * in onDestroy if it is still showing.
     */
    private TipDialog mTipDialog;
    /**
     * Ids of the ticked check descriptions, in the order they were ticked. onSubmit sends them as
     * Gson JSON under check_desc, and when the list is empty the memo field becomes required.
     */
    private List<UploadReportModel> idList = new ArrayList<>();
    /**
     * Request code for the single VIN photo; it must differ from the grid codes 0, 1 and 2 and the
     * model chooser's 37, because onActivityResult tells them apart only by this value.
     */
    public static final int CHOOSE_REQUEST_SINGLE = 0xbd;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public boolean isUseTitle() {
        // Turns off the base title so the screen's own rlTitle bar, sized in initView, takes its
        // place.
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_car;
    }

    @Override
    public void initView() {
        // The bar extends under the status bar, so its height is the status bar height plus 84
        // units scaled by AutoUtils.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getStatusHeight()+AutoUtils.getPercentHeightSize(84));
        rlTitle.setLayoutParams(lp);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar is transparent at the very top and green once the content has scrolled
                // past the bar's height; in between it keeps whichever background was set last.
                if (scrollY==0){
                    rlTitle.setBackground(null);
                }else if (scrollY>=rlTitle.getHeight()){
                    rlTitle.setBackgroundResource(R.color.color_green);
                }
            }
        });
        // Extras read with getStringExtra are null when absent; the fields that are concatenated
        // with "" below then show the text null.
        orderId = getIntent().getStringExtra("orderId");
        phone=getIntent().getStringExtra("phone");
        String time=getIntent().getStringExtra("time");
        car_num=getIntent().getStringExtra("car_num");
        extra_desc = getIntent().getStringExtra("extra_desc");
        packingfee=getIntent().getStringExtra("packingfee");
        keyId=getIntent().getStringExtra("keyId");
        project_name=getIntent().getStringExtra("project_name");
        // Defaults to false when the extra is missing, overriding the field's initial true; it
        // controls the open-address section and the tracking step after a successful submit.
        isSaveTemp=getIntent().getBooleanExtra("is_save",false);
        mLlOpenRoot.setVisibility(isSaveTemp ? View.VISIBLE:View.GONE);
        tvServiceDate.setText(""+time);
        text_car_num.setText(""+car_num);

        // The add tile goes in first, so an empty grid has size 1 and picked images are later
        // placed in front of it.
        mObjects0.add(R.drawable.pic_repord_add);
        mAddPicsAdapter0= new AddPicsAdapter(mObjects0,mContext);
        mAddPicsAdapter0.setMainOrderListModelAdapterClickListener(new AdapterClickListener<Object>() {
            @Override
            public void onClickText(Object object, int tag) {
                // Without camera permission only the request with code 34 is made; the picker does
                // not open, so the user has to tap again.
                if (mMKPerimisionUtils.isCameraperimision()) {
                    // Passing the current size lets selectPic limit the pick to 16 minus size;
                    // request code 0 routes the result to mObjects0.
                    selectPic(false,mObjects0.size(),0);
                } else {
                    mMKPerimisionUtils.startCameraPhone(34);
                }
            }
        });
        mRecyclerView0.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView0.setAdapter(mAddPicsAdapter0);
        mObjects1.add(R.drawable.pic_repord_add);
        mAddPicsAdapter1 = new AddPicsAdapter(mObjects1,mContext);
        mAddPicsAdapter1.setMainOrderListModelAdapterClickListener(new AdapterClickListener<Object>() {
            @Override
            public void onClickText(Object object, int tag) {
                if (mMKPerimisionUtils.isCameraperimision()) {
                    // Request code 1 routes the result to the inner-photo list.
                    selectPic(false,mObjects1.size(),1);
                } else {
                    mMKPerimisionUtils.startCameraPhone(34);
                }
            }
        });
        mRecyclerView1.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView1.setAdapter(mAddPicsAdapter1);

        mObjects2.add(R.drawable.pic_repord_add);
        mAddPicsAdapter2 = new AddPicsAdapter(mObjects2,mContext);
        mAddPicsAdapter2.setMainOrderListModelAdapterClickListener(new AdapterClickListener<Object>() {
            @Override
            public void onClickText(Object object, int tag) {
                if (mMKPerimisionUtils.isCameraperimision()) {
                    // Request code 2 routes the result to the detail-photo list.
                    selectPic(false,mObjects2.size(),2);
                } else {
                    mMKPerimisionUtils.startCameraPhone(34);
                }
            }
        });
        mRecyclerView2.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView2.setAdapter(mAddPicsAdapter2);
        //添加服务项目
        initServiceProjectData(""+project_name,"+增加费用");
        // The picker must exist before any date field is tapped, because onTextClick calls
        // pvTime.show() directly.
        initTimeDialog();
        // The two requests are started back to back and can finish in either order; each one turns
        // the loading message on and off by itself.
        getBaseData();
        requestReportListData();
    }

    /**
     * 添加服务项目
     */
    private void initServiceProjectData(String... params) {
        // Called with the project name and the add-fee label, so two rows are inflated; a null or
        // empty argument list adds nothing.
        if (params==null)return;
        if (params.length<=0)return;

        LinearLayout llServiceProject = null;
        for (int i = 0; i < params.length; i++) {
            // Rows are inflated without a parent and then added to llServiceContent, and each
            // inner layout gets a right margin of 20 scaled units.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_project_layout, null, false);
            llServiceContent.addView(view);
            llServiceProject = view.findViewById(R.id.ll_service_project);
            TextView tvServiceProject = view.findViewById(R.id.tv_service_project);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, AutoUtils.getPercentHeightSize(20), 0);
            llServiceProject.setLayoutParams(layoutParams);
            tvServiceProject.setText(params[i]);
        }
        // 只有最后一项（增加费用）可点击
        llServiceProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a summary text of phone, car number, keyId (left out entirely when
                // AppConfigs.HAS_NO_KEY is set) and service type, and passes it with the order id,
                // packingfee and extra_desc to the fee editor.
                Intent intent = new Intent(mContext, EditOrderMoneyActivity.class);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("手机号：" + phone + "\n");
                stringBuffer.append("车牌号：" + car_num  + "\n");
                stringBuffer.append( AppConfigs.HAS_NO_KEY ? "":keyId+ "\n");
                stringBuffer.append("服务类型：" + project_name);
                intent.putExtra("name", stringBuffer.toString());
                intent.putExtra("order_id", orderId);
                intent.putExtra("packingfee", packingfee);
                intent.putExtra("extra_desc", extra_desc);
                startAct(intent);
            }
        });
    }

    /**
     * Posts order_id. Code 250 clears the stored userInfo and u_token, closes all activities and
     * opens login. Code 200 or 251 with data prefills the form. Any other code, or data that is
     * null, leaves the form untouched without a message.
     */
    private void getBaseData(){
        setLoaddingMsg(true,"正在获取信息中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id",""+orderId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carinfo(hashMap).enqueue(new Callback<BaseResponse<NetCheckCarYModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetCheckCarYModel>> call, Response<BaseResponse<NetCheckCarYModel>> response) {
                setLoaddingDimiss();
                if (response==null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                if (response.body().getCode() == 250) {
                    showMsg(""+response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {

                    NetCheckCarYModel data=response.body().getData();

                    // A VIN longer than 17 characters keeps only its first 17; for example, a
                    // 20-character value loses its last 3.
                    if (!TextUtils.isEmpty(data.getVin_code())) {
                        if (data.getVin_code().length() >= 17) {
                            text_cjh.setText(data.getVin_code().substring(0, 17));
                        } else {
                            text_cjh.setText(data.getVin_code());
                        }
                    }

                    // Mileage is cut to its first 6 characters, so 1234567 becomes 123456.
                    if (!TextUtils.isEmpty(data.getMileage())) {
                        if (data.getMileage().length() >= 6) {
                            edit_lcs.setText(data.getMileage().substring(0, 6));
                        } else {
                            edit_lcs.setText(data.getMileage());
                        }
                    }

                    // A value with a space keeps only the text before the first space, which drops
                    // a trailing time. If that leading part is empty, the field keeps its old
                    // text.
                    if (!TextUtils.isEmpty(data.getYear_check())){
                        String year_check=data.getYear_check();
                        if (year_check.contains(" ")) {
                            String date[] = year_check.split(" ", 2);
                            if (date != null && date.length == 2 && !TextUtils.isEmpty(date[0])){
                                mTextViewNianjiang.setText(date[0]);
                            }
                        }else {
                            mTextViewNianjiang.setText(data.getYear_check());
                        }
                    }
                    if (!TextUtils.isEmpty(data.getInsurance_expired())){
                        String insurance_expired=data.getInsurance_expired();
                        if (insurance_expired.contains(" ")) {
                            String date[] = insurance_expired.split(" ", 2);
                            if (date != null && date.length == 2 && !TextUtils.isEmpty(date[0])){
                                mTextViewBaoxian.setText(date[0]);
                            }
                        }else {
                            mTextViewBaoxian.setText(data.getInsurance_expired());
                        }
                    }
                    // Without carInfo, models_id stays null and onSubmit stops at the choose-model
                    // message until a model is picked.
                    if (data.getCarInfo()!=null){
                        models_id=data.getCarInfo().getId();
                        mTextViewModel.setText(data.getCarInfo().getModel());
                    }

                    return;
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<NetCheckCarYModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
             }
        });

    }

    private void initTimeDialog() {
        // Year, month and day wheels only. One picker serves both expiry fields, and isBaoxian
        // decides which field receives the result.
        pvTime = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true,true,true,false,false,false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // The dialog content is stretched full width and pinned to the bottom, and it gets a slide
        // animation and a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The model chooser is started with request code 37 and its result is read in
     * onActivityResult. The VIN photo uses single-selection mode with CHOOSE_REQUEST_SINGLE.
     */
    @OnClick({R.id.base_back, R.id.iv_photo_cjh, R.id.text_baoxian, R.id.text_nianjiang, R.id.text_car_model})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                ActivityControllUtils.getActivityControllUtils().finishActivity(CheckCarActivity.class);
                break;
            case R.id.text_car_model:
                startAct(new Intent(mContext,CarBrandsListActivity.class),37);
                break;
            case R.id.iv_photo_cjh:
                selectPic(true,1,CHOOSE_REQUEST_SINGLE);
                break;
            case R.id.text_nianjiang:
                // isBaoxian must be set before show, because onTimeSelect reads it when the user
                // confirms.
                isBaoxian = false;
                pvTime.show();
                break;
            case R.id.text_baoxian:
                isBaoxian = true;
                pvTime.show();
                break;
        }
    }

    /**
     * Without call permission it only requests it with code 36 and returns. Otherwise it shows a
     * confirm dialog, and only a true choice from the dialog dials the phone extra.
     */
    public void onCall(View view) {
        if (!mMKPerimisionUtils.isCallPhoneperimision()) {
            mMKPerimisionUtils.startCallPhone(36);
        } else {
            if (mTipDialog == null) {
                mTipDialog = new TipDialog(mContext);
                mTipDialog.setLeft(true, "不了");
                mTipDialog.setRight(true, "拨打");
                mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                    @Override
                    public void onClickTextBySelect(boolean b) {
                        mTipDialog.dismiss();
                        if (b) {
                            SystemUtils.startCall(mContext, ""+phone);
                        }
                    }
                });
            }
            mTipDialog.showTip("是否拨打电话："+phone);

        }

    }

    /**
     * 图片选择
     */
    private void selectPic(boolean isSingle,int num,int requestCode) {
        // Single mode allows 1 image. Multi mode allows 16 minus num, where num includes the add
        // tile, so 3 photos plus the tile give num 4 and at most 12 more, which caps a grid at 15
        // photos. The selected images are compressed, and requestCode picks the branch in
        // onActivityResult.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(isSingle?1:16-num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(isSingle?PictureConfig.SINGLE:PictureConfig.MULTIPLE)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only with RESULT_OK. The model chooser's result is read in
        // the else branch, so it applies only when the result code is not RESULT_OK and data is
        // present; request 37 with RESULT_OK matches no case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_SINGLE:
                    // Each selected image starts its own recognition upload; single mode limits
                    // this to one.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null || localMediaList.size() == 0) return;
                    for (LocalMedia localMedia : localMediaList) {
                        if (localMedia == null) continue;
                        vinCode(localMedia.getPath());
                    }
                    break;
                case 0:
                    List<LocalMedia> localMediaList0 = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList0 == null || localMediaList0.size() == 0) return;
                    // Drops the trailing add tile before appending, so new paths land after the
                    // existing photos.
                    mObjects0.remove(mObjects0.size()-1);
                    for (LocalMedia localMedia : localMediaList0) {
                        if (localMedia == null) continue;
                        // A file whose path lacks a supported suffix is skipped, and the removal
                        // message is shown once for each such file.
                        if (hasImageSuffix(localMedia.getPath())) {
                            // The compressed copy's path is preferred when the picker made one, so
                            // the smaller file is uploaded.
                            if (localMedia.isCompressed()) {
                                mObjects0.add(localMedia.getCompressPath());
                            } else {
                                mObjects0.add(localMedia.getPath());
                            }
                        } else {
                            showMsg("存在不支持的图片格式，已智能移除");
                        }
                    }
                    // The tile comes back only while the list holds fewer than 15 items; for
                    // example, 15 photos leave no tile and so no way to add more.
                    if (mObjects0.size()<15) {
                        mObjects0.add(R.drawable.pic_repord_add);
                    }
                    mAddPicsAdapter0.notifyDataSetChanged();
                    mRecyclerView0.smoothScrollToPosition(mObjects0.size());
                    break;
                case 1:
                    // Same steps as the outside grid, applied to the inner-photo list and adapter.
                    List<LocalMedia> localMediaList1 = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList1 == null || localMediaList1.size() == 0) return;
                    mObjects1.remove(mObjects1.size()-1);
                    for (LocalMedia localMedia : localMediaList1) {
                        if (localMedia == null) continue;
                        if (hasImageSuffix(localMedia.getPath())) {
                            if (localMedia.isCompressed()) {
                                mObjects1.add(localMedia.getCompressPath());
                            } else {
                                mObjects1.add(localMedia.getPath());
                            }
                        } else {
                            showMsg("存在不支持的图片格式，已智能移除");
                        }
                    }
                    if (mObjects1.size()<15) {
                        mObjects1.add(R.drawable.pic_repord_add);
                    }
                    mAddPicsAdapter1.notifyDataSetChanged();
                    mRecyclerView1.smoothScrollToPosition(mObjects1.size());
                    break;
                case 2:
                    // Same steps as the outside grid, applied to the detail-photo list and
                    // adapter.
                    List<LocalMedia> localMediaList2 = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList2 == null || localMediaList2.size() == 0) return;
                    mObjects2.remove(mObjects2.size()-1);
                    for (LocalMedia localMedia : localMediaList2) {
                        if (localMedia == null) continue;
                        if (hasImageSuffix(localMedia.getPath())) {
                            if (localMedia.isCompressed()) {
                                mObjects2.add(localMedia.getCompressPath());
                            } else {
                                mObjects2.add(localMedia.getPath());
                            }
                        } else {
                            showMsg("存在不支持的图片格式，已智能移除");
                        }
                    }
                    if (mObjects2.size()<15) {
                        mObjects2.add(R.drawable.pic_repord_add);
                    }
                    mAddPicsAdapter2.notifyDataSetChanged();
                    mRecyclerView2.smoothScrollToPosition(mObjects2.size());
                    break;

            }
        }else if (requestCode == 37 && data!=null){
            models_id=data.getStringExtra("models_id");
            mTextViewModel.setText(""+data.getStringExtra("models_name"));
        }
    }

    /**
     * Case-insensitive check of the path's ending only, so any path ending in jpg, jpeg or png
     * passes, with or without a dot.
     */
    private boolean hasImageSuffix(String file_path){
        String path=file_path.toLowerCase();
        return path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png");
    }

    /**
     * Checks run in order, and the first failure shows its message and stops: model, VIN, mileage,
     * inspection date, insurance date, then the address when isSaveTemp is set, then the memo when
     * nothing is ticked. The photo minimums are checked only after the text parts are built.
     */
    public void onSubmit(View view) {
        String vin_code=text_cjh.getText().toString();
        String mileage=edit_lcs.getText().toString();
        String open_addr = mEtOpenAddr.getValue();
        String open_desc =  mEtOpenMemo.getValue();
        String nianjiang=mTextViewNianjiang.getText().toString();
        String baoxian=mTextViewBaoxian.getText().toString();
        if (TextUtils.isEmpty(models_id)){
            showMsg("请选择车型");
            return;
        }
        if(TextUtils.isEmpty(vin_code)){
            showMsg("请输入车架号");
            return;
        }
        if(TextUtils.isEmpty(mileage)){
            showMsg("请输入里程数");
            return;
        }
        if(TextUtils.isEmpty(nianjiang)){
            showMsg("请选择年检到期时间");
            return;
        }
        if(TextUtils.isEmpty(baoxian)){
            showMsg("请选择保险到期时间");
            return;
        }

        // The address is required only in save mode, with the field's hint used as the message.
        if (isSaveTemp&&TextUtils.isEmpty(open_addr)) {
            showMsg(mEtOpenAddr.getHint().toString());
            return;
        }

        // A memo is required only when no description is ticked; ticking at least one makes it
        // optional.
        if ((idList == null || idList.size() == 0) && TextUtils.isEmpty(open_desc)) {
            showMsg(mEtOpenMemo.getHint().toString());
            return;
        }

        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("car_size", SystemUtils.toRequestBody(models_id));
        params.put("vin_code", SystemUtils.toRequestBody(vin_code));
        params.put("mileage", SystemUtils.toRequestBody(mileage));
        params.put("year_check", SystemUtils.toRequestBody(nianjiang));
        params.put("insurance_expired", SystemUtils.toRequestBody(baoxian));
        // idList becomes a JSON array with one entry per ticked description, so two ticks send an
        // array of two objects.
        params.put("check_desc", SystemUtils.toRequestBody(new Gson().toJson(idList)));
        params.put("master_parking_space", SystemUtils.toRequestBody(open_addr));
        // An empty or null memo is sent as an empty string, so the desc part is always present.
        if (TextUtils.isEmpty(open_desc)) {
            open_desc = "";
        }
        params.put("desc", SystemUtils.toRequestBody(open_desc));
        params.put("order_id", SystemUtils.toRequestBody(""+orderId));


        // The size includes the add tile while it is present, so 4 photos plus the tile give 5 and
        // pass, while 3 photos plus the tile give 4 and fail.
        if (mObjects0.size()<=4) {
            showMsg("车身照片最少需要上传4张");
            return;
        }
        // The Integer tile fails the String check and is skipped. Paths come first in the list, so
        // their indices run from 0 without gaps.
        for (int i = 0; i < mObjects0.size(); i++) {
            Object o = mObjects0.get(i);
            if (o instanceof String) {
                if (o == null || TextUtils.isEmpty(String.valueOf(o)))continue;
                File file = new File(String.valueOf(o));
                RequestBody imgSingle = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(String.valueOf(o)))), file);
                // The key closes the part name with a quote and appends a filename, so the
                // multipart part gets both a name and a filename, e.g. check_img_outside[0] with
                // the file's own name.
                params.put("check_img_outside[" + i + "]\"; filename=\"" + file.getName(), imgSingle);
            }
        }

        // Same rule as the outside photos: 2 photos plus the add tile give size 3 and pass.
        if (mObjects1.size()<=2) {
            showMsg("车内照片最少需要上传2张");
            return;
        }
        for (int i = 0; i < mObjects1.size(); i++) {
            Object o = mObjects1.get(i);
            if (o instanceof String) {
                if (o == null || TextUtils.isEmpty(String.valueOf(o)))continue;
                File file = new File(String.valueOf(o));
                RequestBody imgSingle = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(String.valueOf(o)))), file);
                params.put("check_img_inner[" + i + "]\"; filename=\"" + file.getName(), imgSingle);
            }
        }

        // Detail photos have no minimum; with only the tile present, no detail parts are sent.
        for (int i = 0; i < mObjects2.size(); i++) {
            Object o = mObjects2.get(i);
            if (o instanceof String) {
                if (o == null || TextUtils.isEmpty(String.valueOf(o)))continue;
                File file = new File(String.valueOf(o));
                RequestBody imgSingle = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(String.valueOf(o)))), file);
                params.put("check_img_detail[" + i + "]\"; filename=\"" + file.getName(), imgSingle);
            }
        }

        setLoaddingMsg(true, "正在提交中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).vehicleInspection(params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response==null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Same code-250 handling as the other requests: stored login data is
                        // removed and the user is sent to the login screen.
                        if (response.body().getCode() == 250) {
                            showMsg(""+response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        // The server message is shown for every non-250 reply, whether or not it
                        // counts as a success.
                        showMsg(""+response.body().getMessage());
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // After a successful submit outside save mode, tracking is switched on
                            // for this order unless it is already running. The Constants values
                            // are stored through SPUtils2 and announced with a broadcast.
                            if (!isSaveTemp) {
                                    //不在服务中，那么开启服务
                                if(!Constants.TERMINAL_RUNS) {
                                    Constants.TERMINAL_NAME = orderId;
                                    Constants.TERMINAL_RUNS = true;
                                    Constants.ADDTRACK_ADDS = false;

                                    SPUtils2.saveString(mContext, "amap_name", Constants.TERMINAL_NAME);
                                    SPUtils2.saveBoolean(mContext, "amap_runs", Constants.TERMINAL_RUNS);
                                    SPUtils2.saveBoolean(mContext, "amap_adds", Constants.ADDTRACK_ADDS);
                                    sendBroadcast(new Intent("main_amap_track"));
                                }
                            }
                            // The screen closes only on code 200 or 251; other codes keep the
                            // entered data for another try.
                            finishAct();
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
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The picked time in milliseconds is divided by 1000 to give seconds, which
     * SystemUtils.getFileTime formats as yyyy-MM-dd. isBaoxian, set in onTextClick, chooses the
     * target field.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        if (isBaoxian) {
            mTextViewBaoxian.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy-MM-dd"));
        } else {
            mTextViewNianjiang.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy-MM-dd"));
        }
    }

    /**
     * 验车描述列表
     */
    private void requestReportListData() {
        // Requests the description list with type 1. Code 200 or 251 with a non-empty list shows
        // it, an empty list is ignored silently, and any other code shows the server message.
        setLoaddingMsg(true, "获取验车描述列表中...");
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("type", "1");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getReportList(map)
                .enqueue(new Callback<BaseResponse<List<ReportListModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ReportListModel>>> call, Response<BaseResponse<List<ReportListModel>>> response) {
                        setLoaddingDimiss();
                        if (response==null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        if (response.body().getCode() == 250) {
                            showMsg(""+response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            final List<ReportListModel> reportList = response.body().getData();
                            if (reportList == null || reportList.size() <= 0) {
                                return;
                            }
                             showReportListData(reportList);
                            return;
                        }

                        showMsg(response.body().getMessage());

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ReportListModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }

    /**
     * The first call creates the adapter and registers a tick listener that keeps the list it was
     * given; later calls only hand new data to refreshData.
     */
    private void showReportListData(final List<ReportListModel> reportList) {
        if (mRePortDecAdapter == null) {
            mRePortDecAdapter = new RePortDecAdapter(mContext, reportList);
            rvRePortDec.setLayoutManager(new LinearLayoutManager(mContext));
            rvRePortDec.setAdapter(mRePortDecAdapter);
            mRePortDecAdapter.setOnCheckListener(new RePortDecAdapter.OnCheckListener() {
                @Override
                public void onCheck(boolean isCheck, int position) {
                    if (isCheck) {
                        // Ticking adds one entry holding the row's id; unticking removes every
                        // entry whose id matches, so duplicates are removed together.
                        idList.add(new UploadReportModel(reportList.get(position).getId()));
                    } else {
                        for (Iterator<UploadReportModel> it = idList.iterator(); it.hasNext(); ) {
                            UploadReportModel uploadReportModel = it.next();
                            //通过迭代器所返回的元素
                            if (uploadReportModel.getId() == reportList.get(position).getId()) {
                                //删除元素
                                it.remove();
                            }
                        }
                    }
                    LogUtils.d(new Gson().toJson(idList));
                }
            });
            return;
        }
        mRePortDecAdapter.refreshData(reportList);
    }

    /**
     * 车架号识别
     */
    private void vinCode(String imagePath){
        setLoaddingMsg(true,"识别车架号中...");
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        File file = new File(imagePath);
        RequestBody imgSingle = RequestBody.create(MediaType.parse("image/*"), file);
        params.put("image\"; filename=\"" + file.getName(), imgSingle);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).vinCode(params)
        .enqueue(new Callback<BaseResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                setLoaddingDimiss();
                if (response==null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                if (response.body().getCode() == 250) {
                    showMsg(""+response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                    JsonObject jsonObject = response.body().getData().getAsJsonObject();
                    if(!jsonObject.has("vin")){
                        showMsg("解析异常");
                    }else {
                        String vin = jsonObject.get("vin").getAsString();
                        text_cjh.setText(vin);
                    }
                }else {
                    showMsg(""+response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }
}
