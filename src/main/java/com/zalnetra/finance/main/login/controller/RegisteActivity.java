/*
 * First registration screen: the user enters a phone number or an email address, requests a
 * verification code, types it in and moves to the next step. Two text watchers keep isAccountTrue
 * and the selected state of the get-code and next buttons in step with the input. Selected state
 * is the gate that onClick and getVerificationCode check before sending any request. A successful
 * code request starts a 60-second countdown tracked by isOnCountDown. A passed code check stores
 * account, code and type in RegisteValuesSingleton, then opens a screen chosen by type. typeChange
 * resets every field, flag and the countdown.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.zalnetra.finance.main.my.controller.PrivacyPolicyActivity;
import com.zalnetra.finance.main.my.controller.UserAgreementActivtity;
import com.zalnetra.finance.util.singleton.RegisteValuesSingleton;
import com.zalnetra.finance.util.tools.AccountFormatUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisteActivity extends AppCompatActivity implements View.OnClickListener {
    private CountDownTimer countDownTimer;
    private Toolbar toolBar;
    private EditText accountEditText;
    private EditText verificationCodeEditText;
    private TextView agreementTextView;
    private TextView registeTypeTextView;
    private TextView getVerificationCodeTextView;
    private TextView nextTextView;

    /**
     * True only while the account text matches the format for the current type. The account
     * watcher sets it and the code watcher reads it to decide whether "next" is enabled.
     */
    private boolean isAccountTrue;
    /**
     * Picks the validator, the request endpoint and keys, and the follow-up screen; typeChange
     * flips it together with the toggle label.
     */
    private boolean isPhoneType;
    /**
     * While true, the account watcher leaves the get-code button deselected so a running countdown
     * cannot be bypassed by editing the account.
     */
    private boolean isOnCountDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        isPhoneType = true;
    }

    public void bindUI() {
        toolBar = findViewById(R.id.registeActivity_toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the back-arrow setup.
        setSupportActionBar(toolBar);

        //获取ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            //不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
        accountEditText = findViewById(R.id.registeActivity_accountEditText);
        getVerificationCodeTextView = findViewById(R.id.registeActivity_getVerificationCodeTextView);
        verificationCodeEditText = findViewById(R.id.registeActivity_verificationCodeEditText);
        nextTextView = findViewById(R.id.registeActivity_nextTextView);
        agreementTextView = findViewById(R.id.registeActivity_agreementTextView);
        registeTypeTextView = findViewById(R.id.registeActivity_registeTypeTextView);
        registeTypeTextView.setOnClickListener(this);
        getVerificationCodeTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        accountChangeListen();
        codeChangeListen();
        bindAgreement();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in bindUI arrives as android.R.id.home and simply closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the agreement sentence with two clickable segments, each opening its own document
     * screen through an AgreeClickableSpan.
     */
    public void bindAgreement() {
        SpanUtil.Builder builder = SpanUtil.getBuilder("注册成功即代表同意");
        builder.append("《服务协议》")
                .setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        //实现跳转到相关界面
                        Intent intent = new Intent(widget.getContext(), UserAgreementActivtity.class);
                        startActivity(intent);
                    }
                }));
        builder.append("和");
        builder.append("《隐私政策》").setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        }));

        agreementTextView.setText(builder.create());
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registeActivity_getVerificationCodeTextView:
                getVerificationCode();
                break;
            case R.id.registeActivity_nextTextView:
                // Selected only when the account is valid and a code has been typed, so an
                // incomplete form sends nothing.
                if (nextTextView.isSelected()) {
                    nextAction();
                }
                break;
            case R.id.registeActivity_registeTypeTextView:
                typeChange();
                break;
        }
    }

    //账号输入框变化监听
    public void accountChangeListen() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches run the same logic and differ only in the validator: a
                // mobile-number check in phone mode and an email check otherwise.
                if (isPhoneType) {
                    if (AccountFormatUtil.isMobileNumber(s.toString())) {
                        isAccountTrue = true;
                        // For example, if the user edits a valid number mid-countdown, the
                        // get-code button stays off until onFinish turns it back on.
                        if (!isOnCountDown) {
                            getVerificationCodeTextView.setSelected(true);
                        }
                        // A valid account alone is not enough for "next"; the code field must also
                        // be non-empty.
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
                } else {
                    if (AccountFormatUtil.isEmail(s.toString())) {
                        isAccountTrue = true;
                        if (!isOnCountDown) {
                            getVerificationCodeTextView.setSelected(true);
                        }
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
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //验证码输入框变化监听
    public void codeChangeListen() {
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the account watcher, so whichever field changes last, "next" ends
                // up selected only when both conditions hold.
                if (isAccountTrue && s.length() > 0) {
                    nextTextView.setSelected(true);
                } else {
                    nextTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //注册类型改变
    public void typeChange() {
        // Clearing the fields fires both watchers; the flags and buttons are then forced off
        // explicitly as well.
        accountEditText.setText("");
        verificationCodeEditText.setText("");
        isAccountTrue = false;
        getVerificationCodeTextView.setSelected(false);
        nextTextView.setSelected(false);
        // The label names the mode a tap switches to. If it offers email registration, the screen
        // moves to email mode and the label then offers phone registration.
        if (registeTypeTextView.getText().equals("邮箱注册")) {
            registeTypeTextView.setText("手机注册");
            accountEditText.setHint("请输入邮箱号");
            isPhoneType = false;
        } else {
            registeTypeTextView.setText("邮箱注册");
            accountEditText.setHint("请输入手机号");
            isPhoneType = true;
        }
        if (countDownTimer!=null){
            // cancel does not call onFinish, so the button text and isOnCountDown are reset by
            // hand here.
            countDownTimer.cancel();
            getVerificationCodeTextView.setText("获取验证码");
            isOnCountDown = false;
        }
    }

    public void countDown() {
        // Runs for 60 seconds with one-second ticks; the label shows the remaining seconds by
        // integer division, for example 45300 ms shown as 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerificationCodeTextView.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
                isOnCountDown = true;
            }

            @Override
            public void onFinish() {
                // The button is turned back on when the timer ends, without re-checking
                // isAccountTrue.
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
                isOnCountDown = false;
            }
        };
        countDownTimer.start();
    }

    //获取验证码
    public void getVerificationCode() {
        // Ignores taps while the button is deselected, meaning the account is invalid or a
        // countdown is running.
        if (getVerificationCodeTextView.isSelected()) {
            getVerificationCodeRequestAction();
        }
    }

    //获取验证码请求
    public void getVerificationCodeRequestAction() {
        String url;
        Map<String, String> params = new HashMap<>();
        // Phone mode posts phone plus a fixed userId to one endpoint; email mode posts only email
        // to another.
        if (isPhoneType) {
            params.put("phone", accountEditText.getText().toString());
            params.put("userId", "-1");
            url = "/mobile/user/getActiveCode.htm";
        } else {
            params.put("email", accountEditText.getText().toString());
            url = "/user/sendValidateEmailCode.htm";
        }
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                System.out.println(resultString);
                GetVerificationCodeResultModel result = new Gson().fromJson(resultString, GetVerificationCodeResultModel.class);
                // Only the exact message "success" starts the countdown. Deselecting the button
                // keeps it off until the timer's first tick raises isOnCountDown.
                if (result.getMsg().equals("success")) {
                    countDown();
                    getVerificationCodeTextView.setSelected(false);
                } else {
                    // An "already registered" server message is replaced with a type-specific
                    // toast; any other message is shown as received.
                    if (result.getMsg().contains("已经被注册了")) {
                        String toastValue = isPhoneType ? "手机号已被使用，请换个手机号" : "邮箱已被使用，请换个邮箱";
                        ToastUtil.show(getApplicationContext(), toastValue);
                    } else {
                        ToastUtil.show(getApplicationContext(), result.getMsg());
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }

    //下一步
    public void nextAction() {
        Map<String, String> params = new HashMap<>();
        if (isPhoneType) {
            // The account key depends on the type, while the code is always sent under "code".
            params.put("userinfo.phone", accountEditText.getText().toString());
            params.put("code", verificationCodeEditText.getText().toString());
        } else {
            params.put("userinfo.email", accountEditText.getText().toString());
            params.put("code", verificationCodeEditText.getText().toString());
        }
        RequestDataUtils.getData("/mobile/user/checkLoginCode", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel = new Gson().fromJson(resultString, MsgModel.class);
                // A flag of "0" means the code passed and continues the flow; any other flag shows
                // a wrong-code toast.
                if (msgModel.getFlag().equals("0")) {
                    toNext();
                } else {
                    ToastUtil.show(RegisteActivity.this, "验证码错误");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    public void toNext() {
        // The values are read from the fields again when the check returns and are shared through
        // the singleton for the following screens.
        RegisteValuesSingleton.getInstance().setAccount(accountEditText.getText().toString());
        RegisteValuesSingleton.getInstance().setCode(verificationCodeEditText.getText().toString());
        RegisteValuesSingleton.getInstance().setPhoneType(isPhoneType);
        // Phone sign-ups go straight to RegisteNextActivity; email sign-ups first go through
        // MailPhoneVerificateActivity.
        if (isPhoneType) {
            Intent intent = new Intent(RegisteActivity.this, RegisteNextActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(RegisteActivity.this, MailPhoneVerificateActivity.class);
            startActivity(intent);
        }
    }

    //协议链接自定义ClickableSpan
    class AgreeClickableSpan extends ClickableSpan {

        /**
         * Holds the action for one span so each agreement link can open a different screen.
         */
        private final View.OnClickListener mListener;

        public AgreeClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the link gets the main colour but none of the default link
            // styling such as the underline.
            ds.setColor(getResources().getColor(R.color.color_mainColor));
        }
    }
}
