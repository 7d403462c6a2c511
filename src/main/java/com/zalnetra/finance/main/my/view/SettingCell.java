/*
 * A settings row that inflates customview_setting_cell into itself; its setters store a title and
 * a detail and show them in their text views, the image starts hidden, and hiddenMore removes the
 * trailing "more" text.
 */
package com.zalnetra.finance.main.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class SettingCell extends LinearLayout {


    private  TextView  titleTextView;
    private  TextView  detailTextView;
    public   TextView  moreTextView;
    public   ImageView imageView;

    public SettingCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.customview_setting_cell, this);

        bindUI();
    }

    public void bindUI(){
        titleTextView  = findViewById(R.id.settingCell_titleTextView);
        detailTextView = findViewById(R.id.settingCell_detailTextView);
        moreTextView   = findViewById(R.id.settingCell_moreTextView);
        imageView      = findViewById(R.id.settingCell_ImageView);
        // The image starts GONE; because the field is public, a caller can change that directly.
        imageView.setVisibility(GONE);
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;

        titleTextView.setText(title);
    }

    /**
     * Returns "" instead of null when setTitle was never called, whereas getDetail returns null in
     * that case.
     */
    public String getTitle(){
        return this.title == null ? "" : this.title;
    }

    private String detail;

    public void setDetail(String detail) {
        this.detail = detail;

        detailTextView.setText(detail);
    }

    public String getDetail(){
        return this.detail;
    }

    public void hiddenMore() {
        moreTextView.setVisibility(GONE);

        // The cast requires the detail view's parent in the layout to be a RelativeLayout,
        // otherwise a ClassCastException is thrown; the right margin is then set to the dp_10
        // dimension in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailTextView.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        detailTextView.setLayoutParams(layoutParams);
    }
}
