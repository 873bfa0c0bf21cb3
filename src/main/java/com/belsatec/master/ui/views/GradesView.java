/*
 * Shows a row of grade icons inside an inflated layout. Every constructor ends in initView, which
 * inflates the layout into this view and binds its root row to mLinearLayout before setNumGrades
 * can be called. setNumGrades then rebuilds the icons that follow the row's first child.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;
import com.zhy.autolayout.utils.AutoUtils;

public class GradesView extends LinearLayout {
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;
    Context mContext;


    public GradesView(Context context) {
        this(context, null);
    }

    public GradesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_grads_view_layout, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Deletes index 1 once for each child after the first, then appends size new icons. With 4
     * children and size 2, three removals leave 1 child and the row ends with 3. A size of 0 or
     * less only clears the icons.
     */
    public void setNumGrades(int size) {
        // keep the first child, drop the previously added grade icons
        int childCount = mLinearLayout.getChildCount();
        if (childCount > 1) {
            for (int i = 0; i < childCount - 1; i++) {
                mLinearLayout.removeViewAt(1);
            }
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_mine_grade_bg));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // AutoUtils scales the 5 to the screen width, so the gap between icons varies with the
            // device.
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(5);
            imageView.setLayoutParams(layoutParams);
            mLinearLayout.addView(imageView);
        }
    }
}
