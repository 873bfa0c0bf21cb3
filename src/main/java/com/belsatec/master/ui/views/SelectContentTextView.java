/*
 * Shows a label and a value text with an optional down arrow. When the arrow is shown, clicking
 * anywhere on the view opens a TopRightMenu drop-down listing the items given to setStrings.
 * initView reads the label, hint and arrow flag from attributes and wires the click only when the
 * arrow is visible. The menu is built on click from the current items, width and item listener, so
 * with reuse on those setters must run before the first click to take effect.
 */
package com.belsatec.master.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectContentTextView extends LinearLayout implements View.OnClickListener {
    Context mContext;
    @BindView(R.id.text_left)
    TextView mTextView;
    @BindView(R.id.ed_left)
    TextView mEditText;
    @BindView(R.id.image_arrow_down)
    ImageView mImageViewDown;

    private TopRightMenu.OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Menu width in AutoUtils design units, scaled to the screen when the menu is built.
     */
    private int mMenuWidth = 320;
    private List<MenuItem> mStrings = new ArrayList<>();
    /**
     * When true, the first menu built is reused on later clicks; when false, each click builds a
     * new one.
     */
    private boolean isRecyle = true;
    private TopRightMenu mTopRightMenu;

    public SelectContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public boolean isRecyle() {
        return isRecyle;
    }

    public void setRecyle(boolean recyle) {
        isRecyle = recyle;
    }

    /**
     * Reaches the menu only when it is next built, so with reuse on it must be set before the
     * first click.
     */
    public void setOnMenuItemClickListener(TopRightMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }


    public SelectContentTextView(Context context) {
        this(context, null);
    }

    public SelectContentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * menuWidth is kept and the old items are cleared even when strings is null or empty. In that
     * case clicks show nothing. With reuse on, a menu already built keeps its old items and width.
     */
    public void setStrings(List<MenuItem> strings, int menuWidth) {
        mStrings.clear();
        mMenuWidth = menuWidth;
        if (strings == null || strings.size() == 0) {
            return;
        }
        mStrings.addAll(strings);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_select_content_view_layout, this);
        ButterKnife.bind(this, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectContentTextView);
        boolean isShowArrow = array.getBoolean(0, true);
        String label = array.getString(2);
        String hint = array.getString(1);
        array.recycle();
        mImageViewDown.setVisibility(isShowArrow ? VISIBLE : GONE);
        // Null attribute values become empty strings, so no "null" text appears.
        mTextView.setText(label == null ? "" : label);
        mEditText.setHint(hint == null ? "" : hint);
        // Without the arrow no click listener is installed, so clicks do nothing until setOnclick
        // gives a handler.
        if (isShowArrow) {
            setOnClickListener(this);
        }
    }

    public void setEditText(String s) {
        mEditText.setText("" + s);
    }

    public String getSelect() {
        return mEditText.getText().toString();
    }

    private void initDialog() {

        // With no items the click does nothing and no menu is created.
        if (mStrings.size() == 0) {
            return;
        }
        //判断是否需要重新刷新页面
        if (mTopRightMenu == null || !isRecyle()) {
            // The cast requires the view's context to be an Activity; any other context throws
            // ClassCastException on the first click that has items.
            mTopRightMenu = new TopRightMenu((Activity) mContext);
            mTopRightMenu.setHeight(LayoutParams.WRAP_CONTENT)
                    .setWidth(AutoUtils.getPercentWidthSize(mMenuWidth))
                    .showIcon(false)
                    .dimBackground(true)
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(mStrings)
                    .setOnMenuItemClickListener(mOnMenuItemClickListener);
        }

        // Anchors the drop-down below this view with no offset.
        mTopRightMenu.showAsDropDown(SelectContentTextView.this, 0, 0);
    }


    @Override
    public void onClick(View view) {
        initDialog();
    }

    public void setOnclick(OnClickListener onclick) {
        // Replaces the listener that opens the menu, so after this call clicks run only the given
        // handler.
        setOnClickListener(null);
        setOnClickListener(onclick);
    }
}
