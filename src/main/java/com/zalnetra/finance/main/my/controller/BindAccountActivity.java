/*
 * Lets the user bind a mobile number or email address in two steps: request a verification code,
 * then submit that code with the account. The mode comes from BindAccountSingleton at creation and
 * decides which format check, title, jumpFlag value and messages are used. Two text watchers keep
 * the code button and the next button selected only while the input is valid, and onClick treats
 * selected as enabled. A successful code request starts a 60 second countdown that shares
 * isOnCountDown with the account watcher, so typing cannot re-enable the code button early. A
 * successful bind ends the activity.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Context;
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
import com.zalnetra.finance.util.singleton.BindAccountSingleton;
import com.zalnetra.finance.util.tools.AccountFormatUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindAccountActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView titleTextView;
    private EditText accountEditText;
    private TextView getVerificationCodeTextView;
    private EditText verificationCodeEditText;
    private TextView nextTextView;

    /**
     * True while the resend countdown runs: each tick sets it and onFinish clears it. The account
     * watcher checks it so that a valid account does not reselect the code button during the
     * countdown.
     */
    private boolean isOnCountDown = false;

    /**
     * Set once from onCreate through setPhoneType; true means mobile number and false means email,
     * and it drives validation, request flags and messages.
     */
    private boolean isPhoneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();

        // Must run after bindUI, because setPhoneType writes to titleTextView, which stays null
        // until findViewById assigns it.
        setPhoneType(BindAccountSingleton.getInstance().isPhoneType());

    }

    /**
     * Looks up all views, installs the toolbar, then wires the click listener and both text
     * watchers; the watchers read isPhoneType only when they fire, so setPhoneType can run
     * afterwards.
     */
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

        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes both buttons on every edit. A valid account selects the code button
                // unless a countdown is running, and selects next only if a code is already typed.
                // An invalid account deselects both; for example, deleting one digit of a valid
                // number disables next even when a code is present.
                if (isPhoneType) {
                    if (AccountFormatUtil.isMobileNumber(s.toString())) {
                        if (!isOnCountDown)
                            getVerificationCodeTextView.setSelected(true);

                        if (verificationCodeEditText.getText().length() > 0) {
                            nextTextView.setSelected(true);
                        } else {
                            nextTextView.setSelected(false);
                        }
                    } else {
                        nextTextView.setSelected(false);
                        getVerificationCodeTextView.setSelected(false);
                    }
                } else {
                    if (AccountFormatUtil.isEmail(s.toString())) {
                        if (!isOnCountDown)
                            getVerificationCodeTextView.setSelected(true);

                        if (verificationCodeEditText.getText().length() > 0) {
                            nextTextView.setSelected(true);
                        } else {
                            nextTextView.setSelected(false);
                        }
                    } else {
                        nextTextView.setSelected(false);
                        getVerificationCodeTextView.setSelected(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is selected only when the current account text passes the mode's format
                // check and the code field is non-empty; the code button is left as it is.
                if (isPhoneType) {
                    if (AccountFormatUtil.isMobileNumber(accountEditText.getText().toString()) && s.toString().length() > 0) {
                        nextTextView.setSelected(true);
                    } else {
                        nextTextView.setSelected(false);
                    }
                } else {
                    if (AccountFormatUtil.isEmail(accountEditText.getText().toString()) && s.toString().length() > 0) {
                        nextTextView.setSelected(true);
                    } else {
                        nextTextView.setSelected(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Selected state works as the enabled flag: a click on an unselected button does nothing,
        // so a request goes out only after the watchers have accepted the input.
        switch (view.getId()){
            case R.id.BindAccountActivity_getVerificationCodeTextView://获取验证码
                if (getVerificationCodeTextView.isSelected())
                getVerificationCodeRequest();
                break;
            case R.id.BindAccountActivity_nextTextView://下一步
                if (nextTextView.isSelected())
                bindRequest();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCodeRequest(){

        // Captured so the anonymous callbacks can hand the activity to ToastUtil.
        final BindAccountActivity context = this;

        Map<String,String> datamap = new HashMap<String,String>();
        // The account goes under the key email in both modes; jumpFlag tells the server whether it
        // is a mobile number or an email.
        datamap.put("email", accountEditText.getText().toString());
        datamap.put("jumpFlag", isPhoneType ? "mobile" : "email");

        RequestDataUtils.getData("/mobile/user/sendBindInfoCode.htm", datamap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // The reply is parsed as MsgModel and branched on its msg field: success,
                // isExistence meaning the account is already taken (message chosen by mode), or
                // anything else, which shows the server's message text.
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                if (msgModel.getMsg().equals("success")){
                    ToastUtil.show(context,"已发送");

                    countDown();//开始倒计时

                    // Deselecting blocks further code requests until the countdown's onFinish
                    // reselects the button; isOnCountDown keeps the account watcher from undoing
                    // this.
                    getVerificationCodeTextView.setSelected(false);
                }else if (msgModel.getMsg().equals("isExistence")){
                    String msg = isPhoneType ? "手机号已被使用，请换个手机号" : "邮箱已被使用，请换个邮箱";
                    ToastUtil.show(context,msg);
                }else{
                    ToastUtil.show(context,msgModel.getMessage());
                }

                Log.v("",resultString);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Failed requests produce no feedback, and the buttons keep their current state.
            @Override
            public void returnErrorString(String errorString) {
            }
        },this);
    }


    /**
     * 绑定账号
     */
    public void bindRequest(){
        final BindAccountActivity context = this;

        Map<String,String> datamap = new HashMap<String,String>();
        // Same account key and jumpFlag as the code request, plus the typed code, so the server
        // can match the code to the account it was sent to.
        datamap.put("email", accountEditText.getText().toString());
        datamap.put("code", verificationCodeEditText.getText().toString());
        datamap.put("jumpFlag", isPhoneType ? "mobile" : "email");

        RequestDataUtils.getData("/mobile/user/updateThirdInfo.htm", datamap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                if (msgModel.getMsg().equals("success")){

                    ToastUtil.show(context,"绑定成功");

                    // Ends this activity after the success toast; on any other reply the screen
                    // stays open with the server's message.
                    finish();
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
     * 工具栏
     */
    public void toolBarAction(){
        // Makes the layout's toolbar the action bar so that the home arrow reaches
        // onOptionsItemSelected as android.R.id.home.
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
     * 设置为手机或邮箱类型
     */
    public void setPhoneType(boolean isPhoneType){
        // Only email mode changes the title; in mobile mode the title is whatever the layout
        // defines.
        this.isPhoneType = isPhoneType;

        if (!isPhoneType){
            titleTextView.setText("邮箱绑定");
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
            @Override
            public void onTick(long millisUntilFinished) {// 计时过程显示
                // Ticks every second for 60 seconds; millisUntilFinished / 1000 truncates, so a
                // tick at 59,400 ms shows 59.
                getVerificationCodeTextView.setText("重新获取(" +String.valueOf(millisUntilFinished / 1000)+ ")");
                isOnCountDown = true;
            }

            @Override
            public void onFinish() {// 计时完毕时触发
                // Reselects the code button even if the account field has since become invalid;
                // the next edit to that field will recompute it.
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
                isOnCountDown = false;
            }
        }.start();//调用 CountDownTimer 对象的 start()方法开始倒计时
    }
}
