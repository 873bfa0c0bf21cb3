/*
 * Shows and edits the signed-in master's profile: avatar, nickname, phone and shop name. initView
 * first paints the views from the bean cached under "userInfo", then getInfo fetches a fresh copy
 * from the server, caches it and repaints. Tapping the avatar row opens a single-image gallery
 * picker; its result comes back in onActivityResult and is uploaded by editHead. Tapping the
 * nickname row opens a floating editor; its text arrives in onSubmit and is sent by editName. On a
 * reply with code 250, each request clears the cached user and token, calls
 * ActivityControllUtils.remoteAll() and opens LoginActivity, while successful edits patch the
 * cached bean.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.FloatEditorActivity;
import cn.kevin.floatingeditor.InputCheckRule;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.views.AutoRG;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @编辑用户信息
 */

public class EditUseInfoActivity extends BaseActivity implements EditorCallback {

    /**
     * Views bound from activity_edit_use_info by EditUseInfoActivity_ViewBinding; they are set
     * when binding runs and set back to null by unbind.
     */
    @BindView(R.id.auto_rg)
    AutoRG mAutoRG;
    @BindView(R.id.image_user)
    ImageView mImageView;
    @BindView(R.id.text_nick_name)
    TextView mTextViewName;
    @BindView(R.id.text_call)
    TextView mTextViewCall;
    @BindView(R.id.text_shop_name)
    TextView mTextViewShopName;

    /**
     * Chooses how onSubmit treats the editor's text: when true it is checked as a phone number and
     * only shown in mTextViewCall, when false it is sent as a new nickname. The nickname row sets
     * it to false before opening the editor.
     */
    private boolean isCall = false;


    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setTextViewContent("编辑资料");
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        mAutoRG.check(R.id.edit_man);

