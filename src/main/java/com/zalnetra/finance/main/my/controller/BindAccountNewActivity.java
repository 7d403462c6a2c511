/*
 * Binds a new phone number or email to the account in two steps: request a verification code, then
 * submit it. onCreate reads the mode from BindAccountSingleton through setPhoneType before bindUI
 * runs, because bindUI and both requests read isPhoneType. Two text watchers use each button's
 * selected state as its enabled flag, and onClick acts only on a selected button. A successful
 * code request starts a 60-second countdown. While the countdown runs, isOnCountDown stops the
 * account watcher from reselecting the code button. A successful bind closes the screen.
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

/*
绑定新手机号/邮箱
 */

public class BindAccountNewActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView titleTextView;

    private EditText accountEditText;                               //输入新邮箱/手机号

    private TextView getVerificationCodeTextView;                   //获取验证码

    private EditText verificationCodeEditText;                      //输入验证码

    private TextView nextTextView;                                  //下一步

    /**
     * Shows the instruction line, whose text bindUI picks from the mode.
     */
    private TextView tipTextView;
    /**
     * Chooses the account validator (isMobileNumber or isEmail), the tip text, the title, the
     * jumpFlag sent with both requests, and the message for an account that is already in use.
     */
    private boolean isPhoneType;                                    // 是否手机修改

    /**
     * True from the countdown's first tick until onFinish. While it is true, a valid account does
     * not reselect the code button.
     */
    private boolean isOnCountDown = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_accountnew);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // Must come before bindUI, which reads isPhoneType to choose the tip text.
        this.setPhoneType(BindAccountSingleton.getInstance().isPhoneType());
        bindUI();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.BindAccountActivity_toolbar);
        titleTextView = findViewById(R.id.BindAccountActivity_titleTextView);
        accountEditText = findViewById(R.id.BindAccountActivity_accountEditText);
        getVerificationCodeTextView = findViewById(R.id.BindAccountActivity_getVerificationCodeTextView);
        verificationCodeEditText = findViewById(R.id.BindAccountActivity_verificationCodeEditText);
        nextTextView = findViewById(R.id.BindAccountActivity_nextTextView);
        tipTextView = findViewById(R.id.BindAccountActivity_tipTextView);

        this.toolBarAction();
        getVerificationCodeTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);

        if (this.isPhoneType){
            tipTextView.setText("请输入新手机号，点击“获取验证码”完成验证");
        } else {
            tipTextView.setText("请输入新邮箱号，点击“获取验证码”完成验证");
        }

        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (BindAccountNewActivity.this.isPhoneType){
                    // 手机

                    if (AccountFormatUtil.isMobileNumber(s.toString())){

                        if (!isOnCountDown){
                            BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(true);
                        }

                        if (BindAccountNewActivity.this.verificationCodeEditText.getText().length() > 0){
                            BindAccountNewActivity.this.nextTextView.setSelected(true);
                        } else {
                            BindAccountNewActivity.this.nextTextView.setSelected(false);
                        }

                    } else {
                        BindAccountNewActivity.this.nextTextView.setSelected(false);
                        BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(false);

                    }

                } else {
                    // 邮箱
                    if (AccountFormatUtil.isEmail(s.toString())) {
                        if (!isOnCountDown){
                            BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(true);
                        }

                        if (BindAccountNewActivity.this.verificationCodeEditText.getText().length() > 0){
                            BindAccountNewActivity.this.nextTextView.setSelected(true);
                        } else {
                            BindAccountNewActivity.this.nextTextView.setSelected(false);
                        }

                    } else {

                        BindAccountNewActivity.this.nextTextView.setSelected(false);
                        BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rechecks the account text as well, so the next button is selected only when the account
        // is valid and the code field is non-empty. Emptying the code field deselects it.
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (BindAccountNewActivity.this.isPhoneType){
                    // 手机

                    if (AccountFormatUtil.isMobileNumber(BindAccountNewActivity.this.accountEditText.getText().toString()) && s.toString().length() > 0){

                        BindAccountNewActivity.this.nextTextView.setSelected(true);

                    } else {
                        BindAccountNewActivity.this.nextTextView.setSelected(false);

                    }

                } else {
                    // 邮箱
                    if (AccountFormatUtil.isEmail(BindAccountNewActivity.this.accountEditText.getText().toString()) && s.toString().length() > 0) {

                        BindAccountNewActivity.this.nextTextView.setSelected(true);

                    } else {
                        BindAccountNewActivity.this.nextTextView.setSelected(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onClick(View v) {

        // The selected state acts as the enabled flag, so taps on an unselected button do nothing.
        switch (v.getId()){
            case R.id.BindAccountActivity_getVerificationCodeTextView:

                if (getVerificationCodeTextView.isSelected()) {
                    this.getVerificationCodeRequest();
                }

                break;

            case R.id.BindAccountActivity_nextTextView:

                if (nextTextView.isSelected()) {
                    this.bindRequest();
                }

                break;

        }

    }

    /**
     * Sends the account text under the key "email" in both modes, with a jumpFlag chosen by the
     * mode. A reply whose msg is "success" starts the countdown. "isExistence" shows a
     * mode-specific in-use message. Any other reply shows the server's message field.
     */
    public void getVerificationCodeRequest(){
        Map<String,String> map = new HashMap<>();
        map.put("email",accountEditText.getText().toString());
        if (this.isPhoneType){
            map.put("jumpFlag","mobile_change_next");
        } else {
            map.put("jumpFlag","email_change_next");
        }
        final Context context = this;
        RequestDataUtils.getData("/mobile/user/sendBindInfoCode.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                MsgModel model = (new Gson()).fromJson(jsonString,MsgModel.class);
                if (model.getMsg().equals("success")) {
                    ToastUtil.show(context,"已发送");
                    // The button is deselected right after the timer starts, so it cannot be
                    // tapped again. The timer's onFinish is what selects it again.
                    BindAccountNewActivity.this.countDown();
                    BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(false);
                } else if (model.getMsg().equals("isExistence")) {
                    String message = null;
                    if (BindAccountNewActivity.this.isPhoneType){
                        message = "手机号已被使用，请换个手机号";
                    } else {
                        message = "邮箱已被使用，请换个邮箱";
                    }
                    ToastUtil.show(context,message);
                } else {
                    ToastUtil.show(context,model.getMessage());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);

    }

    /**
     * Submits the account and the typed code with the same mode-specific jumpFlag. On a "success"
     * msg the screen closes; otherwise the msg text is shown as a toast.
     */
    public void bindRequest(){

        Map<String,String> map = new HashMap<>();
        map.put("email",accountEditText.getText().toString());
        map.put("code",verificationCodeEditText.getText().toString());
        if (this.isPhoneType){
            map.put("jumpFlag","mobile_change_next");
        } else {
            map.put("jumpFlag","email_change_next");
        }
        final Context context = this;
        RequestDataUtils.getData("/mobile/user/updateThirdInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                MsgModel model = (new Gson()).fromJson(jsonString,MsgModel.class);
                if (model.getMsg().equals("success")) {
                    ToastUtil.show(context,"绑定成功");
                    BindAccountNewActivity.this.finish();
                } else {
                    ToastUtil.show(context,model.getMsg());
                }

                Log.v("",jsonString);

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);


    }

    /*
    设置toolbar样式
     */

    public void toolBarAction(){
        // Uses the toolbar as the action bar, showing the back arrow but not the default title.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    //toolbar返回
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The back arrow in the toolbar closes this screen.
        if (id == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only email mode changes the title to the email text; phone mode keeps the title from the
     * layout.
     */
    public  void setPhoneType(boolean isPhoneType){
        this.isPhoneType = isPhoneType;
        if (!isPhoneType){
            // 在bindUI之前调用时标题控件尚未绑定
            if (this.titleTextView == null){
                this.titleTextView = findViewById(R.id.BindAccountActivity_titleTextView);
            }
            this.titleTextView.setText("邮箱绑定");
        }
    }

    public void countDown(){

        // Runs for 60000 ms in total and ticks every 1000 ms. The label uses whole seconds with
        // integer division, so 59400 ms left shows "(59)".
        CountDownTimer timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                BindAccountNewActivity.this.getVerificationCodeTextView.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
                BindAccountNewActivity.this.isOnCountDown = true;
            }

            @Override
            public void onFinish() {

                // Makes the code button tappable again and clears the flag, so the account watcher
                // can manage the button again.
                BindAccountNewActivity.this.getVerificationCodeTextView.setSelected(true);
                BindAccountNewActivity.this.getVerificationCodeTextView.setText("重新获取");
                BindAccountNewActivity.this.isOnCountDown = false;
            }
        };

        timer.start();

    }
}
