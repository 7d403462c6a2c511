/*
 * Shows one tag title in a clickable row. When its background is tapped, it hands the stored title
 * and this view to the registered callback.
 */
package com.zalnetra.finance.function.publish.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class PublishTagView extends LinearLayout implements View.OnClickListener {

    /**
     * Public, so text can be written here directly, but that bypasses the title field: onClick
     * still reports the last value given to setTitle.
     */
    public TextView titleTextView;
    private RelativeLayout bgLinearLayout;
    private PublishTagViewCallBack callBack;

    private String title;

    public PublishTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_tag_item, this);
        bindUI();
    }

    public void bindUI() {
        titleTextView = (TextView) findViewById(R.id.PublishTagView_contentTextView);
        bgLinearLayout= (RelativeLayout) findViewById(R.id.PublishTagView_bgLinearLayout);
        bgLinearLayout.setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }



    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // Reports the stored title, which is null until setTitle runs. A tap without a
            // callback does nothing.
            callBack.action(this.title, this);
        }
    }

    public void setCallBack(PublishTagViewCallBack callBack) {
        this.callBack = callBack;
    }
    public interface PublishTagViewCallBack {
        void action(String model, PublishTagView publishTagView);
    }
}
