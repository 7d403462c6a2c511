// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app: one
// picked image. Both paths are the image's file path on the device.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String realPath;

    public LocalMedia() {
    }

    public LocalMedia(String filePath) {
        // Here path is a file path, while PictureSelector gives a content URI on newer Android.
        this.path = filePath;
        this.realPath = filePath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }
}
