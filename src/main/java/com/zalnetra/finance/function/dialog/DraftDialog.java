/*
 * Asks whether to keep a draft, reporting "保存" or "不保存" through DraftDialogCallBack. Tapping the
 * background or the cancel button closes it without calling back.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class DraftDialog extends Dialog implements View.OnClickListener{

    private RelativeLayout bgRelativeLayout;
    private TextView saveTextView;
    private TextView notSaveTextView;
    private TextView cancelTextView;
    private DraftDialogCallBack callBack;
    public DraftDialog(Context context) {super(context);}
    public DraftDialog(Context context, int themeResId) {super(context, themeResId);}
    protected DraftDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {super(context, cancelable, cancelListener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The layout fills the window with bgRelativeLayout, so a tap outside the content area
        // reaches this dialog's click handler.
        setContentView(R.layout.dialog_draft);
        bindUI();
    }

    public void bindUI(){
        bgRelativeLayout = (RelativeLayout) findViewById(R.id.DraftDialog_bgRelativeLayout);
        saveTextView = (TextView) findViewById(R.id.DraftDialog_saveTextView);
        notSaveTextView = (TextView) findViewById(R.id.DraftDialog_notSaveTextView);
        cancelTextView = (TextView) findViewById(R.id.DraftDialog_cancelTextView);
        bgRelativeLayout.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        notSaveTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Background tap and cancel share one branch: close without notifying the caller.
            case R.id.DraftDialog_bgRelativeLayout:
            case R.id.DraftDialog_cancelTextView:
                cancel();
                break;
            case R.id.DraftDialog_notSaveTextView:
                // callBack has no null check, so it must be set before either choice can be
                // pressed; it is called before cancel() closes the dialog.
                callBack.action("不保存");
                cancel();
                break;
            case R.id.DraftDialog_saveTextView:
                callBack.action("保存");
                cancel();
                break;
        }
    }

    public void setCallBack(DraftDialogCallBack callBack) {
        this.callBack = callBack;
    }


    public interface DraftDialogCallBack{
        void action(String result);
    }
}
