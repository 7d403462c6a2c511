/*
 * Shows one picked image in the publish screen; a tap on the image reports the LocalMedia given
 * through setLocalMedia and the tile itself to the registered callback, so the owner knows which
 * entry and which view were touched.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zalnetra.finance.R;

/**
 * 发表界面：添加的图片View
 */
public class PublishSelectImageView extends LinearLayout implements View.OnClickListener {

    /**
     * Passed back unchanged on tap, or null if setLocalMedia was never called.
     */
    private LocalMedia localMedia;

    public ImageView imageView;
    public TextView deleteTextView;

    public PublishSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_selectimageview,this);
        bindUI();
    }

    public void bindUI(){

        imageView = (ImageView) findViewById(R.id.PublishSelectImageView_Imageview);
        deleteTextView = (TextView) findViewById(R.id.PublishSelectImageView_deleteTextView);

        // Only the image gets a listener here; deleteTextView is exposed for the owner to wire.
        imageView.setOnClickListener(this);
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public interface PublishSelectImageViewCallBack{
        public void action(LocalMedia localMedia, PublishSelectImageView publishSelectImageView);
    }

    private PublishSelectImageViewCallBack callBack;

    public void setCallBack(PublishSelectImageViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {

        // With no callback set, a tap is ignored.
        if(callBack != null){

            callBack.action(localMedia,this);
        }
    }

}
