/*
 * Screen where a worker fills in a car inspection report (four tyre pressures, target inflation,
 * condition choices, starting voltage, ticked description items, free text and photos) and submits
 * it as one multipart request. initView reads the intent extras, sets up the title bar and the
 * photo strip, then initData shows the car header and service labels and fetches the selectable
 * description list. Ticking items updates idList, and photo picks come back through
 * onActivityResult under request code 188. Submitting first opens TipDialog, which either runs
 * reportData or opens FixOrderActivity. mObjects is shared by the photo adapter, the picker limits
 * and the upload loop.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.master.R;
import com.belsatec.master.adapter.AddPicsAdapter;
import com.belsatec.master.adapter.RePortDecAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.ReportListModel;
import com.belsatec.master.model.UploadReportModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.ui.views.InputView;
import com.belsatec.master.ui.views.RBView;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.LogUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 汽车质检报告
 */
public class CarRePortActivity extends BaseActivity implements AdapterClickListener<Object> {
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.left_top)
    InputView mInputViewFl;
    @BindView(R.id.right_top)
    InputView mInputViewFr;
    @BindView(R.id.left_buttom)
    InputView mInputViewBl;
    @BindView(R.id.right_buttom)
    InputView mInputViewbr;
    @BindView(R.id.chong_qi)
    InputView mInputViewChong;
    @BindView(R.id.type_remark)
    InputView type_remark;
    @BindView(R.id.rbview_type_status)
    RBView rbview_type_status;
    @BindView(R.id.rb_view_light)
    RBView rb_view_light;
    @BindView(R.id.zdp_top)
    RBView zdp_top;
    @BindView(R.id.zdp_buttom)
    RBView zdp_buttom;
    @BindView(R.id.rb_ygs)
    RBView rb_ygs;
    @BindView(R.id.rb_ysp)
    RBView rb_ysp;
    @BindView(R.id.rb_lqy)
    RBView rb_lqy;
    @BindView(R.id.rb_wg)
    RBView rb_wg;
    @BindView(R.id.input_fu)
    InputView input_fu;
    @BindView(R.id.input_dec)
    EditText input_dec;
    @BindView(R.id.rv_report_dec)
    RecyclerView rvRePortDec;

    @BindView(R.id.input_light_remark)
    InputView input_light_remark;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_head)
    ImageView mImageViewHead;
    @BindView(R.id.image_video)
    ImageView mImageViewVideo;
    @BindView(R.id.item_add_video)
    TextView mTextViewAdd;
    @BindView(R.id.tv_car_no)
    TextView mTextViewCarNum;
    @BindView(R.id.image_video_logo)
    ImageView mImageViewVideoLogo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_service_content)
    LinearLayout llServiceContent;
    private AddPicsAdapter mAddPicsAdapter;
    /**
     * Holds String file paths of picked photos followed by the Integer drawable id that acts as
     * the "add" tile; only String entries are uploaded, so a size of 0 or 1 means no photo has
     * been picked yet.
     */
    private List<Object> mObjects = new ArrayList<>();
    private String carNum, carLogo, orderId, sub_order_id, servicename;
    private TipDialog mTipDialogShow;
    /**
     * Set to true just before the video picker opens and to false before the photo picker;
     * onActivityResult uses it to tell the two apart, because both pickers report under the same
     * request code 188.
     */
    private boolean isVideo;
    /**
     * Ids of the ticked description items, kept in tick order; sent as JSON in check_desc and also
     * decides whether the free-text description is required.
     */
    private List<UploadReportModel> idList = new ArrayList<>();
    private RePortDecAdapter mRePortDecAdapter;
    /**
     * Starts from the "isShowTip" extra and becomes true when FixOrderActivity returns result code
     * 100; it switches the dialog wording between modifying and adding extra items.
     */
    private boolean isShowTip;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        sub_order_id = getIntent().getStringExtra("sub_order_id");
        carNum = getIntent().getStringExtra("carNum");
        carLogo = getIntent().getStringExtra("carLogo");
        servicename = getIntent().getStringExtra("servicename");
        isShowTip = getIntent().getBooleanExtra("isShowTip", false);
        // The title bar height is the status bar height plus 84 design units scaled by AutoUtils,
        // so the bar also covers the status bar area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getStatusHeight() + AutoUtils.getPercentHeightSize(84));
        rlTitle.setLayoutParams(lp);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar is transparent only at the very top and turns green once the scroll
                // passes its height; in between it keeps whatever it had, so scrolling back from
                // 300 to 50 stays green until 0 is reached.
                if (scrollY == 0) {
                    rlTitle.setBackground(null);
                } else if (scrollY >= rlTitle.getHeight()) {
                    rlTitle.setBackgroundResource(R.color.color_green);
                }
            }
        });
        // The add tile is the only entry at first; every photo selection reopens the picker
        // through the adapter's click callback.
        mObjects.add(R.drawable.pic_repord_add);
        mAddPicsAdapter = new AddPicsAdapter(mObjects, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAddPicsAdapter);
        mAddPicsAdapter.setMainOrderListModelAdapterClickListener(this);
        initData();
    }

    private void initData() {
        GlideApp.with(mContext).load("" + carLogo).placeholder(R.drawable.pic_use_image_logo).into(mImageViewHead);
        mTextViewCarNum.setText("" + carNum);
        // servicename is a single String passed to a varargs parameter, so the method always
        // receives a one-element array, even when the extra is absent, and inflates exactly one
        // label.
        initServiceProjectData(servicename);
        requestReportListData();
    }

    private void initServiceProjectData(String... servicename) {
        if (servicename != null && servicename.length > 0) {
            for (int i = 0; i < servicename.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_project_layout, null, false);
                llServiceContent.addView(view);
                LinearLayout ll_service_project = view.findViewById(R.id.ll_service_project);
                TextView tv_service_project = view.findViewById(R.id.tv_service_project);
                //右侧留出间距
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The right margin is scaled with a height-based percentage, so the spacing grows
                // with the screen height, not its width.
                lp.setMargins(0, 0, AutoUtils.getPercentHeightSize(20), 0);
                ll_service_project.setLayoutParams(lp);
                tv_service_project.setText(servicename[i]);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_re_port;
    }

    /**
     * Submitting never posts directly; it always goes through the confirmation dialog, and
     * reportData runs only if the user confirms there.
     */
    public void onSimmit(View view) {
        showTip();
    }

    /**
     * Checks the inputs in a fixed order and stops at the first one that is missing with a
     * matching message, then builds the multipart map and posts it; nothing is sent unless every
     * check passes.
     */
    private void reportData() {
        String frontLeft = mInputViewFl.getEditTextS();
        String frontRight = mInputViewFr.getEditTextS();
        String backLeft = mInputViewBl.getEditTextS();
        String backRight = mInputViewbr.getEditTextS();
        String inflateTo = mInputViewChong.getEditTextS();
        String fu = input_fu.getEditTextS();
        String dec = this.input_dec.getText().toString();
        int rbview_type_status, rb_view_light, rb_ysp, zdp_top, zdp_buttom, rb_ygs, rb_lqy, rb_wg;
        // A negative getCheck value is treated as "no choice made", as the checks below show; the
        // index of the chosen option is mapped to server codes further down.
        rbview_type_status = this.rbview_type_status.getCheck();
        rb_view_light = this.rb_view_light.getCheck();
        rb_ysp = this.rb_ysp.getCheck();
        zdp_top = this.zdp_top.getCheck();
        zdp_buttom = this.zdp_buttom.getCheck();
        rb_ygs = this.rb_ygs.getCheck();
        rb_lqy = this.rb_lqy.getCheck();
        rb_wg = this.rb_wg.getCheck();

        String type_remark = this.type_remark.getEditTextS();
        String light_remark = this.input_light_remark.getEditTextS();

        if (TextUtils.isEmpty(frontLeft)) {
            showMsg("请输入前左轮胎压");
            return;
        } else if (TextUtils.isEmpty(frontRight)) {
            showMsg("请输入前右轮胎压");
            return;
        } else if (TextUtils.isEmpty(backLeft)) {
            showMsg("请输入后左轮胎压");
            return;
        } else if (TextUtils.isEmpty(backRight)) {
            showMsg("请输入后右轮胎压");
            return;
        } else if (TextUtils.isEmpty(inflateTo)) {
            showMsg("请输入充气至");
            return;
        } else if (rbview_type_status < 0) {
            showMsg("请选择轮胎的状态");
            return;
        } else if (rb_view_light < 0) {
            showMsg("请选择灯光的状态");
            return;
        } else if (rb_ysp < 0) {
            showMsg("请选择雨刮片的状态");
            return;
        } else if (zdp_top < 0) {
            showMsg("请选择前轮制动片片的状态");
            return;
        } else if (zdp_buttom < 0) {
            showMsg("请选择后轮制动片片的状态");
            return;
        } else if (rb_lqy < 0) {
            showMsg("请选择冷却液的状态");
            return;
        } else if (rb_wg < 0) {
            showMsg("请选择外观/漆面的状态");
            return;
        } else if (TextUtils.isEmpty(fu)) {
            showMsg("请输入启动电压");
            return;
        } else if ((idList == null || idList.size() == 0) && TextUtils.isEmpty(dec)) {
            showMsg("检测描述不能为空");
            return;
        } else {
            // With only the add tile left (size 1), no photo has been picked, and the report is
            // refused.
            if (mObjects.size() <= 1) {
                showMsg("请上传完工后的图片");
                return;
            }

            setLoaddingMsg(true, "正在提交报告中...");
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("tyre_fl", SystemUtils.toRequestBody(frontLeft));
            params.put("tyre_fr", SystemUtils.toRequestBody(frontRight));
            params.put("tyre_bl", SystemUtils.toRequestBody(backLeft));
            params.put("tyre_br", SystemUtils.toRequestBody(backRight));
            params.put("tyre_pressure", SystemUtils.toRequestBody(inflateTo));
            // For most items option index 0 is sent as "1" and any other index as "0"; wiper_water
            // is the reverse and sends "1" only for index 1.
            params.put("tyre_status", SystemUtils.toRequestBody(rbview_type_status == 0 ? "1" : "0"));
            params.put("ligth_status", SystemUtils.toRequestBody(rb_view_light == 0 ? "1" : "0"));
            params.put("wiper_status", SystemUtils.toRequestBody(rb_ysp == 0 ? "1" : "0"));
            params.put("brakepad_f", SystemUtils.toRequestBody(zdp_top == 0 ? "1" : "0"));
            params.put("brakepad_b", SystemUtils.toRequestBody(zdp_buttom == 0 ? "1" : "0"));
            params.put("wiper_water", SystemUtils.toRequestBody(rb_ygs == 1 ? "1" : "0"));
            params.put("coolant", SystemUtils.toRequestBody(rb_lqy == 0 ? "1" : "0"));
            // Paint is sent as the 1-based option number, so the second option (index 1) is sent
            // as "2".
            params.put("paint", SystemUtils.toRequestBody("" + (rb_wg + 1)));
            params.put("voltage", SystemUtils.toRequestBody(fu));
            // An empty idList still serialises to an empty JSON array, so check_desc is always
            // sent.
            params.put("check_desc", SystemUtils.toRequestBody(new Gson().toJson(idList)));
            params.put("desc", SystemUtils.toRequestBody(dec));
            // The two remark fields are optional and left out of the request when empty.
            if (!TextUtils.isEmpty(type_remark)) {
                params.put("type_remark", SystemUtils.toRequestBody(type_remark));
            }
            if (!TextUtils.isEmpty(light_remark)) {
                params.put("light_remark", SystemUtils.toRequestBody(light_remark));
            }
            params.put("order_id", SystemUtils.toRequestBody("" + orderId));

            // Each key carries the file name after the part name, so Retrofit's part map writes a
            // header such as name="car_reportimg[0]"; filename="a.jpg". The index is the position
            // in mObjects; photos sit before the trailing add tile, so they are numbered from 0
            // and the Integer tile is skipped.
            if (mObjects.size() > 1) {
                for (int i = 0; i < mObjects.size(); i++) {
                    Object o = mObjects.get(i);
                    if (o instanceof String) {
                        if (o == null || TextUtils.isEmpty(String.valueOf(o))) {
                            continue;
                        }
                        String path = String.valueOf(o);
                        File file = new File(path);
                        // The part's media type is found from the file extension through
                        // SystemUtils, and the file is streamed from disk when the request is
                        // sent.
                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))), file);
                        params.put("car_reportimg[" + i + "]\"; filename=\"" + file.getName(), photoRequestBody);
                    }
                }
            }
            // Code 250 shows the server message, removes the stored userInfo and u_token, closes
            // every tracked activity and opens LoginActivity. Codes 200 and 251 show the message
            // and close this screen. Any other code only shows the message, so the form stays
            // filled in for another try.
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carReport(params).enqueue(new retrofit2.Callback<BaseResponse>() {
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
                        } else {
                            showMsg("" + response.body().getMessage());
                            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                finishAct();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                }
            });
        }

    }

    @OnClick({R.id.base_back, R.id.image_video, R.id.item_add_video, R.id.text_fix})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_fix:
                // Opens the extra-item screen for the sub order with request code 0; returning
                // result code 100 from it sets isShowTip.
                Intent intent = new Intent(mContext, FixOrderActivity.class);
                intent.putExtra("order_id", sub_order_id);
                intent.putExtra("car_num", carNum);
                startAct(intent, 0);
                break;
            case R.id.base_back:
                ActivityControllUtils.getActivityControllUtils().finishActivity(CarRePortActivity.class);
                break;
            case R.id.image_video:
            case R.id.item_add_video:
                // Without camera permission this only asks for it under code 34 and does not open
                // the picker, so the user has to tap again after granting it.
                if (!mMKPerimisionUtils.isCameraperimision()) {
                    mMKPerimisionUtils.startCameraPhone(34);
                } else {
                    isVideo = true;
                    selectVideo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results from both pickers arrive here under 188. Video results pass the empty
                // check but are then ignored, because only the photo branch changes mObjects.
                case 188:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias == null || localMedias.size() == 0) {
                        break;
                    }
                    if (!isVideo) {
                        // The trailing add tile is removed first so the new paths follow the
                        // existing photos; for example, 3 photos plus the tile (4 entries) plus 5
                        // new picks gives 8 paths, and then the tile is added back to make 9.
                        mObjects.remove(mObjects.size() - 1);
                        for (LocalMedia l : localMedias) {
                            if (l == null) {
                                continue;
                            }
                            if (l.isCompressed()) {
                                mObjects.add(l.getCompressPath());
                            } else {
                                mObjects.add(l.getPath());
                            }
                        }
                        // At this point the size counts photos only; with 15 or more photos the
                        // tile is not added back, so no more photos can be picked.
                        if (mObjects.size() < 15) {
                            mObjects.add(R.drawable.pic_repord_add);
                        }
                        mAddPicsAdapter.notifyDataSetChanged();
                        // Scrolls to the end of the strip so the newest picks and the add tile are
                        // visible.
                        mRecyclerView.smoothScrollToPosition(mObjects.size());
                    }
                    break;
            }
        } else if (resultCode == 100) {
            isShowTip = true;
        }
    }

    //相册选择图片
    private void selectPic(boolean isHead, int size) {
        // size includes the add tile, so with 3 photos plus the tile (size 4) up to 12 more can be
        // picked, which reaches the 15-photo point where the tile is dropped.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(isHead ? 1 : (16 - size))
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(!isHead ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .forResult(188);
    }

    //相册选择视频
    private void selectVideo() {
        // Picks a single video between 1 second and 36000 seconds long; recording in the picker is
        // capped at 10 seconds.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .videoMaxSecond(3600 * 10)
                .videoMinSecond(1)
                .recordVideoSecond(10)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }

    @Override
    public void onClickText(Object o, int pos) {
        if (!mMKPerimisionUtils.isCameraperimision()) {
            mMKPerimisionUtils.startCameraPhone(34);
        } else {
            isVideo = false;
            selectPic(false, mObjects.size());
        }
    }

    private void showTip() {
        // The dialog and its listener are created on the first submit and reused; only the left
        // button text and the message are refreshed on each show, so they follow the current
        // isShowTip.
        if (mTipDialogShow == null) {
            mTipDialogShow = new TipDialog(mContext);
            mTipDialogShow.setRight(true, "继续提交报告");
            mTipDialogShow.setContext(true);
            mTipDialogShow.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialogShow.disMsg();
                    if (isOk) {
                        reportData();
                    } else {
                        // Declining sends a click to the text_fix view, which goes through
                        // onTextClick and opens FixOrderActivity just as tapping it directly
                        // would.
                        findViewById(R.id.text_fix).performClick();
                    }
                }
            });
        }
        mTipDialogShow.setLeft(true, "" + (isShowTip ? "修改附加项目" : "添加附加项目"));
        mTipDialogShow.showTip("是否继续提交质检报告，还是" + (isShowTip ? "修改" : "添加") + "附加项目？");
    }

    /**
     * 车辆报告列表
     */
    private void requestReportListData() {
        setLoaddingMsg(true, "获取验车描述列表中...");
        // The shared base parameter map from BaseNetManager is used, with type set to "2" for this
        // inspection list.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("type", "2");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getReportList(map).enqueue(new retrofit2.Callback<BaseResponse<List<ReportListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ReportListModel>>> call, Response<BaseResponse<List<ReportListModel>>> response) {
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
                        List<ReportListModel> reportList = response.body().getData();
                        if (reportList != null && reportList.size() > 0) {
                            showReportListData(reportList);
                        }
                    } else {
                        showMsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ReportListModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    /**
     * 刷新列表
     */
    private void showReportListData(final List<ReportListModel> reportList) {
        // The adapter and its tick listener are created only on the first non-empty list; later
        // lists just refresh the adapter's data.
        if (mRePortDecAdapter == null) {
            mRePortDecAdapter = new RePortDecAdapter(mContext, reportList);
            rvRePortDec.setLayoutManager(new LinearLayoutManager(mContext));
            rvRePortDec.setAdapter(mRePortDecAdapter);
            mRePortDecAdapter.setOnCheckListener(new RePortDecAdapter.OnCheckListener() {
                @Override
                public void onCheck(boolean b, int pos) {
                    if (b) {//选中添加
                        // Ticking appends the item's id; unticking removes every entry with that
                        // id, so it also clears any entries that were added more than once.
                        idList.add(new UploadReportModel(reportList.get(pos).getId()));
                    } else {//未选中,移除
                        Iterator<UploadReportModel> it = idList.iterator();
                        while (it.hasNext()) {
                            UploadReportModel uploadReportModel = it.next();
                            if (uploadReportModel.getId() == reportList.get(pos).getId()) {
                                it.remove();
                            }
                        }
                    }
                    // Logs the current id list as JSON after each change.
                    LogUtils.d(new Gson().toJson(idList));
                }
            });
        } else {
            mRePortDecAdapter.refreshData(reportList);
        }
    }
}
