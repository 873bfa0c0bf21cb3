// Stand-in for com.antiless.support.widget.TabLayout (a copied support-design TabLayout), which no registry
// serves. It is the support design TabLayout itself (setupWithViewPager, tabs, indicator).
package com.antiless.support.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
