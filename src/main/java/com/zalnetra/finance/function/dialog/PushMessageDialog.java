/*
 * Shows a pushed notification with a title and an HTML body. Before display, the body's tags are
 * rewritten to simpler line breaks, each src attribute gets a fixed server base in front, and the
 * result is rendered with its images through DialogHtmlGetImageUtil. Any cancel reports
 * dismissAction to the callback, if one is set. Both setters write to views that bindUI assigns in
 * onCreate, so they must be called after show.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.DialogHtmlGetImageUtil;
import com.zalnetra.finance.util.tools.FindActivityUtil;

public class PushMessageDialog extends Dialog {
    private PushMessageDialogCallBack callBack; //点击回调

    private TextView titleTextView;
    private TextView contentTextView;

    private String title; //通知标题
    private String content; //通知内容

    public PushMessageDialog(Context context) {
        super(context);
    }

    public PushMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PushMessageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_pushmessage);
        bindUI(); //UI绑定

        //取消对话框事件
        setOnCancelListener(new OnCancelListener() {
            // Fires for cancel() and user cancels, not for dismiss().
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                if(callBack != null){
                    callBack.dismissAction();
                }
            }
        });

    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        titleTextView = (TextView) findViewById(R.id.PushMessageDialog_titleTextView);
        contentTextView = (TextView) findViewById(R.id.PushMessageDialog_contentTextView);
    }



    //设置通知标题
    public void setTitle(String v){
        if (v == null) {
            v = "";
        }
        title = v;
        // titleTextView exists only after onCreate, so this must follow show().
        titleTextView.setText(v);
    }

    //设置通知内容
    public void setContent(String v){
        if (v == null) {
            v = "";
        }
        content = v;
        // Replacements run in order, e.g. <p>Hi</p><img src="/a.png"> becomes Hi<br><br/><img
        // src="<base>/a.png">. Every src=" is prefixed, so image paths are expected to be relative
        // to the server.
        String strings=v.replace("<p>","").replace("</p>","<br>").replace("</br>","<br>").replace("<img","<br/><img")
                        .replace("src=\"","src=\"http://192.168.0.68:8080");
        // The handler gets the host activity and the target view; LinkMovementMethod then makes
        // links in the text clickable and lets it scroll.
        DialogHtmlGetImageUtil handle = new DialogHtmlGetImageUtil(FindActivityUtil.findActivity(getContext()),contentTextView);
        //将HTML格式的字符串（含图片）显示到TextView
        handle.setHtmlWithPic(strings);
        //设置TextView可以滚动及点击链接
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface PushMessageDialogCallBack {

        //关闭对话框时的动作
        void dismissAction();

    }

    public void setCallBack(PushMessageDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
