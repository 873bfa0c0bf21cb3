// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x), not served on android.support.
// The media kinds the app passes to openGallery().
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
