package com.belsatec.master;

/**
 * App-wide settings.
 */
public class AppConfigs {

    /**
     * Bearer token of the signed-in master. Empty until BaseActivity loads it from SP "u_token"
     * or a sign-in sets it; BaseNetManager replaces it when the server sends a new one (HTTP 251).
     */
    public static String HEADER = "";

    /**
     * True when the master's shop has no key cabinet (shop not_key "1"); key codes are then not
     * asked for.
     */
    public static boolean HAS_NO_KEY = false;

    /**
     * QQ open-platform app id (Tencent.createInstance).
     */
    public static final String APP_ID = "1000000000";

    /**
     * WeChat open-platform app id (WXAPIFactory.createWXAPI).
     */
    public static final String WEIXIN_ID = "wx0000000000000000";
}
