/*
 * Action sheet that offers reply, a second action whose label the caller sets (delete or
 * complain), and cancel. Reply reports "回复", while the second button reports its own current
 * label, so the caller tells the two actions apart by the string. Tapping cancel or the background
 * layout closes the sheet with no callback. setContent and setShanchuOrtousu write to views bound
 * in onCreate, so they must be called after show.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class ReplyDialog extends Dialog implements View.OnClickListener{


    private ReplyDialogCallBack callBack; //点击回调

    private String content;
    private String type;
    /**
     * Also the exact string later passed to action() when the second button is tapped.
     */
    private String shanchuOrtousu; //需要显示出来是“删 除” 或是"投   诉"


    /*UI*/
    private RelativeLayout bgRelativeLayout; //整个布局的背景
    private TextView contentTextView; //回复或删除 hint
    private TextView replyTextView; //回复
    private TextView deleteTextView; //删除
    private TextView cancelTextView; //取消

    public ReplyDialog(Context context) {
        super(context);
    }

    public ReplyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReplyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_reply);
        bindUI(); //UI绑定
    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        bgRelativeLayout = (RelativeLayout) findViewById(R.id.ReplyDialog_bgRelativeLayout);
        contentTextView = (TextView) findViewById(R.id.ReplyDialog_contentTextView);
        replyTextView = (TextView) findViewById(R.id.ReplyDialog_replyTextView);
        deleteTextView = (TextView) findViewById(R.id.ReplyDialog_deleteTextView);
        cancelTextView = (TextView) findViewById(R.id.ReplyDialog_cancelTextView);

        // Lets a tap on the full backdrop close the sheet; taps on the buttons go to their own
        // listeners.
        bgRelativeLayout.setOnClickListener(this);
        replyTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ReplyDialog_replyTextView: { //回复

                // callBack is not tested, so it must be set before any action button is tapped.
                callBack.action("回复");

                cancel();
            }
            break;
            // The label is read at tap time, so after setShanchuOrtousu("删 除") the callback
            // receives "删 除", spacing included.
            case R.id.ReplyDialog_deleteTextView: { //删除或投诉
                //回调删除或投诉按钮上显示的文字
                callBack.action(deleteTextView.getText().toString());

                cancel();
            }
            break;
            case R.id.ReplyDialog_cancelTextView:
            // Both ids fall through to one branch that closes the sheet without a callback.
            case R.id.ReplyDialog_bgRelativeLayout: { //取消（点击背景也退出）
                cancel();
            }
            break;
            default:
                break;
        }
    }


    public void setCallBack(ReplyDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ReplyDialogCallBack {

        void action(String type);

    }

    /**
     * contentTextView is bound in onCreate, so call this after show().
     */
    public void setContent(String content){
        this.content = content;
        contentTextView.setText(content);
    }

    /**
     * Sets both the button text and the string action() will report.
     */
    public void setShanchuOrtousu(String shanchuOrtousu){
        this.shanchuOrtousu = shanchuOrtousu;
        deleteTextView.setText(shanchuOrtousu);
    }
}
