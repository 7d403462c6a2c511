/*
 * Shows a segmented navigation bar of up to four text tabs with three separators, inflated from
 * customview_navigationsegment. bindUI keeps the tabs and separators in parallel lists and selects
 * the first tab. setTagNames labels the tabs. onClick moves the selection and reports the tapped
 * index to the callback, while setIndex moves it without reporting. The callback must be set
 * through setCallBack before the first tap.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航条
 * <p/>
 *
 */
public class NavigationSegment extends LinearLayout implements View.OnClickListener {
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;

    private LinearLayout line1;
    private LinearLayout line2;
    private LinearLayout line3;

    /**
     * items holds the four tabs in order and lines holds the three separators, where lines.get(i -
     * 1) is the separator in front of tab i.
     */
    private List<TextView> items;
    private List<LinearLayout> lines;

    /**
     * The tab currently marked selected; it is cleared before another tab is marked.
     */
    private TextView lastSelectedTextView;
    private NavigationSegmentCallBack callBack;
    private int index;

    //传入进来的字段，导航字段。
    private List<String> tagNames;

    public NavigationSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_navigationsegment, this);
        bindUI();
    }

    public void bindUI() {
        item1 = (TextView) findViewById(R.id.NavigationSegment_item1TextView);
        item2 = (TextView) findViewById(R.id.NavigationSegment_item2TextView);
        item3 = (TextView) findViewById(R.id.NavigationSegment_item3TextView);
        item4 = (TextView) findViewById(R.id.NavigationSegment_item4TextView);

        line1 = (LinearLayout) findViewById(R.id.NavigationSegment_line1);
        line2 = (LinearLayout) findViewById(R.id.NavigationSegment_line2);
        line3 = (LinearLayout) findViewById(R.id.NavigationSegment_line3);


        items = new ArrayList<>();
        lines = new ArrayList<>();

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);

        lines.add(line1);
        lines.add(line2);
        lines.add(line3);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);

        item1.setSelected(true);
        lastSelectedTextView = item1;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;

        for (int i = 0; i < items.size(); i++) {
            TextView textView = items.get(i);
            if (i < tagNames.size()) {
                textView.setText((tagNames.get(i)));
            } else {
                textView.setVisibility(GONE);
                lines.get(i - 1).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The previous tab is cleared first; then the tapped one is marked and its zero-based
        // position, 0 to 3, is passed to the callback.
        lastSelectedTextView.setSelected(false);
        switch (v.getId()) {
            case R.id.NavigationSegment_item1TextView:
                item1.setSelected(true);
                lastSelectedTextView = item1;
                callBack.action(0);
                break;
            case R.id.NavigationSegment_item2TextView:
                item2.setSelected(true);
                lastSelectedTextView = item2;
                callBack.action(1);
                break;
            case R.id.NavigationSegment_item3TextView:
                item3.setSelected(true);
                lastSelectedTextView = item3;
                callBack.action(2);
                break;
            case R.id.NavigationSegment_item4TextView:
                item4.setSelected(true);
                lastSelectedTextView = item4;
                callBack.action(3);
                break;
            default:
                break;
        }
    }

    public void setCallBack(NavigationSegmentCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Selects the tab at index without calling the callback. The index must be within 0 to 3,
     * since items.get rejects anything else.
     */
    public void setIndex(int index) {
        this.index = index;
        TextView textView = items.get(index);
        lastSelectedTextView.setSelected(false);
        textView.setSelected(true);
        lastSelectedTextView = textView;
    }

    public interface NavigationSegmentCallBack {
        void action(int selectedIndex);
    }
}
