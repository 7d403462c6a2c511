/*
 * Runs the forgotten-password screen. The user enters a phone number or email, requests a
 * verification code and submits it to move on to setting a new password. bindUI wires the views
 * and two text watchers that keep the code and next buttons' selected state in step with the
 * input; getVerificationCode treats that selected state as its enabled flag. isPhoneType picks the
 * endpoints and parameter names for both requests, and isFormatTrue gates the submit step.
 * isOnCountDown keeps the code button off during the 60-second resend countdown. A passed check
 * stores the account and code in NewPasswordsSingleton and opens NewPasswordsActivity.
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
import com.zalnetra.finance.util.singleton.NewPasswordsSingleton;
import com.zalnetra.finance.util.tools.AccountFormatUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BackPasswordsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    private TextView backPassWordsTypeTextView;

    private EditText accountEditText;
    private EditText passwordsEditText;
    private TextView getVerificationCodeTextView;
    private EditText verificationCodeEditText;
    private TextView nextTextView;

    /**
     * Starts in phone mode. typeChange flips it, which changes the validator, the endpoints and
     * the parameter keys.
     */
    private boolean isPhoneType = true;
    /**
     * Set only by the account watcher and cleared by typeChange. nextAction sends the check
     * request only while it is true.
     */
    private boolean isFormatTrue;

    /**
     * True from the first countdown tick until the timer finishes or is cancelled. While it is
     * set, a valid account does not reselect the code button.
     */
    private boolean isOnCountDown = false;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backpasswords);

        StatusBarTextColorUtil.setStatusBarTextColor(this, true);

        bindUI();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.backPassWordsActivity_toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.accountEditText = (EditText)findViewById(R.id.backPassWordsActivity_accountEditText);
        this.passwordsEditText = (EditText)findViewById(R.id.backPassWordsActivity_verificationCodeEditText);
        this.getVerificationCodeTextView = (TextView)findViewById(R.id.backPassWordsActivity_getVerificationCodeTextView);
        this.verificationCodeEditText = (EditText)findViewById(R.id.backPassWordsActivity_verificationCodeEditText);
        this.nextTextView = (TextView)findViewById(R.id.backPassWordsActivity_nextTextView);
        this.backPassWordsTypeTextView = (TextView)findViewById(R.id.backPassWordsActivity_backPassWordsTypeEditText);

        backPassWordsTypeTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        getVerificationCodeTextView.setOnClickListener(this);

        accountChangeListen();
        codeChangeListen();

    }

    public void accountChangeListen() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both branches apply the same rule with a different validator. A valid account
                // reselects the code button unless a countdown is running, and enables next only
                // if passwordsEditText already has text. An invalid account deselects both buttons
                // and clears isFormatTrue.
                if (isPhoneType) {
                    if (AccountFormatUtil.isMobileNumber(charSequence.toString())) {
                        if (!isOnCountDown) {
                            getVerificationCodeTextView.setSelected(true);
                        }
                        isFormatTrue = true;

                        if (passwordsEditText.getText().length() > 0) {
                            nextTextView.setSelected(true);
                        } else {
                            nextTextView.setSelected(false);
                        }
                    } else {
                        nextTextView.setSelected(false);
                        getVerificationCodeTextView.setSelected(false);
                        isFormatTrue = false;
                    }
                } else {
                    if (AccountFormatUtil.isEmail(charSequence.toString())) {
                        if (!isOnCountDown) {
                            getVerificationCodeTextView.setSelected(true);
                        }
                        isFormatTrue = true;

                        if (passwordsEditText.getText().length() > 0) {
                            nextTextView.setSelected(true);
                        } else {
                            nextTextView.setSelected(false);
                        }
                    } else {
                        nextTextView.setSelected(false);
                        getVerificationCodeTextView.setSelected(false);
                        isFormatTrue = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void codeChangeListen() {
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Next needs both a valid account and a non-empty code, mirroring the check the
                // account watcher makes from its side.
                if (isFormatTrue && charSequence.length() > 0){
                    nextTextView.setSelected(true);
                }else{
                    nextTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backPassWordsActivity_backPassWordsTypeEditText:
                typeChange();
                break;
            case R.id.backPassWordsActivity_getVerificationCodeTextView:
                getVerificationCode();
                break;
            case R.id.backPassWordsActivity_nextTextView:
                nextAction();
                break;
            default:
                break;
        }
    }

    public void getVerificationCode(){
        // Selected state is the only guard here. Deselecting before the request blocks repeat
        // taps. The button stays off afterwards unless the countdown finishes or an account edit
        // reselects it.
        if (this.getVerificationCodeTextView.isSelected()){

            getVerificationCodeTextView.setSelected(false);

            getVerificationCodeRequestAction();
       }
    }

    public void typeChange() {

        // Both branches clear the account and passwordsEditText fields. The toggle label names the
        // mode the user can switch to, not the current one.
        isPhoneType = !isPhoneType;

        if (isPhoneType) {
            backPassWordsTypeTextView.setText("邮箱找回密码");
            accountEditText.setText("");
            accountEditText.setHint("请输入手机号");
            passwordsEditText.setText("");
        } else {
            backPassWordsTypeTextView.setText("手机找回密码");
            accountEditText.setText("");
            accountEditText.setHint("请输入邮箱号");
            passwordsEditText.setText("");
        }

        isFormatTrue = false;
        getVerificationCodeTextView.setSelected(false);
        getVerificationCodeTextView.setText("获取验证码");
        // cancel() skips onFinish, so isOnCountDown has to be reset here by hand.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isOnCountDown = false;
        }
    }

    public void getVerificationCodeRequestAction() {

        String urlStr;
        Map<String, String> keyValues = new HashMap<String, String>();

        if (isPhoneType) {
            urlStr = "/mobile/user/getActiveCode.htm";
            keyValues.put("phone", accountEditText.getText().toString());
        } else {
            urlStr = "/mobile/user/retrieve.htm";
            keyValues.put("userinfo.email", accountEditText.getText().toString());
        }

        RequestDataUtils.getData(urlStr, keyValues, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                GetVerificationCodeResultModel getVerificationCodeResultModel = (GetVerificationCodeResultModel) gson.fromJson(resultString, GetVerificationCodeResultModel.class);

                // "success" starts the countdown. "inexistence" picks its toast from isPhoneType
                // as it is when the response arrives. Any other msg shows the server's content
                // text. The error callback does nothing, so after a failed request the button
                // stays deselected until the account text changes.
                if (getVerificationCodeResultModel.getMsg().equals("success")) {
                    countDown();
                    getVerificationCodeTextView.setSelected(false);
                } else if (getVerificationCodeResultModel.getMsg().equals("inexistence")) {
                    if (!isPhoneType) {
                        ToastUtil.show(getApplicationContext(), "邮箱不存在，请核对后操作");
                    } else {
                        ToastUtil.show(getApplicationContext(), "手机号不存在，请核对后操作");
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), getVerificationCodeResultModel.getContent());
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    public void nextAction() {
        // Only the account format is checked here. The selected state of nextTextView is not
        // consulted.
        if (isFormatTrue){
            nextActionRequest();
        }
    }

    public void nextActionRequest() {

        String urlStr;
        final Map<String, String> keyValues = new HashMap<String, String>();

        if (isPhoneType) {
            urlStr = "/mobile/user/iforgotTonext.htm";
            keyValues.put("phone1", accountEditText.getText().toString());
        } else {
            urlStr = "/mobile/user/preReset";
            keyValues.put("email", accountEditText.getText().toString());
        }

        // The code goes under the same key in both modes.
        keyValues.put("code", verificationCodeEditText.getText().toString());

        RequestDataUtils.getData(urlStr, keyValues, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                System.out.println(resultString);
                Gson gson = new Gson();
                GetVerificationCodeResultModel getVerificationCodeResultModel = (GetVerificationCodeResultModel) gson.fromJson(resultString, GetVerificationCodeResultModel.class);

                // Either "success" or "已经验证过" counts as passed, so resubmitting an already
                // verified code still proceeds. The mode, account and code reach
                // NewPasswordsActivity through NewPasswordsSingleton rather than through the
                // Intent.
                if (getVerificationCodeResultModel.getMsg().equals("success") || getVerificationCodeResultModel.getMsg().equals("已经验证过")) {
                    NewPasswordsSingleton.getInstance().setPhoneType(isPhoneType);
                    NewPasswordsSingleton.getInstance().setAccount(accountEditText.getText().toString());
                    NewPasswordsSingleton.getInstance().setCode(verificationCodeEditText.getText().toString());
                    Intent intent = new Intent(BackPasswordsActivity.this, NewPasswordsActivity.class);
                    startActivity(intent);
                } else if (getVerificationCodeResultModel.getMsg().equals("invalid")) {
                    ToastUtil.show(getApplicationContext(),"验证码错误");
                }else if (getVerificationCodeResultModel.getMsg().equals("inexistence")) {
                    // Uses the captured urlStr, so the message matches the mode the request was
                    // sent in, even if the user has toggled since. Any other msg value shows
                    // nothing.
                    if (urlStr.contains("preReset")) {
                        ToastUtil.show(getApplicationContext(),"邮箱不存在，请核对后操作");
                    } else {
                        ToastUtil.show(getApplicationContext(),"手机号不存在，请核对后操作");
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    public void countDown(){
        // Runs 60 s in total with 1 s ticks. Each tick shows the whole seconds left by integer
        // division; for example, l = 42700 shows 重新获取(42).
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getVerificationCodeTextView.setText("重新获取(" + String.valueOf(l / 1000) + ")");
                isOnCountDown = true;
            }

            @Override
            public void onFinish() {
                // Re-enables the code button without rechecking the account format.
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
                isOnCountDown = false;

            }
        };
        countDownTimer.start();
    }

}
