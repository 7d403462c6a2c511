// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    /** One image: ticking another replaces it. */
    public static final int SINGLE = 1;

    /** Up to the maximum number of images. */
    public static final int MULTIPLE = 2;
}
