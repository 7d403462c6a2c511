/*
 * Shows a fixed disclaimer in a dialog whose one confirm view closes it; there is no text setter,
 * as all content comes from dialog_ustatement. onCreate makes the window see-through, inflates the
 * layout and wires the button.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * The disclaimer of the pages whose figures the system derives from users' analyses (U股票,
 * U分析, the stock page). Its text is fixed in the layout.
 */
public class UStatementDialog extends Dialog implements View.OnClickListener {

    private TextView makeSureTextView;

    public UStatementDialog(Context context) {
        super(context);
    }

    public UStatementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UStatementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero alpha: the window draws nothing behind the layout, so rounded or padded shapes in
        // dialog_ustatement show against the screen beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_ustatement);
        makeSureTextView = (TextView) findViewById(R.id.UStatementDialog_makeSureTextView);
        makeSureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cancel() also runs an OnCancelListener passed to the protected constructor, which
        // dismiss() would skip.
        switch (v.getId()) {
            case R.id.UStatementDialog_makeSureTextView:
                cancel();
                break;
        }
    }
}
