// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (zxing-library 2.x), which no registry serves.
// The library sized its camera preview from the display here; the stand-in scanner has no preview, so it only
// keeps the application context.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    private static Context sContext;

    public static void initDisplayOpinion(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }
}
