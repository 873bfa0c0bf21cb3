/*
 * Builds the about screen. It shows the app version and handles taps on four text rows: a call
 * row, a row that opens an official-account profile in WeChat, a row that opens a web page in
 * WebViewActivity, and an update check. Layout, background colour and title bar come from the
 * BaseActivity hooks overridden here.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.DownApkUtils;
import com.belsatec.master.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CCXInfosActivity extends BaseActivity {
    @BindView(R.id.text_version)
    TextView mTextViewVersion;
    /**
     * Created on the first call-row tap and reused afterwards, so the selection listener is
     * attached only once.
     */
    private TipDialog mTipDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ccxinfos;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("关于示例养车");
        // The label is the fixed prefix plus whatever SystemUtils.getVersion returns for this
        // app's own package name.
        mTextViewVersion.setText("示例养车 V " + SystemUtils.getVersion(mContext, mContext.getPackageName()));
    }

    @OnClick({R.id.text_c, R.id.text_g, R.id.text_r, R.id.text_v})
    public void onText(View view) {
        switch (view.getId()) {
            case R.id.text_c:
                // Without the call permission this tap only requests it and no dialog appears, so
                // the user has to tap again after granting it.
                if (!mMKPerimisionUtils.isCallPhoneperimision()) {
                    mMKPerimisionUtils.startCallPhone(36);
                } else {
                    if (mTipDialog == null) {
                        mTipDialog = new TipDialog(mContext);
                        mTipDialog.setLeft(true, "不了");
                        mTipDialog.setRight(true, "拨打");
                        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                            @Override
                            public void onClickTextBySelect(boolean isOk) {
                                // The dialog is dismissed for either button, and the number is
                                // dialled only when isOk is true.
                                mTipDialog.dismiss();
                                if (isOk) {
                                    SystemUtils.startCall(mContext, "400-0000-000");
                                }
                            }
                        });
                    }
                    mTipDialog.showTip("是否拨打电话：400-0000-000");
                }
                break;
            case R.id.text_g:
                jumpWx();
                break;
            case R.id.text_r: {
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras.
                Intent i = new Intent(mContext, WebViewActivity.class);
                i.putExtra("title", "功能介绍");
                i.putExtra("url", "http://www.demo-app.example/");
                startAct(i);
            }
            break;

            case R.id.text_v:
                //检查更新
                new DownApkUtils(mContext).getDownApk(true);
                break;
        }
    }

    private void jumpWx() {
        // The API object is built with the app id from AppConfigs. If WeChat is not installed,
        // only a toast is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfigs.WEIXIN_ID, true);
        if (api.isWXAppInstalled()) {
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();//这里注意要用JumpToBizProfile.Req
            req.toUserName = "gh_000000000000"; // 公众号原始ID
            req.extMsg = "";
            req.profileType = JumpToBizProfile.JUMP_TO_NORMAL_PROFILE; // JUMP_TO_NORMAL_PROFILE跳转普通公众号，
            // JUMP_TO_WEISHOP_PROFILE跳转微商城，这里用跳转普通公众号
            api.sendReq(req);
        } else {
            showMsg("微信未安装");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
