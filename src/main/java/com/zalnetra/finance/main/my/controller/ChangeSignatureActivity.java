/*
 * Lets the user edit a profile intro and upload it. bindUI fills the field from the intro stored
 * in LoginUserInfoValueSingleton and caps its length. A text watcher then switches the complete
 * button between canPublish and notCanPublish, depending on whether the field is empty. Tapping
 * the button runs notCanPublish and posts the text. The reply is parsed as MsgModel and either
 * closes the screen or shows a toast chosen by its message.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

//用户 修改个人介绍简介 界面
public class ChangeSignatureActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView completeTextView;
    private EditText editText;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_changesignature);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        editTextChangeListen();
    }

    public void bindUI(){
        completeTextView = (TextView)findViewById(R.id.ChangeSignatureActivity_completeTextView);
        editText = (EditText)findViewById(R.id.ChangeSignatureActivity_EditText);
        toolBar = (Toolbar)findViewById(R.id.ChangeSignatureActivity_toolbar);

        toolBarAction();
        completeTextView.setOnClickListener(this);
        // The stored intro is set before editTextChangeListen attaches the watcher, so filling it
        // here does not trigger canPublish.
        editText.setText(LoginUserInfoValueSingleton.getInstance().getUserMap().getIntro());
        completeTextView.setSelected(false);
        // Starts in the unselected, light-colored look until the watcher sees an edit.
        completeTextView.setTextColor(getResources().getColor(R.color.color_light_font));
        //限定editText内容最长400个字
        editText.setFilters(new InputFilter[]{new LengthFilter(400, this)});
    }

    public void editTextChangeListen(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty content, even spaces only, enables the button; only an empty field
                // disables it.
                if(s.length() == 0){
                    notCanPublish();
                } else {
                    canPublish();
                }
            }
        });
    }


    public void toolBarAction(){

        setSupportActionBar(toolBar);
        ActionBar supportActionBar = getSupportActionBar();

        if (null != supportActionBar){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        sureRequest();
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
        // Making the button unclickable first stops a second tap from sending again. The shown
        // callbacks never call canPublish, so the button becomes active again only when the text
        // is edited.
        notCanPublish();
        Map<String,String> map = new HashMap<String,String>();
        // The text goes under userinfo.signature, with goUrl fixed to "signature".
        map.put("userinfo.signature", editText.getText().toString());
        map.put("goUrl", "signature");
        RequestDataUtils.getData("/mobile/user/updateIntro.htm", map, new RequestDataUtils.RequestDataCallBack() {
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(string, MsgModel.class);

                // msg is checked in turn for success and the two account-restriction codes. Any
                // other msg falls through to msgContent: non-empty content is reported as a
                // sensitive-word rejection, and empty content as a generic error.
                if (msgModel.getMsg().equals("success")){
                    finish();
                } else if(msgModel.getMsg().equals("NOT_OPERATE")) {
                    ToastUtil.show(getBaseContext(), "该账号已被禁言");
                } else if(msgModel.getMsg().equals("NOT_DISPLAY")) {
                    ToastUtil.show(getBaseContext(), "该账号已被屏蔽");
                }
                else if((msgModel.getMsgContent()).length() > 0){
                    ToastUtil.show(getBaseContext(), "内容含有敏感词");
                } else {
                    ToastUtil.show(getBaseContext(), "出错了，请稍后再试");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            public void returnErrorString(String string) {
            }
        }, this);
    }

    /**
     * canPublish and notCanPublish keep the selected flag, clickability and text color in step, so
     * change all three together.
     */
    public void canPublish(){
        completeTextView.setSelected(true);
        completeTextView.setClickable(true);
        completeTextView.setTextColor(getResources().getColor(R.color.color_white));
    }

    public void notCanPublish(){
        completeTextView.setSelected(false);
        completeTextView.setClickable(false);
        completeTextView.setTextColor(getResources().getColor(R.color.color_light_font));
    }
}
