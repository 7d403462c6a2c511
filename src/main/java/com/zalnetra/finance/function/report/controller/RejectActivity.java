/*
 * Read-only screen that shows why an appeal was rejected. It reuses the complaint layout, retitles
 * it, hides the reason box and send button, and shows the nickname and blocked content from
 * RejectSingleton. bindUI then requests the rejection record for the singleton's object type and
 * id, and when the reply arrives the reason is written under the bottom label. Tapping the
 * nickname opens that user's space through ToSpaceUtil.
 */
package com.zalnetra.finance.function.report.controller;

import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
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
import com.zalnetra.finance.function.report.model.Reject;
import com.zalnetra.finance.util.singleton.RejectSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import java.util.HashMap;
import java.util.Map;

public class RejectActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private TextView sendTextView;//发送
    private TextView topTipTextView;
    private TextView contentTextView;
    private TextView bottomTipTextView;
    private TextView titleTextView;

    private EditText reasonEditText;//理由
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the complaint screen, so the view ids below carry the
        // ComplainActivity prefix.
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
        titleTextView = (TextView) findViewById(R.id.ComplainActivity_titleTextView);

        toolBarAction();
        titleTextView.setText("驳回");
        topTipTextView.setText(Html.fromHtml("申诉内容<small><font color=\"#999999\">（该内容已被屏蔽,仅本人可见）</font></small>："));
        // Placeholder label, shown until the request returns and replaces it with the label plus
        // the reason.
        bottomTipTextView.setText(Html.fromHtml("驳回原因："));

        // Hidden because this screen only displays a decision and sends no input back.
        reasonEditText.setVisibility(View.GONE);
        sendTextView.setVisibility(View.GONE);

        dealInfo();
        // Requested on every creation, after dealInfo has filled in the content.
        sendRequest();
    }

    public void dealInfo(){
        RejectSingleton rejectSingleton = RejectSingleton.getInstance();

        contentTextView.setText(SpanUtil.getBuilder(rejectSingleton.getNickName())
                .setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the singleton's level id and user id, with the tapped view's
                        // context, to open the author's space.
                        ToSpaceUtil.toSpace(rejectSingleton.getLevelId(),rejectSingleton.getUserId(),v.getContext());
                    }
                }))
                .append("  ")
                .append(Html.fromHtml(rejectSingleton.getContent()))
                .create());
        // A movement method is needed for the nickname span to receive taps.
        contentTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    public void toolBarAction(){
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
     * Only the object type and id are sent; the reply carries the rejection reason inside its
     * objectMap.
     */
    public void sendRequest(){
        Map<String,String> map = new HashMap<>();
        map.put("objectType", RejectSingleton.getInstance().getObjectType());
        map.put("objectId", RejectSingleton.getInstance().getObjectId());

        RequestDataUtils.getData("/mobile/common/toAppeal.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                Reject reject = gson.fromJson(result,Reject.class);
                // Overwrites the placeholder with the label, a line break, and the reason.
                bottomTipTextView.setText("驳回原因：\n"+reject.getObjectMap().getReject_reason());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Errors are ignored, so only the placeholder label remains.
            @Override
            public void returnErrorString(String result) {

            }
        },this);
    }

    /**
     * Forwards taps to the given listener and colours the nickname; because updateDrawState does
     * not call the superclass, the text is not underlined.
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
