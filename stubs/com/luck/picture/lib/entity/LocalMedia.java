// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x), not served on android.support.
// One picked file: its path, and the path of a compressed copy when one was made (the stand-in gallery
// makes none, so isCompressed() is false and the original path is the one to use).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
