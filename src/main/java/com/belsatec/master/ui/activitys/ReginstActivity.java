/*
 * Runs a screen that either registers a new account or, when launched with the isOauth extra,
 * binds a phone number to a third-party login. initView reads the intent extras, sets the title
 * and button text, wires the shop chooser dialog and starts an asynchronous load of shops into
 * mListBeen. The dialog, the text filter and the chooser callback all read mListBeen. onText
 * handles the type buttons and the code request, and a successful request starts a once-per-second
 * countdown that mHandler drives through the shared countdown field. onRegist checks the input,
 * requires a shop picked from the dialog, then posts either a multipart bind request or a form
 * registration.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.NetShopListModel;
import com.belsatec.master.model.UseInfoModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.BottomDialog;
import com.belsatec.master.ui.views.ClearEditText;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StringUtils;
import com.belsatec.master.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册他的页面
 */
public class ReginstActivity extends BaseActivity {

    @BindView(R.id.text_btn)
    TextView mTextViewOk;
    @BindView(R.id.text_mrjs)
    TextView mTextViewMR;
    @BindView(R.id.text_wxjs)
    TextView mTextViewWX;
    @BindView(R.id.text_car)
    TextView mTextViewCar;
    @BindView(R.id.edit_user)
    EditText mEditTextUdse;
    @BindView(R.id.edit_code)
    EditText mEditTextcode;
    @BindView(R.id.edit_pwd)
    EditText mEditTextPwd;
    @BindView(R.id.tv_open_name)
    TextView mTvOpenName;
    @BindView(R.id.et_open_name)
    ClearEditText mEtOpenName;
    /**
     * Sent as master_type; onText sets it to 1, 4 or 3 depending on which type button is tapped.
     */
    private int masterType = 1;//默认为 text_mrjs 对应的类型
    @BindView(R.id.text_code)
    TextView mTextViewCode;
    /**
     * Seconds left on the code countdown, shared by the send callback and mHandler.
     */
    private int countdown = 60;
    private boolean isOauth = false;//这个用来标记 是否第三方登录 默认为否
    /**
     * These third-party values are copied from the intent extras in initView and sent only on the
     * bind path; each stays null if its extra is absent.
     */
    private String openId;
    private String auth_type;
    private String nickname;

    /**
     * A single chooser dialog is reused by initView, the more button and the text filter; its
     * choose callback is the only place that sets shopId.
     */
    private BottomDialog build;
    /**
     * Id of the chosen shop; onRegist stops while StringUtils.isNull reports it, so typing a name
     * alone is not enough and a dialog choice is required.
     */
    private String shopId;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        // A missing extra leaves isOauth false, so a plain launch gives the registration flow.
        isOauth = getIntent().getBooleanExtra("isOauth", false);
        openId = getIntent().getStringExtra("openId");
        auth_type = getIntent().getStringExtra("auth_type");
        nickname = getIntent().getStringExtra("nickname");

        // Title and button text follow the mode read above; onRegist branches on the same flag.
        if (isOauth) {
            setTextViewContent("绑定手机号");
            mTextViewOk.setText("立即绑定");
        } else {
            setTextViewContent("注册");
            mTextViewOk.setText("立即注册");
        }
        // Matches the default masterType of 1, so the highlighted button and the sent type agree
        // before any tap.
        mTextViewMR.setSelected(true);

