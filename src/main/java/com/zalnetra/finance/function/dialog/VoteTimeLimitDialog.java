/*
 * Offers six fixed vote periods as selectable rows and reports the chosen one to the caller as a
 * label and a code string. bindUI titles the rows long-term, one year, half a year, three months,
 * one month and custom, and routes each click to onClick. A click marks that row selected, calls
 * the callback with its label and a code from '1' to '6', and then closes the dialog. setType
 * preselects a row from a label and must run after onCreate, since the rows are only found there.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.zalnetra.finance.R;

public class VoteTimeLimitDialog extends Dialog implements View.OnClickListener{

    private DialogSelectItem changqi;
    private DialogSelectItem yinian;
    private DialogSelectItem bannian;
    private DialogSelectItem sanyue;
    private DialogSelectItem yiyue;
    private DialogSelectItem zidingyi;

    /**
     * Holds the label last passed to setType; after any call it is never null, since setType turns
     * null into an empty string.
     */
    private String type;

    public interface VoteTimeLimitDialogCallBack{
        void sureAction(String type,String typeButton);
    }

    private VoteTimeLimitDialogCallBack callBack;

    public VoteTimeLimitDialog(Context context) {
        super(context);
    }

    public VoteTimeLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VoteTimeLimitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_votetimelimit);
        bindUI();
    }

    public void bindUI(){
        changqi = findViewById(R.id.VoteTimeLimitDialog_changqi);
        yinian = findViewById(R.id.VoteTimeLimitDialog_yinian);
        bannian = findViewById(R.id.VoteTimeLimitDialog_bannian);
        sanyue = findViewById(R.id.VoteTimeLimitDialog_sanyue);
        yiyue = findViewById(R.id.VoteTimeLimitDialog_yiyue);
        zidingyi = findViewById(R.id.VoteTimeLimitDialog_custom);

        changqi.setTitle("长期");
        yinian.setTitle("一年");
        bannian.setTitle("半年");
        sanyue.setTitle("三个月");
        yiyue.setTitle("一个月");
        zidingyi.setTitle("自定义");

        changqi.setOnClickListener(this);
        yinian.setOnClickListener(this);
        bannian.setOnClickListener(this);
        sanyue.setOnClickListener(this);
        yiyue.setOnClickListener(this);
        zidingyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes follow display order: long-term '1', one year '2', half a year '3', three months
        // '4', one month '5', custom '6'. The cases are listed in a different order, so keep each
        // label and code pair together when editing.
        switch (v.getId()){
            case R.id.VoteTimeLimitDialog_bannian:
                bannian.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("半年","3");
                }
                break;
            case R.id.VoteTimeLimitDialog_changqi:
                changqi.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("长期","1");
                }
                break;
            case R.id.VoteTimeLimitDialog_custom:
                zidingyi.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("自定义","6");
                }
                break;
            case R.id.VoteTimeLimitDialog_sanyue:
                sanyue.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("三个月","4");
                }
                break;
            case R.id.VoteTimeLimitDialog_yinian:
                yinian.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("一年","2");
                }
                break;
            case R.id.VoteTimeLimitDialog_yiyue:
                yiyue.setSelected(true);
                if(callBack != null){
                    callBack.sureAction("一个月","5");
                }
                break;
        }
        // This sits outside the switch, so every click closes the dialog right after the callback;
        // choosing custom closes it too, leaving any further input to the caller.
        cancel();
    }

    public void setCallBack(VoteTimeLimitDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setType(String type) {
        // Any label other than the five fixed ones selects the custom row: setType(null) becomes
        // '' and falls through to zidingyi.
        if(type == null){
            type = "";
        }
        this.type = type;
        // Matching is exact text against the same labels onClick reports, so a label received from
        // the callback selects its own row again.
        if(type.equals("长期")){
            changqi.setSelected(true);
        }else  if(type.equals("一年")){
            yinian.setSelected(true);
        }else  if(type.equals("半年")){
            bannian.setSelected(true);
        }else  if(type.equals("三个月")){
            sanyue.setSelected(true);
        }else  if(type.equals("一个月")){
            yiyue.setSelected(true);
        }else {
            zidingyi.setSelected(true);
        }
    }
}
