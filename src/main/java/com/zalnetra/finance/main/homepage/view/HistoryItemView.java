/*
 * Shows one search-history entry as a tappable text and reports that text to a callback when it is
 * tapped.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class HistoryItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the entry's text; the owner decides what to do with it.
     */
    public interface HistoryItemViewCallBack{
        void action(String content);
    }
    /**
     * Stored next to the displayed text; the click reads the view, not this field.
     */
    private String title;
    private TextView contentView;
    private HistoryItemViewCallBack callBack;

    public void setCallBack(HistoryItemViewCallBack callBack) {
        this.callBack = callBack;
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_search_history_item,this);
        bindUI();
    }

    public void bindUI(){
        contentView =(TextView)findViewById(R.id.HistoryItem_contentTextView);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a callback the tap is ignored. With one, the text currently displayed is sent,
        // which is the last title given to setTitle.
        if (callBack!=null){
            callBack.action(contentView.getText().toString());
        }
    }

    public void setTitle(String title) {
        this.title = title;
        contentView.setText(title);
    }
}
