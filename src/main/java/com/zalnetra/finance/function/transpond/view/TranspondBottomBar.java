/*
 * Bottom bar under the forward input that combines a 'forward together' checkbox with an emoji
 * toggle. The constructor inflates the layout into this view and then calls bindUI, which looks up
 * the child views and makes this bar their click listener. onClick flips the selected state of the
 * tapped item and copies the checkbox state into isTogetherTranspond. For the emoji item it also
 * notifies the callback set through setCallBack.
 */
package com.zalnetra.finance.function.transpond.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

// '转发一起转'弹出的底部功能栏
public class TranspondBottomBar extends LinearLayout implements View.OnClickListener {

    public LinearLayout togetherTranspondLinearLayout; // "一起转"布局，便于用户整块点击
    private LinearLayout emojiLinearLayout; // 表情布局，便于用户整块点击
    private TextView togetherTranspondBox; // "一起转"勾选box
    public TextView togetherTranspondTip; // "一起转"tip
    public TextView emoji; // 表情
    private TranspondBottomBarCallBack callBack;
    /**
     * Starts false and follows the checkbox only through onClick, the one place in this class that
     * writes it.
     */
    public boolean isTogetherTranspond;

    public interface TranspondBottomBarCallBack{
        void emojiAction();
    }

    public TranspondBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_transpond_bottombar, this);
        // 初始化
        bindUI();
    }

    public void bindUI(){
        togetherTranspondLinearLayout = (LinearLayout)findViewById(R.id.TranspondBottomBar_TogetherTranspondLinearLayout);
        emojiLinearLayout = (LinearLayout)findViewById(R.id.TranspondBottomBar_emojiLinearLayout);
        togetherTranspondBox = (TextView)findViewById(R.id.TranspondBottomBar_TogetherTranspondBoxTextView);
        togetherTranspondTip = (TextView)findViewById(R.id.TranspondBottomBar_TogetherTranspondBoxTipTextView);
        emoji = (TextView)findViewById(R.id.TranspondBottomBar_emoji);

        // 添加点击事件
        togetherTranspondLinearLayout.setOnClickListener(this);
        // Listeners go on the whole rows, not on the box and the icon, so a tap anywhere in a row
        // toggles it.
        emojiLinearLayout.setOnClickListener(this);

        // 初始化选中表情按钮
        emoji.setSelected(true);
    }
    public void setCallBack(TranspondBottomBarCallBack callBack){
        this.callBack = callBack;

    }

    @Override
    public void onClick(View v) {
        // 切换状态
        switch (v.getId()){
            case R.id.TranspondBottomBar_TogetherTranspondLinearLayout:
                togetherTranspondBox.setSelected(!togetherTranspondBox.isSelected());
                isTogetherTranspond = togetherTranspondBox.isSelected();
                break;
            case R.id.TranspondBottomBar_emojiLinearLayout:
                // bindUI starts the emoji as selected, so the first tap turns it off. The callback
                // fires on every tap, whatever the new state, and is skipped while none is set.
                emoji.setSelected(!emoji.isSelected());
                if (callBack != null){
                    callBack.emojiAction();
                }
                break;

        }
    }

}
