package com.belsatec.master.utils;

import android.util.Log;

/**
 * Log with a given tag (network log, track service callbacks).
 */
public class LogUtils2 {

    private static final String TAG = "LogUtils2";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
