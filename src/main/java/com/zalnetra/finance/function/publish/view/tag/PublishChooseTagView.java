/*
 * A toggleable tag chip: each tap flips the selected state. Every selection change recolours the
 * text and reports the new state, plus the title with its "↑" markers removed, to the callback. A
 * title carrying "↑" is shown as a red "New" prefix built through SpanUtil, followed by the title
 * without its first character.
 */
package com.zalnetra.finance.function.publish.view.tag;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.SpanUtil;

public class PublishChooseTagView extends LinearLayout implements View.OnClickListener {

    private TextView contentTextView;
    private String title;
    private PublishChooseTagViewCallBack callBack;
    public PublishChooseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_tag_itemchoose, this);
        bindUI();
    }
    public void bindUI() {
        contentTextView = (TextView) findViewById(R.id.PublishChooseTagView_contentTextView);
        contentTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flips through the overridden setSelected, so taps take the same recolour-and-notify path
        // as calls made from code.
        setSelected(!this.isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            if (callBack != null) {
                // replace removes every "↑", while setTitle's display drops only the first
                // character. The title must be set before any selection change while a callback is
                // attached, because replace is called on it.
                String newtitle = title.replace("↑","");
                callBack.action(true, newtitle, this);
            }
        } else {
            contentTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            if (callBack != null) {
                String newtitle = title.replace("↑","");
                callBack.action(false, newtitle, this);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (title.contains("↑")) {
            // Drops the first character, taken as the marker, so "↑Rates" displays as "New Rates".
            String newtitle = title.substring(1);
            SpanUtil.Builder builder = SpanUtil.getBuilder(
                    Html.fromHtml("<small>New</small> ")
            ).setForegroundColor(getResources().getColor(R.color.color_red));

            builder.append(newtitle);
            contentTextView.setText(builder.create());
        } else {
            contentTextView.setText(title);
        }
    }


    public void setCallBack(PublishChooseTagViewCallBack callBack) {
        this.callBack = callBack;
    }
    public interface PublishChooseTagViewCallBack {
        void action(boolean isSelected, String model, PublishChooseTagView publishChooseTagView);
    }
}
