/*
 * Shows a row of equally sized grade icons. Construction inflates its own layout into this view
 * and binds the root row. setNumGrades rebuilds the icons that follow the row's first child.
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

public class PLGradesView extends LinearLayout {
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;
    Context mContext;

    public PLGradesView(Context context) {
        this(context, null);
    }

    public PLGradesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLGradesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(mContext, R.layout.item_pl_grads_view_layout, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Deletes index 1 once for each child after the first, then appends size icons. A row holding
     * 3 children with size 5 ends with 6 children. A size of 0 or less leaves just the first
     * child.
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
            // Each icon gets a fixed 30 by 30 box scaled by AutoUtils to the screen, rather than
            // wrap-content sizing, so the background drawable is stretched to that box.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(30));
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(5);
            imageView.setLayoutParams(layoutParams);
            mLinearLayout.addView(imageView);
        }
    }
}
