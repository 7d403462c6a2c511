/*
 * Sets a new password at the end of a reset flow, using the account, code and account type that an
 * earlier step left in NewPasswordsSingleton. Two watchers select the confirm button only while
 * both fields hold at least six characters. A click then checks that the two entries match and
 * sends them to the phone or the email reset endpoint. On a "success" reply it shows a toast and
 * opens LoginActivity.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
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
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.NewPasswordsSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  页面描述：设置新密码页面
**/
public class NewPasswordsActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private EditText newPasswordsEditText,  sureNewPasswordsEditText;
    private TextView sureTextView;
    /**
     * Read in onCreate from the singleton; true picks the phone endpoint, false the email one.
     */
    private boolean isPhoneType;
    private String account, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpasswords);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        // Read after bindUI but before any click can happen, so the requests always see these
        // values.
        isPhoneType = NewPasswordsSingleton.getInstance().isPhoneType();
        account = NewPasswordsSingleton.getInstance().getAccount();
        code = NewPasswordsSingleton.getInstance().getCode();
    }

    public void bindUI() {
        newPasswordsEditText = findViewById(R.id.NewPasswordActivity_new);
        sureNewPasswordsEditText = findViewById(R.id.NewPasswordActivity_sureNew);
        sureTextView = findViewById(R.id.NewPasswordActivity_nextTextView);
        toolBar = findViewById(R.id.NewPasswordActivity_toolbar);
        toolBarAction();
        sureTextView.setOnClickListener(this);
        newPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked on each edit, so changing either one re-evaluates the
                // button. Length > 5 means six or more, e.g. 6 and 8 characters select it while 5
                // and 8 do not.
                if (newPasswordsEditText.getText().length() > 5 && sureNewPasswordsEditText.getText().length() > 5) {
                    sureTextView.setSelected(true);
                } else {
                    sureTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sureNewPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first watcher, so typing in the confirm field updates the
                // button too.
                if (newPasswordsEditText.getText().length() > 5 && sureNewPasswordsEditText.getText().length() > 5) {
                    sureTextView.setSelected(true);
                } else {
                    sureTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // sureTextView is the only view sent here, so the id is not checked; an unselected button
        // ignores the tap.
        if (sureTextView.isSelected()) {
            // Only exactly equal strings go on; a mismatch shows the "passwords differ" toast and
            // sends nothing.
            if (newPasswordsEditText.getText().toString().equals(sureNewPasswordsEditText.getText().toString())) {
                if (isPhoneType) {
                    surePhoneRequest();
                } else {
                    sureeMailRequest();
                }

            } else {
                ToastUtil.show(this, "密码不一致");
            }
        }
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

    public void surePhoneRequest() {
        Map<String, String> postBody =  new HashMap<>();
        // Phone reset uses the keys phone1 and pwd1. The password is read from the confirm field,
        // which the check in onClick has already matched against the first.
        postBody.put("phone1", account);
        postBody.put("pwd1", sureNewPasswordsEditText.getText().toString());
        postBody.put("code", code);
        // Keeps the activity for the toasts, because inside the anonymous callback "this" means
        // the callback.
        NewPasswordsActivity context = this;
        RequestDataUtils.getData("/mobile/user/comNewPwd", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                MsgModel msgModel = new Gson().fromJson(responseResult, MsgModel.class);
                // Only msg equal to "success" counts; every other reply shows the failure toast
                // and stays on this page.
                if (msgModel.getMsg().equals("success")) {
                    ToastUtil.show(context, "设置成功");
                    startActivity(new Intent(NewPasswordsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(context, "设置失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }

    public void sureeMailRequest() {
        Map<String, String> postBody =  new HashMap<>();
        // Email reset sends the same three values under the keys email, password and code to its
        // own endpoint.
        postBody.put("email", account);
        postBody.put("password", sureNewPasswordsEditText.getText().toString());
        postBody.put("code", code);
        NewPasswordsActivity context = this;
        RequestDataUtils.getData("/mobile/user/doResetPwd.htm", postBody, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String responseResult) {
                MsgModel msgModel = new Gson().fromJson(responseResult, MsgModel.class);
                if (msgModel.getMsg().equals("success")) {
                    ToastUtil.show(context, "设置成功");
                    startActivity(new Intent(NewPasswordsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(context, "设置失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) { }
        }, this);
    }
}
