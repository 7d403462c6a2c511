/*
 * Report screen for a user. It shows the target user's avatar and nickname from
 * PingbiReportSingleton, lets the reporter pick one of eight categories and write a reason, then
 * posts the report. The send button starts disabled and greyed and is enabled by the first
 * category tap, so a category code is always set before a request can go out. One shared onClick
 * handles both the category rows and the send button, and tracks the last chosen label in
 * lastselectTextView. After the toast, the msg field of the server's reply decides whether the
 * screen closes.
 */
package com.zalnetra.finance.function.report.controller;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PingbiReportSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PingbiReportActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    private TextView sendTextView;//发送

    private LinearLayout lajiyingxiaoLinearLayout;//垃圾营销
    private LinearLayout bushixinxiLinearLayout;//不实信息
    private LinearLayout renshenggongjiLinearLayout;//人身攻击
    private LinearLayout neironghcaoxiLinearLayout;//内容抄袭
    private LinearLayout baoliseqingLinearLayout;//暴力色情
    private LinearLayout minganshizhengLinearLayout;//敏感时政
    private LinearLayout weifaxinxiLinearLayout;//违法信息
    private LinearLayout qitaleixingLinearLayout;//其他类型

    private TextView lajiyingxiaoTextView;//垃圾营销
    private TextView bushixinxiTextView;//不实信息
    private TextView renshenggongjiTextView;//人身攻击
    private TextView neironghcaoxiTextView;//内容抄袭
    private TextView baoliseqingTextView;//暴力色情
    private TextView minganshizhengTextView;//敏感时政
    private TextView weifaxinxiTextView;//违法信息
    private TextView qitaleixingTextView;//其他类型
    private TextView nickNameTextView;//昵称

    private EditText reasonEditText;//理由

    private CircleImageView headImageView;//头像

    /**
     * Label of the category picked last; null until the first category tap.
     */
    private TextView lastselectTextView;//上一个选择的状态

    /**
     * Code of the chosen category, "1" to "8" in the order the rows are handled in onClick; null
     * until a category is tapped.
     */
    private String offenseReason;//举报标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pingbi);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
        dealInfo();
    }

    public void bindUI(){
        lajiyingxiaoLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_lajiyingxiaoLinearLayout);
        bushixinxiLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_bushixinxiLinearLayout);
        renshenggongjiLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_renshenggongjiLinearLayout);
        neironghcaoxiLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_neirongchaoxiLinearLayout);
        baoliseqingLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_baoliseqingLinearLayout);
        minganshizhengLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_minganshizhengLinearLayout);
        weifaxinxiLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_weifaxinxiLinearLayout);
        qitaleixingLinearLayout = (LinearLayout) findViewById(R.id.ReportActivity_qitaleixingLinearLayout);

        lajiyingxiaoTextView = (TextView) findViewById(R.id.ReportActivity_lajiyingxiaoTextView);
        bushixinxiTextView = (TextView) findViewById(R.id.ReportActivity_bushixinxiTextView);
        renshenggongjiTextView = (TextView) findViewById(R.id.ReportActivity_renshenggongjiTextView);
        neironghcaoxiTextView = (TextView) findViewById(R.id.ReportActivity_neirongchaoxiTextView);
        baoliseqingTextView = (TextView) findViewById(R.id.ReportActivity_baoliseqingTextView);
        minganshizhengTextView = (TextView) findViewById(R.id.ReportActivity_minganshizhengTextView);
        weifaxinxiTextView = (TextView) findViewById(R.id.ReportActivity_weifaxinxiTextView);
        qitaleixingTextView = (TextView) findViewById(R.id.ReportActivity_qitaleixingTextView);

        nickNameTextView = (TextView) findViewById(R.id.ReportActivity_nickNameTextView);

        sendTextView = (TextView) findViewById(R.id.ReportActivity_sendTextView);

        reasonEditText = (EditText) findViewById(R.id.ReportActivity_reasonEditText);

        headImageView = (CircleImageView) findViewById(R.id.ReportActivity_headphotoNetworkImageView);

        toolBar = (Toolbar) findViewById(R.id.ReportActivity_toolbar);

        // Greyed and disabled until a category is chosen, which keeps offenseReason from being
        // null when sendRequest runs.
        sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextView.setEnabled(false);

        // All eight rows and the send button share this activity's onClick, which tells them apart
        // by view id.
        lajiyingxiaoLinearLayout.setOnClickListener(this);
        bushixinxiLinearLayout.setOnClickListener(this);
        renshenggongjiLinearLayout.setOnClickListener(this);
        neironghcaoxiLinearLayout.setOnClickListener(this);
        baoliseqingLinearLayout.setOnClickListener(this);
        minganshizhengLinearLayout.setOnClickListener(this);
        weifaxinxiLinearLayout.setOnClickListener(this);
        qitaleixingLinearLayout.setOnClickListener(this);

        sendTextView.setOnClickListener(this);

        toolBarAction();

        // Replaces any filters set in the layout with a single LengthFilter built with 400.
        reasonEditText.setFilters(new InputFilter[]{new LengthFilter(400,this)});

        // The avatar path from the singleton is appended to the shared domain prefix to form the
        // image URL.
        String headUrl = DomainNameUtil.domainName + PingbiReportSingleton.getInstance().getHeadUrl();
        RequestDataUtils.setCircleImageViewImage(headImageView,headUrl,this);
        nickNameTextView.setText(PingbiReportSingleton.getInstance().getNickName());
    }

    public void dealInfo(){

    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The toolbar's up arrow closes the screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any tap, whether on a category or on send, enables and highlights the send button.
        sendTextView.setTextColor(getResources().getColor(R.color.color_white));
        sendTextView.setEnabled(true);
        sendTextView.setSelected(true);
        // Flips the previous label's selection before the new one is set, so only the newest
        // category shows as selected; tapping the same row twice flips it off and then straight
        // back on.
        if (lastselectTextView !=null) {
            lastselectTextView.setSelected(!lastselectTextView.isSelected());
        }
        // Each row selects its own label, remembers it and stores its code; for example, tapping
        // the fourth row stores "4" in offenseReason.
        switch (v.getId()){
            case R.id.ReportActivity_lajiyingxiaoLinearLayout:
                lajiyingxiaoTextView.setSelected(true);
                lastselectTextView = lajiyingxiaoTextView;
                offenseReason = "1";
                break ;
            case R.id.ReportActivity_bushixinxiLinearLayout:
                bushixinxiTextView.setSelected(true);
                lastselectTextView = bushixinxiTextView;
                offenseReason = "2";
                break ;
            case R.id.ReportActivity_renshenggongjiLinearLayout:
                renshenggongjiTextView.setSelected(true);
                lastselectTextView = renshenggongjiTextView;
                offenseReason = "3";
                break ;
            case R.id.ReportActivity_neirongchaoxiLinearLayout:
                neironghcaoxiTextView.setSelected(true);
                lastselectTextView = neironghcaoxiTextView;
                offenseReason = "4";
                break ;
            case R.id.ReportActivity_baoliseqingLinearLayout:
                baoliseqingTextView.setSelected(true);
                lastselectTextView = baoliseqingTextView;
                offenseReason = "5";
                break ;
            case R.id.ReportActivity_minganshizhengLinearLayout:
                minganshizhengTextView.setSelected(true);
                lastselectTextView = minganshizhengTextView;
                offenseReason = "6";
                break ;
            case R.id.ReportActivity_weifaxinxiLinearLayout:
                weifaxinxiTextView.setSelected(true);
                lastselectTextView = weifaxinxiTextView;
                offenseReason = "7";
                break ;
            case R.id.ReportActivity_qitaleixingLinearLayout:
                qitaleixingTextView.setSelected(true);
                lastselectTextView = qitaleixingTextView;
                offenseReason = "8";
                break ;
            // Send clears its selected state and posts the report with the current code and
            // reason.
            case R.id.ReportActivity_sendTextView:
                sendTextView.setSelected(false);
                sendRequest();
                break ;
        }
    }

    /**
     * Sends the category code and URL-encoded reason, the fixed object type "9", the reported
     * user's id as objectId, and the logged-in user's id as userId.
     */
    public void sendRequest(){
        Map<String,String> map = new HashMap<>();
        map.put("offenseReason", URLEncoder.encode(offenseReason));
        map.put("offense_Describe",URLEncoder.encode(reasonEditText.getText().toString()));
        map.put("objectType","9");
        map.put("objectId",PingbiReportSingleton.getInstance().getUserId());
        map.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());

        RequestDataUtils.getData("/mobile/common/offense.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                System.out.println(result);
                Gson gson = new Gson();
                // The response is parsed with Gson into MsgModel, and only its msg string is used.
                MsgModel model = gson.fromJson(result,MsgModel.class);
                // "success" closes the screen. "NOT_OPERATE" and "NOT_DISPLAY" show a fixed
                // message and keep the screen open. Any other msg is shown as it is, and the
                // screen closes.
                if(model.getMsg().equals("success")){
                    ToastUtil.show(getApplicationContext(),"投诉成功");
                    finish();
                }else{
                    if(model.getMsg().equals("NOT_OPERATE")){
                        ToastUtil.show(getApplicationContext(),"该账号已被禁言");
                    }else if(model.getMsg().equals("NOT_DISPLAY")){
                        ToastUtil.show(getApplicationContext(),"该账号已被屏蔽");
                    }else{
                        ToastUtil.show(getApplicationContext(),model.getMsg());
                        finish();
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Request errors are dropped; the screen stays open with the chosen category and
            // reason intact.
            @Override
            public void returnErrorString(String result) {

            }
        },this);
    }
}
