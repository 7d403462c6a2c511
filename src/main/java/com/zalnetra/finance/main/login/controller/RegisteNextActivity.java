/*
 * Second registration step: the user types a password twice, and the next button is enabled only
 * when both fields hold at least six characters. On tap it checks that the two match, then posts a
 * registration request built from the account and code held in RegisteValuesSingleton. Phone and
 * email registrations use different endpoints and report success with different msg values. After
 * success it fetches the user's profile, writes it with the credentials to SharedPreferences and
 * LoginUserInfoValueSingleton, and opens MainPageActivity. The text watchers and onClick share the
 * two length flags, which set both the button's selected look and whether a tap does anything.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.RegisteValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisteNextActivity extends AppCompatActivity implements View.OnClickListener{
    private Toolbar toolBar;

    private EditText passwordsEditText,surePasswordsEditText;
    private TextView nextTextView;

    /**
     * Length flags written by the text watchers; both must be true before onClick goes on to
     * nextAction.
     */
    private boolean isPasswordsTrue,isSurePasswordsTrue;

    private boolean isPhoneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe_next);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();

        isPhoneType=true;
    }

    public void bindUI(){
        toolBar=(Toolbar)findViewById(R.id.registeNextActivity_toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it; onOptionsItemSelected handles the up arrow enabled here.
        setSupportActionBar(toolBar);
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        passwordsEditText=(EditText)findViewById(R.id.registeNextActivity_passwordsEditText);
        surePasswordsEditText=(EditText)findViewById(R.id.registeNextActivity_surePasswordsEditText);
        nextTextView=(TextView)findViewById(R.id.registeNextActivity_nextTextView);
        // The selected state gives the button its enabled look; it starts unselected because both
        // length flags begin false.
        nextTextView.setSelected(false);
        nextTextView.setOnClickListener(this);

        passwordsChangeListen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow arrives as android.R.id.home and just closes this step.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.registeNextActivity_nextTextView){
            // Taps are ignored until both fields reach the length minimum, matching the button's
            // unselected look; whether they are equal is checked later in nextAction.
            if(!(isPasswordsTrue&&isSurePasswordsTrue)){
                return;
            }
            hideInput();
            nextAction();
        }
    }

    public void passwordsChangeListen(){
        passwordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is tested: "abc123" (6 chars) sets the flag true, "abc12" sets it
                // false. The button state is rebuilt from both flags on every edit, so shortening
                // either field turns it off again.
                if(s.length()<6){
                    isPasswordsTrue=false;
                }else{
                    isPasswordsTrue=true;
                }

                if(isPasswordsTrue&&isSurePasswordsTrue){
                    nextTextView.setSelected(true);
                }else{
                    nextTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        surePasswordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same six-character rule for the confirmation field; matching against the first
                // field waits until the button is tapped.
                if(s.length()<6){
                    isSurePasswordsTrue=false;
                }else{
                    isSurePasswordsTrue=true;
                }

                if(isPasswordsTrue&&isSurePasswordsTrue){
                    nextTextView.setSelected(true);
                }else{
                    nextTextView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void nextAction(){

        // Exact string comparison, so "secret1" and "secret1 " count as different and no request
        // is sent.
        if(!passwordsEditText.getText().toString().equals(surePasswordsEditText.getText().toString())){
            ToastUtil.show(this,"密码不一致");
            return;
        }

        Map<String,String> parameters=new HashMap<>();
        // Final so the anonymous callback can read it; the account, code and registration type
        // come from this shared singleton, not from this screen's views.
        final RegisteValuesSingleton singleton=RegisteValuesSingleton.getInstance();
        String urlString="";
        // The email branch also sends the phone number kept for the mail flow under
        // userinfo.phone, and posts to a different endpoint.
        if(singleton.isPhoneType()){
            parameters.put("userinfo.phone", singleton.getAccount());
            parameters.put("userinfo.password", passwordsEditText.getText().toString());
            parameters.put("code", singleton.getCode());
            urlString="/mobile/user/PhoneRegister.htm";
        }else{
            parameters.put("userinfo.email", singleton.getAccount());
            parameters.put("userinfo.password", passwordsEditText.getText().toString());
            parameters.put("code", singleton.getCode());
            parameters.put("userinfo.phone", singleton.getMailPhoneAccount());
            urlString="/mobile/user/Register.htm";
        }

        RequestDataUtils.getData(urlString, parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel msgModel=new Gson().fromJson( resultString, MsgModel.class);
                String istrue;
                // The two endpoints signal success differently: msg "0" for phone, "success" for
                // email. Any other msg is a failure, with "-1" shown as registering too often.
                if(singleton.isPhoneType()){
                    istrue="0";
                }else{
                    istrue="success";
                }
                // getMsg is used directly, so the response must parse to a MsgModel whose msg is
                // not null.
                if(msgModel.getMsg().equals(istrue)){

                    ToastUtil.show(RegisteNextActivity.this,"注册成功");

                    // The profile is loaded only after success, and the main page is opened from
                    // that second callback, not here.
                    sendLookInfoRequest();

                }else{
                    if (msgModel.getMsg().equals("-1")) {
                        ToastUtil.show(RegisteNextActivity.this,"注册频繁，稍后注册");
                    }else {
                        ToastUtil.show(RegisteNextActivity.this, "注册失败");
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);

    }

    /**
     * 获取用户数据
     */
    public void sendLookInfoRequest(){
        // Sent with no parameters; the whole flow continues only from the success callback below.
        RequestDataUtils.getData("/mobile/user/lookinfo.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                UserInfoModel userInfoModel = new Gson().fromJson(resultString, UserInfoModel.class);
                // The whole userinfo object is stored first; single fields are then saved to
                // preferences and set on the singleton one by one.
                LoginUserInfoValueSingleton.getInstance().setUserMap(userInfoModel.getUserinfo());
                System.out.println("??????"+resultString);
                // The account is read from the registration singleton, but the password is read
                // again from this activity's field, so that view must still hold the typed value
                // when this callback runs.
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"account", RegisteValuesSingleton.getInstance().getAccount());

                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"password",passwordsEditText.getText().toString());
                // Every value is stored as a string, so the login flag is the text "true".
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"isLogined","true");
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"userId",userInfoModel.getUserinfo().getUserId());
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"nickName",userInfoModel.getUserinfo().getNickName());
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"photo",userInfoModel.getUserinfo().getPhoto());
                SharedPreferencesUtil.saveToFile(RegisteNextActivity.this,"signature",userInfoModel.getUserinfo().getSignature());

                LoginUserInfoValueSingleton.getInstance().setUserId(userInfoModel.getUserinfo().getUserId());
                LoginUserInfoValueSingleton.getInstance().setNickName(userInfoModel.getUserinfo().getNickName());
                LoginUserInfoValueSingleton.getInstance().setPhoto(userInfoModel.getUserinfo().getPhoto());
                LoginUserInfoValueSingleton.getInstance().setSignature(userInfoModel.getUserinfo().getSignature());
                // This activity is not finished here, so it stays on the back stack below the main
                // page.
                startActivity(new Intent(RegisteNextActivity.this, MainPageActivity.class));

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet; then there is no
        // window token and nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
