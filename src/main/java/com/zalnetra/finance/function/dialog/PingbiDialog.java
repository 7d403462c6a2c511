/*
 * Two-button confirmation dialog: confirm calls sureAction and then closes, cancel only closes.
 * Touches outside the window are ignored, so it stays open until one of its ways of closing is
 * used.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class PingbiDialog extends Dialog implements View.OnClickListener {

    private MakeSureDialogCallBack callBack; //点击回调

    /*UI*/
    private TextView cancelTextView;
    private TextView makeSureTextView;

    public PingbiDialog(Context context) {
        super(context);
    }

    public PingbiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PingbiDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_pingbi);
        bindUI(); //UI绑定
        // Affects only touches outside the window; the button handlers set in bindUI are
        // unchanged.
        this.setCanceledOnTouchOutside(false);//Dialog点击外部不自动关闭
    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        cancelTextView = (TextView) findViewById(R.id.PingbiDialog_cancelTextView);
        makeSureTextView = (TextView) findViewById(R.id.PingbiDialog_makeSureTextView);

        //事件初始化
        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.PingbiDialog_makeSureTextView: {

                // callBack is not tested, so it must be set before the dialog is shown.
                callBack.sureAction();

                cancel();
            }
            break;
            case R.id.PingbiDialog_cancelTextView: {
                cancel();
            }
            break;
            default:
                break;
        }
    }

    public interface MakeSureDialogCallBack {

        void sureAction();

    }

    public void setCallBack(MakeSureDialogCallBack callBack) {
        this.callBack = callBack;
    }

}
