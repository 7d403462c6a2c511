/*
 * Shows a blocking consent prompt whose body links to the user agreement and privacy policy
 * screens. bindUI builds the body text with SpanUtil, adding two bold clickable titles that each
 * start their activity, and sets LinkMovementMethod so those spans receive taps. The prompt can
 * only be left through its buttons: confirm closes it, cancel ends the whole process, touches
 * outside are ignored and the back key is swallowed.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.controller.PrivacyPolicyActivity;
import com.zalnetra.finance.main.my.controller.UserAgreementActivtity;
import com.zalnetra.finance.util.tools.SpanUtil;

public class WarmTipDialog extends Dialog implements View.OnClickListener{

    private TextView tipTextView;

    private TextView cancelTextView;
    private TextView makeSureTextView;

    private TextView contentTextView;

    private String tip;

    public WarmTipDialog(Context context) {
        super(context);
    }

    public WarmTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WarmTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_warmtip);
        bindUI();
        // Together with the back-key override in dispatchKeyEvent, this leaves the two buttons as
        // the only way to close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void bindUI(){
        tipTextView = findViewById(R.id.WarmTipDialog_tipTextView);
        cancelTextView = findViewById(R.id.WarmTipDialog_cancelTextView);
        makeSureTextView = findViewById(R.id.WarmTipDialog_makeSureTextView);
        contentTextView = findViewById(R.id.WarmTipDialog_contentTextView);

        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);

        SpanUtil.Builder builder = SpanUtil.getBuilder("感谢您使用U财经客户端。在您使用本软件之前，请仔细阅读");
        builder.append("《U财经服务协议》").setBold().setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), UserAgreementActivtity.class);
                contentTextView.getContext().startActivity(intent);
            }
        }));
        builder.append("和");
        builder.append("《U财经隐私政策》").setBold().setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), PrivacyPolicyActivity.class);
                contentTextView.getContext().startActivity(intent);
            }
        }));
        builder.append("。\n清晰列示了您使用U财经的过程中我们需要请求的设备权限及目的，以及您如何管理这些授权。\n请您同意并接受《U财经服务协议》和《U财经隐私政策》后，再开始使用我们的服务");
        contentTextView.setText(builder.create());
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
        // would never reach their onClick.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.WarmTipDialog_cancelTextView:
                // Declining ends the process at once with status 0 instead of just closing the
                // dialog.
                System.exit(0);
                break;
            case R.id.WarmTipDialog_makeSureTextView:
                cancel();
                break;
        }
    }

    /**
     * Needs onCreate to have run first, since tipTextView stays null until bindUI.
     */
    public void setTip(String tip) {
        this.tip = tip;
        tipTextView.setText(tip);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false for both the down and the up back events keeps Dialog from handling
        // them, so back never cancels the prompt; every other key gets the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;//拦截返回键
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Forwards the span's click to the wrapped listener; the span itself holds no link target.
     */
    class AgreeClickableSpan extends ClickableSpan {

        private final View.OnClickListener mListener;

        public AgreeClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        /**
         * super is not called, so ClickableSpan's default link color and underline are not
         * applied; the text is drawn in the app's main color with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //TextPaint 为 ClickableSpan#updateDrawState 的参数
            ds.setColor(contentTextView.getContext().getResources().getColor(R.color.color_mainColor));
        }
    }
}
