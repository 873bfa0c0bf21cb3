/*
 * Abstract base for the app's screens. onCreate builds the layout, binds views, registers the
 * activity with a shared tracker and loads the saved token into a global header when that header
 * is empty. When isUseTitle returns true, setContentLayout stacks a shared title bar above the
 * subclass layout and keeps references to its back button, right-side action, title text, left
 * label and search field; the setters below act only when those views exist. openInput and
 * closeInput swap the search field with the title text, and both back paths close the field before
 * leaving. It also provides toast and loading-dialog helpers, prompts after a denied permission,
 * and hides the keyboard on taps outside a focused field.
 */
package com.belsatec.master.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.ui.dialogs.LoaddingDialog;
import com.belsatec.master.ui.dialogs.TipDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.MKPerimisionUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StatusBarUtils;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * Set to this activity in onCreate and null before then.
     */
    public Context mContext;
    private Unbinder mBind;

    /**
     * Layout resource for the screen body, placed below the title bar when one is used.
     */
    public abstract int getContentLayout();

    /**
     * Called once from onCreate after the layout is set and ButterKnife has bound the views.
     */
    public abstract void initView();

    /**
     * Created in onCreate before initView, so subclasses can use it from initView on.
     */
    public MKPerimisionUtils mMKPerimisionUtils;
    private LoaddingDialog mLoaddingDialog;
    private ImageView mImageViewBack;
    private RelativeLayout mRelativeLayout;
    private TextView mImageViewSub;
    private TextView mTextViewContent;
    private EditText mEditText;
    private TextView mTextViewLeftName;

    /**
     * Does nothing on screens without a title bar, because the view is looked up only in
     * setContentLayout.
     */
    public void setTextViewContent(String mTextViewContent) {
        if (this.mTextViewContent != null) {
            this.mTextViewContent.setText(mTextViewContent);
        }
    }

    public void setImageViewBack(boolean show) {
        if (mImageViewBack != null) {
            mImageViewBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * drawableId is drawn left of the text at 37 by 35 percent-width units.
     */
    public void setImageViewSub(int drawableId, View.OnClickListener listener) {
        if (mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            mImageViewSub.setOnClickListener(listener);
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first;
            // without them the icon would have empty bounds.
            drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(37), AutoUtils.getPercentWidthSize(35));
            mImageViewSub.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setImageViewSub(String subContent, View.OnClickListener listener) {
        if (mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            mImageViewSub.setOnClickListener(listener);
            mImageViewSub.setText(subContent);
        }
    }

    /**
     * Variant without a listener, used by the back paths to restore the search icon; it keeps
     * whatever click listener was set earlier.
     */
    public void setImageViewSub(int drawableId) {
        if (mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
            drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(37), AutoUtils.getPercentWidthSize(35));
            mImageViewSub.setCompoundDrawables(drawable, null, null, null);
        }

    }

    /**
     * A size of 0 leaves the label's text size unchanged and hides the title text. Any other size
     * is applied as set out below, and the label is then shown with the given name.
     */
    public void setTextViewLeftName(String name, int size) {
        if (this.mTextViewLeftName != null) {
            if (size == 0) {
                mTextViewContent.setVisibility(View.GONE);
            } else {
                // size is in percent-width units, converted to pixels.
                this.mTextViewLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
            }
            this.mTextViewLeftName.setVisibility(View.VISIBLE);
            this.mTextViewLeftName.setText(name);
        }

    }

    /**
     * Default background color resource; subclasses may override it.
     */
    public int getActivityBG() {
        return R.color.text_white;
    }

    /**
     * Bar height is 84 percent-height units plus the status bar, so the background reaches under
     * the status bar. E.g. 168 px plus a 48 px status bar gives 216 px. bg is a drawable id if
     * isDrawable, else a color id.
     */
    public void setBaseTitleBg(boolean isDrawable, int bg) {
        if (mRelativeLayout != null) {
            int result = 0;
            // The system status_bar_height dimen is looked up by name only above API 18. On older
            // versions, or when the dimen is missing, result stays 0 and the bar is only 84 units
            // tall.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int resourceId = getResources().getIdentifier("status_bar_height",
                        "dimen", "android");
                if (resourceId > 0) {
                    result = getResources().getDimensionPixelSize(resourceId);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(84) + result);
            mRelativeLayout.setLayoutParams(layoutParams);
            if (isDrawable) {
                mRelativeLayout.setBackground(ContextCompat.getDrawable(mContext, bg));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, bg));
                // StatusBarUtils.statusBarLightMode is called with false only on the color path;
                // the drawable path leaves the status bar mode as it was.
                StatusBarUtils.statusBarLightMode(this, false);
            }
        }

    }

    /**
     * Calls StatusBarUtils.fullScreen first, so calling this to read the height also changes the
     * window. The result is 0 below API 19 or when the dimen is missing.
     */
    public int getStatusHeight() {
        int result = 0;
        StatusBarUtils.fullScreen(this);
        //根据资源ID获取响应的尺寸值
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Subclasses return false to get their own layout without the title bar; the title-bar setters
     * then do nothing.
     */
    public boolean isUseTitle() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;            // 给上下文赋值为当前活动一级
        // Must run before setContentLayout calls setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);      // 隐藏标题栏
        setContentLayout();       // 调用抽象方法获取子布局
        // Binding after setContentLayout lets ButterKnife find views in both the title bar and the
        // body.
        mBind = ButterKnife.bind(this);    // 绑定ButterKnife
        mMKPerimisionUtils = new MKPerimisionUtils(mContext);
        initView();                         // 调用抽象方法初始化界面
        // This registration is undone in onDestroy.
        ActivityControllUtils.getActivityControllUtils().addActivity(this);
        // The saved u_token is read only while the shared header is empty, so later activities
        // skip the read once it is set.
        if (TextUtils.isEmpty(AppConfigs.HEADER)) {
            AppConfigs.HEADER = SpUtils.getmSpUtils(mContext).getValuesByKey("u_token");
        }
    }

    /**
     * Empty text and the literal "null" are dropped. Messages starting with "Unable" or "Failed",
     * and those starting with "timeout", are replaced with fixed network messages. The check is
     * case-sensitive, so "timeout after 10s" is replaced but "Timeout after 10s" is shown
     * unchanged.
     */
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            if (msg.startsWith("Unable") || msg.startsWith("Failed")) {
                msg = "请检查网络配置!";
            } else if (msg.startsWith("timeout")) {
                msg = "访问超时，请检查网络！";
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is created on the first call and reused. isSHow true passes msg to
     * setLoaddingMsg, and false passes it to showMsg.
     */
    public void setLoaddingMsg(boolean isSHow, String msg) {
        if (mLoaddingDialog == null) {
            mLoaddingDialog = new LoaddingDialog(mContext);
        }
        if (isSHow) {
            mLoaddingDialog.setLoaddingMsg(msg);
        } else {
            mLoaddingDialog.showMsg(msg);
        }
    }

    /**
     * Does nothing if no loading dialog was ever created.
     */
    public void setLoaddingDimiss() {
        if (mLoaddingDialog != null)
            mLoaddingDialog.disMsg();
    }

    @Override
    protected void onDestroy() {
        // Unbind and close the dialogs before super so no view or dialog outlives the window.
        if (mBind != null) {
            mBind.unbind();
        }
        if (mLoaddingDialog != null) {
            mLoaddingDialog.disMsg();
        }
        if (mTipDialog != null) {
            mTipDialog.disMsg();
        }
        // Undoes the registration made in onCreate.
        ActivityControllUtils.getActivityControllUtils().remoteActivity(this);
        super.onDestroy();
    }

    public void startAct(Intent intent) {
        startActivity(intent);
    }

    public void startAct(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    public void finishAct() {
        finish();
    }

    /**
     * Created on the first denied permission and then reused. Its click listener reads
     * mTipPermission, so each showTip call retargets the same dialog.
     */
    private TipDialog mTipDialog;
    // 当前提示框对应的权限
    private String mTipPermission;

    /**
     * Only the first permission of a request is checked, and only the three listed permissions get
     * a prompt. A grant, or a denial of any other permission, does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, and returning early avoids indexing
        // grantResults.
        if (permissions == null || permissions.length <= 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CALL_PHONE:
                    showTip("授权使用电话功能是为了一键拨打电话", permissions[0]);
                    break;
                case Manifest.permission.CAMERA:
                    showTip("授权使用相机功能是为了方便您拍照/剪裁上传图片", permissions[0]);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    showTip("授权使用存储功能是为了保存图片临时文件", permissions[0]);
                    break;
            }

        }
    }

    private void showTip(String msg, final String permission) {
        // Stored before the dialog is built or shown, so the shared listener acts on this
        // permission.
        mTipPermission = permission;
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "不了");
            mTipDialog.setRight(true, "去开启");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    if (isOk) {
                        mTipDialog.disMsg();
                        // If the system still allows asking, which is true after a denial without
                        // never-ask-again, the permission goes to
                        // MKPerimisionUtils.startOpenPermison with code 33. Otherwise this app's
                        // system settings page opens with request code 32, so its result can be
                        // matched.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this,
                                mTipPermission)) {

                            mMKPerimisionUtils.startOpenPermison(mTipPermission, 33);
                        } else {
                            // 到手机的权限设置
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getApplicationContext()
                                    .getPackageName(), null);
                            intent.setData(uri);
                            //给予固定的请求值，以供检测回调
                            startActivityForResult(intent, 32);

                        }

                    } else {
                        mTipDialog.disMsg();
                    }

                }
            });
        }
        mTipDialog.showTip(msg);
    }

    /**
     * Runs before ButterKnife binding and initView. Both the title view and the body are inflated
     * with a null parent and passed through AutoUtils.autoSize by hand. The body gets explicit
     * MATCH_PARENT params because a null-parent inflate drops its root layout params.
     */
    private void setContentLayout() {
        if (isUseTitle()) {
            LinearLayout mAllRoot = new LinearLayout(mContext);
            mAllRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAllRoot.setOrientation(LinearLayout.VERTICAL);
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_base_title, null, false);
            AutoUtils.autoSize(view);
            mAllRoot.addView(view);
            mImageViewBack = view.findViewById(R.id.base_back);
            mImageViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the search field is open, the back button closes it and restores the
                    // search icon instead of leaving the screen.
                    if (isShowInput()) {
                        setImageViewSub(R.drawable.pic_search_bg);
                        closeInput();
                    } else {
                        onBackPressed();
                    }
                }
            });
            mImageViewSub = view.findViewById(R.id.base_sub);
            mEditText = view.findViewById(R.id.et_content_name);
            mRelativeLayout = view.findViewById(R.id.base_root);
            mTextViewContent = view.findViewById(R.id.text_content_name);
            mTextViewLeftName = view.findViewById(R.id.text_left_name);
            View child = LayoutInflater.from(mContext).inflate(getContentLayout(), null, false);
            child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AutoUtils.autoSize(child);
            mAllRoot.addView(child);
            setContentView(mAllRoot);

        } else {
            setContentView(getContentLayout());
        }

    }

    /**
     * True between openInput and closeInput; it decides what the back button and onBackPressed do.
     */
    private boolean isShowInput;

    public boolean isShowInput() {
        return isShowInput;
    }

    @Override
    public void onBackPressed() {
        if (isShowInput()) {
            setImageViewSub(R.drawable.pic_search_bg);
            closeInput();
        } else {
            super.onBackPressed();
        }
    }

    public void addInputListern(TextWatcher textWatcher) {
        if (mEditText != null) {
            mEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Only changes visibility and the flag; it does not focus the field or bring up the keyboard.
     */
    public void openInput() {
        if (mEditText != null) {
            mEditText.setVisibility(View.VISIBLE);
            mTextViewContent.setVisibility(View.GONE);
            isShowInput = true;
        }
    }

    public void closeInput() {
        if (mEditText != null) {
            // Clearing the text calls any watchers added through addInputListern with empty text
            // before the field is hidden.
            mEditText.setText("");
            mEditText.setVisibility(View.GONE);
            mTextViewContent.setVisibility(View.VISIBLE);
            isShowInput = false;
            View view = getCurrentFocus();
            if (view != null) {
                hideSoftInput(this, view.getWindowToken());
            }
        }
    }

    /**
     * A null token is skipped, so nothing happens when no window token is available.
     */
    public void hideSoftInput(Activity mActivity, IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager inputMm = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the keyboard is hidden once per gesture. The event is
        // passed on in every case, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideInput(v, ev)) {

                hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // Returns false only for a focused EditText whose visible window rect contains the touch;
        // any other focused view gives true.
        if (v instanceof EditText) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }
}
