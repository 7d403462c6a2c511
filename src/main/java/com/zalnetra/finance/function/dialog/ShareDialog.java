/*
 * Presents a grid of share and moderation actions and reports the chosen one to the caller as a
 * string key. onCreate inflates the layout and binds every row to onClick. getUserState then asks
 * the server whether the logged-in account is restricted, and until that reply arrives every
 * action goes through. Callers choose which rows appear through setType, setCollect, setPingbi and
 * setYc; these touch views bound in onCreate, so they only work after the dialog has been created.
 * Every handled tap ends with cancel(), either after forwarding a key to ShareDialogCallBack or on
 * its own.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享框
 */

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Shown by setType("pingbi"); setPingbi sets its label, and onClick reads that label to choose
     * between "pingbi" and "cancelPingbi".
     */
    private LinearLayout pingbi;
    public ShareDialog(Context context) {
        super(context);
        this.myContext = context;
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.myContext = context;
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.myContext = context;
    }

    private RelativeLayout bgRelativeLayout;

    private LinearLayout qq;
    private LinearLayout qqspace;
    private LinearLayout wx;
    private LinearLayout wxspace;
    private LinearLayout weibo;
    private LinearLayout collect;
    private LinearLayout transmit;
    private LinearLayout push;
    private LinearLayout edit;
    private LinearLayout report;
    private LinearLayout delete;
    private LinearLayout tag;
    private LinearLayout yingcang;
    private LinearLayout cancelYingcang;

    private TextView cancel;

    private ShareDialogCallBack callBack;
    private String type;

    public ImageView imageView;
    /**
     * Set true by getUserState when the server flags the account; while it is true, onClick turns
     * every tap except delete into a toast of msg and closes the dialog.
     */
    private boolean isUserAllowed = false;
    /**
     * A notice text chosen by getUserState to match the server flag; it is only read when
     * isUserAllowed is true.
     */
    private String msg;

    private TextView collectImg;
    private TextView collectText;
    /**
     * Records the last value given to setCollect; onClick decides from the label text, not from
     * this flag.
     */
    private boolean isCollect = false;

    private TextView pingbiTextView;
    private boolean isPingbi = false;
    /**
     * Read by the last three setType branches to pick which of the hide and unhide rows to show.
     */
    private boolean isYc = false;

    private Context myContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default dialog frame so that only the layout's own background is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_share);
        bindUI();
        // The flags change only when the request's callback fires, so a tap handled before then is
        // not restricted.
        getUserState();
    }

    public void bindUI() {
        bgRelativeLayout = (RelativeLayout) findViewById(R.id.ShareDialog_bgRelativeLayout);

        imageView = (ImageView) findViewById(R.id.ShareDialog_ImageView);
        qq = (LinearLayout) findViewById(R.id.ShareDialog_qq);
        qqspace = (LinearLayout) findViewById(R.id.ShareDialog_qqspace);
        wx = (LinearLayout) findViewById(R.id.ShareDialog_wx);
        wxspace = (LinearLayout) findViewById(R.id.ShareDialog_wxspace);
        weibo = (LinearLayout) findViewById(R.id.ShareDialog_weibo);
        transmit = (LinearLayout) findViewById(R.id.ShareDialog_transmit);
        push = (LinearLayout) findViewById(R.id.ShareDialog_push);
        edit = (LinearLayout) findViewById(R.id.ShareDialog_edit);
        report = (LinearLayout) findViewById(R.id.ShareDialog_report);
        delete = (LinearLayout) findViewById(R.id.ShareDialog_delete);
        tag = (LinearLayout) findViewById(R.id.ShareDialog_tag);
        cancel = (TextView) findViewById(R.id.ShareDialog_cancel);
        collect = (LinearLayout) findViewById(R.id.ShareDialog_collect);
        collectImg = (TextView) findViewById(R.id.ShareDialog_collectImg);
        collectText = (TextView) findViewById(R.id.ShareDialog_collectText);
        pingbi=(LinearLayout)findViewById(R.id.ShareDialog_pingbi);
        pingbiTextView=(TextView)findViewById(R.id.ShareDialog_pingbiTextView);
        yingcang=(LinearLayout)findViewById(R.id.ShareDialog_yincang);
        cancelYingcang=(LinearLayout)findViewById(R.id.ShareDialog_cancelyc);

        qq.setOnClickListener(this);
        qqspace.setOnClickListener(this);
        wx.setOnClickListener(this);
        wxspace.setOnClickListener(this);
        weibo.setOnClickListener(this);
        transmit.setOnClickListener(this);
        push.setOnClickListener(this);
        edit.setOnClickListener(this);
        report.setOnClickListener(this);
        delete.setOnClickListener(this);
        tag.setOnClickListener(this);
        collect.setOnClickListener(this);
        pingbi.setOnClickListener(this);
        cancel.setOnClickListener(this);
        bgRelativeLayout.setOnClickListener(this);
        yingcang.setOnClickListener(this);
        cancelYingcang.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Delete is exempt from the restriction. For example, once the server has answered
        // NOT_OPERATE, tapping a share row shows the notice and closes without a callback, while
        // tapping delete still sends "delete".
        if (isUserAllowed && view.getId()!= R.id.ShareDialog_delete) {
            ToastUtil.show(getContext(), msg);
            this.cancel();
        } else {
            switch (view.getId()) {
                case R.id.ShareDialog_qq:
                    // callBack is dereferenced directly in every action branch, so setCallBack
                    // must be called before any action row is tapped.
                    callBack.action("qq");
                    this.cancel();
                    break;
                case R.id.ShareDialog_qqspace:
                    callBack.action("qqspace");
                    this.cancel();
                    break;
                case R.id.ShareDialog_wx:
                    callBack.action("wx");
                    this.cancel();
                    break;
                case R.id.ShareDialog_wxspace:
                    callBack.action("wxspace");
                    this.cancel();
                    break;
                case R.id.ShareDialog_weibo:
                    callBack.action("weibo");
                    this.cancel();
                    break;
                case R.id.ShareDialog_push:
                    callBack.action("push");
                    this.cancel();
                    break;
                case R.id.ShareDialog_transmit:
                    callBack.action("transmit");
                    this.cancel();
                    break;
                case R.id.ShareDialog_edit:
                    callBack.action("edit");
                    this.cancel();
                    break;
                case R.id.ShareDialog_report:
                    callBack.action("report");
                    this.cancel();
                    break;
                case R.id.ShareDialog_delete:
                    callBack.action("delete");
                    this.cancel();
                    break;
                // The background and cancel rows only close the dialog and never reach the
                // callback.
                case R.id.ShareDialog_bgRelativeLayout:
                    this.cancel();
                    break;
                case R.id.ShareDialog_tag:
                    callBack.action("tag");
                    this.cancel();
                    break;
                case R.id.ShareDialog_cancel:
                    this.cancel();
                    break;
                case R.id.ShareDialog_collect:
                    if (collectText.getText().equals("收藏")) {
                        callBack.action("collect");
                    } else {
                        callBack.action("collected");
                    }
                    this.cancel();
                    break;
                case R.id.ShareDialog_pingbi:
                    // Works like the collect choice: after setPingbi(false) the tap sends
                    // "pingbi", after setPingbi(true) it sends "cancelPingbi", and any other label
                    // text also sends "cancelPingbi".
                    if(pingbiTextView.getText().equals("屏蔽")){
                        callBack.action("pingbi");
                    }else {
                        callBack.action("cancelPingbi");
                    }
                    this.cancel();
                    break;
                // The hide and unhide rows send fixed keys; setYc, or setType for the last three
                // types, decides which of the two is visible.
                case R.id.ShareDialog_yincang:
                    callBack.action("yincang");
                    this.cancel();
                    break;
                case R.id.ShareDialog_cancelyc:
                    callBack.action("cancelYinCang");
                    this.cancel();
                    break;
            }
        }
    }

    public void setCallBack(ShareDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setType(String type) {
        // Null is treated as empty, which matches no branch, so every row keeps the visibility it
        // has in the layout.
        if (type == null) {
            type = "";
        }
        this.type = type;

        // Branches mostly hide rows (only imageView, pingbi and the hide pair are ever made
        // visible), so calling setType a second time adds to what earlier calls hid instead of
        // resetting. The types range from "push", which hides transmit, edit, report, delete and
        // tag, to "shadowYincang", which leaves only the hide pair.
        if (type.equals("push")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
        } else if (type.equals("pushNoCollect")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
        } else if (type.equals("shareImage")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            push.setVisibility(View.GONE);
        } else if (type.equals("transmitPush")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
        }else if(type.equals("transmitPushReport")){
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
        } else if (type.equals("pushReport")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
        } else if (type.equals("pushDelete")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else if (type.equals("pushEditDelete")) {
            transmit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else if (type.equals("screenShot")) {
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            push.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }else if(type.equals("pingbi")){
            qq.setVisibility(View.GONE);
            qqspace.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            wxspace.setVisibility(View.GONE);
            weibo.setVisibility(View.GONE);
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            push.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            pingbi.setVisibility(View.VISIBLE);
            // The hide pair follows isYc, so setYc should be called before setType for this branch
            // to match the current state.
            if(isYc){
                yingcang.setVisibility(View.GONE);
                cancelYingcang.setVisibility(View.VISIBLE);
            }else{
                yingcang.setVisibility(View.VISIBLE);
                cancelYingcang.setVisibility(View.GONE);
            }
        }else if(type.equals("onlyReport")){
            qq.setVisibility(View.GONE);
            qqspace.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            wxspace.setVisibility(View.GONE);
            weibo.setVisibility(View.GONE);
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            push.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            pingbi.setVisibility(View.GONE);

            if(isYc){
                yingcang.setVisibility(View.GONE);
                cancelYingcang.setVisibility(View.VISIBLE);
            }else{
                yingcang.setVisibility(View.VISIBLE);
                cancelYingcang.setVisibility(View.GONE);
            }
        }else if(type.equals("shadowYincang")){
            qq.setVisibility(View.GONE);
            qqspace.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            wxspace.setVisibility(View.GONE);
            weibo.setVisibility(View.GONE);
            transmit.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            push.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            pingbi.setVisibility(View.GONE);
            report.setVisibility(View.GONE);

            if(isYc){
                yingcang.setVisibility(View.GONE);
                cancelYingcang.setVisibility(View.VISIBLE);
            }else{
                yingcang.setVisibility(View.VISIBLE);
                cancelYingcang.setVisibility(View.GONE);
            }
        }
    }

    public void getUserState() {
        Map<String, String> param = new HashMap<>();
        // The user id comes from the login singleton and is the only request parameter.
        param.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData("/ajax/checkUserFlag", param, new RequestDataUtils.RequestDataCallBack() {

            @Override
            public void returnResutlString(String msg) {
                Gson gson = new Gson();
                MsgModel msgModel = gson.fromJson(msg, MsgModel.class);
                // Only "NOT_DISPLAY" and "NOT_OPERATE" restrict the dialog, each with its own
                // notice; any other reply leaves isUserAllowed false.
                if (msgModel.getMsg().equals("NOT_DISPLAY")) {
                    isUserAllowed = true;
                    ShareDialog.this.msg = "该账号已被屏蔽";
                } else if (msgModel.getMsg().equals("NOT_OPERATE")) {
                    isUserAllowed = true;
                    ShareDialog.this.msg = "该账号已被禁言";
                }
            }

        }, new RequestDataUtils.ErrorCallBack() {

            // Errors are ignored, so a failed request leaves the dialog unrestricted.
            @Override
            public void returnErrorString(String error) {
            }
        },getContext());
    }

    /**
     * Receives the key of the tapped row, such as "delete", "collected" or "cancelYinCang"; taps
     * on the background and on cancel never reach it.
     */
    public interface ShareDialogCallBack {
        void action(String type);
    }

    /**
     * Uses myContext, which every constructor assigns. The label text chosen
     * here is what onClick compares against to pick "collect" or "collected".
     */
    public void setCollect(boolean collect) {
        // Both label texts must stay identical to the literal compared in onClick; if they differ,
        // every collect tap sends "collected".
        isCollect = collect;
        if (isCollect) {
            collectImg.setBackground(myContext.getResources().getDrawable(R.mipmap.collect_cur));
            collectText.setText("已收藏");
        } else {
            collectImg.setBackground(myContext.getResources().getDrawable(R.mipmap.collect));
            collectText.setText("收藏");
        }
    }

    /**
     * false sets the label that onClick maps to "pingbi", and true sets the other label, which
     * maps to "cancelPingbi".
     */
    public void setPingbi(boolean pingbi){
        isPingbi=pingbi;
        if(!isPingbi){
            pingbiTextView.setText("屏蔽");
        }else{
            pingbiTextView.setText("取消屏蔽");
        }
    }

    /**
     * Switches the hide pair directly whatever the type, so calling it shows one of the two rows
     * even for types whose setType branch never touches them; later setType calls also read the
     * stored flag.
     */
    public void setYc(boolean yc){
        isYc=yc;
        if(isYc){
            yingcang.setVisibility(View.GONE);
            cancelYingcang.setVisibility(View.VISIBLE);
        }else{
            yingcang.setVisibility(View.VISIBLE);
            cancelYingcang.setVisibility(View.GONE);
        }
    }
}
