/*
 * Parsed reply of an image upload; getPath() and getData().getSrc() each read "" when that form is
 * absent, so a caller can try one and fall back to the other without null checks.
 */
package com.zalnetra.finance.function.publish.model;

/**
 * Reply of an image upload. The upload path gives the stored image either as path or as data.src,
 * depending on the request.
 */
public class UploadPhotoModel {

    private String path; // 图片地址
    private Data data;

    public String getPath() {
        return path == null ? "" : path;
    }

    /**
     * Returns a new empty Data while the field is null; it is not stored.
     */
    public Data getData() {
        return data == null ? new Data() : data;
    }

    public class Data {
        private String src; // 图片地址

        public String getSrc() {
            return src == null ? "" : src;
        }
    }
}
