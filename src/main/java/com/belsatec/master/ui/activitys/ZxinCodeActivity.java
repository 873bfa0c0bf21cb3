/*
 * Scan screen for QR codes. It embeds a lib_zxing CaptureFragment with a custom layout and reacts
 * to its decode result. A code containing the Order/masterUserInfoByQr path is forwarded to
 * OpenOrder2Activity, and anything else shows a retry message; in both cases the activity
 * finishes. A single toggle turns the camera light on and off.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZxinCodeActivity extends BaseActivity {
    @BindView(R.id.tv_zxin_deng)
    TextView mTvZxinDeng;
    @Override
    public int getContentLayout() {
        return R.layout.activity_zxin_code;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("扫码核销");

        CaptureFragment fragment = new CaptureFragment();
        // The custom layout is handed to the fragment through its arguments before it is added to
        // fl_container.
        CodeUtils.setFragmentArgs(fragment, R.layout.activity_zxin_item);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();

        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                if (StringUtils.isContain(result,"Order/masterUserInfoByQr")){
                    Intent intent = new Intent(mContext,OpenOrder2Activity.class);
                    // Only the "/Order/masterUserInfoByQr?" part is removed and the rest is passed
                    // as zxin_urls; e.g. "/Order/masterUserInfoByQr?uid=7" becomes "uid=7".
                    intent.putExtra("zxin_urls",result.replace("/Order/masterUserInfoByQr?",""));
                    startActivity(intent);
                    finish();
                }else {
                    showMsg("识别失败，请重新扫码");
                    // Because it finishes on a mismatch or a failed decode, the user must reopen
                    // the screen to scan again.
                    finish();

                }
            }

            @Override
            public void onAnalyzeFailed() {
                showMsg("识别失败，请重新扫码");
                finish();
            }
        });
    }
    /**
     * Light state as last requested. It starts false, so the first tap asks CodeUtils to switch
     * the light on.
     */
    private boolean isOpenDeng;

    @OnClick({R.id.tv_zxin_deng})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zxin_deng:
                isOpenDeng = !isOpenDeng;
                CodeUtils.isLightEnable(isOpenDeng);

                break;

        }
    }
}
