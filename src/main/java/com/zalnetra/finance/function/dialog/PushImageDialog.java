/*
 * Shows a server image that fills the dialog and, when tapped, opens its link with a VIEW intent
 * and then closes. setUrl puts DomainNameUtil.domainName in front of a path and loads the image
 * through Volley's ImageLoader, and setLinkUrl only stores the tap target. Every cancel, including
 * the one after an image tap, reports dismissAction to the callback. setUrl uses imageView, which
 * is assigned in onCreate, so it must be called after show; setLinkUrl works at any time before
 * the tap.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalnetra.finance.R;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.DomainNameUtil;

public class PushImageDialog extends Dialog implements View.OnClickListener {

    private PushImageDialogCallBack callBack; //点击回调

    /*UI*/
    private NetworkImageView imageView;
    private String linkUrl; //图片的跳转链接
    private String url; //图片的链接
    public PushImageDialog(Context context) {
        super(context);
    }

    public PushImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PushImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_pushimage);
        bindUI(); //UI绑定
        //取消对话框事件
        setOnCancelListener(new OnCancelListener() {
            // Runs on every cancel(), both the image tap's and the user's own, but not on a plain
            // dismiss().
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                if(callBack != null){
                    callBack.dismissAction();
                }
            }
        });

        //点击图片事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null or empty link skips the intent, but the dialog still closes below.
                if (linkUrl != null && !linkUrl.isEmpty()) {
                Intent intent = new Intent();
                // This string is the value of Intent.ACTION_VIEW, so the system picks an app that
                // can open the link.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(linkUrl);
                intent.setData(content_url);
                view.getContext().startActivity(intent);
                }

                cancel();
            }
        });

    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        imageView = (NetworkImageView) findViewById(R.id.PushImageDialog_ImageView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            default:
                break;
        }
    }

    //设置图片链接
    public void setUrl(String v){
        if (v == null) {
            v = "";
        }

        url = v;

        // v is used as a path relative to domainName, e.g. "/img/a.png" is appended directly to
        // it.
        String str = DomainNameUtil.domainName+v;
        ImageLoader imageLoader = VolleyUtil.getVolleyUtil(getContext()).getImageLoader(); //初始化imageloader
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY); //根据NetworkImageView的大小铺满
        imageView.setImageUrl(str, imageLoader);
    }

    //设置图片跳转链接
    public void setLinkUrl(String v){
        if (v == null) {
            v = "";
        }
        linkUrl = v;
    }

    public interface PushImageDialogCallBack {

        //关闭对话框时的动作
        void dismissAction();

    }

    public void setCallBack(PushImageDialogCallBack callBack) {
        this.callBack = callBack;
    }


}
