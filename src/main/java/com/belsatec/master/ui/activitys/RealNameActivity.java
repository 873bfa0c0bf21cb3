/*
 * Collects a name, phone number, ID number and four photos and sends them as one certification
 * request. The photos are ID card front and back and driving licence front and back. Tapping a
 * photo slot records the slot in type and opens a single-image gallery picker, or asks for camera
 * permission first. onActivityResult passes the chosen path to setImageBack, which shows the image
 * and stores the path for submission. onSubmit checks the inputs in order, and the response code
 * then decides between forcing a new login, marking certification as submitted, or only showing
 * the server message.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.net.InterApi;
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

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.text_card_num)
    EditText text_card_num;
    @BindView(R.id.image_card_1)
    ImageView mImageViewCard1;
    @BindView(R.id.text_card_1)
    TextView mTextViewCard1;
    @BindView(R.id.image_card_2)
    ImageView mImageViewCard2;
    @BindView(R.id.text_card_2)
    TextView mTextViewCard2;
    @BindView(R.id.image_card_3)
    ImageView mImageViewCard3;
    @BindView(R.id.text_card_3)
    TextView mTextViewCard3;
    @BindView(R.id.image_card_4)
    ImageView mImageViewCard4;
    @BindView(R.id.text_card_4)
    TextView mTextViewCard4;

    /**
     * 身份证正反面
     */
    private String cardFacd, cardNoFacd;
    /**
     * 驾照正反面
     */
    private String jzFacd, jzNoFacd;

    /**
     * Shared by onTEXT and onActivityResult: it is set before the picker opens and read when the
     * result returns, so it decides which slot receives the image.
     */
    private int type = 1;//类型 1==身份证正面，2=身份证反面，3==驾证正面，4==驾证反面

    /**
     * Request code handed to the picker and matched in onActivityResult to recognise its result.
     */
    private static final int REQUEST_IMAGE = 188;


    @Override
    public int getContentLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        SpUtils.getmSpUtils(mContext).remove("u_intent_url");
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("实名认证");
        // Pre-fills the phone field from the stored "u_U" value when one exists; the user can
        // still edit it.
        String p = SpUtils.getmSpUtils(mContext).getValuesByKey("u_U");
        if (!TextUtils.isEmpty(p)) {
            edit_phone.setText("" + p);
        }

    }

    @OnClick({R.id.image_card_1, R.id.text_card_1, R.id.image_card_2, R.id.text_card_2, R.id.image_card_3, R.id.text_card_3, R.id.image_card_4, R.id.text_card_4})
    public void onTEXT(View mView) {
        // Without camera permission a tap only requests it, with request code 34, and leaves type
        // unchanged; the user must tap again after granting to open the picker.
        if (mMKPerimisionUtils.isCameraperimision()) {
            switch (mView.getId()) {
                case R.id.image_card_1:
                case R.id.text_card_1:
                    type = 1;
                    break;
                case R.id.image_card_2:
                case R.id.text_card_2:
                    type = 2;
                    break;
                case R.id.image_card_3:
                case R.id.text_card_3:
                    type = 3;
                    break;
                case R.id.image_card_4:
                case R.id.text_card_4:
                    type = 4;
                    break;
            }
            // Opened only after type is set, so the returned image lands in the slot that was
            // tapped.
            selectPic();
        } else {
            mMKPerimisionUtils.startCameraPhone(34);
        }

    }


    public void onSubmit(View mView) {
        String cardName = edit_name.getText().toString();
        String phone = edit_phone.getText().toString();
        String cardNum = text_card_num.getText().toString();
        // Checks run in order and only the first failure is shown. For example, a name, a valid
        // phone and a 16-character ID number stop at the length message, before any photo is
        // checked.
        if (TextUtils.isEmpty(cardName)) {
            showMsg("请输入您的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            showMsg("请输入您的手机号");
        } else if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号");
        } else if (TextUtils.isEmpty(cardNum)) {
            showMsg("请输入您的身份证号");
        } else if (cardNum.length() != 15 && cardNum.length() != 18) {
            showMsg("身份证号长度必须是15位或者18位");
        } else if (TextUtils.isEmpty(cardFacd)) {
            showMsg("请上传身份证正面照");
        } else if (TextUtils.isEmpty(cardNoFacd)) {
            showMsg("请上传身份证反面照");
        } else if (TextUtils.isEmpty(jzFacd)) {
            showMsg("请上传驾驶证正面照");
        } else if (TextUtils.isEmpty(jzNoFacd)) {
            showMsg("请上传驾驶证反面照");
        } else {
            //执行上传
            setLoaddingMsg(true, "正在提交中...");
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("realname", SystemUtils.toRequestBody(cardName));
            params.put("id_card", SystemUtils.toRequestBody(cardNum));
            params.put("mobile", SystemUtils.toRequestBody(phone));

            // Validation above guarantees all four paths are non-empty here; each comes from
            // setImageBack.
            File mFile1 = new File(cardFacd);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody mRequestBody1 = RequestBody.create(MediaType.parse("image/*"), mFile1);
            // The key closes the part-name quote and adds a filename attribute. A part header
            // built as name="key" then reads name="id_card_face"; filename="a.jpg" for a file
            // named a.jpg, so the photo is sent as a file part.
            params.put("id_card_face\"; filename=\"" + mFile1.getName(), mRequestBody1);

            File mFile2 = new File(cardNoFacd);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody mRequestBody2 = RequestBody.create(MediaType.parse("image/*"), mFile2);
            params.put("id_card_back\"; filename=\"" + mFile2.getName(), mRequestBody2);

            File mFile3 = new File(jzFacd);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody mRequestBody3 = RequestBody.create(MediaType.parse("image/*"), mFile3);
            params.put("drive_card_face\"; filename=\"" + mFile3.getName(), mRequestBody3);

            File mFile4 = new File(jzNoFacd);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody mRequestBody4 = RequestBody.create(MediaType.parse("image/*"), mFile4);
            params.put("drive_card_back\"; filename=\"" + mFile4.getName(), mRequestBody4);

            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .certification(params).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    // A null response or body is reported as a network problem; Retrofit leaves
                    // body() null for unsuccessful HTTP responses.
                    if (response != null && response.body() != null) {
                        // Code 250 clears the stored user info and token, closes every tracked
                        // activity and opens the login screen.
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));

                        } else {
                            showMsg("" + response.body().getMessage());
                            // Codes 200 and 251 set the cached user's identification status to 3,
                            // save it and close this screen. Any other code only shows the message
                            // and keeps the form open so it can be sent again.
                            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                MasterInfoModel.MasterBean mMasterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
                                if (mMasterBean != null) {
                                    mMasterBean.setIdentification_status(3);
                                    SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", mMasterBean);
                                }
                                finishAct();
                            }
                        }
                    } else {
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    // A failure without a throwable falls back to the network hint; otherwise the
                    // throwable's localized message is shown.
                    showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                }
            });

        }
    }

    /**
     * 获取图片
     */
    private void selectPic() {
        // 进入相册
        PictureSelector
                .create(((Activity) mContext))
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .compress(true)//是否压缩
                .selectionMode(1)// 单选
                .forResult(REQUEST_IMAGE);
    }

    /**
     * For slots 1 to 4 this hides the slot's prompt text, shows its image view, loads the file
     * with Glide and stores the path that onSubmit checks and uploads. Any other type value
     * changes nothing.
     */
    private void setImageBack(int type, String path) {
        if (type == 1) {
            mTextViewCard1.setVisibility(View.GONE);
            mImageViewCard1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).into(mImageViewCard1);
            cardFacd = path;
        } else if (type == 2) {
            mTextViewCard2.setVisibility(View.GONE);
            mImageViewCard2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).into(mImageViewCard2);
            cardNoFacd = path;
        } else if (type == 3) {
            jzFacd = path;
            mTextViewCard3.setVisibility(View.GONE);
            mImageViewCard3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).into(mImageViewCard3);
        } else if (type == 4) {
            jzNoFacd = path;
            mTextViewCard4.setVisibility(View.GONE);
            mImageViewCard4.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).into(mImageViewCard4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, leaving the slot and its stored path as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. Its compressed path is preferred when
                    // the picker compressed it, since selectPic asks for compression; otherwise
                    // the original path is used.
                    if (selectList != null && selectList.size() != 0) {
                        String mPath = "";
                        if (selectList.get(0).isCompressed()) {
                            mPath = selectList.get(0).getCompressPath();
                        } else {
                            mPath = selectList.get(0).getPath();
                        }
                        //显示所选图片
                        setImageBack(type, mPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
