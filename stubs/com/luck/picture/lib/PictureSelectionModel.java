// Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector 2.x), which no registry serves on
// android.support. The selection settings the app chains, then forResult: the gallery is a device that
// "picks" the files named by the system property master.gallery (comma-separated paths), at most
// maxSelectNum of them (one in SINGLE mode). The answer comes, as a real result would, on the main looper
// through the asking Activity's onActivityResult(requestCode, RESULT_OK, data) with the files in data
// (read them with PictureSelector.obtainMultipleResult), or RESULT_CANCELED with no data when the
// property names no file (the user backed out). No compression is done.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureSelectionModel {
    public static final String GALLERY_PROPERTY = "master.gallery";

    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mImageSpanCount = 4;
    private boolean mCompress;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mVideoMaxSecond;
    private int mVideoMinSecond;
    private int mRecordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        mVideoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        mVideoMinSecond = videoMinSecond;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        mRecordVideoSecond = recordVideoSecond;
        return this;
    }

    public void forResult(final int requestCode) {
        int max = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        final ArrayList<LocalMedia> picked = new ArrayList<>();
        String setting = System.getProperty(GALLERY_PROPERTY, "");
        for (String path : setting.split(",")) {
            String trimmed = path.trim();
            if (trimmed.length() > 0 && picked.size() < max) {
                picked.add(new LocalMedia(trimmed));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked.isEmpty()) {
                    deliver(requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    Intent data = new Intent();
                    data.putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked);
                    deliver(requestCode, Activity.RESULT_OK, data);
                }
            }
        });
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        if (mActivity.isFinishing()) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(mActivity, requestCode, resultCode, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
