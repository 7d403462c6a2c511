/*
 * Shows actions for a followed user plus a support/oppose pair that reflects and updates the
 * current user's attitude on the server. setUserId stores the id and immediately asks the server
 * for the saved attitude. A reply of "0" or "1" replays opposeAction or supportAction, which
 * selects the matching row and, just like a tap, posts the attitude back. The two rows are kept
 * mutually exclusive through the selected state of three views each, and every toggle sends one
 * request. The reply path touches views bound in onCreate, so the dialog should be created before
 * setUserId is called.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.HashMap;
import java.util.Map;

public class AttentionUserDialog extends Dialog implements View.OnClickListener {
    private TextView chooseTextView;
    private TextView cancelTextView;
    private LinearLayout supportBgLinearLayout;
    private LinearLayout opposeBgLinearLayout;
    private TextView supportTextTextView;
    private TextView opposeTextTextView;
    private TextView supportImageTextView;
    private TextView opposeImageTextView;
    /**
     * Optional; the choose and cancel taps skip it when it is null but still close the dialog.
     */
    private AttentionUserDialogCallBack callBack;
    /**
     * Sent as supportUid in both requests; it is set only through setUserId.
     */
    private String userId;

    public AttentionUserDialog(Context context) {
        super(context);
    }

    public AttentionUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AttentionUserDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_attentionuser);
        bindUI();
    }

    public void bindUI() {
        chooseTextView = (TextView) findViewById(R.id.atentionUserDialog_choose);
        cancelTextView = (TextView) findViewById(R.id.atentionUserDialog_cancel);
        supportBgLinearLayout = (LinearLayout) findViewById(R.id.atentionUserDialog_supportbgLinearLayout);
        supportImageTextView = (TextView) findViewById(R.id.atentionUserDialog_supportimageTextView);
        supportTextTextView = (TextView) findViewById(R.id.atentionUserDialog_supportvalueTextView);

        opposeBgLinearLayout = (LinearLayout) findViewById(R.id.atentionUserDialog_opposebgLinearLayout);
        opposeImageTextView = (TextView) findViewById(R.id.atentionUserDialog_opposeimageTextView);
        opposeTextTextView = (TextView) findViewById(R.id.atentionUserDialog_opposeValueTextView);
        chooseTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        supportBgLinearLayout.setOnClickListener(this);
        opposeBgLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two action buttons pass fixed labels to the caller and then close the dialog.
            // The support and oppose rows leave it open, so the user can switch attitude.
            case R.id.atentionUserDialog_choose:
                if (callBack != null) {
                    callBack.sureAction("选择分组");
                }
                cancel();
                break;
            case R.id.atentionUserDialog_cancel:
                if (callBack != null) {
                    callBack.sureAction("取消关注");
                }
                cancel();
                break;
            case R.id.atentionUserDialog_supportbgLinearLayout:
                supportAction();
                break;
            case R.id.atentionUserDialog_opposebgLinearLayout:
                opposeAction();
                break;
            default:
                break;
        }
    }


    public void setCallBack(AttentionUserDialogCallBack callBack) {
        this.callBack = callBack;
    }

    // Toggles support; "1" = support, "2" = neutral
    public void supportAction() {
        // Worked example: with neither row selected, the first tap selects support, clears oppose
        // and sends "1"; a second tap deselects support and sends "2". The image and text views
        // copy the row's state, so all three render alike.
        supportBgLinearLayout.setSelected(!supportBgLinearLayout.isSelected());
        supportImageTextView.setSelected(supportBgLinearLayout.isSelected());
        supportTextTextView.setSelected(supportBgLinearLayout.isSelected());
        // Clearing the opposite row here, and the matching step in opposeAction, keep at most one
        // of the two rows selected.
        opposeBgLinearLayout.setSelected(false);
        opposeImageTextView.setSelected(false);
        opposeTextTextView.setSelected(false);
        if (supportBgLinearLayout.isSelected()) {
            sendAttitudeRequest("1");
        } else sendAttitudeRequest("2");
    }

    // Toggles opposition; "0" = oppose, "2" = neutral
    public void opposeAction() {
        // Mirrors supportAction: from neutral, one tap selects oppose and sends "0", a second tap
        // sends "2", and support is always cleared.
        opposeBgLinearLayout.setSelected(!opposeBgLinearLayout.isSelected());
        opposeImageTextView.setSelected(opposeBgLinearLayout.isSelected());
        opposeTextTextView.setSelected(opposeBgLinearLayout.isSelected());
        supportBgLinearLayout.setSelected(false);
        supportImageTextView.setSelected(false);
        supportTextTextView.setSelected(false);
        if (opposeBgLinearLayout.isSelected()) {
            sendAttitudeRequest("0");
        } else sendAttitudeRequest("2");
    }

    /**
     * Posts supportUid and the attitude code. The reply is parsed into a UserInfoModel, and the
     * first entry of its support user map list is read, so the reply must hold at least one entry.
     * Failures reach an empty error callback and leave the toggled views as they are.
     */
    public void sendAttitudeRequest(String isSupport) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("supportUid", userId);
        params.put("support", isSupport);
        RequestDataUtils.getData("/mobile/common/shadowUpdataSupport.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String s) {
                Log.v("", s);
                final UserInfoModel responseModel = new Gson().fromJson(s, UserInfoModel.class);
                final UserInfoModel.UserMap info = (UserInfoModel.UserMap) responseModel.getSupportUserMapList().get(0);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String s) {
            }
        }, getContext());
    }

    /**
     * Reads the stored attitude for userId. On a fresh dialog, where both rows start unselected, a
     * reply of "0" toggles oppose on and re-posts "0", and "1" does the same for support with "1".
     * Any other value leaves both rows unselected. issupport must be non-null because equals is
     * called on it.
     */
    public void getStateRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("supportUid", userId);
        RequestDataUtils.getData("/suportuser/getIsSupport.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String s) {
                System.out.println(s);
                UserInfoModel responseModel = new Gson().fromJson(s, UserInfoModel.class);
                if (responseModel.getIssupport().equals("0")) {
                    opposeAction();
                } else if (responseModel.getIssupport().equals("1")) {
                    supportAction();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String s) {
                Log.v("", s);
            }
        }, getContext());
    }

    /**
     * Each call starts a fresh state request, so calling it twice sends two lookups and can toggle
     * a row twice.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        getStateRequest();
    }

    public interface AttentionUserDialogCallBack {
        void sureAction(String method);
    }
}
