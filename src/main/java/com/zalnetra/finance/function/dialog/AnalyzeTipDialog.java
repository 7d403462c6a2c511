/*
 * Shows a tip dialog whose single confirm button runs an optional caller-supplied action and then
 * closes the dialog. setCaozuo shows or hides a bottom hint line. Both setCaozuo and the public
 * tipTextView field rely on views that bindUI assigns during onCreate, so they work only after the
 * dialog has been created.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class AnalyzeTipDialog extends Dialog implements View.OnClickListener {
    private TextView makeSureTextView;
    public TextView tipTextView;
    private TextView bottomTipTextView;
    private boolean isCaozuo;
    private AnalyzeTipDialogCallBack callBack;

    public AnalyzeTipDialog(Context context) {
        super(context);
    }

    public AnalyzeTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AnalyzeTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_analyzetip);
        bindUI();
    }

    public void bindUI() {
        tipTextView = (TextView) findViewById(R.id.AnalyzeTipDialog_tipTextView);
        bottomTipTextView = (TextView) findViewById(R.id.AnalyzeTipDialog_bottomTipTextView);
        makeSureTextView = (TextView) findViewById(R.id.AnalyzeTipDialog_makeSureTextView);
        makeSureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AnalyzeTipDialog_makeSureTextView:
                // With no callback set, confirming only closes the dialog.
                if (callBack != null) {
                    callBack.action();
                }
                // The callback runs before cancel, so the dialog is still open while the caller's
                // action executes.
                cancel();
                break;
            default:
                break;
        }
    }

    public void setCaozuo(boolean caozuo) {
        isCaozuo = caozuo;
        // True shows the bottom hint; false uses GONE rather than INVISIBLE, so the hint takes no
        // space and the dialog shrinks.
        if (isCaozuo) {
            bottomTipTextView.setVisibility(View.VISIBLE);
        } else {
            bottomTipTextView.setVisibility(View.GONE);
        }
    }

    public void setCallBack(AnalyzeTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the caller to react to the confirm tap; it takes no arguments, so the caller
     * must hold any context it needs.
     */
    public interface AnalyzeTipDialogCallBack {
        void action();
    }
}
