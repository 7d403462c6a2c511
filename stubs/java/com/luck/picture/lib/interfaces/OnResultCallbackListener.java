// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {

    /** The picked items, on "确定". */
    void onResult(ArrayList<T> result);

    /** The picker was left without a choice. */
    void onCancel();
}
