/*
 * Opens a driving route in an installed map app. showMap first checks which of the three packages
 * are installed. If none is, it shows a toast and stops. Otherwise it shows MapTypeSheetDialog
 * with only the installed entries visible. The chosen type picks one of openGaode, openBaidu or
 * openTencent. Each builds that app's own URI scheme and passes it to start, which sends a VIEW
 * intent to that package only.
 */
package com.belsatec.master.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.belsatec.master.ui.dialogs.MapTypeSheetDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Route navigation in an installed map app (AMap, Baidu or Tencent), chosen by the user in
 * MapTypeSheetDialog, which shows only the installed ones.
 */
public class MapListUtils {

    /**
     * Each package name is used twice: to test whether the app is installed, and to aim the intent
     * at it.
     */
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    private Context mContext;

    public MapListUtils(Context context) {
        mContext = context;
    }

    /**
     * Driving route from (fromLat, fromLng) to (toLat, toLng). toName labels the destination and
     * fromName the start (the order's other place: shop or key address); an empty fromName shows
     * as 我的位置.
     */
    public void showMap(final String fromLat, final String fromLng, final String toLat, final String toLng,
                        final String toName, String fromName) {
        // The blank start name is replaced before the listener is built, so every app receives the
        // same label.
        final String startName = TextUtils.isEmpty(fromName) ? "我的位置" : fromName;
        boolean hasGaode = isInstalled(PACKAGE_GAODE);
        boolean hasBaidu = isInstalled(PACKAGE_BAIDU);
        boolean hasTencent = isInstalled(PACKAGE_TENCENT);
        // The dialog is never shown when no map app is found, so the user can't choose a missing
        // app.
        if (!hasGaode && !hasBaidu && !hasTencent) {
            Toast.makeText(mContext, "请先安装高德地图、百度地图或腾讯地图", Toast.LENGTH_SHORT).show();
            return;
        }
        MapTypeSheetDialog dialog = new MapTypeSheetDialog(mContext);
        // An entry is visible only if its app was found installed when showMap ran.
        dialog.setVision(MapTypeSheetDialog.TYPE_gaode, hasGaode);
        dialog.setVision(MapTypeSheetDialog.TYPE_baidu, hasBaidu);
        dialog.setVision(MapTypeSheetDialog.TYPE_ten, hasTencent);
        dialog.setOnPaySheetSelected(new MapTypeSheetDialog.OnPaySheetSelected() {
            @Override
            public void onClickPayType(int type) {
                // The coordinates and names captured from showMap are passed on unchanged. A type
                // matching none of the three cases does nothing.
                switch (type) {
                    case MapTypeSheetDialog.TYPE_gaode:
                        openGaode(fromLat, fromLng, startName, toLat, toLng, toName);
                        break;
                    case MapTypeSheetDialog.TYPE_baidu:
                        openBaidu(fromLat, fromLng, startName, toLat, toLng, toName);
                        break;
                    case MapTypeSheetDialog.TYPE_ten:
                        openTencent(fromLat, fromLng, startName, toLat, toLng, toName);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    private boolean isInstalled(String packageName) {
        try {
            // Only the outcome matters: getPackageInfo throws NameNotFoundException for a package
            // that isn't installed.
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图 路线规划
     */
    private void openGaode(String fromLat, String fromLng, String fromName, String toLat, String toLng, String toName) {
        // Coordinates go into the query raw, while names and the caller's package are URL-encoded.
        // dev=0 and t=0 are passed as they stand.
        String uri = "amapuri://route/plan/?sourceApplication=" + encode(mContext.getPackageName())
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + encode(toName)
                + "&dev=0&t=0";
        start(uri, PACKAGE_GAODE);
    }

    /**
     * 百度地图 驾车路线（坐标为国测局坐标）
     */
    private void openBaidu(String fromLat, String fromLng, String fromName, String toLat, String toLng, String toName) {
        // Each endpoint is one value, "name:X|latlng:lat,lng", encoded as a whole so that its
        // colons, bar and comma survive. coord_type gcj02 tells the app how to read the
        // coordinates.
        String uri = "baidumap://map/direction?origin=" + encode("name:" + fromName + "|latlng:" + fromLat + "," + fromLng)
                + "&destination=" + encode("name:" + toName + "|latlng:" + toLat + "," + toLng)
                + "&coord_type=gcj02&mode=driving&src=" + encode(mContext.getPackageName());
        start(uri, PACKAGE_BAIDU);
    }

    /**
     * 腾讯地图 驾车路线
     */
    private void openTencent(String fromLat, String fromLng, String fromName, String toLat, String toLng, String toName) {
        // Coordinate pairs are joined with a raw comma, and the from and to names are encoded.
        String uri = "qqmap://map/routeplan?type=drive&from=" + encode(fromName)
                + "&fromcoord=" + fromLat + "," + fromLng
                + "&to=" + encode(toName) + "&tocoord=" + toLat + "," + toLng
                + "&referer=" + encode(mContext.getPackageName());
        start(uri, PACKAGE_TENCENT);
    }

    private void start(String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package stops another app that handles the same scheme from taking the
        // intent.
        intent.setPackage(packageName);
        // NEW_TASK lets the intent start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static String encode(String text) {
        try {
            // null becomes an empty value. URLEncoder also writes a space as "+" and a colon as
            // "%3A".
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
