/*
 * Shows a new-version prompt with confirm and cancel buttons and a tick box whose selected state
 * flips on each tap. Confirm calls sureAction and closes, cancel only closes, and the tick box
 * reports its new state through selectAction. setContent writes to contentTextView, which bindUI
 * assigns in onCreate, so it must be called only after the dialog has been shown.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.CherkVersionUtil;

public class NewVersionDialog extends Dialog implements View.OnClickListener {

    private MakeSureDialogCallBack callBack; //点击回调

    /**
     * Keeps the last value passed to setContent, with null stored as "".
     */
    private String content; //显示的内容参数

    /*UI*/
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView cancelTextView;
    private TextView makeSureTextView;
    /**
     * The view's own selected state is the tick value; no field keeps a copy.
     */
    private TextView tickBoxTextView; //勾选框

    public NewVersionDialog(Context context) {
        super(context);
    }

    public NewVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewVersionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(R.layout.dialog_newversion);
        bindUI(); //UI绑定
    }

    //UI绑定
    public void bindUI(){
        //UI初始化
        titleTextView = (TextView) findViewById(R.id.NewVersionDialog_titleTextView);
        contentTextView = (TextView) findViewById(R.id.NewVersionDialog_contentTextView);
        cancelTextView = (TextView) findViewById(R.id.NewVersionDialog_cancelTextView);
        makeSureTextView = (TextView) findViewById(R.id.NewVersionDialog_makeSureTextView);
        tickBoxTextView = (TextView) findViewById(R.id.NewVersionDialog_tickBox);

        //事件初始化
        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);
        tickBoxTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.NewVersionDialog_makeSureTextView: {
                // callBack is not tested here, so setCallBack must be called before confirm can be
                // pressed.
                callBack.sureAction();
                cancel();
            }
            break;
            case R.id.NewVersionDialog_cancelTextView: {
                cancel();
            }
            break;
            case R.id.NewVersionDialog_tickBox:{

                // The state flips first and the new value is reported, e.g. the first tap turns
                // false into true and calls selectAction(true).
                tickBoxTextView.setSelected(!tickBoxTextView.isSelected());

                if (callBack != null) {
                    callBack.selectAction(tickBoxTextView.isSelected());
                }
            }
            break;
            default:
                break;
        }
    }

    public interface MakeSureDialogCallBack {

        void sureAction();

        void selectAction(boolean isSelect);

    }

    public void setCallBack(MakeSureDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置显示内容
     *
     */
    public void setContent(String v) {

        if (v == null) {
            v = "";
        }
        content = v;

        // Joins the installed version name from CherkVersionUtil with the given string, which is
        // placed after "发现新版本"; a null argument leaves nothing after it.
        contentTextView.setText("当前版本"+ CherkVersionUtil.getVersionName(getContext())+"，发现新版本"+v);
    }

}
