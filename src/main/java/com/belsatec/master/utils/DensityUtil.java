package com.belsatec.master.utils;

import android.content.res.Resources;

/**
 * dp to pixels by the screen density.
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
