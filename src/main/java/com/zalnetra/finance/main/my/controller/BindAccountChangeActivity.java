/*
 * Verifies the user's currently bound mobile number or email before letting them change it. The
 * original account is read from LoginUserInfoValueSingleton and shown masked, and the mode comes
 * from BindAccountSingleton. A code is requested for the stored account, and submitting it with a
 * *_change jumpFlag opens BindAccountNewActivity on success. The user types only the code, so only
 * the code field has a watcher.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.singleton.BindAccountSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindAccountChangeActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView titleTextView;
    private EditText accountEditText;
    private TextView getVerificationCodeTextView;
    private EditText verificationCodeEditText;
    private TextView nextTextView;

    private boolean isPhoneType;

    /**
     * Logged-in user's data, read once in onCreate before bindUI and setPhoneType; setPhoneType
     * and both requests dereference it.
     */
    private UserInfoModel.UserMap userMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_acountchange);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        // Must come before setPhoneType, which reads userMap to build the masked account text.
        userMap = LoginUserInfoValueSingleton.getInstance().getUserMap();
        bindUI();

        setPhoneType(BindAccountSingleton.getInstance().isPhoneType());

    }

    public void bindUI(){
        toolBar = findViewById(R.id.BindAccountActivity_toolbar);
        titleTextView = findViewById(R.id.BindAccountActivity_titleTextView);
        accountEditText = findViewById(R.id.BindAccountActivity_accountEditText);
        getVerificationCodeTextView = findViewById(R.id.BindAccountActivity_getVerificationCodeTextView);
        verificationCodeEditText = findViewById(R.id.BindAccountActivity_verificationCodeEditText);
        nextTextView = findViewById(R.id.BindAccountActivity_nextTextView);

        toolBarAction();

        getVerificationCodeTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);

        // Both buttons start selected, because the account is already known and needs no format
        // check.
        getVerificationCodeTextView.setSelected(true);
        nextTextView.setSelected(true);

        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next tracks only whether any code has been typed.
                if (s.toString().length() > 0){
                    nextTextView.setSelected(true);
                }else {
                    nextTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.BindAccountActivity_getVerificationCodeTextView://获取验证码
                if (getVerificationCodeTextView.isSelected())
                getVerificationCodeRequest();
                break;
            case R.id.BindAccountActivity_nextTextView://下一步
                // Next sends the request regardless of its selected state.
                bindRequest();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCodeRequest(){

        final BindAccountChangeActivity context = this;

        Map<String,String> datamap = new HashMap<String,String>();
        // Sends the stored, unmasked account rather than the field text, which holds only the
        // masked form.
        datamap.put("email", isPhoneType ? userMap.getMobile() : userMap.getEmail());
        datamap.put("jumpFlag", isPhoneType ? "mobile_change" : "email_change");

        RequestDataUtils.getData("/mobile/user/sendBindInfoCode.htm", datamap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // Parsed as MsgModel and branched on msg: success starts the countdown,
                // isExistence shows a mode-specific message, and anything else shows the server's
                // message text.
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                if (msgModel.getMsg().equals("success")){
                    ToastUtil.show(context,"已发送");

                    countDown();//开始倒计时

                    // The button stays deselected until onFinish, because no account watcher
                    // exists here to reselect it.
                    getVerificationCodeTextView.setSelected(false);
                }else if (msgModel.getMsg().equals("isExistence")){
                    String msg = isPhoneType ? "手机号已被使用，请换个手机号" : "邮箱已被使用，请换个邮箱";
                    ToastUtil.show(context,msg);
                }else{
                    ToastUtil.show(context,msgModel.getMessage());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        },this);
    }

    /**
     * 验证原账号
     */
    public void bindRequest(){
        final BindAccountChangeActivity context = this;

        Map<String,String> datamap = new HashMap<String,String>();
        datamap.put("email", isPhoneType ? userMap.getMobile() : userMap.getEmail());
        datamap.put("code", verificationCodeEditText.getText().toString());
        // The change flags tell the server this code checks the existing account and is not a new
        // binding.
        datamap.put("jumpFlag", isPhoneType ? "mobile_change" : "email_change");

        RequestDataUtils.getData("/mobile/user/updateThirdInfo.htm", datamap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                // On success the next screen starts and this activity stays open beneath it. Any
                // other reply is shown as a wrong-code toast whatever the server's message says.
                if (msgModel.getMsg().equals("success")){
                    Intent intent = new Intent(context, BindAccountNewActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(context,"验证码错误");
                }

                Log.v("",resultString);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    /**
     * 工具栏
     */
    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回箭头
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){//表示按的返回箭头
            finish();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 设置为手机或邮箱类型，并显示打码后的原账号
     */
    public void setPhoneType(boolean isPhoneType){
        this.isPhoneType = isPhoneType;

        if (!isPhoneType){
            // Email mode also changes the title; in mobile mode the layout's title stays.
            titleTextView.setText("邮箱修改");

            int index = userMap.getEmail().indexOf("@");
            accountEditText.setText(userMap.getEmail().substring(0, 2) + "****" + userMap.getEmail().substring(index));
        }else{

            // Keeps the first three and last four characters: 13812345678 becomes 138****5678. A
            // value shorter than three characters makes substring throw.
            accountEditText.setText(userMap.getMobile().substring(0,3) + "****" +
                    userMap.getMobile().substring(userMap.getMobile().length() - 4));
        }
    }

    /**
     * 倒计时
     */
    public void countDown(){
        /**
         第一个参数是要倒计时的总时间
         第二个参数是倒计时通知时间的间隔
         */
        new CountDownTimer(60*1000, 1000){
            // Runs 60 seconds in one-second ticks, showing the whole seconds left; no flag is
            // kept, since nothing here would reselect the button mid-countdown.
            @Override
            public void onTick(long millisUntilFinished) {// 计时过程显示
                getVerificationCodeTextView.setText("重新获取(" +String.valueOf(millisUntilFinished / 1000)+ ")");
            }

            @Override
            public void onFinish() {// 计时完毕时触发
                // Reselects the code button so a new code can be requested for the same stored
                // account.
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
            }
        }.start();//调用 CountDownTimer 对象的 start()方法开始倒计时
    }
}
