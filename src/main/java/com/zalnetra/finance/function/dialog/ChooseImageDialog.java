/*
 * Shows two rows and reports which one was tapped to the callback as a label string, then closes.
 * setCallBack must be called before a row can be tapped, because onClick uses the callback without
 * a null check.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnetra.finance.R;

/**弹窗，选择拍照或是相册
 */
public class ChooseImageDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout cameraItem,photoalbumItem;

    private ChooseImageDialogCallBack callBack;

    public ChooseImageDialog(Context context) {
        super(context);
    }

    public ChooseImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_chooseimage);
        bindUI();
    }

    public void bindUI(){
        cameraItem = (RelativeLayout) findViewById(R.id.ChooseImageDialog_cameraItem);
        photoalbumItem = (RelativeLayout) findViewById(R.id.ChooseImageDialog_photoAlbumItem);
        cameraItem.setOnClickListener(this);
        photoalbumItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The camera row passes "拍照" and the album row passes "相册". The callback runs before
        // cancel(), so the receiver acts while the dialog is still showing.
        switch (v.getId()){
            case R.id.ChooseImageDialog_cameraItem:
                callBack.sureAction("拍照");
                cancel();
                break;
            case R.id.ChooseImageDialog_photoAlbumItem:
                callBack.sureAction("相册");
                cancel();
                break;
            default:
                break;
        }
    }

    public void setCallBack(ChooseImageDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ChooseImageDialogCallBack{
        void sureAction(String s);
    }
}
