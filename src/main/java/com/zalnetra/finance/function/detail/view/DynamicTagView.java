/*
 * Shows one tag as a text label inflated from its own layout; setTitle keeps the string and puts
 * it on the public contentTextView.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class DynamicTagView extends LinearLayout {

    public TextView contentTextView;

    private int maxX;

    private String title;

    public DynamicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dynamicdetail_tagview, this);
        bindUI();
    }

    public void bindUI() {
        contentTextView = (TextView)findViewById(R.id.DynamicTagView_contentTextView);

    }


    public void setTitle(String title) {
        this.title = title;
        contentTextView.setText(title);
    }

}
