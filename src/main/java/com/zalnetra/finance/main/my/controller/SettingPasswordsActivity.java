/*
 * Sets a new password entered twice and sends it to the server. Text watchers on both fields call
 * isRight, which marks the finish button selected only when both entries count at least 6 by
 * CalculateByteCountTool. A click hides the keyboard, ignores the tap unless the button is
 * selected, compares the two entries, and posts the new password only when they match. A "success"
 * reply shows a toast and closes the screen; any other reply message is shown as a toast.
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

public class SettingPasswordsActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolBar;
    /**设置 输入密码*/
    private EditText newPasswordsEditText;
    /**设置 再次输入密码*/
    private EditText sureNewPasswordsEditText;
    /**设置 完成 按钮*/
    private TextView sureTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_newpasswords);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // bindUI must run before accountChangeListen, because the watchers are attached to the
        // EditText fields that bindUI assigns.
        bindUI();
        accountChangeListen();
    }

    /**
     * 初始化控件
     */
    public void bindUI()
    {
        newPasswordsEditText = (EditText) findViewById(R.id.SetPasswordActivity_new);
        sureNewPasswordsEditText = (EditText) findViewById(R.id.SetPasswordActivity_sureNew);
        sureTextView = (TextView) findViewById(R.id.SetPasswordActivity_nextTextView);
        toolBar = (Toolbar) findViewById(R.id.SetPasswordActivity_toolbar);
        toolBarAction();
        sureTextView.setOnClickListener(this);
        // Each field gets its own LengthFilter built with 20 and this activity, and this replaces
        // any filters set on the field before.
        newPasswordsEditText.setFilters(new InputFilter[]{new LengthFilter(20,this)});
        sureNewPasswordsEditText.setFilters(new InputFilter[]{new LengthFilter(20,this)});
    }

    /**
     * 绑定监听
     */
    public void accountChangeListen()
    {
        // Both watchers call isRight on every edit, so a change to either field re-evaluates the
        // button from both current texts.
        this.newPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isRight();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        this.sureNewPasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isRight();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 验证输入数据是否正确
     */
    public void isRight()
    {
        // Both counts come from CalculateByteCountTool.deal rather than String.length. If deal
        // returns 6 for the first entry and 5 for the second, the button stays unselected.
        if(CalculateByteCountTool.deal(newPasswordsEditText.getText().toString()) >=6&&CalculateByteCountTool.deal(sureNewPasswordsEditText.getText().toString())>=6)
        {
            // The selected state is the gate that onClick reads; the button stays clickable either
            // way.
            sureTextView.setSelected(true);
        }
        else
        {
            sureTextView.setSelected(false);
        }
    }

    public void toolBarAction()
    {
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);//设置返回键可用
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the gate check, so every tap dismisses it, even one that
        // is then ignored.
        hideInput();
        // The button only acts once isRight has marked it selected, so both entries have reached
        // the minimum count before they are compared.
        if(!sureTextView.isSelected())
        {
            return;
        }
        // This is an exact string comparison, so two identical entries go on to the request.
        if(newPasswordsEditText.getText().toString().equals(sureNewPasswordsEditText.getText().toString()))
        {
            sureRequest();
        }
        else
        {
            ToastUtil.show(this,"密码不一致");
        }
    }

    //应用返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 完成请求
     */
    public void sureRequest()
    {
        Map<String,String> arg = new HashMap<String,String>();
        // Only the first entry is sent, under the key "userinfo.password"; the confirmation has
        // already been checked to match it in onClick.
        arg.put("userinfo.password",this.newPasswordsEditText.getText().toString());

        final Context context = this;
        RequestDataUtils.getData("/user/updatePwd.htm", arg, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // The reply is parsed into MsgModel. Only the exact text "success" closes the
                // screen; any other message stays on screen as a toast.
                MsgModel msg = new Gson().fromJson(resultString,MsgModel.class);
                if(msg.getMsg().equals("success")){
                    ToastUtil.show(context,"设置成功");
                    finish();
                }
                else
                {
                    ToastUtil.show(context,msg.getMsg());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and in that case no
        // keyboard is hidden.
        View v = getWindow().peekDecorView();
        if(null != v){
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }
}