        // The cached bean is read before the network call so the views show the last known values
        // while getInfo is still pending.
        MasterInfoModel.MasterBean mMasterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        setInfoData(mMasterBean);
        getInfo();
    }

    /**
     * Row ll_1 changes the avatar and row ll_2 the nickname.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                // When isCameraperimision() returns false, startCameraPhone(34) is called and the
                // picker is not opened on this tap.
                if (!mMKPerimisionUtils.isCameraperimision()) {
                    mMKPerimisionUtils.startCameraPhone(34);
                } else {
                    selectPic();
                }
                break;
            case R.id.ll_2:
                //修改昵称
                isCall = false;
                // The editor is seeded with the nickname currently shown; its result comes back
                // later through this activity's EditorCallback methods onSubmit or onCancel.
                FloatEditorActivity.openDefaultEditor(mContext, this, new InputCheckRule(mTextViewName.getText().toString(),false));
                break;
            case R.id.ll_3:
                break;
            case R.id.ll_4:
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_use_info;
    }

    /**
     * Opens the gallery for exactly one image (min and max both 1, single-selection mode), shown
     * four per row, with compression on. Request code 188 is what onActivityResult matches to pick
     * out this result.
     */
    private void selectPic() {
        PictureSelector.create((Activity) mContext).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }

    /**
     * Path of the last picked image, set in onActivityResult just before editHead is called with
     * it.
     */
    String path = null;

    /**
     * Only request 188 with RESULT_OK is handled; a cancelled picker, a null list or an empty
     * selection leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                //返回图片选取结果
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        // The compressed copy is used when the picker made one, because selectPic
                        // asked for compression; otherwise the original file path is uploaded.
                        if (selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            path = selectList.get(0).getPath();
                        }
                        editHead(path);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCancel() {
        hideSoftInput(this, getWindow().getDecorView().getWindowToken());
    }

    @Override
    public void onSubmit(String content) {
        hideSoftInput(this, getWindow().getDecorView().getWindowToken());
        if (!TextUtils.isEmpty(content)) {
            if (isCall) {
                if (SystemUtils.isPhone(content)) {
                    mTextViewCall.setText("" + content);
                } else {
                    showMsg("请输入正确的手机号");
                }
            } else {
                editName(content + "");
            }
        }
    }

    /**
     * Posts the new nickname in the parameter map returned by BaseNetManager.getHashMap(). A
     * loading dialog stays up until either callback dismisses it.
     */
    private void editName(final String nickname) {
        setLoaddingMsg(true, "正在修改昵称中...");
        HashMap<String, String> mHashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        mHashMap.put("nickname", nickname);
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .nickname(mHashMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Code 250 shows the server message, removes "userInfo" and "u_token",
                            // calls remoteAll() and starts LoginActivity.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                Intent intentGo = new Intent(mContext, LoginActivity.class);
                                startAct(intentGo);
                            } else {
                                showMsg("" + response.body().getMessage());
                                // Only code 200 updates the screen and the cache; other codes just
                                // show the server message. The cached bean is read, patched and
                                // written back, so fields not edited here keep their values. If
                                // nothing was cached, putObjectByInput receives null.
                                if (response.body().getCode() == 200) {
                                    mTextViewName.setText("" + nickname);
                                    MasterInfoModel.MasterBean mMasterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
                                    if (mMasterBean != null) {
                                        mMasterBean.setNickname("" + nickname);
                                    }
                                    SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", mMasterBean);
                                }
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        // A null throwable falls back to the network-check text; otherwise the
                        // exception's localized message is shown.
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");

                    }
                });
    }

    @Override
    public void onAttached(ViewGroup rootView) {

    }

    /**
     * Refreshes the profile without a loading dialog, and failures are ignored. On codes 200 or
     * 251 with a master bean, the bean is cached under "userInfo" and painted through setInfoData.
     */
    private void getInfo() {
        HashMap<String, String> mHashMap = new HashMap<>();
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .masterInfo()
                .enqueue(new Callback<BaseResponse<MasterInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MasterInfoModel>> call, Response<BaseResponse<MasterInfoModel>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                Intent intentGo = new Intent(mContext, LoginActivity.class);
                                startAct(intentGo);
                            } else {
                                if ((response.body().getCode() == 200 || response.body().getCode() == 251)) {
                                    if (response.body().getData() != null && response.body().getData().getMaster() != null) {
                                        MasterInfoModel.MasterBean mMasterBean = response.body().getData().getMaster();
                                        MasterInfoModel.MasterBean.ShopName mShopName = mMasterBean.getShop();
                                        if (mShopName != null) {
                                            // Copies the nested shop's name onto the bean's flat
                                            // shop_name field, which is the field setInfoData and
                                            // later cache reads use. With no shop object,
                                            // shop_name keeps the value the server sent.
                                            mMasterBean.setShop_name(mShopName.getShop_name());
                                        }
                                        SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", mMasterBean);
                                        setInfoData(mMasterBean);
                                    }
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<MasterInfoModel>> call, Throwable t) {

                    }
                });
    }


    /**
     * A null bean (nothing cached yet) leaves the views as laid out, as does a reply after the
     * screen is destroyed (Glide refuses to load for it).
     */
    private void setInfoData(MasterInfoModel.MasterBean mMasterBean) {
        if (mMasterBean != null && !isDestroyed()) {
            GlideApp.with(mContext)
                    .load("" + mMasterBean.getHead_img())
                    .placeholder(R.drawable.pic_use_image_logo)
                    .into(mImageView);
            mTextViewName.setText(TextUtils.isEmpty(mMasterBean.getNickname()) ? "未设置" : mMasterBean.getNickname());
            // An empty mobile falls back to the string stored under "u_U" in SpUtils.
            mTextViewCall.setText(TextUtils.isEmpty(mMasterBean.getMobile()) ? SpUtils.getmSpUtils(mContext).getValuesByKey("u_U") : mMasterBean.getMobile());
            mTextViewShopName.setText(TextUtils.isEmpty(mMasterBean.getShop_name()) ? "未绑定" : mMasterBean.getShop_name());
        }
    }

    private void editHead(final String path) {
        setLoaddingMsg(true, "上传头像中...");
        HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
        File file = new File(path);
        // For a file named a.jpg, the key built next is headimg"; filename="a.jpg. Its inner
        // quotes close the part name and open the file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // the map key carries the file name into the multipart Content-Disposition header
        requestBodyHashMap.put("headimg" + "\"" + "; filename=\"" + file.getName(), requestBody);
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .headimg(requestBodyHashMap)
                .enqueue(new Callback<BaseResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                Intent intentGo = new Intent(mContext, LoginActivity.class);
                                startAct(intentGo);
                            } else {
                                showMsg("" + response.body().getMessage());
                                // Codes 200 and 251 both count as success here, whereas editName
                                // accepts only 200.
                                if ((response.body().getCode() == 200 || response.body().getCode() == 251)) {
                                    if (response.body().getData() != null) {
                                        JsonElement mJsonElement = response.body().getData();
                                        JsonObject mJsonObject = mJsonElement.getAsJsonObject();
                                        if (mJsonObject.has("img")) {
                                            String img = mJsonObject.get("img").getAsString();
                                            MasterInfoModel.MasterBean mMasterBeanOld = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
                                            if (mMasterBeanOld != null) {
                                                mMasterBeanOld.setHead_img("" + img);
                                            }
                                            SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", mMasterBeanOld);
                                            // The reply can arrive after the screen is destroyed,
                                            // so the same destroyed-activity guard as setInfoData
                                            // is applied before loading the image.
                                            if (!isDestroyed()) {
                                                GlideApp.with(mContext)
                                                        .load(path)
                                                        .placeholder(R.drawable.pic_use_image_logo)
                                                        .into(mImageView);
                                            }
                                        } else {
                                            showMsg("解析异常");
                                        }
                                    }
                                }
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");

                    }
                });
    }
}
