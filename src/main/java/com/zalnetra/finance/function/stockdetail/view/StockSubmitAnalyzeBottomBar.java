/*
 * A composing bar with photo and emoji buttons that are reported to a callback, plus two check
 * boxes, discuss and transpond, that exclude each other and are read through public booleans.
 * bindUI starts with emoji and discuss selected, and setShowImageEmoji hides or shows the photo
 * and emoji buttons together.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class StockSubmitAnalyzeBottomBar extends LinearLayout implements View.OnClickListener {


    /**
     * Mirror the selected state of the two boxes; after any box tap at most one is true, and both
     * may be false.
     */
    public boolean isTogetherDiscuss;
    public boolean isTogetherTranspond;

    private boolean isShowImageEmoji;
    private boolean isShowTogetherDiscuss;

    private LinearLayout togetherTranspondLinearLayout,togetherDiscussLinearLayout,imageLinearLayout,emojiLinearLayout;
    private TextView togetherDiscussBox,togetherTranspondBox,togetherDiscussTip;
    public TextView emoji;

    /**
     * Null until setCallBack; photo and emoji taps call it without a check, so it must be set
     * before those buttons can be tapped.
     */
    private StockSubmitAnalyzeBottomBarCallBack callBack;

    public StockSubmitAnalyzeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_submitanalyzebottombar, this);
        bindUI();
        togeterDisUnAble();
    }

    public void bindUI() {

        togetherTranspondLinearLayout = findViewById(R.id.SubmitAnalyzeBottomBar_TogetherTranspondLinearLayout);
        togetherDiscussLinearLayout = findViewById(R.id.SubmitAnalyzeBottomBar_TogetherDiscussLinearLayout);
        imageLinearLayout= findViewById(R.id.SubmitAnalyzeBottomBar_photo);
        emojiLinearLayout= findViewById(R.id.SubmitAnalyzeBottomBar_emoji);

        togetherDiscussBox= findViewById(R.id.SubmitAnalyzeBottomBar_TogetherDiscussBoxTextView);
        togetherTranspondBox = findViewById(R.id.SubmitAnalyzeBottomBar_TogetherTranspondBoxTextView);
        togetherDiscussTip = findViewById(R.id.SubmitAnalyzeBottomBar_TogetherDiscussTipTextView);
        emoji =  findViewById(R.id.SubmitAnalyzeBottomBar_emojiImage);

        togetherTranspondLinearLayout.setOnClickListener(this);
        togetherDiscussLinearLayout.setOnClickListener(this);
        imageLinearLayout.setOnClickListener(this);
        emojiLinearLayout.setOnClickListener(this);

        emoji.setSelected(true);

        togetherDiscussBox.setSelected(true);

        isTogetherDiscuss=true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.SubmitAnalyzeBottomBar_photo:
                callBack.action("图片");
                break;
            case R.id.SubmitAnalyzeBottomBar_emoji:
                // The emoji selection flips before the callback runs, so the receiver can read the
                // new state from the public emoji field.
                emoji.setSelected(!emoji.isSelected());
                callBack.action("表情");
                break;
            case R.id.SubmitAnalyzeBottomBar_TogetherDiscussLinearLayout:
                // Example from the start state with discuss on: tapping discuss turns it off and
                // leaves both flags false; tapping transpond next turns transpond on and keeps
                // discuss off.
                togetherDiscussBox.setSelected(!togetherDiscussBox.isSelected());
                isTogetherDiscuss=togetherDiscussBox.isSelected();
                togetherTranspondBox.setSelected(false);
                isTogetherTranspond=false;
                break;
            case R.id.SubmitAnalyzeBottomBar_TogetherTranspondLinearLayout:
                togetherTranspondBox.setSelected(!togetherTranspondBox.isSelected());
                isTogetherTranspond=togetherTranspondBox.isSelected();
                togetherDiscussBox.setSelected(false);
                isTogetherDiscuss=false;
                break;
        }

    }

    public void setShowImageEmoji(boolean showImageEmoji) {
        isShowImageEmoji = showImageEmoji;
        if(!isShowImageEmoji){
            // GONE takes the two buttons out of the layout, so the bar reserves no space for them.
            imageLinearLayout.setVisibility(GONE);
            emojiLinearLayout.setVisibility(GONE);
        }else {
            imageLinearLayout.setVisibility(VISIBLE);
            emojiLinearLayout.setVisibility(VISIBLE);
        }
    }

    public void setShowTogetherDiscuss(boolean showTogetherDiscuss) {
        isShowTogetherDiscuss = showTogetherDiscuss;
        if(!isShowTogetherDiscuss){
            togeterDisUnAble();
        }else {
            togeterDisAble();
        }
    }

    public void setCallBack(StockSubmitAnalyzeBottomBarCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives only the flag string of a photo or emoji tap; box toggles are not reported, so
     * callers read isTogetherDiscuss and isTogetherTranspond instead.
     */
    public interface StockSubmitAnalyzeBottomBarCallBack{
        void action(String flag);
    }

    public void togeterDisAble(){

    }
    public void togeterDisUnAble(){

    }
}
