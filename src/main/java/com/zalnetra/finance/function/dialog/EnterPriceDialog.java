/*
 * Prompts for a price in a single text field, opening the soft keyboard on show, and passes the
 * typed text unparsed to EnterPriceDialogCallBack when the confirm button is pressed. A tap
 * outside the dialog closes it without a result.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class EnterPriceDialog extends Dialog {
    private EditText priceEditText;
    private TextView sureTextView;
    private EnterPriceDialogCallBack callBack;
    private Context myContext;
    private ScrollView scrollView;

    public EnterPriceDialog(Context context) {super(context);}
    public EnterPriceDialog(Context context, int themeResId) {super(context, themeResId);}

    protected EnterPriceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {super(context, cancelable, cancelListener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_enterprice);
        bindUI();
        setCanceledOnTouchOutside(true);
    }

    public void bindUI(){
        priceEditText = (EditText) findViewById(R.id.EnterPriceDialog_priceTextView);
        sureTextView = (TextView) findViewById(R.id.EnterPriceDialog_makeSureTextView);
        scrollView = (ScrollView) findViewById(R.id.EnterPriceDialog_ScrollView);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the button does nothing and the dialog stays open.
                if(callBack!=null){
                    callBack.action(priceEditText.getText().toString());
                    cancel();
                }
            }
        });
        // Focus goes to the field first so the keyboard forced open below types into it.
        priceEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void setCallBack(EnterPriceDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EnterPriceDialogCallBack{
        void action(String price);
    }
}
