/*
 * Shows a section title bar with a title label and an English label, inflated from
 * customview_sectiontopbar. Its setters store their values and update the labels.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class SectionTopBar extends LinearLayout {

    private TextView titleTextView;
    private TextView englishTextView;
    private String title;

    private int backgroundResourceId;
    private int englishBackgroundResourceId;
    private boolean isHiddenenglish;

    public SectionTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_sectiontopbar, this);
        bindUI();
    }

    /**
     * Must run after inflation so that both labels exist when the setters use them.
     */
    public void bindUI() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        englishTextView = (TextView) findViewById(R.id.englishTextView);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    /**
     * Only stores the id for getBackgroundResourceId; no view is changed here.
     */
    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
    }

    public void setEnglishBackgroundResourceId(int englishBackgroundResourceId) {
        this.englishBackgroundResourceId = englishBackgroundResourceId;
        englishTextView.setBackgroundResource(englishBackgroundResourceId);
    }

    public int getEnglishBackgroundResourceId() {
        return englishBackgroundResourceId;
    }

    public void setHiddenenglish(boolean hiddenenglish) {
        isHiddenenglish = hiddenenglish;
        englishTextView.setVisibility(GONE);
    }
}
