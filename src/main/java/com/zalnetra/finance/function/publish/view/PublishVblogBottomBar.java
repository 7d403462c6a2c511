/*
 * Holds a photo button and an emoji toggle, and reports each tap to an optional callback as a
 * label string. The emoji button's selected state is the toggle itself. isEmoji copies that state
 * on each emoji tap, so outside code can read it.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;

public class PublishVblogBottomBar extends LinearLayout implements View.OnClickListener{
    private LinearLayout photo;
    public LinearLayout emoji;
    public boolean isEmoji = false;
    private PublishVblogBottomBarCallBack callBack;

    public interface PublishVblogBottomBarCallBack {
        void action(String type);
    }

    public PublishVblogBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_vblog_bottombar, this);
        bindUI();
    }

    public void bindUI(){
        photo = (LinearLayout)findViewById(R.id.PublishVblogBottomBar_photo);
        emoji = (LinearLayout)findViewById(R.id.PublishVblogBottomBar_emoji);

        photo.setOnClickListener(this);
        emoji.setOnClickListener(this);

        // The emoji button starts selected, while isEmoji keeps its false default until the first
        // emoji tap copies the state across.
        emoji.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.PublishVblogBottomBar_photo:
                if (callBack != null){
                    // A photo tap only notifies and changes no state here.
                    callBack.action("图片");
                }
                break;
            case R.id.PublishVblogBottomBar_emoji:
                // The toggle happens first and is then copied into isEmoji, so the callback
                // already sees the new value. For example, from the selected start, a first tap
                // leaves both the selection and isEmoji false.
                emoji.setSelected(!emoji.isSelected());
                isEmoji = emoji.isSelected();
                if (callBack != null){
                    callBack.action("表情");
                }
                break;
        }
    }

    public void setCallBack(PublishVblogBottomBarCallBack callBack){
        this.callBack = callBack;
    }
}
