package com.belsatec.master.utils;

import android.content.Context;

/**
 * Started once by BaseApp at app start; logs the start of the app's log.
 */
public class LogManager {

    private static LogManager mLogManager;
    private Context mContext;
    private boolean isStarted;

    private LogManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LogManager getInstance(Context context) {
        if (mLogManager == null) {
            mLogManager = new LogManager(context);
        }
        return mLogManager;
    }

    public void start() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        LogUtils.d("log start: " + mContext.getPackageName());
    }
}
