/*
 * Shows a modal upgrade prompt whose single confirm button runs the caller's callback and then
 * closes it. The layout is inflated and the views are bound in onCreate, which runs when the
 * dialog is first shown, so setContent only works after show(). Outside touches and the back key
 * are both blocked, which leaves the confirm button as the only way out.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.CherkVersionUtil;

public class ForcedUpgradeDialog extends Dialog implements View.OnClickListener {
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView makeSureTextView;

    private String content;

    private MakeSureDialog.MakeSureDialogCallBack callBack;


    public ForcedUpgradeDialog(Context context) {
        super(context);
    }

    public ForcedUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ForcedUpgradeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_forcedupgrade);

        bindUI();

        // Together with the key handling below, this leaves the confirm button as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
    }


    public void bindUI() {
        titleTextView = (TextView) findViewById(R.id.ForcedupgradeDialog_titleTextView);
        contentTextView = (TextView) findViewById(R.id.ForcedupgradeDialog_contentTextView);
        makeSureTextView = (TextView) findViewById(R.id.ForcedupgradeDialog_makeSureTextView);

        makeSureTextView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ForcedupgradeDialog_makeSureTextView:
                // The callback must be set before the button is tapped. It runs before cancel(),
                // so the caller acts while the dialog is still up.
                callBack.sureAction();
                cancel();
                break;
        }
    }

    public void setCallBack(MakeSureDialog.MakeSureDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setContent(String content) {
        if (content == null) {
            this.content = "";
        } else {
            this.content = content;
        }
        // Builds the message from a current-version prefix, then the installed version name from
        // CherkVersionUtil, then a new-version phrase, then the passed text.
        contentTextView.setText("当前版本" + CherkVersionUtil.getVersionName(getContext()) + "，发现新版本" + content);
    }


    // The back key is swallowed so the upgrade can't be dismissed
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }


    public interface MakeSureDialogCallBack {
        void sureAction();
    }
}
