package com.belsatec.master.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.antiless.support.widget.TabLayout;

/**
 * View helpers.
 */
public class CCXViewUtils {

    /**
     * Narrows the tab indicator: every tab gets the given margin (pixels) on its left and right,
     * and the tabs share the width equally. The indicator is drawn under each tab's bounds, so it
     * shrinks by twice the margin.
     */
    public static void setIndicator(TabLayout tabLayout, int margin) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabStrip = (ViewGroup) strip;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
