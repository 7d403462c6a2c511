/*
 * Collects the current password and a new password typed twice, and sends them to the server to
 * change the password. bindUI caps each field's length. The text watchers call isRight on every
 * edit, so the confirm button's selected state tracks whether all three fields are long enough.
 * Tapping the button hides the keyboard, then uses that selected state as a gate before comparing
 * the fields and calling sureRequest. The reply is parsed as MsgModel: "success" closes the
 * screen, and any other message is shown as a toast.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.tools.CalculateByteCountTool;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

//更改密码页面
public class ChangePasswordsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The three password inputs, read as plain strings in isRight, onClick and sureRequest.
     */
    private EditText originPasswordsEditText, newPasswordsEditText, sureNewPasswordsEditText;
    /**
     * Confirm button. Its selected state is both its enabled look and the flag onClick checks, and
     * only isRight sets it.
     */
    private TextView sureTextView;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changepassword);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        accountChangeListen();
    }

    /**
     * Must run before accountChangeListen, which attaches watchers to the fields assigned here.
     */
    public void bindUI() {
        originPasswordsEditText = (EditText) findViewById(R.id.ChangePasswordActivity_origin);
        newPasswordsEditText = (EditText) findViewById(R.id.ChangePasswordActivity_new);
        sureNewPasswordsEditText = (EditText) findViewById(R.id.ChangePasswordActivity_sureNew);
        sureTextView = (TextView) findViewById(R.id.ChangePasswordActivity_nextTextView);
        toolBar = findViewById(R.id.ChangePasswordActivity_toolbar);

        toolBarAction();

        sureTextView.setOnClickListener(this);
        //密码长度限制
        originPasswordsEditText.setFilters(new InputFilter[]{new LengthFilter(20, this)});
        newPasswordsEditText.setFilters(new InputFilter[]{new LengthFilter(20, this)});
        sureNewPasswordsEditText.setFilters(new InputFilter[]{new LengthFilter(20, this)});
    }

    /**
     * Each watcher re-runs isRight on a change to any one field, so the button always reflects all
     * three fields, not just the one being edited.
     */
    public void accountChangeListen(){
        originPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isRight();
            }
        });
        newPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isRight();
            }
        });
        sureNewPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isRight();
            }
        });
    }

    public void isRight(){

        // All three fields must each reach 6 by CalculateByteCountTool.deal. For example, counts
        // of 8, 8 and 5 leave the button unselected because the third field fails.
        if(CalculateByteCountTool.deal(originPasswordsEditText.getText().toString())>=6 && CalculateByteCountTool.deal(newPasswordsEditText.getText().toString())>=6&& CalculateByteCountTool.deal(sureNewPasswordsEditText.getText().toString())>=6){
            sureTextView.setSelected(true);
        } else {
            sureTextView.setSelected(false);
        }

    }

    public void toolBarAction(){

        // setSupportActionBar must come first so that getSupportActionBar returns this toolbar's
        // bar.
        setSupportActionBar(toolBar);
        ActionBar supportActionBar = getSupportActionBar();

        if (null != supportActionBar){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the gate, so a tap on the unselected button still
        // dismisses it.
        hideInput();

        if (!sureTextView.isSelected()){
            return;
        }
        // The same-as-old check runs before the confirmation match, so when all three fields are
        // equal the user sees the same-password message.
        if (originPasswordsEditText.getText().toString().equals(newPasswordsEditText.getText().toString())){
            ToastUtil.show(this, "新旧密码不能一致");
        } else if (!newPasswordsEditText.getText().toString().equals(sureNewPasswordsEditText.getText().toString())){
            ToastUtil.show(this, "密码不一致");
        } else {
            sureRequest();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void sureRequest(){

        // Only the old and new values are sent; the confirmation field is used only locally in
        // onClick.
        Map<String,String> map = new HashMap<String,String>();
        map.put("oldPassword", originPasswordsEditText.getText().toString());
        map.put("userinfo.password", newPasswordsEditText.getText().toString());
        Context context = this;
        RequestDataUtils.getData("/mobile/user/upPassComfirm.htm", map, new RequestDataUtils.RequestDataCallBack() {
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(string, MsgModel.class);
                // Success is an exact match on the msg string; any other value is shown to the
                // user as returned.
                if (msgModel.getMsg().equals("success")){
                    ToastUtil.show(context, "修改成功");
                    finish();
                } else {
                    ToastUtil.show(context, msgModel.getMsg());
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {
            }
        }, this);

    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view has not been created yet, hence
        // the check.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
    }
}
