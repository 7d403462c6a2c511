/*
 * Lets the user pick a sex and sends it to the server's profile update as soon as a row is tapped,
 * then closes right away. When the reply arrives, a success marks the matching circle, calls the
 * callback and stores the label in LoginUserInfoValueSingleton. Two refusal codes show toasts.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**弹窗，选择性别
 */
public class ChooseSexDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout manItem,womanItem;
    private ChooseSexDialogCallBack callBack;
    private TextView manCircle,womanCircle;
    private String type;

    public ChooseSexDialog(Context context) {
        super(context);
    }

    public ChooseSexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseSexDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sexchoose);
        bindUI();
    }

    public void bindUI(){
        manItem = (RelativeLayout) findViewById(R.id.ChooseSexDialog_manItem);
        womanItem = (RelativeLayout) findViewById(R.id.ChooseSexDialog_womanItem);
        manCircle = (TextView) findViewById(R.id.ChooseSexDialog_mancircle);
        womanCircle  = (TextView) findViewById(R.id.ChooseSexDialog_womancircle);
        manItem.setOnClickListener(this);
        womanItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts the request and then cancels, so the reply is handled after the dialog
        // is gone.
        switch (v.getId()){
            case R.id.ChooseSexDialog_manItem:
                sureRequest("男");
                cancel();
                break;
            case R.id.ChooseSexDialog_womanItem:
                sureRequest("女");
                cancel();
                break;
            default:
                break;
        }
    }

    public void setCallBack(ChooseSexDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Reads views bound in bindUI, so it can only run after onCreate, for example after show().
     * Any value other than "男" is handled as the second option.
     */
    public void setType(String type) {
        this.type = type;
        if (type.equals("男")){
            manItem.setSelected(true);
            womanCircle.setSelected(false);
        }else{
            manItem.setSelected(false);
            womanCircle.setSelected(true);
        }
    }

    public interface ChooseSexDialogCallBack{
        void sureAction(String s);
    }

    public void sureRequest(final String type){
        Map<String,String> params = new HashMap<>();
        // The server receives "0" for "男" and "1" for any other label, together with the fixed
        // goUrl value "sex".
        String sex = type.equals("男") ? "0" : "1";
        params.put("userinfo.sex",sex);
        params.put("goUrl","sex");
        RequestDataUtils.getData("/mobile/user/updatePersonMsg.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                Gson gson = new Gson();
                Log.v("",resutlString);
                MsgModel msgModel = gson.fromJson(resutlString,MsgModel.class);
                // Only "success", "NOT_OPERATE" and "NOT_DISPLAY" are handled. Any other msg, or a
                // network error through the empty error callback, gives no feedback.
                if (msgModel.getMsg().equals("success")){
                    if (type.equals("男")){
                        manCircle.setSelected(true);
                        womanCircle.setSelected(false);
                        callBack.sureAction("男");
                    }else{
                        manCircle.setSelected(false);
                        womanCircle.setSelected(true);
                        callBack.sureAction("女");
                    }
                    // The singleton keeps the label "男" or "女", not the "0" or "1" code that was
                    // sent.
                    LoginUserInfoValueSingleton.getInstance().setSex(type);
                }else if (msgModel.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(),"该账号已被禁言");
                }else if (msgModel.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(),"该账号已被屏蔽");
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String s) {

            }
        },getContext());
    }
}
