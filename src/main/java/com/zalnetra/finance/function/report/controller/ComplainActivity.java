/*
 * Screen for appealing blocked content: it shows the author's nickname and the blocked content
 * from ComplainSingleton, takes a written reason, and posts the appeal. onCreate inflates the
 * layout, and bindUI then wires the toolbar, tip texts, content and send button in turn. On a
 * successful response, the warning view held by the singleton is marked as appealed and the screen
 * closes. Errors are ignored and leave the screen open. The singleton must be filled before this
 * activity starts, since the shown content and the ids sent come from it.
 */
package com.zalnetra.finance.function.report.controller;

import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.ComplainSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ComplainActivity extends AppCompatActivity{

    private Toolbar toolBar;
    private TextView sendTextView;//发送
    private TextView topTipTextView;
    private TextView contentTextView;
    private TextView bottomTipTextView;

    private EditText reasonEditText;//理由
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
    }

    public void bindUI(){

        toolBar = (Toolbar) findViewById(R.id.ComplainActivity_toolbar);
        sendTextView = (TextView) findViewById(R.id.ComplainActivity_sendTextView);
        topTipTextView = (TextView) findViewById(R.id.ComplainActivity_topTipTextView);
        contentTextView = (TextView) findViewById(R.id.ComplainActivity_contentTextView);
        bottomTipTextView = (TextView) findViewById(R.id.ComplainActivity_bottomTipTextView);
        reasonEditText = (EditText) findViewById(R.id.ComplainActivity_reasonEditText);

        toolBarAction();

        // The tips are built from HTML so that the bracketed note renders smaller and grey after
        // the label.
        topTipTextView.setText(Html.fromHtml("申诉内容<small><font color=\"#999999\">（该内容已被屏蔽,仅本人可见）</font></small>："));
        bottomTipTextView.setText(Html.fromHtml("申诉理由<small><font color=\"#999999\">（申诉仅有一次机会,请谨慎处理）</font></small>："));

        dealInfo();

        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the send button's selected state before posting.
                sendTextView.setSelected(false);
                sendRequest();
            }
        });
    }

    /**
     * Builds one line of text: the nickname as a coloured clickable span, two spaces, then the
     * content parsed from HTML. Tapping the nickname on this screen does nothing.
     */
    public void dealInfo(){
        ComplainSingleton complainSingleton = ComplainSingleton.getInstance();

        contentTextView.setText(SpanUtil.getBuilder(complainSingleton.getNickName())
                .setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }))
                .append("  ")
                .append(Html.fromHtml(complainSingleton.getContent()))
                .create());
        // A TextView needs a movement method to deliver taps to its ClickableSpan.
        contentTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    public void toolBarAction(){
        // Makes the toolbar the action bar, with an up arrow and no title; onOptionsItemSelected
        // closes the screen when that arrow is tapped.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the singleton's object type and id with the URL-encoded reason; an empty reason is
     * still sent as an empty value.
     */
    public void sendRequest(){
        Map<String,String> map = new HashMap<>();
        map.put("objectType", ComplainSingleton.getInstance().getObjectType());
        map.put("objectId", ComplainSingleton.getInstance().getObjectId());
        // The one-argument URLEncoder.encode uses the platform default charset.
        map.put("offenseDescribe",URLEncoder.encode(reasonEditText.getText().toString()));

        RequestDataUtils.getData("/mobile/common/appeal.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Log.v("",result);
                ToastUtil.show(getApplicationContext(),"已申诉");
                // Updates the warning view that opened this screen so it shows the appealed state
                // without a reload.
                ComplainSingleton.getInstance().getComplainWarnView().setType("已申诉");
                finish();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {

            }
        },this);
    }

    /**
     * Forwards taps to the given listener and draws its text in the nickname colour; because
     * updateDrawState does not call the superclass, the text is not underlined.
     */
    class NickNameClickableSpan extends ClickableSpan{
        private final View.OnClickListener mListener;
        public NickNameClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_nickName));
        }
    }
}
