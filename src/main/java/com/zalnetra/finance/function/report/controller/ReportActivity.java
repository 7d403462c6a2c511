/*
 * Shows a post taken from ReportSingleton, either alone or as a forward with its source post, and
 * lets the user pick one of eight report reasons, add an optional description and send the report
 * to the server. onCreate runs bindUI, which looks up the views, registers this activity as the
 * click listener and sets up the toolbar, and then dealInfo, which fills the content views.
 * onClick records the chosen row in lastselectTextView and offenseReason and enables the send
 * button. Tapping send calls sendRequest, which reads that reason, the typed text and ids from
 * ReportSingleton and LoginUserInfoValueSingleton, then handles the JSON reply.
 */
package com.zalnetra.finance.function.report.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.zalnetra.finance.util.singleton.ReportSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {



    /**
     * Holds the source post, shown above the forward. It only becomes visible when the singleton
     * has forwarded content.
     */
    private   TextView transpondContentTextView;
    private TextView contentTextView;
    //  垃圾营销
    private LinearLayout lajiyingxiaoLinearLayout;
    /**
     * Each reason has a row layout that takes the click and a label that shows the selected state.
     * The row and label pairs below follow the same pattern.
     */
    private TextView lajiyingxiaoTextView;


    private LinearLayout bushixinxiLinearLayout;
    private TextView bushixinxiTextView;

//    人身攻击
    private LinearLayout renshenggongjiLinearLayout;
    private TextView renshenggongjiTextView;

//    内容抄袭
    private LinearLayout neironghcaoxiLinearLayout;
    private TextView neironghcaoxiTextView;

//   暴力色情
    private LinearLayout baoliseqingLinearLayout;
    private TextView baoliseqingTextView;

//    敏感时政
    private LinearLayout minganshizhengLinearLayout;
    private TextView minganshizhengTextView;


//   违法信息
    private LinearLayout weifaxinxiLinearLayout;
    private TextView weifaxinxiTextView;

//  其他类型
    private LinearLayout qitaleixingLinearLayout;
    private TextView qitaleixingTextView;

    private Toolbar toolBar;

    private TextView sendTextView;

    private EditText reasonEditText;

    /**
     * Label of the most recently tapped reason row. onClick flips its selected state before
     * marking the new row, so only the latest choice stays highlighted.
     */
    private TextView lastselectTextView;

    /**
     * Reason code sent to the server, "1" through "8" in row order. It is null until a row is
     * tapped.
     */
    private String offenseReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // bindUI must run before dealInfo, because dealInfo writes into the view fields that
        // bindUI assigns.
        bindUI();//绑定UI
        dealInfo();
    }



    public void bindUI(){

        transpondContentTextView=(TextView) findViewById(R.id.ReportActivity_transpondContentTextView);
        contentTextView=(TextView) findViewById(R.id.ReportActivity_contentTextView);
        lajiyingxiaoLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_lajiyingxiaoLinearLayout);
        bushixinxiLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_bushixinxiLinearLayout);
        renshenggongjiLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_renshenggongjiLinearLayout);
        neironghcaoxiLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_neirongchaoxiLinearLayout);
        baoliseqingLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_baoliseqingLinearLayout);
        minganshizhengLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_minganshizhengLinearLayout);
        weifaxinxiLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_weifaxinxiLinearLayout);
        qitaleixingLinearLayout=(LinearLayout) findViewById(R.id.ReportActivity_qitaleixingLinearLayout);
        lajiyingxiaoTextView=(TextView) findViewById(R.id.ReportActivity_lajiyingxiaoTextView);
        bushixinxiTextView=(TextView) findViewById(R.id.ReportActivity_bushixinxiTextView);
        renshenggongjiTextView=(TextView) findViewById(R.id.ReportActivity_renshenggongjiTextView);
        neironghcaoxiTextView=(TextView) findViewById(R.id.ReportActivity_neirongchaoxiTextView);
        baoliseqingTextView=(TextView) findViewById(R.id.ReportActivity_baoliseqingTextView);
        minganshizhengTextView=(TextView) findViewById(R.id.ReportActivity_minganshizhengTextView);
        weifaxinxiTextView=(TextView) findViewById(R.id.ReportActivity_weifaxinxiTextView);

        qitaleixingTextView=(TextView) findViewById(R.id.ReportActivity_qitaleixingTextView);
        sendTextView=(TextView) findViewById(R.id.ReportActivity_sendTextView);

        reasonEditText=(EditText)findViewById(R.id.ReportActivity_reasonEditText);

          toolBar=(Toolbar) findViewById(R.id.ReportActivity_toolbar);


        // Send starts greyed and disabled, so it cannot be tapped before a reason row has set
        // offenseReason.
        sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextView.setEnabled(false);




        // Hidden by default. dealInfo makes it visible only in the forward case.
        transpondContentTextView.setVisibility(View.GONE);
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



        // setFilters replaces any filters declared in the layout, so this LengthFilter, built with
        // 400 and this activity, is the field's only filter.
        reasonEditText.setFilters(new InputFilter[]{new LengthFilter(400,this)});


    }


    /**
     * Installs the layout toolbar as the action bar with the up arrow and no title. The up arrow
     * reaches onOptionsItemSelected as android.R.id.home.
     */
    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    /**
     * Builds the content text from ReportSingleton. With non-empty forwarded content, the top view
     * gets the source author as an HTML link followed by the source content, and the main view
     * gets the forwarding user plus the forward text. Otherwise the main view gets the original
     * author plus the content. Either way the text is a clickable nickname, an optional badge, two
     * spaces, then the HTML-parsed body.
     */
    public void dealInfo(){
        final  ReportSingleton ins= ReportSingleton.getInstance();
        if(ins.getTranspondContent().length()>0){
            transpondContentTextView.setVisibility(View.VISIBLE);

            // The link points to the source author's space page by userId, with the nickname as
            // the link text. DealHtmlStringUtil turns it into a span, given this activity and the
            // dp_16 pixel size.
            String trans="<a href=\"/finance/space/index.htm?userId="+ins.getUserId()+"\">"
                    +ins.getNickName()+"</a>"+"："+ins.getContent();

            CharSequence charSpannable = DealHtmlStringUtil.deal(trans,ReportActivity.this,getResources().getDimensionPixelSize(R.dimen.dp_16));
            transpondContentTextView.setText(charSpannable);
            // A movement method is needed, or the spans in the text will not receive taps.
            transpondContentTextView.setMovementMethod(CustomMovementMethod.getInstance());

            // Tapping the forwarding user's nickname opens that user's space, using the forward's
            // shadow flag and user id.
            SpanUtil.Builder builder = SpanUtil.getBuilder(ins.getTranspondNickName()).setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToSpaceUtil.toSpace(ins.getIstranspondShadow(),ins.getTranspondUserId(),v.getContext());
                }
            }));
            // Flag "9" adds the shadowlog badge and "10" adds node_icon; any other value adds no
            // badge. In each case two single spaces are appended and the bitmap is set on the
            // second, which leaves one plain space before the image.
            if(ins.getIstranspondShadow().equals("9")){

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shadowlog, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }
            if (ins.getIstranspondShadow().equals("10")){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.node_icon, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }
            builder.append("  ");
            // Html.fromHtml turns the stored markup into styled text, so tags in the content are
            // rendered rather than shown literally.
            builder.append(Html.fromHtml(ins.getTranspondContent()));
            contentTextView.setText(builder.create());
            contentTextView.setMovementMethod(CustomMovementMethod.getInstance());
        }else{
            // Same layout as the forward branch, but it uses the original author's name, shadow
            // flag and id.
            SpanUtil.Builder builder = SpanUtil.getBuilder(ins.getNickName()).setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToSpaceUtil.toSpace(ins.getIsShadow(),ins.getUserId(),v.getContext());
                }
            }));
            if(ins.getIsShadow().equals("9")){

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shadowlog, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }
            if (ins.getIsShadow().equals("10")){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.node_icon, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }
            builder.append("  ");
            builder.append(Html.fromHtml(ins.getContent()));
            contentTextView.setText(builder.create());

            contentTextView.setMovementMethod(CustomMovementMethod.getInstance());
        }


    }



    // 菜单项的点击事件, 给toolbar用的就是这个
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is the toolbar up arrow enabled in toolBarAction. Closing the activity returns
            // to the previous screen without sending anything.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles all eight reason rows and the send button. Every call first enables and highlights
     * send, then flips the previous label. For example, tapping row 2 and then row 3 marks row 2
     * selected with reason "2", then deselects it, selects row 3 and sets reason "3". Tapping the
     * same row twice flips it off and then back on, so it stays selected.
     */
    @Override
    public void onClick(View v) {

        sendTextView.setTextColor(getResources().getColor(R.color.color_white));
        sendTextView.setEnabled(true);
        sendTextView.setSelected(true);
        // This flip also runs when send itself is tapped, so the last reason label loses its
        // highlight while offenseReason keeps its value.
        if(lastselectTextView!=null){
            lastselectTextView.setSelected(!lastselectTextView.isSelected());
        }
        switch (v.getId()){
            case R.id.ReportActivity_lajiyingxiaoLinearLayout:
                lajiyingxiaoTextView.setSelected(true);
                lastselectTextView=lajiyingxiaoTextView;
                offenseReason="1";
                break;
            case R.id.ReportActivity_bushixinxiLinearLayout:
                bushixinxiTextView.setSelected(true);
                lastselectTextView=bushixinxiTextView;
                offenseReason="2";
                break;
            case R.id.ReportActivity_renshenggongjiLinearLayout:
                renshenggongjiTextView.setSelected(true);
                lastselectTextView=renshenggongjiTextView;
                offenseReason="3";
                break;
            case R.id.ReportActivity_neirongchaoxiLinearLayout:
                neironghcaoxiTextView.setSelected(true);
                lastselectTextView=neironghcaoxiTextView;
                offenseReason="4";
                break;
            case R.id.ReportActivity_baoliseqingLinearLayout:
                baoliseqingTextView.setSelected(true);
                lastselectTextView=baoliseqingTextView;
                offenseReason="5";
                break;
            case R.id.ReportActivity_minganshizhengLinearLayout:
                minganshizhengTextView.setSelected(true);
                lastselectTextView=minganshizhengTextView;
                offenseReason="6";
                break;
            case R.id.ReportActivity_weifaxinxiLinearLayout:
                weifaxinxiTextView.setSelected(true);
                lastselectTextView=weifaxinxiTextView;
                offenseReason="7";
                break;
            case R.id.ReportActivity_qitaleixingLinearLayout:
                qitaleixingTextView.setSelected(true);
                lastselectTextView=qitaleixingTextView;
                offenseReason="8";
                break;
            case R.id.ReportActivity_sendTextView:
                // Clears the highlight that the shared code above has just set on send, then fires
                // the request.
                sendTextView.setSelected(false);
                sendRequest();
                break;
            default:
                break;

        }
    }

    /**
     * Posts the report to the offense endpoint. The reason code and description are URL-encoded;
     * objectType, objectId and userId are passed as stored. offenseReason is set by then, because
     * send can only be tapped after a reason row has enabled it.
     */
    public  void sendRequest(){
        String  url = "/mobile/common/offense.htm";
        Map<String, String> param = new HashMap<String, String>();

        param.put("offenseReason", URLEncoder.encode(offenseReason));
        param.put("offense_Describe", URLEncoder.encode(reasonEditText.getText().toString()));
        param.put("objectType", ReportSingleton.getInstance().getObjectType());
        param.put("objectId", ReportSingleton.getInstance().getObjectId());
        param.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData(url,param,new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                System.out.println(resultString);
                Gson gson = new Gson();
                // The reply is parsed into MsgModel, and only its msg field decides the outcome.
                MsgModel model = gson.fromJson(resultString, MsgModel.class);
                // "success" shows a confirmation toast and closes the screen. NOT_OPERATE and
                // NOT_DISPLAY show an account-status toast and keep the screen open. Any other
                // message is shown as-is, and the screen is closed.
                if(model.getMsg().equals("success")){
                    ToastUtil.show(getApplicationContext(),"投诉成功");
                    ReportActivity.this.finish();
                }else if(model.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getApplicationContext(),"该账号已被禁言");
                }else if (model.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getApplicationContext(),"该账号已被屏蔽");
                }
                else{
                    ToastUtil.show(getApplicationContext(),model.getMsg());
                    ReportActivity.this.finish();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        },this);
    }

    /**
     * Span for the nickname that hands taps to the given listener. The listener is the code that
     * opens the user's space in dealInfo.
     */
    class NickNameClickableSpan extends ClickableSpan {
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
            // Overrides the drawing without calling super, so the default link color and underline
            // are not applied. Only the nickname color is set.
            ds.setColor(getResources().getColor(R.color.color_nickName));
        }
    }

}
