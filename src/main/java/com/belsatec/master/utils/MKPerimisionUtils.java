package com.belsatec.master.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the run-time permissions the screens need. The requests go through the
 * Activity given as context, so its onRequestPermissionsResult gets the answer.
 */
public class MKPerimisionUtils {

    private Context mContext;

    public MKPerimisionUtils(Context context) {
        mContext = context;
    }

    /**
     * 是否有相机权限
     */
    public boolean isCameraperimision() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请相机权限
     */
    public void startCameraPhone(int requestCode) {
        startOpenPermison(Manifest.permission.CAMERA, requestCode);
    }

    /**
     * 是否有拨打电话权限
     */
    public boolean isCallPhoneperimision() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请拨打电话权限
     */
    public void startCallPhone(int requestCode) {
        startOpenPermison(Manifest.permission.CALL_PHONE, requestCode);
    }

    /**
     * 申请某一权限
     */
    public void startOpenPermison(String permission, int requestCode) {
        if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, requestCode);
        }
    }
}
