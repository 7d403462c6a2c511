// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app: the
// settings of one pick, and its start.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    /** The pick the picker activity serves (an engine and a listener don't fit in an Intent). */
    static PictureSelectionModel pending;

    private final Context context;
    ImageEngine imageEngine;
    int maxSelectNum = 9;
    int imageSpanCount = 4;
    int selectionMode = SelectModeConfig.MULTIPLE;
    final List<LocalMedia> selectedData = new ArrayList<>();
    OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(Context context) {
        this.context = context;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** The picker offers no camera tile, so there is nothing to switch. */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    /** Images shown as already ticked. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        selectedData.clear();
        if (selected != null) {
            selectedData.addAll(selected);
        }
        return this;
    }

    /** The pick comes back to the activity's onActivityResult (PictureSelector.obtainSelectorList). */
    public void forResult(int requestCode) {
        pending = this;
        ((Activity) context).startActivityForResult(new Intent(context, PictureSelectorActivity.class), requestCode);
    }

    /** The pick comes back to the listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        pending = this;
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
