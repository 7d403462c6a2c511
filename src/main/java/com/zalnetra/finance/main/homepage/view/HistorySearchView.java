/*
 * Shows past searches as a flow of tappable entries plus a delete area, and forwards both kinds of
 * tap to one callback. setItems rebuilds the entries from a list of strings and wires each entry's
 * tap to searchAction. A tap on the delete area goes to deleteAction.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class HistorySearchView extends LinearLayout implements View.OnClickListener {

    public interface HistorySearchViewCallBack{
        void searchAction(String content);
        void deleteAction();
    }

    private LinearLayout deleteLinearLayout;
    private FlowLayout contentView;
    private HistorySearchViewCallBack callBack;
    private List<String> items;

    public void setCallBack(HistorySearchViewCallBack callBack) {
        this.callBack = callBack;
    }

    public HistorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_search_history,this);
        bindUI();
    }

    public void bindUI(){
        deleteLinearLayout = (LinearLayout)findViewById(R.id.HistorySearch_deleteLinearLayout);
        contentView = (FlowLayout)findViewById(R.id.HistorySearch_FlowLayout);
        deleteLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the delete area has this listener, so every tap here is a delete request; it is
        // dropped when no callback is set.
        if (callBack!=null){
            callBack.deleteAction();
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Old entries are removed first, so repeated calls replace the entries rather than add to
        // them. An empty list leaves the area blank, and duplicate strings give duplicate entries.
        contentView.removeAllViews();
        for (int i=0;i<items.size();i++){
            HistoryItemView view= new HistoryItemView(getContext(),null);
            final String title = items.get(i);
            view.setTitle(title);
            view.setCallBack(new HistoryItemView.HistoryItemViewCallBack() {
                @Override
                public void action(String content) {
                    // callBack is read at tap time, so a callback set after setItems still
                    // receives the search.
                    if (callBack != null){
                        callBack.searchAction(content);
                    }
                }
            });
            contentView.addView(view);
        }
    }
}
