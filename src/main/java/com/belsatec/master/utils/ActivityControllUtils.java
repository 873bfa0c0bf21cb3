package com.belsatec.master.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (added by BaseActivity.onCreate, removed by its onDestroy) so that a
 * logout can close them all at once.
 */
public class ActivityControllUtils {

    private static ActivityControllUtils mActivityControllUtils;

    private List<Activity> mActivities = new ArrayList<>();

    private ActivityControllUtils() {
    }

    public static synchronized ActivityControllUtils getActivityControllUtils() {
        if (mActivityControllUtils == null) {
            mActivityControllUtils = new ActivityControllUtils();
        }
        return mActivityControllUtils;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void remoteActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                mActivities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every open activity and empties the list.
     */
    public void remoteAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
