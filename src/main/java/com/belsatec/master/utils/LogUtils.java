package com.belsatec.master.utils;

import android.util.Log;

/**
 * Debug log with one fixed tag. A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void v(String msg) {
        Log.v(TAG, "" + msg);
    }
}
