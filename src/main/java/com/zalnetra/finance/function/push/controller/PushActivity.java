/*
 * Screen for sending a piece of content, or an invitation, to chosen users together with a reason
 * text. What is being sent (content, author details, ids and a push type) comes from
 * PushValueSingleton. The chosen users live in ChooseUsersValuesSingleton, which onCreate resets
 * and ChooseUsersActivity fills in. Tapping send runs checkContent first, which posts the reason
 * for a word check and then picks a flow by push type. Type "4" and type "5" each send one
 * request, type "3" runs inviteTwo then inviteThree, and any other type runs sendOne then sendTwo.
 * canPublish and notcanPublish switch the send button between its usable and greyed states.
 */
package com.zalnetra.finance.function.push.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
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

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.push.view.ChooseUserItem;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Activity that shows the content being pushed, keeps the chips for the chosen recipients and runs
 * the check and send requests, acting as click listener for the send and add-users views.
 */
public class PushActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    /**
     * Send button: its selected flag, text colour and enabled flag are always changed together,
     * grey and disabled while no user is chosen or a request is running.
     */
    private TextView sendTextView;

    /**
     * Shown only for a forward, where it holds the original author's linked name and text.
     */
    private TextView transpondContentTextView;

    private TextView contentTextView;

    private EditText reasonEditText;

    private TextView addUsersTextView;

    /**
     * Holds one ChooseUserItem chip per chosen user and is rebuilt by creatAddUsers.
     */
    private FlowLayout flowLayout;

    /**
     * Spinner shown from the start of a send until its last request answers or fails.
     */
    private AVLoadingIndicatorView loadingIndicatorView;

    /**
     * bindUI runs before dealInfo because dealInfo writes into the views it looks up. Both user
     * collections are then replaced with empty ones, so each opening of this screen starts with no
     * recipients and any earlier choice is dropped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_push);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        this.bindUI();
        this.dealInfo();
        ChooseUsersValuesSingleton.getInstance().setUserIds(new ArrayList<String>());
        ChooseUsersValuesSingleton.getInstance().setUserMap(new HashMap<String, UserList.User>());
    }

    /**
     * 绑定控件
     */
    public void bindUI(){
        this.toolBar = (Toolbar)this.findViewById(R.id.PushActivity_toolbar);

        this.sendTextView = (TextView)this.findViewById(R.id.PushActivity_sendTextView);

        this.transpondContentTextView = (TextView)this.findViewById(R.id.PushActivity_transpondContentTextView);

        this.contentTextView = (TextView)this.findViewById(R.id.PushActivity_contentTextView);

        this.reasonEditText = (EditText)this.findViewById(R.id.PushActivity_reasonEditText);

        this.addUsersTextView = (TextView)this.findViewById(R.id.PushActivity_addUsersTextView);

        this.flowLayout = (FlowLayout)this.findViewById(R.id.PushActivity_FlowLayout);

        this.loadingIndicatorView = (AVLoadingIndicatorView)this.findViewById(R.id.PushActivity_LoadingIndicatorView);
        // Hidden until a send starts.
        this.loadingIndicatorView.setVisibility(View.GONE);


        this.sendTextView.setSelected(true);
        this.sendTextView.setOnClickListener(this);

        this.addUsersTextView.setOnClickListener(this);

        // After the toolbar is set up, the send button is left unselected, grey and disabled,
        // because no user has been chosen yet.
        this.toolBarAction();
        this.sendTextView.setSelected(false);
        this.sendTextView.setTextColor(this.getResources().getColor(R.color.color_labelborder));
        this.sendTextView.setEnabled(false);

        this.transpondContentTextView.setVisibility(View.GONE);

        // Caps the reason text through LengthFilter with a bound of 400, which is passed this
        // activity as context.
        this.reasonEditText.setFilters(new InputFilter[]{new LengthFilter(400, this)});
        this.reasonEditText.requestFocus();

    }

    /**
     * 处理信息内容
     */
    public void dealInfo(){
        // Renders the content in one of two layouts. A non-empty transpond content marks a
        // forward: the upper view then shows the original author and text, and the main view shows
        // the forwarding user's name and comment. Otherwise only the main view is filled, from the
        // author and content fields. getTranspondContent must not be null, since its length is
        // read.
        final PushValueSingleton singleton = PushValueSingleton.getInstance();

        if (singleton.getTranspondContent().length() > 0) {

            this.transpondContentTextView.setVisibility(View.VISIBLE);

            CharSequence span;

            // Builds an HTML link to the author's space, for example userId 42, nickname Ann and
            // content Hi give <a href="/finance/space/index.htm?userId=42">Ann</a>：Hi, which
            // DealHtmlStringUtil then turns into spans using the dp_16 pixel size.
            String transpoundString = "<a href=\"" + "/finance/space/index.htm?userId="
                    + singleton.getUserId() + "\">" + singleton.getNickName() + "</a>：" + singleton.getContent();

            //处理转发内容
            span = DealHtmlStringUtil.deal(transpoundString, this,
                    getResources().getDimensionPixelSize(R.dimen.dp_16));

            this.transpondContentTextView.setText(span);

            // Without this movement method the link spans in the text would not receive taps.
            this.transpondContentTextView.setMovementMethod(CustomMovementMethod.getInstance());

            // The forwarding user's nickname is made a clickable span that opens their space
            // through ToSpaceUtil, passing the transpond shadow flag and user id.
            SpanUtil.Builder builder = SpanUtil.getBuilder(singleton.getTranspondNickName())
                    .setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToSpaceUtil.toSpace(singleton.getIstranspondShadow(), singleton.getTranspondUserId(), view.getContext());
                        }
                    }));
            // Only the flag values "9" and "10" add a badge bitmap: "10" uses node_icon and "9"
            // uses shadowlog. The first appended space is a gap, and the second space is the text
            // the bitmap is set on.
            if (singleton.getIstranspondShadow().equals("9") || singleton.getIstranspondShadow().equals("10")){

                int resID = 0;
                if (singleton.getIstranspondShadow().equals("10")) {
                    resID = R.mipmap.node_icon;
                } else {
                    resID = R.mipmap.shadowlog;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }
            // Two spaces separate the name or badge from the content, and fromHtml then turns the
            // content's HTML into styled text.
            builder.append("  ");
            builder.append(Html.fromHtml(singleton.getTranspondContent()));
            this.contentTextView.setText(builder.create());
            this.contentTextView.setMovementMethod(CustomMovementMethod.getInstance());

        } else {

            // Same build as the forward branch, but for the content's own author, using
            // getIsShadow and getUserId.
            SpanUtil.Builder builder = SpanUtil.getBuilder(singleton.getNickName())
                    .setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToSpaceUtil.toSpace(singleton.getIsShadow(), singleton.getUserId(), view.getContext());
                        }
                    }));
            // The "9" and "10" checks are separate ifs, but at most one of them can match, so at
            // most one badge is added.
            if (singleton.getIsShadow().equals("9")){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shadowlog, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }

            if (singleton.getIsShadow().equals("10")){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.node_icon, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
            }

            builder.append("  ");
            builder.append(Html.fromHtml(singleton.getContent()));
            this.contentTextView.setText(builder.create());
            this.contentTextView.setMovementMethod(CustomMovementMethod.getInstance());

        }
    }

    /**
     *toolBar处理
     */
    public void toolBarAction(){
        // Uses the layout's toolbar as the action bar so its home button reaches
        // onOptionsItemSelected.
        setSupportActionBar(this.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // 显示back按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            //隐藏title
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen without sending.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Send does not post straight away: it goes through checkContent, which picks the send
            // flow.
            case R.id.PushActivity_sendTextView:
                this.checkContent();
                break;
            case R.id.PushActivity_addUsersTextView:
                // The activity is stored in the chooser singleton before ChooseUsersActivity
                // starts, so it can be reached through that shared object.
                ChooseUsersValuesSingleton.getInstance().setPushActivity(this);
                startActivity(new Intent(this, ChooseUsersActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the recipient chips from getUserMap and sets the send button from the size of
     * getUserIds, so the two collections must hold the same users. The ids list gives the order
     * used in requests, and the map gives each chip's nickname and photo. Chips appear in HashMap
     * iteration order, which is not the order of choice.
     */
    public void creatAddUsers() {
        // 当选择用户时

        if (ChooseUsersValuesSingleton.getInstance().getUserIds().size() == 0) {
            this.sendTextView.setSelected(false);
            sendTextView.setTextColor(this.getResources().getColor(R.color.color_labelborder));
            sendTextView.setEnabled(false);
        } else {
            this.sendTextView.setSelected(true);
            sendTextView.setTextColor(this.getResources().getColor(R.color.color_white));
            sendTextView.setEnabled(true);
        }

        // Clearing first lets this run any number of times without doubling the chips.
        this.flowLayout.removeAllViews();

        for (UserList.User user : ChooseUsersValuesSingleton.getInstance().getUserMap().values()) {
            ChooseUserItem item = new ChooseUserItem(this, null);
            item.setNickName(user.getNickName());
            item.setPhotoURL(user.getPhoto());
            item.setUserId(user.getUserId());
            // Removing a chip drops the user from the layout and from both collections. The button
            // is only ever disabled here, because a removal can never take the count from zero to
            // one.
            item.setCallBack(new ChooseUserItem.ChooseUserItemCallBack() {
                @Override
                public void action(ChooseUserItem userItem) {
                    PushActivity.this.flowLayout.removeView(userItem);
                    ChooseUsersValuesSingleton.getInstance().getUserIds().remove(userItem.getUserId());
                    ChooseUsersValuesSingleton.getInstance().getUserMap().remove(userItem.getUserId());

                    if (ChooseUsersValuesSingleton.getInstance().getUserIds().size() == 0) {
                        PushActivity.this.sendTextView.setSelected(false);
                        PushActivity.this.sendTextView.setTextColor(PushActivity.this.getResources().getColor(R.color.color_labelborder));
                        PushActivity.this.sendTextView.setEnabled(false);
                    }
                }
            });
            this.flowLayout.addView(item);
        }

    }


    /**
     * Push type "4": one request to recommendToUser.htm with the content's recommendId and
     * recommendType from PushValueSingleton.
     */
    public void sendDynamicPush() {

        this.loadingIndicatorView.setVisibility(View.VISIBLE);
        this.notcanPublish();

        Map<String, String> map = new HashMap<String, String>();

        String userIds = "";

        ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        // Each id is given a leading comma, and substring(1) then drops the first one: ids 7 and 9
        // give ",7,9" and then "7,9". On an empty list substring(1) throws
        // StringIndexOutOfBoundsException, so at least one chosen user is needed.
        for (int i = 0; i < singleton.getUserIds().size(); i++) {
            userIds = userIds + "," + singleton.getUserIds().get(i);
        }
        userIds = userIds.substring(1);

        // The reason is URL-encoded through URLEncodingUtil; the ids and other values go as they
        // are. appType is the fixed value 2011 used in every request here.
        map.put("recomContent", URLEncodingUtil.toURLEncoded(this.reasonEditText.getText().toString()));
        map.put("recommendId", PushValueSingleton.getInstance().getRecommendId());
        map.put("appType", "2011");
        map.put("recommendType", PushValueSingleton.getInstance().getRecommendType());
        map.put("userId", userIds);
        map.put("classType", "");

        RequestDataUtils.getData("/mobile/common/recommendToUser.htm", map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Log.v("推送返回", string);
                        PushActivity.this.loadingIndicatorView.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        // Either success text finishes the screen after a toast. NOT_OPERATE and
                        // NOT_DISPLAY only show their account message.
                        MsgModel model = gson.fromJson(string, MsgModel.class);

                        if (model.getMsg().equals("success") || model.getMsg().equals("推送成功")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "推送成功");
                            PushActivity.this.finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");
                        }
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        PushActivity.this.sendFailed(string);
                    }
                }, this);

    }

    /**
     * Push type "5": one request to recommendGuessTeam.htm carrying the reason, the sgtId and the
     * comma-joined ids as teamUserId.
     */
    public void sendGameInviatePush() {
        this.loadingIndicatorView.setVisibility(View.VISIBLE);
        this.notcanPublish();

        Map<String, String> map = new HashMap<String, String>();

        String teamUserIds = "";
        ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        for (int i = 0; i < singleton.getUserIds().size(); i++) {
            teamUserIds = teamUserIds + "," + singleton.getUserIds().get(i);
        }
        teamUserIds = teamUserIds.substring(1);

        map.put("reason", URLEncodingUtil.toURLEncoded(this.reasonEditText.getText().toString()));
        map.put("sgtId", PushValueSingleton.getInstance().getSgtId());
        map.put("teamUserId", teamUserIds);

        RequestDataUtils.getData("/mobile/guess/recommendGuessTeam.htm", map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Log.v("推送返回", string);
                        PushActivity.this.loadingIndicatorView.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        MsgModel model = gson.fromJson(string, MsgModel.class);

                        if (model.getMsg().equals("success") || model.getMsg().equals("推送成功")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "推送成功");
                            PushActivity.this.finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            // NOT_DISPLAY and beShield show the same toast.
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");
                        } else if (model.getMsg().equals("beShield")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");
                        }
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        PushActivity.this.sendFailed(string);
                    }
                }, this);
    }

    /**
     * 先保存推荐数据，返回的 msg 作为 recommendId 交给 sendTwo
     */
    public void sendOne() {
        // Push type "1" uses type_define 101 and the ajax path. Every other type that reaches here
        // uses 102 and the mobile path, and also puts the achievement nickname link before the
        // content. recommendType here holds the request path, not a type.
        this.loadingIndicatorView.setVisibility(View.VISIBLE);

        this.notcanPublish();

        Map<String, String> map = new HashMap<String, String>();
        String aboutURL = "";
        String recomContent = "";

        String type_define = "";
        String recommendType = "";

        recomContent = PushValueSingleton.getInstance().getContent();

        // The single-argument URLEncoder.encode uses the platform default charset.
        aboutURL = URLEncoder.encode(PushValueSingleton.getInstance().getAboutUrl());

        if (PushValueSingleton.getInstance().getPushType().equals("1")) {
            type_define = "101";
            recommendType = "/ajax/keepRecData.htm";
        } else {
            type_define = "102";
            recommendType = "/mobile/common/keepRecData.htm";

            String nickNameLink = PushValueSingleton.getInstance().getAchievementNickNameLink();
            recomContent = nickNameLink + recomContent;
        }

        map.put("about_url", aboutURL);
        map.put("recomContent", URLEncoder.encode(recomContent));
        map.put("appType", "2011");
        map.put("appId", "-1");
        map.put("type_define", type_define);

        RequestDataUtils.getData(recommendType, map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        // The loader stays visible and the button stays off, because the flow goes
                        // on in sendTwo, and only a failure stops it.
                        Log.v("推送返回", string);

                        Gson gson = new Gson();
                        MsgModel model = gson.fromJson(string, MsgModel.class);

                        // The first request's msg is used as the record id, so it must hold that
                        // id for the second request to refer to the saved record.
                        PushActivity.this.sendTwo(model.getMsg());
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        PushActivity.this.sendFailed(string);
                    }
                }, this);

    }

    /**
     * Second step of sendOne: pushes the saved record (recommendType 18) to the chosen users with
     * the reason text. For any push type but "1", PushValueSingleton's userId is added as
     * othersId.
     */
    public void sendTwo(String recommendId){

        Map<String, String> map = new HashMap<String, String>();
        String recommendType = "";
        String recommendId_number = recommendId;

        String userIds = "";
        ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        for (int i = 0; i < singleton.getUserIds().size(); i++) {
            userIds = userIds + "," + singleton.getUserIds().get(i);
        }
        userIds = userIds.substring(1);

        recommendType = "18";
        map.put("userId", userIds);

        map.put("classType", "");
        map.put("recommendId", recommendId_number);
        map.put("recommendType", recommendType);
        map.put("recomContent", URLEncodingUtil.toURLEncoded(this.reasonEditText.getText().toString()));
        map.put("appType", "2011");

        if (!PushValueSingleton.getInstance().getPushType().equals("1")) {
            map.put("othersId", PushValueSingleton.getInstance().getUserId());
        }

        RequestDataUtils.getData("/mobile/common/recommendToUser.htm", map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Log.v("推送返回", string);
                        PushActivity.this.loadingIndicatorView.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        MsgModel model = gson.fromJson(string, MsgModel.class);

                        if (model.getMsg().equals("success") || model.getMsg().equals("推送成功")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "推送成功");
                            PushActivity.this.finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");

                        } else if (model.getMsg().equals("beShield")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");

                        } else {
                            // Any other msg is a failure: the screen stays open to send again.
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "推送失败");
                            PushActivity.this.canPublish();
                        }
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        PushActivity.this.sendFailed(string);
                    }
                }, this);

    }


    /**
     * Push type "3": first saves an invitation record (type_define 103) whose about_url and appId
     * point to the stock's detail, then passes the returned msg to inviteThree as its id.
     */
    public void inviteTwo() {
        // 第一步：储存动态
        this.loadingIndicatorView.setVisibility(View.VISIBLE);
        this.notcanPublish();

        // Content is a grey label, the stock name in brackets, and the reason: stock X and reason
        // look give <span class="lightGray">[分析邀请]</span>【X】look, which is then URL-encoded.
        String reqInfo = "<span class=\"lightGray\">[分析邀请]</span>【"
                + PushValueSingleton.getInstance().getAnalyzeStockName() + "】"
                + this.reasonEditText.getText().toString();//要储存的动态的内容
        String reqInfoEncode = URLEncoder.encode(reqInfo);//经过Url转码后的内容

        Map<String, String> parmas = new HashMap<>();
        String about_url = "/finance/stock/detail.htm?stockObjectId=" +
                PushValueSingleton.getInstance().getAnalyzeStockObjectId();//跳转到此的网址
        parmas.put("about_url", about_url);
        parmas.put("recomContent", reqInfoEncode);
        parmas.put("appType", "2011");
        parmas.put("appId",PushValueSingleton.getInstance().getAnalyzeStockObjectId());//用于跳转
        parmas.put("type_define", "103");

        RequestDataUtils.getData("/ajax/keepRecData.htm", parmas, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String result) {
                        Log.v("",result);
                        Gson gson=new Gson();
                        MsgModel msgModel=gson.fromJson(result,MsgModel.class);
                        inviteThree(msgModel.getMsg());
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String errorString) {
                        PushActivity.this.sendFailed(errorString);
                    }
                }, this);

    }


    /**
     * Pushes the saved invitation to the chosen users as recommendType 181, with recomUrl carrying
     * the stock object id. The content is built again from the same fields as in inviteTwo, with
     * the reason read again when this runs.
     */
    public void inviteThree(String recommendId){

        Map<String, String> map = new HashMap<String, String>();

        //用户群
        String userIds = "";
        ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
        for (int i = 0; i < singleton.getUserIds().size(); i++) {
            userIds = userIds + "," + singleton.getUserIds().get(i);
        }
        userIds = userIds.substring(1);

        //内容
        String reqInfoEncode = URLEncoder.encode("<span class=\"lightGray\">[分析邀请]</span>【"
                + PushValueSingleton.getInstance().getAnalyzeStockName()
                + "】" + this.reasonEditText.getText().toString());
        //recomUrl
        String recomUrl = "stockObjectId=" + PushValueSingleton.getInstance().getAnalyzeStockObjectId();

        map.put("userId", userIds);
        map.put("recommendId", recommendId);
        map.put("recomContent", reqInfoEncode);
        map.put("recommendType", "181");
        map.put("appType","2011");
        map.put("classType", "");
        map.put("recomUrl", recomUrl);

        RequestDataUtils.getData("/ajax/recommendToUser.htm", map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Log.v("",string);
                        PushActivity.this.loadingIndicatorView.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        MsgModel model = gson.fromJson(string, MsgModel.class);

                        // Only the plain "success" text counts as success here; the second success
                        // text accepted by the push flows is not checked.
                        if (model.getMsg().equals("success")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "邀请成功");
                            PushActivity.this.finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");
                        } else if (model.getMsg().equals("beShield")) {

                            ToastUtil.show(PushActivity.this.getApplicationContext(), "该账号已被屏蔽");

                        } else {
                            // As in sendTwo, any other msg is a failure.
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "邀请失败");
                            PushActivity.this.canPublish();
                        }
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        PushActivity.this.sendFailed(string);
                    }
                }, this);

    }

    /**
     * The raw, unencoded reason is posted for the word check before any push request is made.
     * Sending is off while the check runs, so a second tap cannot start a second push.
     */
    public void checkContent() {
        // Uses postData, not getData as the send requests do, with the raw text.
        this.notcanPublish();
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", this.reasonEditText.getText().toString());

        RequestDataUtils.postData("/mobile/common/checkStrContent.htm", map,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Gson gson = new Gson();
                        MsgModel msgModel = gson.fromJson(string, MsgModel.class);

                        // A non-empty msgContent means the check flagged the text. Sending stops
                        // here and the send button is enabled again, so the user can edit the
                        // text and tap again.
                        if (msgModel.getMsgContent().length() > 0) {
                            ToastUtil.show(PushActivity.this.getApplicationContext(), "内容含有敏感词");
                            PushActivity.this.canPublish();
                        } else {
                            PushActivity.this.sendTextView.setSelected(false);

                            // The push type picks the flow: "4" dynamic push, "5" game invitation,
                            // "3" analysis invitation. Every other value, "1" included, goes
                            // through sendOne and sendTwo.
                            if (PushValueSingleton.getInstance().getPushType().equals("4")) {
                                PushActivity.this.sendDynamicPush();
                            } else if (PushValueSingleton.getInstance().getPushType().equals("5")) {
                                PushActivity.this.sendGameInviatePush();
                            } else if (PushValueSingleton.getInstance().getPushType().equals("3")){
                                PushActivity.this.inviteTwo();
                            } else {
                                PushActivity.this.sendOne();
                            }
                        }
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {
                        // A failed check only re-enables sending, with no toast and no loader to
                        // hide, because the loader is shown only once a send flow starts.
                        PushActivity.this.canPublish();
                    }
                }, this);


    }

    /**
     * A send request that failed: the loader goes, the error is told and sending is on again.
     */
    public void sendFailed(String error){
        this.loadingIndicatorView.setVisibility(View.GONE);
        this.canPublish();
        // The error text from RequestDataUtils is shown to the user as it is.
        ToastUtil.show(this.getApplicationContext(), error);
    }

    /**
     * Used after a failure, so the user can tap send again.
     */
    public void canPublish(){
        this.sendTextView.setSelected(true);
        this.sendTextView.setTextColor(this.getResources().getColor(R.color.color_white));
        this.sendTextView.setEnabled(true);
    }

    /**
     * Called at the start of every check and send, so a request in progress cannot be started
     * twice.
     */
    public void notcanPublish(){
        this.sendTextView.setSelected(false);
        this.sendTextView.setTextColor(this.getResources().getColor(R.color.color_labelborder));
        this.sendTextView.setEnabled(false);
    }

    /**
     * Clickable span that opens a user's space from a link URL: it takes everything after the
     * first userId=, so /finance/space/index.htm?userId=42 gives 42. A URL without userId= makes
     * the tap do nothing.
     */
    private class ClickableImage extends ClickableSpan {
        private String url;
        private Context context;

        public ClickableImage(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Nickname colour with no underline, so the link looks like a name rather than a link.
            ds.setColor(PushActivity.this.getResources().getColor(R.color.color_nickName));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {

            if (url.contains("userId=")) {
                int location = url.indexOf("userId=");
                String userId = url.substring(location + "userId=".length());

                ToSpaceUtil.toNormalUserSpace(userId, v.getContext());
            }
        }
    }

    /**
     * Clickable span that hands its tap to the given listener, which dealInfo uses to open the
     * author's space.
     */
    class NickNameClickableSpan extends ClickableSpan {

        private final View.OnClickListener mListener;

        public NickNameClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set. Since super is not called, the underline that ClickableSpan
            // sets by default is not added.
            ds.setColor(getResources().getColor(R.color.color_nickName));
        }
    }
}
