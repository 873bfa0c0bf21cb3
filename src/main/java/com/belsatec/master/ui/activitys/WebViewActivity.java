package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

/**
 * 网页（使用说明、功能介绍、用户协议）
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.text_agree)
    TextView mTextViewAgree;
    /**
     * "1" only when GuideActivity opens the agreement on first start.
     */
    private boolean isGuide = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        isGuide = "1".equals(getIntent().getStringExtra("iss_guide"));
        setBaseTitleBg(false, R.color.base_color);
        // The splash has already finished, so in the guide case there is no screen to go back to.
        setImageViewBack(!isGuide);
        setTextViewContent(getIntent().getStringExtra("title"));
        mTextViewAgree.setVisibility(isGuide ? View.VISIBLE : View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 同意协议：记下当前版本，再按引导页的规则进入登录或首页
     */
    public void onAgree(View view) {
        // GuideActivity compares this value with SystemUtils.getVersion, so the agreement shows
        // again only after a version change.
        SpUtils.getmSpUtils(mContext).put("guide_version", SystemUtils.getVersion(mContext, mContext.getPackageName()));
        MasterInfoModel.MasterBean userInfo = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo == null) {
            startAct(new Intent(mContext, LoginActivity.class));
        } else {
            startAct(new Intent(mContext, MainActivity.class));
        }
        finishAct();
    }
}