        // mListBeen is already non-null here because its initializer runs at construction. It is
        // still empty because getShopList below loads it asynchronously, so the dialog starts with
        // no entries.
        List<String> menus = new ArrayList<>();
        for (NetShopListModel listBean : mListBeen) {
            menus.add(listBean.getShop_name());
        }
        build = new BottomDialog(mContext).build(menus, -1);
        build.setOnChooseListener(new BottomDialog.OnChooseListener() {
            @Override
            public void onChooseResult(int position, String result) {
                // Maps the picked name back to a shop by name; the loop does not stop at the first
                // match, so if two shops share a name the last one's id is kept.
                for (int i = 0; i < mListBeen.size(); i++) {
                    NetShopListModel shop = mListBeen.get(i);
                    if (StringUtils.isEqual(shop.getShop_name(), result)) {
                        shopId = shop.getId();
                        mEtOpenName.setText(shop.getShop_name());// 名称
                        mTvOpenName.setText(shop.getShop_name());// 名称
                    }
                }
            }
        });
        // Each text change rebuilds the dialog entries from the loaded shops that
        // StringUtils.isContain accepts for the typed text, and opens the dialog if it is hidden.
        mEtOpenName.setTextChangedListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onChanged(String s) {
                // 店铺
                List<String> menus = new ArrayList<>();
                for (int i = 0; i < mListBeen.size(); i++) {
                    NetShopListModel shop = mListBeen.get(i);
                    if (StringUtils.isContain(shop.getShop_name(), s)) {
                        menus.add(shop.getShop_name());
                    }
                }
                build.setData(menus, -1);
                if (!build.isShowing()) build.show();
            }
        });
        // The request is asynchronous, so the dialog and the filter see an empty list until its
        // callback fills mListBeen; the keyword argument is not put into the request map.
        getShopList("");
    }


    // 点击技师类型、获取验证码或选择店铺
    @OnClick({R.id.iv_open_more0, R.id.text_mrjs, R.id.text_wxjs, R.id.text_car, R.id.text_code})
    public void onText(View v) {
        switch (v.getId()) {
            // Rebuilds the dialog from the full list on each tap, so shops loaded after initView
            // appear here even though the first dialog was empty.
            case R.id.iv_open_more0:
                // 显示选择店铺
                List<String> menus = new ArrayList<>();
                for (NetShopListModel listBean : mListBeen) {
                    menus.add(listBean.getShop_name());
                }
                build.build(menus, -1);
                build.show();
                break;
            // Each type case sets masterType and leaves exactly one of the three type buttons
            // selected.
            case R.id.text_mrjs:
                masterType = 1;
                mTextViewMR.setSelected(true);
                mTextViewWX.setSelected(false);
                mTextViewCar.setSelected(false);
                break;
            case R.id.text_wxjs:
                masterType = 4;
                mTextViewMR.setSelected(false);
                mTextViewCar.setSelected(false);
                mTextViewWX.setSelected(true);
                break;
            case R.id.text_car:
                masterType = 3;
                mTextViewCar.setSelected(true);
                mTextViewMR.setSelected(false);
                mTextViewWX.setSelected(false);
                break;
            case R.id.text_code:
                //发送验证码
                String userName = mEditTextUdse.getText().toString();
                // The phone number is checked locally before any network call, and a rejected
                // number returns while the button is still enabled.
                if (TextUtils.isEmpty(userName)) {
                    showMsg("请先输入手机号");
                    return;
                }
                if (!SystemUtils.isPhone(userName)) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                //发送
                HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
                hashMap.put("reg_mobile", userName);
                // Disabled before the request so repeated taps cannot send twice; every failure
                // branch below enables it again.
                mTextViewCode.setEnabled(false);
                setLoaddingMsg(true, "发送验证码中...");
                BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                        .sendCode(hashMap).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            mTextViewCode.setEnabled(true);
                            showMsg("请检查网络配置!");
                            return;
                        }
                        showMsg("" + response.body().getMessage());

                        // Both 200 and 251 start the countdown; any other code only shows the
                        // server message and enables the button again.
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // countdown reaches zero only after a full earlier run, so a later
                            // send restarts from 60, while the first send uses the field's initial
                            // 60.
                            if (countdown <= 0) countdown = 60;//重置倒计时
                            mTextViewCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
                            mTextViewCode.setEnabled(false);
                            mTextViewCode.setText(countdown + "s");
                            // The first tick comes after one second; mHandler then reschedules
                            // itself until countdown reaches zero.
                            mHandler.sendEmptyMessageDelayed(512, 1000);
                        } else {
                            mTextViewCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        mTextViewCode.setEnabled(true);
                        // A null throwable falls back to the generic network message.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_reginst;
    }

    /**
     * Checks the fields in a fixed order, shows the first failure and stops, then sends the bind
     * or registration request depending on isOauth.
     */
    public void onRegist(View view) {

        final String userName = mEditTextUdse.getText().toString();
        String code = mEditTextcode.getText().toString();
        String userPwd = mEditTextPwd.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            showMsg("请输入手机号");
            return;
        }
        if (!SystemUtils.isPhone(userName)) {
            showMsg("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return;
        }
        // Length checks run after the emptiness checks, so an empty field gets the prompt to enter
        // it rather than the length message; for example code 123 stops here and 1234 passes.
        if (code.length() < 4) {
            showMsg("验证码至少需要4位");
            return;
        }

        if (TextUtils.isEmpty(userPwd)) {
            showMsg("请输入密码");
            return;
        }
        if (userPwd.length() < 6) {
            showMsg("密码至少需要6位");
            return;
        }

        // Even a password of 6 or more characters must also satisfy SystemUtils.isHasNumAndWord.
        if (!SystemUtils.isHasNumAndWord(userPwd)) {
            showMsg("密码需要包含数字与字母");
            return;
        }

        // The shop check comes last, so every text field is checked before the user is asked to
        // pick a shop.
        if (StringUtils.isNull(shopId)) {
            showMsg("请选择所属店铺");
            return;
        }

        if (isOauth) {
            setLoaddingMsg(true, "正在绑定中...");
            // The bind path sends multipart parts, and the password is sent as its plain text,
            // unlike the registration branch, which Base64-encodes it.
            HashMap<String, RequestBody> hashMap = new HashMap<>();

            hashMap.put("openid", SystemUtils.toRequestBody(openId));
            hashMap.put("auth_type", SystemUtils.toRequestBody(auth_type));
            hashMap.put("nickname", SystemUtils.toRequestBody(nickname));


            hashMap.put("reg_mobile", SystemUtils.toRequestBody(userName));
            hashMap.put("password", SystemUtils.toRequestBody(userPwd));
            hashMap.put("reg_smscode", SystemUtils.toRequestBody(code));
            hashMap.put("master_type", SystemUtils.toRequestBody(masterType + ""));
            hashMap.put("shop_id", SystemUtils.toRequestBody(shopId));
            // An avatar path stored under u_image is attached as a file part only when it is
            // non-empty.
            String u_image = SpUtils.getmSpUtils(mContext).getValuesByKey("u_image");
            if (!TextUtils.isEmpty(u_image)) {
                File file = new File(u_image);
                RequestBody requestFile = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(u_image))), file);
                // The key carries the filename into the part header, so the part is sent under the
                // name headimage with the file's own name.
                hashMap.put("headimage\"; filename=\"" + file.getName(), requestFile);

            }
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .oauth(hashMap).enqueue(new Callback<BaseResponse<UseInfoModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<UseInfoModel>> call, Response<BaseResponse<UseInfoModel>> response) {
                    setLoaddingDimiss();
                    if (response == null || response.body() == null) {
                        showMsg("请检查网络配置!");
                        return;
                    }
                    // Code 250 removes the stored user and token, closes every activity tracked by
                    // ActivityControllUtils and opens the login screen.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        //清除用户本地信息
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                        return;
                    }

                    if (response.body().getCode() == 200) {
                        // A 200 without user data is handled like a failure and only shows the
                        // message.
                        if (response.body().getData() == null || response.body().getData().getUserInfo() == null) {
                            showMsg("" + response.body().getMessage());
                            return;
                        }
                        MasterInfoModel.MasterBean userInfo = response.body().getData().getUserInfo();

                        // Copies the listed fields into a new MasterBean before saving, so only
                        // these fields are stored under userInfo.
                        MasterInfoModel.MasterBean masterBean = new MasterInfoModel.MasterBean();
                        masterBean.setId(userInfo.getId());
                        masterBean.setHead_img(userInfo.getHead_img());
                        masterBean.setIdentification_status(userInfo.getIdentification_status());
                        masterBean.setListen_status(userInfo.getListen_status());
                        masterBean.setMobile(userInfo.getMobile());
                        masterBean.setName(userInfo.getName());
                        masterBean.setNickname(userInfo.getNickname());
                        masterBean.setSex(userInfo.getSex());
                        masterBean.setShop_id(userInfo.getShop_id());
                        masterBean.setMaster_type(userInfo.getMaster_type());
                        masterBean.setShop_name(userInfo.getShop_name());
                        masterBean.setManager(userInfo.getManager());
                        masterBean.setWork_status(userInfo.getWork_status());

                        SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", masterBean);
                        // The token is kept both in the static AppConfigs.HEADER and in storage
                        // under u_token.
                        AppConfigs.HEADER = response.body().getData().getToken();
                        SpUtils.getmSpUtils(mContext).put("u_token", AppConfigs.HEADER);

                        // Opens the main screen, then closes this screen and any LoginActivity
                        // that ActivityControllUtils tracks.
                        startAct(new Intent(mContext, MainActivity.class));
                        finishAct();
                        ActivityControllUtils.getActivityControllUtils().finishActivity(LoginActivity.class);
                        return;
                    }
                    // Any other code only shows the server message and leaves the screen open.
                    showMsg("" + response.body().getMessage());
                }

                @Override
                public void onFailure(Call<BaseResponse<UseInfoModel>> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                }
            });

        } else {
            // The registration branch sends a form map from BaseNetManager with the password
            // Base64-encoded without line wrapping; for example abc123 is sent as YWJjMTIz.
            final HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMap.put("reg_smscode", code);
            String base64Encoded = Base64.encodeToString(userPwd.getBytes(), Base64.NO_WRAP);
            hashMap.put("reg_password_encode", base64Encoded);
            hashMap.put("reg_mobile", userName);
            hashMap.put("master_type", "" + masterType);
            hashMap.put("shop_id", "" + shopId);

            setLoaddingMsg(true, "正在注册");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .reTologin(hashMap).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (response == null || response.body() == null) {
                        showMsg("请检查网络配置!");
                        return;
                    }
                    showMsg("" + response.body().getMessage());
                    // Both 200 and 251 store the phone under u_U and close the screen; other codes
                    // only show the message.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        //注册成功
                        SpUtils.getmSpUtils(mContext).put("u_U", userName);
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
    }


    /**
     * getShopList replaces the contents of this list in place, so the dialog code, the filter and
     * the chooser, which all read this same object, see the loaded shops.
     */
    private List<NetShopListModel> mListBeen = new ArrayList<>();

    /**
     * Loads the shop list with an empty request map, whatever keyword is passed.
     */
    private void getShopList(String keyword) {
        HashMap<String, String> hashMap = new HashMap<>();
        setLoaddingMsg(true, "获取店铺列表");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .shopList(hashMap).enqueue(new Callback<BaseResponse<List<NetShopListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetShopListModel>>> call, Response<BaseResponse<List<NetShopListModel>>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    return;
                }
                // A non-200 code or null data shows the message and keeps the previous list.
                if (response.body().getCode() != 200 || response.body().getData() == null) {
                    showMsg("请求失败：" + response.body().getMessage());
                    return;
                }
                List<NetShopListModel> shopListBeen = response.body().getData();
                if (shopListBeen == null) return;
                // Cleared and refilled rather than reassigned, so the list object stays the same.
                mListBeen.clear();
                mListBeen.addAll(shopListBeen);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetShopListModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so it can
     * update views. Each 512 message either counts down one second and reschedules, or at zero
     * restores the code button; from 60 it shows 59s after one second and 0s after sixty, and the
     * sixty-first message enables the button again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 512) {
                if (countdown <= 0) {
                    mTextViewCode.setEnabled(true);
                    mTextViewCode.setText("重新发送验证码");
                    mTextViewCode.setTextColor(ContextCompat.getColor(mContext, R.color.base_color));
                } else {
                    countdown--;
                    mTextViewCode.setText(countdown + "s");
                    mHandler.sendEmptyMessageDelayed(512, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending countdown ticks, so the handler does not update views after the
            // activity is destroyed.
            mHandler.removeMessages(512);
        }
    }
}
