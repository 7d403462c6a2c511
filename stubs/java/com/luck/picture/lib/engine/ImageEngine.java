// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app: how the
// picker loads an image into a grid cell.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Shows the image at the file path url as a thumbnail in imageView. */
    void loadGridImage(Context context, String url, ImageView imageView);
}
