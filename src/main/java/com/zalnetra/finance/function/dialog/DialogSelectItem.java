/*
 * Compound row for choice dialogs: a title text plus a circle view whose selected state mirrors
 * the row's own.
 */
package com.zalnetra.finance.function.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class DialogSelectItem extends LinearLayout{
    private String title;
    private TextView titleTextView;
    private TextView cicleTextView;

    public DialogSelectItem(final Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_dialog_selectitem, this);
        bindUI();
    }

    public void bindUI(){
        titleTextView = (TextView) findViewById(R.id.DialogSelectItem_titleTextView);
        cicleTextView = (TextView) findViewById(R.id.DialogSelectItem_circlTextView);
    }

    public void setTitle(String title) {
        // A null title is stored as "", while the text view receives the argument unchanged.
        if(title == null){
            this.title = "";
        }else {
            this.title = title;
        }
        titleTextView.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        cicleTextView.setSelected(selected);
    }
}
