/*
 * Asks for the name of a new group and passes it to CreatNewGroupDialogCallBack only when it is
 * non-empty and not already among the titles held by ManagerGroupSingleton. Empty or duplicate
 * names keep the dialog open, a duplicate with a toast. An accepted name or the cancel button
 * closes it.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.SpecialLengthFilter;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.ToastUtil;

public class CreatNewGroupDialog extends Dialog implements View.OnClickListener{
    private String groupName;
    public TextView titleTextView;
    private TextView cancelTextView;
    private TextView sureTextView;
    private EditText editText;
    private CreatNewGroupDialogCallBack callBack;
    public CreatNewGroupDialog(Context context) {super(context);}
    public CreatNewGroupDialog(Context context, int themeResId) {super(context, themeResId);}
    protected CreatNewGroupDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {super(context, cancelable, cancelListener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_creatnewgroup);
        bindUI();
    }

    public void bindUI(){
        titleTextView = (TextView) findViewById(R.id.CreatNewGroupDialog_titleTextView);
        cancelTextView = (TextView) findViewById(R.id.CreatNewGroupDialog_cancelTextView);
        sureTextView = (TextView) findViewById(R.id.CreatNewGroupDialog_makeSureTextView);
        editText = (EditText) findViewById(R.id.CreatNewGroupDialog_EditText);
        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        // Replaces any filters on the field with a single SpecialLengthFilter given the limit 16
        // and the dialog's context.
        editText.setFilters(new InputFilter[]{new SpecialLengthFilter(16,getContext())});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.CreatNewGroupDialog_makeSureTextView:
                // An empty name does nothing: the dialog stays open with no message.
                if(editText.getText().length()==0){
                    break;
                }else {
                    // The comparison is exact string equality against the shared title list, so
                    // names differing only in case or spacing pass.
                    if(ManagerGroupSingleton.getInstance().getTagNames().contains(editText.getText().toString())){
                        ToastUtil.show(getContext(),"分组名重复");
                        break;
                    }else {
                        // callBack has no null check and must be set beforehand; it runs before
                        // cancel(), so the caller receives the name while the dialog is still
                        // showing.
                        callBack.sureAction(editText.getText().toString());
                        cancel();
                        break;
                    }
                }
            // Each path of the confirm case ends in break, so control never falls through into
            // this case.
            case R.id.CreatNewGroupDialog_cancelTextView:
                cancel();
                break;
        }
    }

    public void setCallBack(CreatNewGroupDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Fills the EditText, which exists only after onCreate, so call this after show().
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
        editText.setText(groupName);
    }



    public interface CreatNewGroupDialogCallBack{
        void sureAction(String name);
    }
}
