/*
 * Offers share and invite actions plus a cancel button, and reports the chosen action to the
 * caller through InviteShareDialogCallBack as a label string. The views and a single click handler
 * are bound in onCreate, so setShare must be called after the dialog is shown. The callback must
 * be set before share or invite is tapped.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class InviteShareDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout bgRelativeLayout;
    private TextView shareTextView;
    private TextView inviteTextView;
    private TextView cancelTextView;
    private LinearLayout line;

    private InviteShareDialogCallBack callBack;
    /**
     * Whether the share option and its separator line are visible; set through setShare.
     */
    private boolean  isShare;

    public InviteShareDialog(Context context) {
        super(context);
    }

    public InviteShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InviteShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_inviteshare);

        bindUI();
    }


    public void bindUI(){
        bgRelativeLayout=(RelativeLayout)findViewById(R.id.InviteShareDialog_bgRelativeLayout);
        shareTextView=(TextView)findViewById(R.id.InviteShareDialog_shareTextView);
        inviteTextView=(TextView)findViewById(R.id.InviteShareDialog_inviteTextView);
        cancelTextView=(TextView)findViewById(R.id.InviteShareDialog_cancelTextView);
        line=(LinearLayout)findViewById(R.id.InviteShareDialog_line);

        // Clicks on the background layout close the dialog, the same as the cancel button.
        bgRelativeLayout.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        inviteTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.InviteShareDialog_shareTextView:
                // The callback receives a fixed label: the share label here and the invite label
                // below, so callers must compare against these exact strings.
                callBack.action("分享");
                cancel();
                break;
            case R.id.InviteShareDialog_inviteTextView:
                callBack.action("邀请");
                cancel();
                break;
            case R.id.InviteShareDialog_cancelTextView:
            case R.id.InviteShareDialog_bgRelativeLayout:
                cancel();
                break;
        }
    }

    public void setCallBack(InviteShareDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setShare(boolean share) {
        isShare = share;

        // Hiding uses GONE rather than INVISIBLE, so the share row and separator take no space and
        // only invite and cancel remain.
        if(isShare){
            shareTextView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else {
            shareTextView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    public interface InviteShareDialogCallBack{
        void action(String str);
    }
}
