/*
 * Finds the newest cached position the LocationManager holds across all enabled providers. It
 * doesn't request fresh updates. It returns null when there is no location service, when neither
 * location permission is granted, or when no provider has a fix.
 */
package com.belsatec.master.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * The device's last known position from the LocationManager.
 */
public class GpsUtils {

    private Context mContext;
    private LocationManager mLocationManager;

    public GpsUtils(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last-known fix over the enabled providers, or null without the location
     * permission or without any fix.
     */
    public Location getLoation() {
        // getSystemService can return null, so a missing service leads to no position rather than
        // an exception.
        if (mLocationManager == null) {
            return null;
        }
        // Either permission is enough, because each of the two checks has to fail before the
        // method gives up.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location best = null;
        // The true argument limits the list to providers that are enabled now.
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // The fix with the latest timestamp wins. With equal times, the provider met first
            // keeps its place.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
