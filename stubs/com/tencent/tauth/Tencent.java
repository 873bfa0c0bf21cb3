// Stand-in for com.tencent.tauth.Tencent (QQ open SDK), which no registry serves.
// A plain client with no QQ login session: the app never logs in through QQ, so isSessionValid() is false
// until something would log in, and logout ends any session.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private static Tencent sInstance;

    private final String mAppId;
    private boolean mSessionValid;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.mAppId.equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    public boolean isSessionValid() {
        return mSessionValid;
    }

    public void logout(Context context) {
        mSessionValid = false;
    }
}
