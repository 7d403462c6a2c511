/*
 * Shows five text items from an inflated layout and keeps one of them selected at a time, like a
 * page indicator. The constructor runs bindUI, which selects the first item and records it in
 * lastItem. setCurrentIndex then moves the selection by clearing lastItem and selecting the item
 * for the new index.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class PageControllerView extends LinearLayout {

    /**
     * Stored exactly as given, even when it falls outside 0 to 4.
     */
    private int currentIndex;

    public TextView item1;
    public TextView item2;
    public TextView item3;
    public TextView item4;
    public TextView item5;

    /**
     * The selected item, kept so setCurrentIndex can clear it without touching the other four.
     */
    private TextView lastItem;


    public PageControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_pagecontrollerview, this);

        bindUI();
    }

    public void bindUI()
    {
        item1 = (TextView) this.findViewById(R.id.PageController_textview1);
        item2 = (TextView) this.findViewById(R.id.PageController_textview2);
        item3 = (TextView) this.findViewById(R.id.PageController_textview3);
        item4 = (TextView) this.findViewById(R.id.PageController_textview4);
        item5 = (TextView) this.findViewById(R.id.PageController_textview5);

        item1.setSelected(true);
        lastItem = item1;
    }

    public void setCurrentIndex(int currentIndex){
        this.currentIndex = currentIndex;
        lastItem.setSelected(false);
        if(currentIndex == 0){
            item1.setSelected(true);
            lastItem = item1;
        } else if(currentIndex == 1){
            item2.setSelected(true);
            lastItem = item2;
        } else if(currentIndex == 2){
            item3.setSelected(true);
            lastItem = item3;
        } else if(currentIndex == 3){
            item4.setSelected(true);
            lastItem = item4;
        } else if(currentIndex == 4){
            item5.setSelected(true);
            lastItem = item5;
        }
        // For an index outside 0 to 4 no branch runs, so lastItem is still the old item and this
        // line selects it again; for example, setCurrentIndex(7) after setCurrentIndex(2) leaves
        // the third item selected.
        lastItem.setSelected(true);
    }
}
