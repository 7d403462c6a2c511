/*
 * Verifies a phone number during registration: the user enters it, requests a code, types the code
 * and moves on to RegisteNextActivity. Two text watchers keep the selected state of the "get code"
 * and "next" buttons in line with whether the account is a valid mobile number and whether a code
 * is typed. The click handlers act only on a selected button. A successful code request starts a
 * 60-second countdown that keeps "get code" unselected until it ends. Once the server accepts the
 * code, the number is stored in RegisteValuesSingleton before the next screen starts.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.login.model.GetVerificationCodeResultModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.RegisteValuesSingleton;
import com.zalnetra.finance.util.tools.AccountFormatUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  页面描述：手机/邮箱验证页面
**/
public class MailPhoneVerificateActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private EditText accountEditText, verificationCodeEditText;
    private TextView getVerificationCodeTextView, nextTextView;
    /**
     * Set only by the account watcher; the code watcher reads it so that typing a code cannot
     * select next while the number is invalid.
     */
    private boolean isAccountTrue;
    /** True while the resend countdown is running. */
    private boolean isCountingDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailphoneverificate);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.mailPhoneVerificateActivity_toolbar);
        // Installs the toolbar as the action bar so the up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        accountEditText = findViewById(R.id.mailPhoneVerificateActivity_accountEditText);
        getVerificationCodeTextView = findViewById(R.id.mailPhoneVerificateActivity_getVerificationCodeTextView);
        verificationCodeEditText = findViewById(R.id.mailPhoneVerificateActivity_verificationCodeEditText);
        nextTextView = findViewById(R.id.mailPhoneVerificateActivity_nextTextView);
        getVerificationCodeTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        accountChangeListen();
        codeChangeListen();
    }

    /** 功能：设置toolbar点击监听 **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mailPhoneVerificateActivity_getVerificationCodeTextView:
                getVerificationCode();
                break;
            case R.id.mailPhoneVerificateActivity_nextTextView:
                // Next acts only when selected, which means a valid number plus a non-empty code.
                if (nextTextView.isSelected()) {
                    nextAction();
                }
                break;
            default:
                break;
        }
    }

    /** 功能：账号编辑框改变监听 **/
    public void accountChangeListen() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks on every keystroke. A valid number selects "get code" unless a
                // countdown is running, and selects next only if a code is already typed. An
                // invalid number deselects both.
                if (AccountFormatUtil.isMobileNumber(s.toString())) {
                    isAccountTrue = true;
                    getVerificationCodeTextView.setSelected(!isCountingDown);
                    if (verificationCodeEditText.getText().length() > 0) {
                        nextTextView.setSelected(true);
                    } else {
                        nextTextView.setSelected(false);
                    }
                } else {
                    isAccountTrue = false;
                    nextTextView.setSelected(false);
                    getVerificationCodeTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** 功能：验证码编辑框改变监听 **/
    public void codeChangeListen() {
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the number is invalid this watcher changes nothing, leaving next
                // unselected as the account watcher set it.
                if (isAccountTrue) {
                    if (s.length() > 0) {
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

    /**
     * Runs 60 s, ticking each second. The label shows whole seconds left by integer division, e.g.
     * 42500 ms gives 42 in brackets. At the end the flag clears, and the button becomes selectable
     * again with the plain label.
     */
    public void countDown() {
        isCountingDown = true;
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                getVerificationCodeTextView.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            public void onFinish() {
                isCountingDown = false;
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
            }
        }.start();
    }

    /** 功能：获取验证码 **/
    public void getVerificationCode() {
        // Selection doubles as the enabled state, so taps during a countdown or with an invalid
        // number do nothing.
        if (getVerificationCodeTextView.isSelected()) {
            getVerificationCodeRequestAction();
        }
    }

    /** 功能：发送获取验证码请求 **/
    public void getVerificationCodeRequestAction() {
        Map<String, String> postBody =  new HashMap<>();
        postBody.put("phone", accountEditText.getText().toString());
        // The typed phone goes out together with userId fixed at -1.
        postBody.put("userId", "-1");
        RequestDataUtils.getData("/mobile/user/getActiveCode.htm", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                System.out.println(responseResult);
                GetVerificationCodeResultModel resultModel = new Gson().fromJson(responseResult, GetVerificationCodeResultModel.class);
                // Only msg equal to "success" starts the countdown and deselects the button. A msg
                // containing the already-registered phrase gets its own toast, and any other msg
                // is shown as it stands.
                if (resultModel.getMsg().equals("success")) {
                    countDown();
                    getVerificationCodeTextView.setSelected(false);
                } else if (resultModel.getMsg().contains("已经被注册了")) {
                    ToastUtil.show(getApplicationContext(), "手机号已被使用，请换个手机号");
                } else {
                    ToastUtil.show(getApplicationContext(), resultModel.getMsg());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    public void nextAction() {
        Map<String, String> postBody =  new HashMap<>();
        postBody.put("userinfo.phone", accountEditText.getText().toString());
        postBody.put("code", verificationCodeEditText.getText().toString());
        // Sends the number and the typed code for checking; this step changes no countdown or
        // selection state.
        RequestDataUtils.getData("/mobile/user/checkLoginCode", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                MsgModel model = new Gson().fromJson(responseResult, MsgModel.class);
                // A flag of "0" means the code was accepted; any other flag shows the wrong-code
                // toast and stays here.
                if (model.getFlag().equals("0")) {
                    toNext();
                } else {
                    ToastUtil.show(MailPhoneVerificateActivity.this, "验证码错误");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    public void toNext() {
        // The account is stored before the next screen starts, so it is already set when that
        // screen opens.
        RegisteValuesSingleton.getInstance().setMailPhoneAccount(accountEditText.getText().toString());
        startActivity(new Intent(this, RegisteNextActivity.class));
    }
}
