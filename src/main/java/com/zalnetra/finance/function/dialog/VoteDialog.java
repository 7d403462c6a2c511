/*
 * Collects a price, a reason and a ticked flag for a vote, and passes them to the caller only
 * after the reason passes a server-side content check. onCreate inflates the layout and bindUI
 * wires the buttons and the reason's input filter. The setters prefill fields and must run after
 * onCreate, because the views are null until then. Confirm goes through checkContent, cancel just
 * closes, and the tick button toggles its own selected state, which is reported as the third
 * callback value.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class VoteDialog extends Dialog implements View.OnClickListener{

    private TextView titleTextView;

    private EditText priceEditText;
    private EditText reasonEditText;

    private TextView tickTextView;

    private TextView tickTitleTextView;

    private TextView cancelTextView;
    private TextView makeSureTextView;

    public interface VoteDialogCallBack{
        void sureAction(String price,String reason,boolean isSelected);
    }

    private VoteDialogCallBack callBack;

    private boolean isShowPrice;

    private String price;
    private String reason;

    public VoteDialog(Context context) {
        super(context);
    }

    public VoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VoteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_vote);
        bindUI();
    }

    public void bindUI(){
        titleTextView = findViewById(R.id.VoteDialog_titleTextView);
        priceEditText = findViewById(R.id.VoteDialog_priceEditText);
        reasonEditText = findViewById(R.id.VoteDialog_reasonEditText);
        tickTextView = findViewById(R.id.VoteDialog_tickTextView);
        tickTitleTextView = findViewById(R.id.VoteDialog_tickTitleTextView);
        cancelTextView = findViewById(R.id.VoteDialog_cancelTextView);
        makeSureTextView = findViewById(R.id.VoteDialog_makeSureTextView);

        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);
        tickTextView.setOnClickListener(this);

        // setFilters replaces any filters from the layout, so LengthFilter with 400 is the reason
        // field's only input filter.
        reasonEditText.setFilters(new InputFilter[]{new LengthFilter(400,getContext())});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.VoteDialog_cancelTextView:
                cancel();
                break;
            case R.id.VoteDialog_makeSureTextView:
                checkContent();
                break;
            case R.id.VoteDialog_tickTextView:
                // The view's own selected state is the only place the flag is kept; checkContent
                // reads it back when the vote is passed on.
                tickTextView.setSelected(!tickTextView.isSelected());
                break;
        }
    }

    public void setCallBack(VoteDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * GONE removes the price field from the layout so it takes no space. Calling this before
     * show() fails, because priceEditText is only found in onCreate.
     */
    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
        if(showPrice){
            priceEditText.setVisibility(View.VISIBLE);
        }else {
            priceEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the value and prefills the field; the callback later reads the field's current text,
     * not this stored value, so edits by the user are what is sent.
     */
    public void setPrice(String price) {
        this.price = price;
        priceEditText.setText(price);
    }

    /**
     * Like setPrice, this needs the views from onCreate. The prefilled text is what checkContent
     * sends for checking unless the user changes it.
     */
    public void setReason(String reason) {
        this.reason = reason;
        reasonEditText.setText(reason);
    }

    /**
     * The reason is checked on the server before anything is passed on. A non-empty msgContent
     * means it holds blocked words, and the dialog stays open. Only a clean result calls back and
     * closes. The price is not checked. The make-sure button is off until the check answers, so
     * a second tap cannot pass the vote on twice.
     */
    public void checkContent(){
        makeSureTextView.setEnabled(false);
        Map<String,String> map = new HashMap<>();
        map.put("content",reasonEditText.getText().toString());
        RequestDataUtils.postData("/mobile/common/checkStrContent.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                // Re-enabled before parsing, so the button works again whatever the reply holds.
                makeSureTextView.setEnabled(true);
                Gson gson = new Gson();
                MsgModel model = gson.fromJson(result,MsgModel.class);
                if(model.getMsgContent().length() > 0){
                    //包含敏感词
                    ToastUtil.show(getContext(),"内容含有敏感词");
                }else {
                    //不包含敏感词
                    if(callBack != null){
                        // All three values are read from the views at this moment rather than from
                        // the stored fields.
                        callBack.sureAction(priceEditText.getText().toString(),reasonEditText.getText().toString(),tickTextView.isSelected());
                    }
                    cancel();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // On a failed request only the button comes back; no message is shown and the
                // dialog stays open for another try.
                makeSureTextView.setEnabled(true);
            }
        },getContext());
    }
}
