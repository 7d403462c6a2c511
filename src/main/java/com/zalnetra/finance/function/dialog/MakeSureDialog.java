/*
 * Shows a confirmation dialog with a tip line, an optional content line, and cancel and confirm
 * buttons; confirm runs the caller's MakeSureDialogCallBack and then closes the dialog. The views
 * are bound in onCreate, so setTip and setContent must be called after the dialog is shown. The
 * callback must be set before confirm is tapped.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class MakeSureDialog extends Dialog implements View.OnClickListener {

    /**
     * Public, so callers can reach these views directly once onCreate has bound them.
     */
    public TextView tipTextView;
    public TextView contentTextView;

    private TextView cancelTextView;
    private TextView makeSureTextView;

    private String tip;
    private String content;

    private MakeSureDialogCallBack callBack;


    public MakeSureDialog(Context context) {
        super(context);
    }

    public MakeSureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MakeSureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_makesure);

       bindUI();
    }

    public void bindUI(){
        tipTextView=(TextView)findViewById(R.id.MakeSureDialog_tipTextView);
        cancelTextView=(TextView)findViewById(R.id.MakeSureDialog_cancelTextView);
        makeSureTextView=(TextView)findViewById(R.id.MakeSureDialog_makeSureTextView);
        contentTextView=(TextView)findViewById(R.id.MakeSureDialog_contentTextView);

        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);

        // The content line starts hidden, so a dialog without a setContent call shows only the
        // tip.
        contentTextView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.MakeSureDialog_cancelTextView:
                cancel();
                break;
            case R.id.MakeSureDialog_makeSureTextView:
                // The callback runs before cancel(), while the dialog is still showing.
                callBack.sureAction();
                cancel();
                break;
        }
    }

    public void setTip(String tip) {
        this.tip = tip;

        tipTextView.setText(tip);
    }

    public void setContent(String content) {
        if (content==null){
            this.content="";
        }else {
            this.content=content;
        }
        contentTextView.setText(content);
        // Any call makes the content line visible, undoing the hiding done in bindUI.
        contentTextView.setVisibility(View.VISIBLE);
    }

    public void setCallBack(MakeSureDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * ForcedUpgradeDialog also uses this interface for its confirm button.
     */
    public interface MakeSureDialogCallBack{
        void sureAction();
    }
}
