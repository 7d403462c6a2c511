/*
 * Offers a set of options for a watched stock: choosing a group, removing it from the watch list,
 * and an optional pin-to-top entry. Each option hands a fixed label string to the caller's
 * callback and then closes the dialog, so the caller tells the options apart by that string alone.
 * The pin entry and its divider start hidden in bindUI and are revealed by setUp(true), which
 * needs the views bound in onCreate.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class AttentionStockDialog extends Dialog implements View.OnClickListener {
    private TextView chooseGroupTextView;
    private TextView cancelOptionTextView;
    private TextView upTextView;
    /**
     * Must be set before any option is tapped, because onClick calls it without a null check.
     */
    private AttentionStockDialogCallBack callBack;
    /**
     * Records the last value passed to setUp; nothing else in this class reads it.
     */
    private boolean isUp = false;
    private LinearLayout line;

    public AttentionStockDialog(Context context) {
        super(context);
    }

    public AttentionStockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AttentionStockDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_attentionstock);
        bindUI();
    }

    public void bindUI() {
        chooseGroupTextView = (TextView) findViewById(R.id.AtttionStockDialog_chooseGroupTextView);
        cancelOptionTextView = (TextView) findViewById(R.id.AtttionStockDialog_cancelOptionTextView);
        upTextView = (TextView) findViewById(R.id.AtttionStockDialog_upTextView);
        // The divider is shown and hidden together with the pin option so no stray separator
        // appears.
        line = (LinearLayout) findViewById(R.id.AtttionStockDialog_line2);
        chooseGroupTextView.setOnClickListener(this);
        cancelOptionTextView.setOnClickListener(this);
        upTextView.setOnClickListener(this);
        // The pin-to-top option stays hidden until setUp(true) is called
        upTextView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AtttionStockDialog_chooseGroupTextView:
                // The caller receives this exact string, so editing it changes the value the
                // caller has to match.
                callBack.action("选择分组");
                cancel();
                break;
            case R.id.AtttionStockDialog_upTextView:
                callBack.action("置顶");
                cancel();
                break;
            case R.id.AtttionStockDialog_cancelOptionTextView:
                callBack.action("取消自选");
                cancel();
                break;
            default:
                break;
        }
    }

    public void setCallBack(AttentionStockDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * This only ever shows the option: setUp(false) leaves the visibility as it was, which stays
     * hidden unless an earlier setUp(true) revealed it.
     */
    public void setUp(boolean up) {
        isUp = up;
        if (isUp) {
            upTextView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    public interface AttentionStockDialogCallBack {
        void action(String option);
    }
}
