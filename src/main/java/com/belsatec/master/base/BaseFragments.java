/*
 * Serves as a base for fragments: subclasses supply a layout and an initView hook, and the base
 * inflates that layout, by default under a shared title bar. It binds ButterKnife views before
 * calling initView and unbinds them in onDestroy. The title-bar fields are filled only when the
 * title is used, so every title setter checks for null first. It also offers toasts, a lazily
 * created loading dialog and host-activity navigation.
 */
package com.belsatec.master.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsatec.master.R;
import com.belsatec.master.ui.dialogs.LoaddingDialog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * fragment基类
 */
public abstract class BaseFragments extends Fragment {

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * View中注入控件
     */
    private Unbinder mBind;
    /**
     * Root returned by onCreateView and later handed to ButterKnife; with the title bar this is
     * the wrapping LinearLayout, not the subclass layout.
     */
    private View view;

    /**
     * Title-bar views, assigned only when isUseTitle returns true and left null otherwise.
     */
    private ImageView mImageViewBack;
    private TextView mImageViewSub;
    private RelativeLayout mRelativeLayout;
    private TextView mTextViewContent;
    private TextView mTextViewLeftName;

    /**
     * 获取界面
     * @return
     */
    abstract public int getContentLayout();
    /**
     * Called from onActivityCreated after binding, so injected fields are already set when it
     * runs.
     */
    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is set here, so showMsg, the loading dialog and the image setter need the view
        // to be created first.
        mContext = getActivity();
        view = setContentLayout(inflater,container);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化注入控件
       mBind = ButterKnife.bind(this, view);
        // Runs after the bind above; in the other order, injected fields would still be null
        // inside initView.
        initView();
    }

    @Override
    public void onDestroy() {
        // mBind stays null if the fragment is destroyed before onActivityCreated ran.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    private View setContentLayout(LayoutInflater inflater, ViewGroup container) {
        View view;
        // With the title, builds a vertical LinearLayout holding the title bar and then the
        // subclass layout; without it, returns the subclass layout alone.
        if(isUseTitle()) {
            LinearLayout baseLinearLayout = new LinearLayout(mContext);
            view = baseLinearLayout;
            baseLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            baseLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // Inflated against container for its layout params but not attached, since the
            // LinearLayout becomes its real parent.
            View titleView = inflater.inflate(R.layout.activity_base_title, container, false);
            AutoUtils.autoSize(titleView);
            baseLinearLayout.addView(titleView);

            mImageViewBack = titleView.findViewById(R.id.base_back);
            mImageViewSub = titleView.findViewById(R.id.base_sub);
            mRelativeLayout = titleView.findViewById(R.id.base_root);
            mTextViewContent = titleView.findViewById(R.id.text_content_name);
            mTextViewLeftName = titleView.findViewById(R.id.text_left_name);

            View inflate = inflater.inflate(getContentLayout(), container, false);
            // Replaces the params derived from container with LinearLayout ones, because the
            // LinearLayout is the actual parent.
            inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AutoUtils.autoSize(inflate);
            baseLinearLayout.addView(inflate);
        }else {
            view = inflater.inflate(getContentLayout(), container, false);
        }
        return view;
    }


    /**
     * 设置中间内容
     * @param textViewContent
     */
    public void setTextViewContent(String textViewContent) {
        if(mTextViewContent != null) {
            mTextViewContent.setText(textViewContent);
        }
    }

    /**
     * 设置回退键的样式
     * @param show 是否显示
     */
    public void setImageViewBack(boolean show) {
        if(mImageViewBack != null) {
            mImageViewBack.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 设置标题栏中的子控件图片
     * @param drawableId
     * @param onClickListener
     */
    public void setImageViewSub(int drawableId,View.OnClickListener onClickListener) {
        if(mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            mImageViewSub.setOnClickListener(onClickListener);
            // setCompoundDrawables draws with the drawable's own bounds, so these are set first to
            // 37 by 35 width-scaled units.
            Drawable drawable = ContextCompat.getDrawable(mContext,drawableId);
            drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(37),AutoUtils.getPercentWidthSize(35));
            mImageViewSub.setCompoundDrawables(drawable,null, null, null);
        }
    }

    /**
     * 设置标题栏中的子控件内容
     * @param subContent
     * @param onClickListener
     */
    public void setImageViewSub(String subContent,View.OnClickListener onClickListener) {
        if(mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            mImageViewSub.setOnClickListener(onClickListener);
            // Appending an empty string turns a null argument into the text "null".
            mImageViewSub.setText(subContent + "");
        }
    }

    /**
     * 设置左边名称
     * @param name
     * @param size
     */
    public void setTextViewLeftName(String name,int size) {
        if(mTextViewLeftName != null) {
            // Only a nonzero size changes the text size, converted to pixels by width scaling.
            if (size == 0) {
                mTextViewContent.setVisibility(View.GONE);
            } else {
                mTextViewLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
            }
            mTextViewLeftName.setVisibility(View.VISIBLE);
            mTextViewLeftName.setText(name);
        }
    }

    /**
     * 默认的背景数据
     * @return
     */
    public int getActivityBG(){
        // Default background colour resource, which subclasses may override.
        return R.color.text_white;
    }

    /**
     * 设置顶部Title的背景
     * @param isColor 为true时按图片资源设置，否则按颜色资源设置
     */
    public void setBaseTitleBg(boolean isColor,int bg){
        if(mRelativeLayout != null) {
            int statusBarSize = 0;
            // JELLY_BEAN_MR2 is API 18, so the status bar height is added only from API 19 up; it
            // stays 0 below that or when the system dimen is absent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarSize = getResources().getDimensionPixelSize(resourceId);
                }
            }

            // Example: if the scaled 84 gives 126 px and the status bar is 72 px, the bar becomes
            // 198 px tall. LinearLayout params are used because the wrapping LinearLayout is the
            // parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(84) + statusBarSize);
            mRelativeLayout.setLayoutParams(params);
            // isColor true treats bg as a drawable resource, false as a colour resource.
            if (isColor) {
                mRelativeLayout.setBackground(ContextCompat.getDrawable(mContext,bg));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext,bg));
            }
        }
    }

    /**
     * 提示信息
     * @param result
     */
    public void showMsg(String result){
        // Empty text or the literal "null" in any case shows nothing. Text starting with Unable or
        // Failed, or with timeout, is replaced by a network hint, so "timeout after 20s" becomes
        // the timeout hint.
        if (!TextUtils.isEmpty(result) && !"null".equalsIgnoreCase(result)) {
            if (result.startsWith("Unable") || result.startsWith("Failed")) {
                result = "请检查网络配置!";
            } else if (result.startsWith("timeout")) {
                result = "访问超时，请检查网络！";
            }
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
        }
    }

    private LoaddingDialog mLoaddingDialog;

    /**
     * 加载提示框
     * @param isLoadding
     * @param msg
     */
    public void setLoaddingMsg(boolean isLoadding,String msg){
             // The dialog is created once on first use and reused afterwards; true passes msg to
             // setLoaddingMsg, false to showMsg.
             if(mLoaddingDialog == null) {
                 mLoaddingDialog = new LoaddingDialog(mContext);
             }
            if(isLoadding) {
                mLoaddingDialog.setLoaddingMsg(msg);
            }else {
                mLoaddingDialog.showMsg(msg);
            }
    }

    /**
     * 隐藏
     */
    public void setLoaddingDimiss(){
        // Does nothing if no loading message was ever requested.
        if(mLoaddingDialog != null) {
            mLoaddingDialog.disMsg();
        }
    }

    /**
     * 是否自动使用默认标题
     * @return
     */
    public boolean isUseTitle() {
        // Override to return false to get the subclass layout alone, with no title bar and all
        // title fields null.
        return true;
    }

    /**
     * 跳转页面
     * @param intent
     */
    public void startAct(Intent intent){
        // getActivity() is null once the fragment is detached, so this method and finishAct need
        // an attached host.
        getActivity().startActivity(intent);
    }

    /**
     * 关闭页面
     */
    public void finishAct(){
        getActivity().finish();
    }
}
