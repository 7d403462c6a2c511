/*
 * Collects a name, a phone number and free text, and posts them as one request to
 * "/about/addMobileMessage.htm". The send button starts disabled. A text watcher on the suggestion
 * field enables it only while that field is non-empty, so nothing can be sent with empty content,
 * though name and phone may be blank. A click on send builds the parameters from the current field
 * contents. The activity closes itself only when the parsed reply's msg is "success", so any other
 * reply or an error leaves the screen open with the input intact.
 */
package com.zalnetra.finance.main.my.controller;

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
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends AppCompatActivity {
    private Toolbar toolBar;
    private EditText nameEditTextView;
    private EditText phoneEditTextView;
    private EditText suggestionEditTextView;
    private TextView sendTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.FeedbackActivtiy_toolbar);
        nameEditTextView = findViewById(R.id.FeedbackActivtiy_nameEditText);
        phoneEditTextView = findViewById(R.id.FeedbackActivtiy_phoneEditText);
        suggestionEditTextView = findViewById(R.id.FeedbackActivtiy_suggestionEditText);
        sendTextView = findViewById(R.id.FeedbackActivtiy_sendTextView);
        // Starts in the watcher's empty-field state, because the watcher fires only on later edits
        // and the field begins empty.
        sendTextView.setSelected(false);
        sendTextView.setEnabled(false);
        editTextChangeListen();
        toolBarAction();
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRequest();
            }
        });
    }

    public void editTextChangeListen() {
        suggestionEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the suggestion field controls sending; edits to name or phone never change
                // the button. Selected state, enabled state and text colour switch together, so
                // the button's look follows whether it can be clicked.
                if (s.length() == 0) {
                    sendTextView.setSelected(false);
                    sendTextView.setEnabled(false);
                    sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
                } else {
                    sendTextView.setSelected(true);
                    sendTextView.setEnabled(true);
                    sendTextView.setTextColor(getResources().getColor(R.color.color_white));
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sureRequest() {
        // Keys carry the "sm." prefix that the request sends. Name and context go through
        // URLEncodingUtil, while the phone is put in as typed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sm.name", URLEncodingUtil.toURLEncoded(nameEditTextView.getText().toString()));
        params.put("sm.context",URLEncodingUtil.toURLEncoded(suggestionEditTextView.getText().toString()));
        params.put("sm.phone", phoneEditTextView.getText().toString());
        RequestDataUtils.getData("/about/addMobileMessage.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
               // The reply is parsed into MsgModel, and only its msg field is checked here.
               MsgModel model = new Gson().fromJson(str, MsgModel.class);
               if (model.getMsg().equals("success")) {
                   ToastUtil.show(getBaseContext(),"反馈成功");
                   // Closes the form only on success. The toast is shown with the base context, so
                   // it stays visible after the activity finishes.
                   finish();
               }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String str) {

            }
        }, this);
    }
}
