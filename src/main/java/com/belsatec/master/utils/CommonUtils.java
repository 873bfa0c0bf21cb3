package com.belsatec.master.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, shared by the app.
 */
public class CommonUtils {

    private static Handler mHandler;

    public static synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
}
