/*
 * A compound view for a single vote option: it inflates a layout holding a text field and a delete
 * area, limits input with a LengthFilter of 60, and forwards events to one registered callback.
 * Every text edit calls textChangeAction, and a click on the delete area calls action with this
 * view, so the owner can tell which option to remove. The callback can be set after construction,
 * and until it is set, events are dropped.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.LengthFilter;

public class PublishVoteOptionView extends LinearLayout implements View.OnClickListener {
    /**
     * field
     */
    public EditText optionEditText;
    private LinearLayout deleteTextView;
    private PublishVoteOptionViewCallBack callBack;

    private String hint;

    /*-------------------- set get ------------------*/
    public void setCallBack(PublishVoteOptionViewCallBack callBack) {
        this.callBack = callBack;
    }

    public PublishVoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children here, so bindUI has to
        // run after this line or findViewById returns null.
        LayoutInflater.from(context).inflate(R.layout.customview_publish_vote_option, this);
        bindUI();
    }

    public void bindUI() {
        deleteTextView = findViewById(R.id.PublishVoteOptionView_deleteLinearLayout);
        optionEditText = findViewById(R.id.PublishVoteOptionView_EditText);

        deleteTextView.setOnClickListener(this);

        // setFilters replaces any filters the layout gave the field, so this length filter is the
        // only one applied.
        optionEditText.setFilters(new InputFilter[]{new LengthFilter(60, getContext())});
        optionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The owner is notified on every edit, including one that leaves the field empty.
                if (charSequence.length() > 0){
                    if (callBack != null) callBack.textChangeAction();
                }else {
                    if (callBack != null) callBack.textChangeAction();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /* Click on the delete area notifies the callback with this option view. */
    @Override
    public void onClick(View view) {
        if (callBack != null) callBack.action(this);
    }

    /*--------------- public -------------*/
    public interface PublishVoteOptionViewCallBack{
        /**
         * Receives the option view whose delete area was clicked.
         */
        void action(PublishVoteOptionView view);
        void textChangeAction();
    }


    public void setHint(String hint) {
        this.hint = hint;
        optionEditText.setHint(hint);
    }
}
