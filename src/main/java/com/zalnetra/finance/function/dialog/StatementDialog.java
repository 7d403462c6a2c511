/*
 * Shows a statement text in a dialog whose one confirm view cancels it. The views exist only once
 * onCreate has inflated dialog_statement and bindUI has looked them up; setContent then writes
 * into contentTextView and also keeps the text in content.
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
 * The statement behind a user's N badge. The layout holds the default text; setContent replaces
 * it.
 */
public class StatementDialog extends Dialog implements View.OnClickListener {

    private TextView contentTextView;
    private TextView makeSureTextView;

    /**
     * Holds the last text given to setContent; the layout's own text stays until then.
     */
    private String content;

    public StatementDialog(Context context) {
        super(context);
    }

    public StatementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StatementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 has zero alpha, so the window paints no background of its own and
        // only the layout's shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_statement);
        bindUI();
    }

    public void bindUI() {
        contentTextView = (TextView) findViewById(R.id.StatementDialog_contentTextView);
        makeSureTextView = (TextView) findViewById(R.id.StatementDialog_makeSureTextView);
        makeSureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view has this listener; cancel() rather than dismiss() also fires any
        // OnCancelListener, such as one given to the protected constructor.
        switch (v.getId()) {
            case R.id.StatementDialog_makeSureTextView:
                cancel();
                break;
        }
    }

    /**
     * Needs the views bound in onCreate, so call it after show().
     */
    public void setContent(String content) {
        this.content = content;
        contentTextView.setText(content);
    }
}
