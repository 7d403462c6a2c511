/*
 * Shows a reply box pinned to the bottom of the screen, with a text field, a send button, a tick
 * toggle, an emoji panel and an expand row. onCreate sizes the window and inflates the layout.
 * bindUI then looks up the views and registers clicks, and setUp attaches the text watcher and the
 * emoji toggle, both of which read those views. Typing enables or disables send. Pressing send
 * hands the text and the tick state to the caller's SendReplyContentDialogCallBack and closes the
 * dialog.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;

public class SendReplyContentDialog extends Dialog implements View.OnClickListener {

    public SendReplyContentDialog(Context context) {
        super(context);
    }

    public SendReplyContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SendReplyContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private EditText replyContentEditText;
    private TextView sendTextview;
    private TextView tickTextview;
    public LinearLayout emojiBgLinearLayout;
    public TextView emoji;
    public EmojiView emojiView;
    private LinearLayout extenLinearLayout;

    private SendReplyContentDialogCallBack callBack;
    private String hint;

    private InputMethodManager inputMethodManager;  //软键盘管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background and zero decor padding remove the default dialog frame so the
        // layout can reach the screen edges; full width, content height and bottom gravity then
        // pin it to the bottom like a sheet.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        this.setContentView(R.layout.dialog_sendreplycontent);
        // bindUI must run first: setUp dereferences the views it assigns and would throw a
        // NullPointerException otherwise.
        bindUI();
        setUp();
    }

    public void bindUI() {
        replyContentEditText = (EditText) findViewById(R.id.SendReplyContentDialog_replyContenTextView);
        sendTextview = (TextView) findViewById(R.id.SendReplyContentDialog_sendTextView);
        tickTextview = (TextView) findViewById(R.id.SendReplyContentDialog_tickTextView);
        emojiBgLinearLayout = (LinearLayout) findViewById(R.id.SendReplyContentDialog_emojiLinearLayout);
        emoji=(TextView)findViewById(R.id.SendReplyContentDialog_emoji);
        emojiView=(EmojiView)findViewById(R.id.SendReplyContentDialog_EmojiView);
        extenLinearLayout = (LinearLayout) findViewById(R.id.SendReplyContentDialog_extenLinearLayout);

        // The dialog itself listens to these three views, and onClick tells them apart by view id.
        sendTextview.setOnClickListener(this);
        tickTextview.setOnClickListener(this);
        extenLinearLayout.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setUp() {
        replyContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates send: any non-empty text, even a single space, enables
                // it, and clearing the field to zero characters disables it again.
                if (s.length() > 0) {
                    canPublish();
                } else {
                    notcanPublish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emojiBgLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected flag is flipped first, so the branch below tests the new state:
                // turning it off hides the keyboard and shows the emoji panel, and turning it on
                // shows the keyboard and hides the panel.
                emoji.setSelected((!emoji.isSelected()));
                if (!emoji.isSelected()) {
                    inputMethodManager.hideSoftInputFromWindow(replyContentEditText.getWindowToken(), 0, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {

                        }
                    });
                    if (!emoji.isSelected()) {
                        emojiView.setVisibility(View.VISIBLE);
                    }

                } else {
                    inputMethodManager.showSoftInput(replyContentEditText, InputMethodManager.SHOW_IMPLICIT);
                    emojiView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SendReplyContentDialog_sendTextView:
                // callBack must be set through setCallBack before send can be pressed; the second
                // argument is the tick toggle's selected state at this moment.
                callBack.action(replyContentEditText.getText().toString(), tickTextview.isSelected());
                cancel();
                break;
            case R.id.SendReplyContentDialog_tickTextView:
                // Only flips the selection; the value is read when send is pressed.
                tickTextview.setSelected(!tickTextview.isSelected());
                break;
            case R.id.SendReplyContentDialog_extenLinearLayout:
                extenAction();
                break;
        }
    }

    public void setCallBack(SendReplyContentDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * replyContentEditText is assigned in onCreate, so this must be called after the dialog has
     * been created, for example after show().
     */
    public void setHint(String hint){
        this.hint=hint;
        replyContentEditText.setHint(hint);
    }

    /**
     * Selected state, text colour and the enabled flag change together, so the button's look
     * always matches whether it accepts clicks.
     */
    public void canPublish() {
        sendTextview.setSelected(true);
        sendTextview.setTextColor(getContext().getResources().getColor(R.color.color_white));
        sendTextview.setEnabled(true);
    }

    public void notcanPublish(){
        sendTextview.setSelected(false);
        sendTextview.setTextColor(getContext().getResources().getColor(R.color.color_labelborder));
        sendTextview.setEnabled(false);
    }

    public void extenAction(){
        extenLinearLayout.setVisibility(View.GONE);
        // The cast requires the field's parent in the layout to be a RelativeLayout, or it throws
        // ClassCastException; the height of 500 is in pixels, so the enlarged size varies with
        // screen density.
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) replyContentEditText.getLayoutParams();
        layoutParams.height = 500;
        replyContentEditText.setLayoutParams(layoutParams);
    }

    /**
     * replyContent is the raw field text, and isGet is the tick toggle's selected state at the
     * time send is pressed.
     */
    public interface SendReplyContentDialogCallBack {
        void action(String replyContent, boolean isGet);
    }

}
