// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app: the
// entry point. create(context).openGallery(...) gives the selection model that starts the picker
// (PictureSelectorActivity, which the app's manifest must list).
package com.luck.picture.lib.basic;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {

    static final String EXTRA_RESULT = "com.luck.picture.lib.RESULT";

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored, so this stub always opens images, while PictureSelector picks
        // images, video or audio by it.
        return new PictureSelectionModel(context);
    }

    /** The images handed back as the activity result of forResult(int); empty if there are none. */
    @SuppressWarnings("unchecked")
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data == null ? null
                : (ArrayList<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<LocalMedia>() : list;
    }
}
