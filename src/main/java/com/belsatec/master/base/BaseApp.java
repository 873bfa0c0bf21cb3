/*
 * Sets up process-wide state for the app. It keeps the application context for getContext and
 * holds static location fields. onCreate installs a crash handler, starts LogManager and
 * initializes JPush and the ZXing scan library. MultiDex is installed in attachBaseContext, which
 * runs before onCreate.
 */
package com.belsatec.master.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belsatec.master.utils.CrashHandler;
import com.belsatec.master.utils.LogManager;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class BaseApp extends Application {
    public static double lat;
    public static double lng;
    public static String address;
    private static Context mContext;
    public static boolean DEBUG_MODE;

    private Thread.UncaughtExceptionHandler mHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Uncaught exceptions are forwarded to CrashHandler with the application context.
            CrashHandler.getInstance(mContext).crash(e);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // DEBUG_MODE is set to false here, so the handler is installed and JPush debug mode is
        // off.
        DEBUG_MODE = false;
        if (!DEBUG_MODE) {
            Thread.setDefaultUncaughtExceptionHandler(mHandler);
        }
        LogManager.getInstance(mContext).start();
        JPushInterface.setDebugMode(DEBUG_MODE);
        JPushInterface.init(mContext);
        ZXingLibrary.initDisplayOpinion(mContext);
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels of 60 and above, TRIM_MEMORY_MODERATE and TRIM_MEMORY_COMPLETE, ask CrashHandler
        // to reboot; lower levels reach only the superclass.
        if (level >= 60) {
            Log.i("TAG", "内存不足，系统快要回收本宝宝了");
            CrashHandler.getInstance(mContext).rebootSystem();
        }
    }
}
