/*
 * Saves and reads typed values in one private preferences file. Each call opens the file by its
 * name through getSp. Writes use commit, so they go to disk before the method returns.
 */
package com.belsatec.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in their own preferences file (the map track settings amap_name, amap_runs,
 * amap_trid, amap_adds).
 */
public class SPUtils2 {

    /**
     * Every method opens this same file, so the keys here are kept apart from the app's other
     * preferences.
     */
    private static final String FILE_NAME = "ccx_amap";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // commit writes synchronously and returns whether it succeeded. That result is dropped
        // here, so a failed write goes unnoticed.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue comes back when the key is absent. SharedPreferences throws ClassCastException
        // if the key holds a value of another type.
        return getSp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }
}
