/*
 * A row of six tag labels, inflated from a layout, that works as a single-choice selector.
 * setSelectedValue highlights the label whose text matches a given string and remembers that
 * label. Each tap clears the remembered label, highlights the tapped one and passes its text, with
 * the number given to setIndex, to the registered callback. Because onClick deselects the
 * remembered label and calls the callback without checks, setSelectedValue must first match a
 * label and setCallBack must run before the first tap.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.ArrayList;
import java.util.List;

public class OptionTagsBgView extends LinearLayout implements View.OnClickListener {

    /**
     * Number supplied by the caller and returned unchanged with every callback; the view does
     * nothing else with it.
     */
    private int index;
    private TextView zidingyiTextView;
    private TextView zhangdiefuTextView;
    private TextView riquTextView;
    private TextView guzhiTextView;
    private TextView suzhiTextView;
    private TextView caozuoTextView;
    /**
     * The six labels in layout order; setSelectedValue scans this list for a text match.
     */
    private List<TextView> items;
    public LinearLayout linearLayout2;
    public LinearLayout linearLayout3;
    /**
     * Label currently highlighted; it stays null until setSelectedValue finds a matching label,
     * and onClick dereferences it before anything else.
     */
    private TextView lastSelectedTextView;
    private String selectedValue;//上一次的选中值

    public interface OptionTagsBgViewCallBack {
        void action(String selectedValue, int index);
    }
    private OptionTagsBgViewCallBack callBack;

    public OptionTagsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_option, this);
        bindUI();
    }
    /**
     * Called from the constructor right after inflation; routes taps on all six labels to this
     * view's onClick.
     */
    public void bindUI(){
       zidingyiTextView = (TextView)findViewById(R.id.OptionTagsBgView_zidingyi);
       zhangdiefuTextView = (TextView)findViewById(R.id.OptionTagsBgView_zhangdiefu);
       riquTextView = (TextView)findViewById(R.id.OptionTagsBgView_riqupingfen);
       guzhiTextView = (TextView)findViewById(R.id.OptionTagsBgView_guzhipingfen);
       suzhiTextView = (TextView)findViewById(R.id.OptionTagsBgView_suzhipingfen);
       caozuoTextView = (TextView)findViewById(R.id.OptionTagsBgView_caozuopingfen);
        linearLayout2 =(LinearLayout)findViewById(R.id.OptionTagsBgView_LinearLayout2);
        linearLayout3 =(LinearLayout)findViewById(R.id.OptionTagsBgView_LinearLayout3);
        items = new ArrayList<>();
        items.add(zidingyiTextView);
        items.add(zhangdiefuTextView);
        items.add(riquTextView);
        items.add(guzhiTextView);
        items.add(suzhiTextView);
        items.add(caozuoTextView);
        zidingyiTextView.setOnClickListener(this);
        zhangdiefuTextView.setOnClickListener(this);
        riquTextView.setOnClickListener(this);
        guzhiTextView.setOnClickListener(this);
        suzhiTextView.setOnClickListener(this);
        caozuoTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clearing the old highlight before selecting the new one keeps at most one label selected
        // through taps.
        lastSelectedTextView.setSelected(false);
        switch (view.getId()){
            case R.id.OptionTagsBgView_zidingyi:
                zidingyiTextView.setSelected(true);
                lastSelectedTextView = zidingyiTextView;
                break;
            case R.id.OptionTagsBgView_zhangdiefu:
                zhangdiefuTextView.setSelected(true);
                lastSelectedTextView = zhangdiefuTextView;
                break;
            case R.id.OptionTagsBgView_riqupingfen:
                riquTextView.setSelected(true);
                lastSelectedTextView = riquTextView;
                break;
            case R.id.OptionTagsBgView_guzhipingfen:
                guzhiTextView.setSelected(true);
                lastSelectedTextView = guzhiTextView;
                break;
            case R.id.OptionTagsBgView_suzhipingfen:
                suzhiTextView.setSelected(true);
                lastSelectedTextView = suzhiTextView;
                break;
            case R.id.OptionTagsBgView_caozuopingfen:
                caozuoTextView.setSelected(true);
                lastSelectedTextView = caozuoTextView;
                break;
            default:
                break;
        }
        // Reports the tapped label's text, not the selectedValue field; taps never update that
        // field, so getSelectedValue keeps the last value set in code.
        callBack.action(lastSelectedTextView.getText().toString(),getIndex());
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * A null value is treated as "". Earlier highlights are not cleared: every label whose text
     * equals the value becomes selected, and the last match in list order becomes
     * lastSelectedTextView. With no match, nothing changes.
     */
    public void setSelectedValue(String selectedValue) {
        if(selectedValue == null){
            selectedValue = "";
        }
        this.selectedValue = selectedValue;
        for(int i = 0 ; i < items.size() ; i ++){
            TextView textView = items.get(i);
            String selText = textView.getText().toString();
            if(selText == null){
                selText = "";
            }
            if(selectedValue.equals(selText)){
                textView.setSelected(true);
                lastSelectedTextView = textView;
            }
        }
    }
    /**
     * Returns "" if no value has been set yet.
     */
    public String getSelectedValue() {
        return selectedValue == null ? "" : selectedValue;
    }
    public void setCallBack(OptionTagsBgViewCallBack callBack) {
        this.callBack = callBack;
    }
}
