/*
 * Screen for forwarding a post, blog, vote or other item with an optional reason, where everything
 * shown and sent is read from TranspondValueSingleton, so the caller must fill it before starting
 * the activity. onCreate binds the views and wires the keyboard and emoji-panel toggling, then
 * dealInfo renders the item. Tapping send disables the button and picks an endpoint and parameters
 * from the singleton's event object type. It then posts through RequestDataUtils and parses the
 * reply into one of three models. A successful reply updates the caller's forward-count TextView
 * held in the singleton and finishes the activity.
 */
package com.zalnetra.finance.function.transpond.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.function.transpond.model.TranspondModel;
import com.zalnetra.finance.function.transpond.model.VoteTranspondModel;
import com.zalnetra.finance.function.transpond.view.TranspondBottomBar;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.TranspondValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranspondActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolBar;
    /**
     * Send button; its selected, enabled and color states are switched together by canPublish and
     * notcanPublish, and its click goes to this activity's onClick.
     */
    private TextView sendTextView;

    //转发的内容
    private TextView transpondContentTextView;

    private TextView contentTextView;
    private EditText reasonEditText;

    private TranspondBottomBar bottomBar;
    private EmojiView emojiView;

    private InputMethodManager inputMethodManager;

    /**
     * Tracks whether the soft keyboard is open, as measured by the global layout listener in
     * dealkeyboard. The emoji button reads it to decide whether the panel can be shown at once.
     */
    public boolean isKeyBoardShow = false;

    private AVLoadingIndicatorView loadingIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transpond);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();

        dealInfo();
    }


    /**
     * 绑定UI对象
     */
    public void bindUI(){

        this.toolBar = (Toolbar) this.findViewById(R.id.TranspondActivity_toolbar);
        this.sendTextView = (TextView) this.findViewById(R.id.TranspondActivity_sendTextView);
        this.transpondContentTextView = (TextView) this.findViewById(R.id.TranspondActivity_transpondContentTextView);
        this.contentTextView = (TextView) this.findViewById(R.id.TranspondActivity_contentTextView);
        this.reasonEditText = (EditText) this.findViewById(R.id.TranspondActivity_reasonEditText);
        this.bottomBar = (TranspondBottomBar) this.findViewById(R.id.TranspondActivity_bottomBar);
        this.emojiView = (EmojiView) this.findViewById(R.id.TranspondActivity_EmojiView);
        this.loadingIndicatorView = (AVLoadingIndicatorView) this.findViewById(R.id.TranspondActivity_LoadingIndicatorView);

        // Loader and emoji panel start hidden; the loader appears only while a send request is
        // running.
        this.loadingIndicatorView.setVisibility(View.GONE);
        this.emojiView.setVisibility(View.GONE);
        this.sendTextView.setSelected(true);
        this.sendTextView.setOnClickListener(this);

        toolBarAction();

        //限制评论字数为400字
        this.reasonEditText.setFilters(new InputFilter[]{new LengthFilter(400,this)});

        this.transpondContentTextView.setVisibility(View.GONE);

        TranspondValueSingleton singleton = TranspondValueSingleton.getInstance();

        //一起转发功能的隐藏；
        List<String> items = Arrays.asList(new String[]{"7","3","1","30"});
        if(!items.contains(singleton.getEventObject())) {
            this.bottomBar.togetherTranspondLinearLayout.setVisibility(View.GONE);
        }else{
            this.bottomBar.setVisibility(View.VISIBLE);
        }

        dealkeyboard();

        // Focuses the reason field so typing starts there.
        this.reasonEditText.requestFocus();
    }


    /**
     * 输入法的处理
     */
    public void dealkeyboard(){

        // Several UI pieces coordinate here. The emoji button's selected flag (set to true when
        // the reason field is clicked) means keyboard mode, isKeyBoardShow holds the measured
        // keyboard state, and the layout listener shows or hides the emoji panel as the keyboard
        // opens and closes.
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.bottomBar.setCallBack(new TranspondBottomBar.TranspondBottomBarCallBack() {
            @Override
            public void emojiAction() {
                if(!bottomBar.emoji.isSelected()) {
                    // With the keyboard closed the panel can appear immediately. Otherwise the
                    // keyboard is hidden first, and the layout listener shows the panel once it
                    // detects the keyboard closing.
                    if(!isKeyBoardShow) {
                        emojiView.setVisibility(View.VISIBLE);
                    }else{
                        // The result receiver does nothing; the panel is shown by the layout
                        // listener, not by this callback.
                        inputMethodManager.hideSoftInputFromWindow(reasonEditText.getWindowToken(),0,new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {

                            }
                        });
                    }
                }else{
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(reasonEditText,1);
                }
            }
        });

        this.reasonEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks keyboard mode so the layout listener will not pop the emoji panel back up
                // when the keyboard later closes.
                bottomBar.emoji.setSelected(true);
                inputMethodManager.showSoftInput(reasonEditText,1);
                emojiView.setVisibility(View.GONE);
            }
        });

        this.reasonEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                // The visible display frame ends at the top of the keyboard, so root height minus
                // its bottom approximates the keyboard height. For example, a root height of 1920
                // with a frame bottom of 1100 gives 820, which counts as open. A frame bottom of
                // 1800 gives 120, which counts as closed.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //获取键盘高度
                int keypadHeight = screenHeight - r.bottom;

                // Gaps under 200 pixels are treated as no keyboard.
                if (keypadHeight < 200) {

                    // The panel is shown only on the change from open to closed while emoji mode
                    // is active. This completes the hide-keyboard-then-show-panel step started by
                    // emojiAction.
                    if(!bottomBar.emoji.isSelected() && isKeyBoardShow) {
                        emojiView.setVisibility(View.VISIBLE);
                    }
                    isKeyBoardShow = false;

                } else {

                    emojiView.setVisibility(View.GONE);
                    isKeyBoardShow = true;
                }
            }
        });

        emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
            @Override
            public void action(String s) {

                // A non-empty code is appended at the end of the text (not at the cursor) as a
                // "[:code]" token. An empty string acts as backspace and removes only the final
                // character, so "hi[:smile]" becomes "hi[:smile".
                Editable messageEdit = reasonEditText.getEditableText();
                if (s.length() > 0) {
                    messageEdit.append("[:" + s + "]");
                } else {
                    if (reasonEditText.getText().length() > 0)
                        messageEdit.delete(reasonEditText.getText().length()-1, reasonEditText.getText().length());
                }
            }
        });

    }

    /**
     *设置标题栏的内容、菜单
     */
    public void toolBarAction(){
        // Installing the toolbar as the action bar with home-as-up makes its back arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolBar);
        //获取Action并且使用actionBar的一些方法
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //去除默认Title显示
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }



    /**
     *根据传入的参数，处理显示信息
     */
    public void dealInfo(){

        // A non-empty transpondContent means the item is itself a forward. The outer poster's
        // nickname and content go in the top view, and the source user's nickname, badge and
        // content go in contentTextView. Otherwise only contentTextView is filled, from the item's
        // own nickname and content.
        final TranspondValueSingleton singleton = TranspondValueSingleton.getInstance();

        //判断显示需不需要
        if(singleton.getTranspondContent().length() > 0){

            this.transpondContentTextView.setVisibility(View.VISIBLE);
            // The nickname is wrapped in an anchor to the user's space page so DealHtmlStringUtil
            // turns it into a link. The pixel size of dp_16 is passed along with the markup.
            CharSequence charSequence = DealHtmlStringUtil.deal("<a href=\"/finance/space/index.htm?userId="+singleton.getUserId()+"\">"+singleton.getNickName()+"</a>"+"："+singleton.getContent(),this,getResources().getDimensionPixelSize(R.dimen.dp_16));
            this.transpondContentTextView.setText(charSequence);
            this.transpondContentTextView.setMovementMethod(CustomMovementMethod.getInstance());

            //设置来源
            SpanUtil.Builder builderItem = SpanUtil.getBuilder(singleton.getTranspondNickName()).setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToSpaceUtil.toSpace(singleton.getTranspondLevelId(),singleton.getTranspondUserId(),v.getContext());
                }
            }));
            // Level "9" and level "10" each add a badge bitmap (shadowlog and node_icon
            // respectively). A plain space is appended first, then a second space to which
            // setBitmap attaches the image.
            if(singleton.getTranspondLevelId().equals("9")) {
                Bitmap vLogIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.shadowlog,null);
                builderItem.append(" ");
                builderItem.append(" ").setBitmap(vLogIcon);
            }
            if(singleton.getTranspondLevelId().equals("10")) {
                Bitmap vLogIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.node_icon,null);
                builderItem.append(" ");
                builderItem.append(" ").setBitmap(vLogIcon);
            }
            // Two spaces separate the nickname or badge from the HTML-rendered content.
            builderItem.append("  ");
            builderItem.append(Html.fromHtml(singleton.getTranspondContent()));
            this.contentTextView.setText(builderItem.create());
            this.contentTextView.setMovementMethod(CustomMovementMethod.getInstance());


        }else{
            //设置来源
            SpanUtil.Builder builderItem = SpanUtil.getBuilder(singleton.getNickName()).setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ToSpaceUtil.toSpace(singleton.getIsShadow(),singleton.getUserId(),v.getContext());
                            }
                        }));
            // Value "10" selects node_icon, and value "9" keeps shadowlog.
            if(singleton.getIsShadow().equals("9")||singleton.getIsShadow().equals("10")) {
                int id = R.mipmap.shadowlog;
                if(singleton.getIsShadow().equals("10")){
                    id=R.mipmap.node_icon;
                }
                Bitmap vLogIcon = BitmapFactory.decodeResource(getResources(), id,null);
                builderItem.append(" ");
                builderItem.append(" ").setBitmap(vLogIcon);
            }
            builderItem.append("  ");
            builderItem.append(Html.fromHtml(singleton.getContent()));
            this.contentTextView.setText(builderItem.create());
            this.contentTextView.setMovementMethod(CustomMovementMethod.getInstance());

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                // The toolbar's up arrow simply closes the screen without sending.
                this.finish();
                return true;
            } default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 发送转发的请求 共用同时转发
     * @param view
     */
    @Override
    public void onClick(View view) {

        // The button is disabled before the request so repeated taps cannot send twice. Both
        // response callbacks call canPublish to re-enable it.
        this.sendTextView.setSelected(false);
        this.loadingIndicatorView.setVisibility(View.VISIBLE);

        notcanPublish();

        Map<String,String> params = new HashMap<String, String>();
        TranspondValueSingleton singleton = TranspondValueSingleton.getInstance();
        // Integer.valueOf throws NumberFormatException if the event object is not numeric.
        final int type = Integer.valueOf(singleton.getEventObject());
        // When no reason is typed, an HTML span reading "[Forward]" is sent instead.
        String reason = "<span class=\"lightGray\">[转发]</span>";
        if(this.reasonEditText.getText().length() != 0) {
            reason = this.reasonEditText.getText().toString();
        }

        String id = singleton.getDyncmicId();

        // Every branch below overwrites this default.
        String url = "/mobile/common/ZhuanFa.htm";

        // Types 7 and 30 both post to ZhuanFa.htm with train "0" and a "1"/"0" together flag; 30
        // adds anlyseFlag "0". Type 3 posts to transBlog.htm with train "2" and a "true"/"false"
        // flag. Type 1 posts to transVote.htm with appType "2011". Any other type is sent to
        // TongBuKuaiYu.htm with the item content, the reason and the logged-in user id. Text
        // fields are encoded with the one-argument URLEncoder.encode, which uses the platform
        // default charset.
        if(type == 7) {
            params.put("vblog.content", URLEncoder.encode(reason));
            params.put("vblog.id", id);
            params.put("vblog.train", "0");
            params.put("vblog.zhuanfa_pinglun",this.bottomBar.isTogetherTranspond?"1" : "0");
            url = "/mobile/common/ZhuanFa.htm";
        }else if(type == 3){
            params.put("vblog.content", URLEncoder.encode(reason));
            params.put("vblog.id", id);
            params.put("vblog.train", "2");
            params.put("tranBlogFlag",this.bottomBar.isTogetherTranspond?"true" : "false");
            url = "/mobile/common/transBlog.htm";
        }else if(type == 1){
            params.put("voteId", id);
            params.put("vblogContent", URLEncoder.encode(reason));
            params.put("appType", "2011");
            params.put("tranVoteFlag",this.bottomBar.isTogetherTranspond?"true" : "false");
            url = "/mobile/common/transVote.htm";
        }else if(type == 30){
            params.put("vblog.content", URLEncoder.encode(reason));
            params.put("vblog.id", id);
            params.put("vblog.train", "0");
            params.put("vblog.zhuanfa_pinglun",this.bottomBar.isTogetherTranspond?"1" : "0");
            params.put("anlyseFlag","0");
            url = "/mobile/common/ZhuanFa.htm";
        }else{
            params.put("recomContent", URLEncoder.encode(singleton.getContent()));
            params.put("tbReason", URLEncoder.encode(reason));
            params.put("recommendUserId", LoginUserInfoValueSingleton.getInstance().getUserId());
            url = "/mobile/common/TongBuKuaiYu.htm";
        }

        // The third argument supplies this activity as the context for the request.
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                // The loader is hidden and sending is re-enabled before parsing, so every failure
                // branch leaves the button usable. Success branches finish the activity anyway.
                loadingIndicatorView.setVisibility(View.GONE);
                canPublish();

                Log.v("",result);

                // Type 11 replies are parsed as MsgModel and checked with getFlag. Type 1 replies
                // are parsed as VoteTranspondModel, whose count is nested. All other types use
                // TranspondModel. Each branch checks in order: msg "success", the muted
                // ("NOT_OPERATE") and hidden ("NOT_DISPLAY") account codes, then a flag of "0",
                // which is also treated as success.
                if(type == 11) {
                    MsgModel model = gson.fromJson(result, MsgModel.class);
                    String tintStr = "内容含有敏感词";
                    if (model.getMsg().equals("success")) {
                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else if (model.getMsg().equals("NOT_OPERATE")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被禁言");
                    } else if (model.getMsg().equals("NOT_DISPLAY")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被屏蔽");
                    } else if (model.getFlag().equals("0")) {
                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else {
                        // In the fallback, a non-empty msgContent keeps the sensitive-words toast,
                        // while an empty one shows a generic "forward failed".
                        if(model.getMsgContent().length() <= 0){
                            tintStr = "转发失败";
                        }
                        ToastUtil.show(view.getContext(), tintStr);
                    }
                }else if(type == 1) {

                    VoteTranspondModel model = gson.fromJson(result, VoteTranspondModel.class);
                    String tintStr = "内容含有敏感词";

                    if (model.getMsg().equals("success")) {

                        // The TextView is the forward counter on the calling screen. If its text
                        // contains the forward label, the label is kept as a prefix. For example,
                        // "转发 12" becomes "转发 13" when the server returns 13; a bare "12" becomes
                        // "13".
                        if(TranspondValueSingleton.getInstance().getTextView() != null) {
                            if (TranspondValueSingleton.getInstance().getTextView().getText().toString().contains("转发")) {
                                TranspondValueSingleton.getInstance().getTextView().setText("转发 "+ model.getTransmitcount().getTransmitcount());
                            } else {
                                TranspondValueSingleton.getInstance().getTextView().setText(model.getTransmitcount().getTransmitcount());
                            }
                        }

                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else if (model.getMsg().equals("NOT_OPERATE")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被禁言");
                    } else if (model.getMsg().equals("NOT_DISPLAY")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被屏蔽");
                    } else if (model.getReturnFlag().equals("0")) {
                        if(TranspondValueSingleton.getInstance().getTextView() != null){
                            if(TranspondValueSingleton.getInstance().getTextView().getText().toString().contains("转发")){
                                TranspondValueSingleton.getInstance().getTextView().setText("转发 "+model.getTransmitcount().getTransmitcount());
                            }else{
                                TranspondValueSingleton.getInstance().getTextView().setText(model.getTransmitcount().getTransmitcount());
                            }
                        }
                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else {
                        if(model.getMsgContent().length() <= 0){
                            tintStr = "转发失败";
                        }
                        ToastUtil.show(view.getContext(), tintStr);
                    }
                }else {
                    TranspondModel model = gson.fromJson(result, TranspondModel.class);
                    String tintStr = "内容含有敏感词";

                    if (model.getMsg().equals("success")) {

                        if(TranspondValueSingleton.getInstance().getTextView() != null) {
                            if (TranspondValueSingleton.getInstance().getTextView().getText().toString().contains("转发")) {
                                TranspondValueSingleton.getInstance().getTextView().setText("转发 "+ model.getTransmitcount());
                            } else {
                                TranspondValueSingleton.getInstance().getTextView().setText(model.getTransmitcount());
                            }
                        }

                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else if (model.getMsg().equals("NOT_OPERATE")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被禁言");
                    } else if (model.getMsg().equals("NOT_DISPLAY")) {
                        ToastUtil.show(getApplicationContext(), "该账号已被屏蔽");
                    } else if (model.getMsg().equals("beShield")) {
                        ToastUtil.show(getApplicationContext(), "根据对方的设置，你不能进行此操作");
                    } else if (model.getReturnFlag().equals("0")) {
                        if(TranspondValueSingleton.getInstance().getTextView() != null){
                            if(TranspondValueSingleton.getInstance().getTextView().getText().toString().contains("转发")){
                                TranspondValueSingleton.getInstance().getTextView().setText("转发 "+model.getTransmitcount());
                            }else{
                                TranspondValueSingleton.getInstance().getTextView().setText(model.getTransmitcount());
                            }
                        }
                        ToastUtil.show(view.getContext(), "转发成功");
                        finish();
                    } else {
                        if(model.getMsgContent().length() <= 0){
                            tintStr = "转发失败";
                        }
                        ToastUtil.show(view.getContext(), tintStr);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // On a network or request error the button is restored and a failure toast is
                // shown, and the screen stays open so the user can retry.
                loadingIndicatorView.setVisibility(View.GONE);
                canPublish();
                ToastUtil.show(getApplicationContext(), "转发失败");
            }
        },TranspondActivity.this);

    }



    //设置可以评论
    public void canPublish(){

        // Selected state, text color and enabled state always change together, so the button looks
        // and behaves as active only when sending is allowed.
        this.sendTextView.setSelected(true);

        this.sendTextView.setTextColor(this.getResources().getColor(R.color.color_white));

        this.sendTextView.setEnabled(true);
    }


    //设置不能评论
    public void notcanPublish(){

        // Counterpart to canPublish, called before each request.
        this.sendTextView.setSelected(false);

        this.sendTextView.setTextColor(this.getResources().getColor(R.color.color_labelborder));

        this.sendTextView.setEnabled(false);
    }


    /**
     * Delegates span clicks to the wrapped listener. Because updateDrawState does not call super,
     * only the nickname color is applied, not the default link color or underline.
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
            ds.setColor(TranspondActivity.this.getResources().getColor(R.color.color_nickName));
        }
    }



    /**
     * 定义ClickableSpan，配置单独的处理事件
     */
    private class ClickableImage extends ClickableSpan {
        /**
         * The click handler opens a normal user space using everything after "userId=" in url. For
         * example, ".../index.htm?userId=42" yields "42". Any text that follows is kept in the id,
         * and a url without "userId=" is ignored.
         */
        private Context context ;
        private String url;

        public ClickableImage(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(TranspondActivity.this.getResources().getColor(R.color.color_nickName));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            if(url.contains("userId=")){
                int subIndex = url.indexOf("userId=");
                String userId = url.substring(subIndex+7);
                ToSpaceUtil.toNormalUserSpace(userId,widget.getContext());
            }

        }
    }

}
