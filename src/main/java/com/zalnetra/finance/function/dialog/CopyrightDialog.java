package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class CopyrightDialog extends Dialog implements View.OnClickListener{
    private EditText zuozeEditText;
    private EditText dizhiEditText;
    private TextView cancelTextView;
    private TextView makeSureTextView;
    private CopyrightDialogCallBack callBack;
    private String author;
    private String adress;

    public CopyrightDialog(Context context) {super(context);}

    public CopyrightDialog(Context context, int themeResId) {super(context, themeResId);}

    protected CopyrightDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {super(context, cancelable, cancelListener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_copyright);
        bindUI();
    }

    public void bindUI(){
        zuozeEditText = (EditText)findViewById(R.id.CopyrightDialog_zuozeEditText);
        dizhiEditText = (EditText)findViewById(R.id.CopyrightDialog_dizhiEditText);
        cancelTextView = (TextView)findViewById(R.id.CopyrightDialog_cancelTextView);
        makeSureTextView = (TextView)findViewById(R.id.CopyrightDialog_makeSureTextView);
        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.CopyrightDialog_cancelTextView:
                cancel();
                break;
            case R.id.CopyrightDialog_makeSureTextView:
                // No null check: setCallBack must be called before the user can press confirm. The
                // texts are passed as typed, empty strings included, and the callback runs before
                // the dialog closes.
                callBack.sureAction(zuozeEditText.getText().toString(),dizhiEditText.getText().toString());
                cancel();
                break;
        }
    }

    public void setCallBack(CopyrightDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Writes straight into the EditText, which bindUI only creates in onCreate, so this works only
     * once the dialog has been shown.
     */
    public void setAuthor(String author) {
        this.author = author;
        zuozeEditText.setText(author);
    }

    /**
     * Same precondition as setAuthor: the address field exists only after onCreate has run.
     */
    public void setAdress(String adress) {
        this.adress = adress;
        dizhiEditText.setText(adress);
    }

    public interface CopyrightDialogCallBack{
        void sureAction(String author,String address);
    }
}
