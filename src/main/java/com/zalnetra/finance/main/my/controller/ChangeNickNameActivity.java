/*
 * Lets the user change their nickname. The field is prefilled with the stored nickname cut to at
 * most 8 characters, and two input filters restrict what can be typed. The done button's selected
 * state is its enabled flag: the watcher selects it for any non-empty text, and sending a request
 * deselects it. onClick rejects a name equal to the stored one without a request. A successful
 * update saves the new name in LoginUserInfoValueSingleton and closes the screen; each known
 * server msg code maps to its own toast.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
修改昵称界面
 */

public class ChangeNickNameActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    private TextView completeTextView;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_changenickname);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        //绑定控件
        bindUI();

        //编辑框监听
        editTextChangeListen();

    }

    public void bindUI() {
        completeTextView = findViewById(R.id.ChangeNickNameActivity_completeTextView);
        editText = findViewById(R.id.ChangeNickNameActivity_EditText);
        toolBar = findViewById(R.id.ChangeNickNameActivity_toolbar);

        this.toolBarAction();

        completeTextView.setOnClickListener(this);

        // A stored name longer than 8 characters is shown cut to its first 8; a 10-character name
        // shows its first 8.
        String nickName = LoginUserInfoValueSingleton.getInstance().getUserMap().getNickName();

        if (nickName.length() > 8){
            nickName = nickName.substring(0,8);
        }
        editText.setText(nickName);
        // The watcher is attached only after bindUI, so the setText above does not trigger it. The
        // button is therefore set unselected here by hand and stays that way until the user edits.
        completeTextView.setSelected(false);
        completeTextView.setTextColor(getResources().getColor(R.color.color_light_font));

        // Android applies the filters in array order: first a LengthFilter built with 16 and this
        // activity, then the nickname filter.
        InputFilter[] filters = {new LengthFilter(16, this),new NickNameInputFilter()};
        editText.setFilters(filters);

    }

    public void editTextChangeListen(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text selects the button, even text equal to the stored name.
                // onClick handles that case.
                if (s.length() == 0){
                    ChangeNickNameActivity.this.notCanPublish();
                }else {

                    ChangeNickNameActivity.this.canPublish();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*
    设置toolbar样式
     */

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /*
    完成事件
     */
    @Override
    public void onClick(View v) {

        // Compared with the full stored name. An unchanged name is rejected locally without a
        // request; any other name is sent only while the done button is selected.
        if (editText.getText().toString().equals(LoginUserInfoValueSingleton.getInstance().getUserMap().getNickName())){
            ToastUtil.show(getBaseContext(),"昵称重复");
        } else if (completeTextView.isSelected()) {
            this.sureRequest();
        }
    }

    //toolbar返回
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides each edit by checking the field's current full text with the inserted text appended
     * at the end. Returning source keeps the edit, and returning "" drops everything that was
     * inserted.
     */
    public class NickNameInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 允许直接输入"-" "_"
            if (source.toString().equals("-") || source.toString().equals("_")) {
                // A lone "-" or "_" is accepted without checking the rest of the field.
                return source;
            }

            // Validates the current field text with the inserted source appended. Only ASCII
            // letters, digits, "-", "_" and CJK ideographs U+4E00 to U+9FA5 pass.
            String destStr = editText.getText() + source.toString();
            Pattern p = Pattern.compile("^[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+$");

            Matcher m = p.matcher(destStr);
            if (!m.matches()) return "";
            return source;


        }
    }

    //完成修改昵称请求
    public void sureRequest(){

        // The button is deselected before sending, so a second tap cannot send again. After a
        // failure it stays unselected until the text changes.
        this.notCanPublish();
        Map<String,String> map = new HashMap<>();
        map.put("userinfo.nickName",editText.getText().toString());
        map.put("goUrl","nickName");
        final Context context = getBaseContext();
        RequestDataUtils.getData("/mobile/user/updatePersonMsg.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                MsgModel model = (new Gson()).fromJson(jsonString,MsgModel.class);
                // Updating the singleton means a later onClick compares against the new name.
                if (model.getMsg().equals("success")) {
                    LoginUserInfoValueSingleton.getInstance().setNickName(editText.getText().toString());
                    ChangeNickNameActivity.this.finish();

                } else if(model.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(context,"该账号已被禁言");
                } else if(model.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(context,"该账号已被屏蔽");
                }  else if (model.getMsg().equals("reserveName")) {
                    ToastUtil.show(context,"昵称不可用");
                } else if (model.getMsg().equals("inNotTime")) {
                    ToastUtil.show(context,"昵称180天修改1次");
                }  else if (model.getMsg().equals("invalidNickName")) {
                    ToastUtil.show(context,"昵称仅支持中英文、数字、_、-");
                } else if (model.getMsg().equals("exitNickName")) {
                    ToastUtil.show(context,"昵称重复");
                } else {
                    // For an unrecognized msg, a non-empty msgContent is shown as the
                    // sensitive-word message; otherwise a generic retry message is shown.
                    if (model.getMsgContent().length() > 0){
                        ToastUtil.show(context,"昵称含有敏感词");
                    } else {
                        ToastUtil.show(context,"出错了，请稍后再试");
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
     * Sets the selected flag that onClick reads, plus the white text color.
     */
    public void canPublish(){
        completeTextView.setSelected(true);
        completeTextView.setTextColor(getResources().getColor(R.color.color_white));
    }

    /**
     * Clears the selected flag so onClick ignores taps, and dims the text color.
     */
    public void notCanPublish(){
        completeTextView.setSelected(false);
        completeTextView.setTextColor( getResources().getColor(R.color.color_light_font));
    }

}
