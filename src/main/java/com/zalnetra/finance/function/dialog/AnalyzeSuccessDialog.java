/*
 * Shows a confirmation dialog with a tip text and a tick box. Confirming closes the dialog and,
 * only when the box is ticked, first posts a sign flag together with the stored cycle type to the
 * server. onCreate inflates the layout and bindUI wires the views, so setTip works only after the
 * dialog has been created. setCycleType only stores a value and can be called any time before the
 * confirm tap. The tick box's selected state is the only record of whether it is ticked.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyzeSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView makeSureTextView;
    private TextView tickTextView;
    public TextView tipTextView;
    private TextView bottomTipTextView;
    private TextView tickBoxTextView;
    private String tip;
    private String cycleType;

    public AnalyzeSuccessDialog(Context context) {
        super(context);
    }

    public AnalyzeSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AnalyzeSuccessDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_analyzesuccess);
        bindUI();
    }

    public void bindUI() {
        tipTextView = (TextView) findViewById(R.id.AnalyzeSuccessDialog_tipTextView);
        bottomTipTextView = (TextView) findViewById(R.id.AnalyzeSuccessDialog_bottomTipTextView);
        tickBoxTextView = (TextView) findViewById(R.id.AnalyzeSuccessDialog_tickBoxTextView);
        tickTextView = (TextView) findViewById(R.id.AnalyzeSuccessDialog_tickTextView);
        makeSureTextView = (TextView) findViewById(R.id.AnalyzeSuccessDialog_makeSureTextView);
        makeSureTextView.setOnClickListener(this);
        tickBoxTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AnalyzeSuccessDialog_tickBoxTextView: {
                // Each tap flips the selected state, so two taps leave the box unticked again.
                tickBoxTextView.setSelected(!tickBoxTextView.isSelected());
            }
            break;
            case R.id.AnalyzeSuccessDialog_makeSureTextView:
                // Only report the sign flag when the box is ticked
                if (tickBoxTextView.isSelected()) {
                    getData();
                }
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Null becomes an empty string so the text view is cleared rather than handed null;
     * tipTextView must already have been bound by onCreate.
     */
    public void setTip(String tip) {
        if (tip == null) {
            tip = "";
        }
        this.tip = tip;
        tipTextView.setText(tip);
    }


    /**
     * Sends signFlag "1" and the stored cycleType; for example, after setCycleType(null) the
     * cycleType parameter is the empty string. The response text is parsed into a MsgModel, and
     * the error callback compares the error text with a fixed message.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("signFlag", "1");
        params.put("cycleType", cycleType);
        RequestDataUtils.getData("/ajax/stockindexs/userIsSignVote.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String s) {
                Gson gson = new Gson();
                MsgModel model = gson.fromJson(s, MsgModel.class);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String s) {
                if (s.equals("网络异常")) {
                }
            }
        }, getContext());
    }

    /**
     * Turns null into "" so that, once this has been called, the request parameter is never null.
     */
    public void setCycleType(String cycleType) {
        if (cycleType == null) {
            cycleType = "";
        }
        this.cycleType = cycleType;
    }
}
