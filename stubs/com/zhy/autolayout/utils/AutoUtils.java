// Stand-in for com.zhy.autolayout.utils.AutoUtils (hongyangAndroid AutoLayout), which no registry serves.
// getPercentWidthSize/getPercentHeightSize scale a size given in design pixels (750 x 1334 unless the
// manifest meta-data design_width/design_height say otherwise) to the screen's pixels.
// autoSize/auto leave views as they are: the layouts are written in dp/sp.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

public class AutoUtils {
    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    private static int sDesignWidth = 750;
    private static int sDesignHeight = 1334;
    private static int sScreenWidth;
    private static int sScreenHeight;

    /**
     * Reads the design size from the manifest meta-data and the screen size from the context.
     * AutoLayoutActivity calls it; before any screen exists the system display is used.
     */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                int w = metaData.getInt(KEY_DESIGN_WIDTH, 0);
                int h = metaData.getInt(KEY_DESIGN_HEIGHT, 0);
                if (w > 0) {
                    sDesignWidth = w;
                }
                if (h > 0) {
                    sDesignHeight = h;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the defaults
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
    }

    public static int getPercentWidthSize(int val) {
        int screenWidth = sScreenWidth > 0 ? sScreenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
        return (int) (val * 1.0f / sDesignWidth * screenWidth);
    }

    public static int getPercentHeightSize(int val) {
        int screenHeight = sScreenHeight > 0 ? sScreenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
        return (int) (val * 1.0f / sDesignHeight * screenHeight);
    }

    /**
     * Views are sized in dp/sp by their layouts, so there is nothing to rescale.
     */
    public static void autoSize(View view) {
    }

    public static void auto(View view) {
    }
}
