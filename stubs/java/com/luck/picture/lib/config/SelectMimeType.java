// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static final int TYPE_IMAGE = 1;

    /** The gallery of images (the only kind the stand-in offers). */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
