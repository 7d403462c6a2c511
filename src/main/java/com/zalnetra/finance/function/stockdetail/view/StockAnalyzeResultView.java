/*
 * Shows a vote result panel of up to five option rows, each a StockAnalyzeResultItemView, plus a
 * price entry box and a hold marker. Before voting, tapping a row records selectIndex and
 * selectTitle and notifies StockAnalyzeResultViewCallBack. After voting, tapping a row copies that
 * row's data into StockAnalyzeVoteRecordDetailSingleton and opens
 * StockAnalyzeVoteRecordDetailActivity. Titles, values and counts fill only the first three rows
 * and must be set in that order, because each step aligns widths using the maximum found by the
 * step before it. setVote must follow setTitles, because it searches the titles list.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockAnalyzeVoteRecordDetailActivity;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.util.singleton.StockAnalyzeVoteRecordDetailSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockAnalyzeResultView extends LinearLayout implements View.OnClickListener {

    private StockAnalyzeResultItemView item1;
    private StockAnalyzeResultItemView item2;
    private StockAnalyzeResultItemView item3;
    private StockAnalyzeResultItemView item4;
    private StockAnalyzeResultItemView item5;
    private StockAnalyzeResultItemView lasetSelectItemView;
    /**
     * These hold the widest title, value and count among the first three rows, recomputed by
     * setTitles, setValues and setCounts respectively.
     */
    public int maxTitleWidth;
    public int maxValueWidth;
    public int maxCountWidth;
    private List<StockAnalyzeResultItemView> items;
    private List<String> titles;
    private List<String> values;
    private List<String> counts;
    public EditText priceEditText;
    private LinearLayout bgLinearLayout;
    private RelativeLayout priceRelativeLayout;
    private TextView valueSubmitTextView;
    private ImageView holdImageView;
    /**
     * Zero-based row picked by the user. setVote(false) sets it to -1, meaning none, which makes
     * setOptionSumList hide every row's circle.
     */
    public int selectIndex;
    /**
     * Segment label copied into the first three rows; the value "小U" turns off the detail screen
     * in vote mode. bindUI starts it at "全部".
     */
    public String type;
    public String selectTitle;
    private boolean isVote;
    private boolean isHold;
    private StockAnalyzeResultViewCallBack callBack;
    private List<VoteMap.OptionSumList> optionSumList;

    public StockAnalyzeResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_result,this);
        bindUI();
    }

    public void bindUI(){
        item1=(StockAnalyzeResultItemView) findViewById(R.id.StockAnalyzeResult_item1);
        item2=(StockAnalyzeResultItemView) findViewById(R.id.StockAnalyzeResult_item2);
        item3=(StockAnalyzeResultItemView) findViewById(R.id.StockAnalyzeResult_item3);
        item4=(StockAnalyzeResultItemView) findViewById(R.id.StockAnalyzeResult_item4);
        item5=(StockAnalyzeResultItemView) findViewById(R.id.StockAnalyzeResult_item5);
        // Only the first three rows get a value color here; rows four and five are not given one.
        item1.setValueColor(R.color.color_analyze1);
        item2.setValueColor(R.color.color_analyze3);
        item3.setValueColor(R.color.color_analyze5);

        priceEditText=(EditText)findViewById(R.id.StockAnalyzeResult_priceEditText);
        bgLinearLayout=(LinearLayout)findViewById(R.id.StockAnalyzeResult_bgLinearLayout);
        priceRelativeLayout=(RelativeLayout)findViewById(R.id.StockAnalyzeResult_priceRelativeLayout);
        valueSubmitTextView=(TextView)findViewById(R.id.StockAnalyzeResult_valueSubmitTextView);
        holdImageView=(ImageView)findViewById(R.id.StockAnalyzeResult_holdImageView);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        valueSubmitTextView.setOnClickListener(this);

        items=new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);

        // The price box starts hidden; setVote shows it only outside vote mode and only when the
        // titles include "低估".
        priceRelativeLayout.setVisibility(GONE);
        setType("全部");

        // Every edit to the price box passes through PriceInputFilter, which rejects keystrokes
        // that would break the number format.
        InputFilter[] filters = {new PriceInputFilter()};
        priceEditText.setFilters(filters);

    }

    @Override
    public void onClick(View view) {
        // Before voting, a tap chooses an option; after voting, a tap opens the record detail for
        // the tapped row.
        if(!isVote()){
            if(lasetSelectItemView!=null){
                lasetSelectItemView.setSelected(false);
            }
            switch (view.getId()){
                case R.id.StockAnalyzeResult_item1:
                    // selectIndex and selectTitle are set before the callback fires, so a listener
                    // can read them from the public fields. Rows four and five need at least five
                    // titles, or titles.get throws IndexOutOfBoundsException.
                    selectIndex=0;
                    selectTitle=titles.get(0);
                    if(callBack!=null){
                        callBack.itemSubmitAction();
                    }
                    break;
                case R.id.StockAnalyzeResult_item2:
                    selectIndex=1;
                    selectTitle=titles.get(1);
                    if(callBack!=null){
                        callBack.itemSubmitAction();
                    }
                    break;
                case R.id.StockAnalyzeResult_item3:
                    selectIndex=2;
                    selectTitle=titles.get(2);
                    if(callBack!=null){
                        callBack.itemSubmitAction();
                    }
                    break;
                case R.id.StockAnalyzeResult_item4:
                    selectIndex=3;
                    selectTitle=titles.get(3);
                    if(callBack!=null){
                        callBack.itemSubmitAction();
                    }
                    break;
                case R.id.StockAnalyzeResult_item5:
                    selectIndex=4;
                    selectTitle=titles.get(4);
                    if(callBack!=null){
                        callBack.itemSubmitAction();
                    }
                    break;
                // The submit button reports through its own callback method and leaves the
                // selection unchanged.
                case R.id.StockAnalyzeResult_valueSubmitTextView:
                    if(callBack!=null){
                        callBack.valueSubmitAction();
                    }
                    break;

            }
        } else {
            // Rows of the "小U" segment open no detail screen.
            if(!type.equals("小U")){
                StockAnalyzeResultItemView itemView=(StockAnalyzeResultItemView)view;
                // The detail activity gets its data through the singleton, so every field is
                // stored before startActivity runs.
                StockAnalyzeVoteRecordDetailSingleton stockAnalyzeVoteRecordDetailSingleton = StockAnalyzeVoteRecordDetailSingleton.getInstance();
                stockAnalyzeVoteRecordDetailSingleton.setScreenType(itemView.type);
                stockAnalyzeVoteRecordDetailSingleton.setSubmitType(itemView.title);
                stockAnalyzeVoteRecordDetailSingleton.setPercent(itemView.value);
                // A null count becomes empty, and brackets are stripped, so "(12)" is stored as
                // "12".
                String count = itemView.count == null ? "" : itemView.count;
                stockAnalyzeVoteRecordDetailSingleton.setCount(count.replace("(","").replace(")",""));
                stockAnalyzeVoteRecordDetailSingleton.setColor(itemView.valueColor);
                stockAnalyzeVoteRecordDetailSingleton.setList(itemView.list);
                Intent intent = new Intent(view.getContext(), StockAnalyzeVoteRecordDetailActivity.class);
                view.getContext().startActivity(intent);
            }
        }
    }

    /**
     * For each of the first three rows, this applies a base width of dp_60, sets the title and
     * keeps the largest resulting titleWidth. An empty title makes the row INVISIBLE, so it still
     * takes up its space. The list needs at least three entries.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        maxTitleWidth=0;
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            item.setTitleWidth(getResources().getDimensionPixelSize(R.dimen.dp_60));
            String t = titles.get(i);
            item.setTitle(t);

            if(t.length()>0){
                item.setVisibility(VISIBLE);
            } else {
                item.setVisibility(INVISIBLE);
            }
            if(item.titleWidth>maxTitleWidth){
                maxTitleWidth=item.titleWidth;
            }
        }
    }

    /**
     * Resets the first three rows only; setVote(false) calls it.
     */
    public void restart(){
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            item.restart();
        }
    }

    /**
     * In vote mode, each of the first three values is shown as a whole percentage with the
     * fraction cut off, so "66.7" becomes 66 and shows as "66%". A value that is not a number
     * throws NumberFormatException. Outside vote mode, values are blanked but still read, so the
     * list needs three entries either way.
     */
    public void setValues(List<String> values) {
        this.values = values;
        maxValueWidth=0;
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            String v = values.get(i);
            if(isVote()){
                float value = Float.valueOf(v);
                int valueInt = (int)value;
                item.setValue(valueInt+"%");
            } else {
                item.setValue("");
            }
            if(item.valueWidth>maxValueWidth){
                maxValueWidth=item.valueWidth;
            }
            // Title widths are aligned here using the maximum that setTitles computed, so
            // setTitles must run first.
            item.setTitleWidth(maxTitleWidth);
        }
    }

    /**
     * Counts are shown only in vote mode. The first loop aligns value widths to the maxValueWidth
     * from setValues and finds the widest count. The second loop applies that width, which is
     * known only once all three counts are set.
     */
    public void setCounts(List<String> counts) {
        this.counts = counts;
        maxCountWidth=0;
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            String c = counts.get(i);
            if(isVote()){
                item.setCount(c);
            } else {
                item.setCount("");
            }
            if(item.countWidth>maxCountWidth){
                maxCountWidth=item.countWidth;
            }
            item.setValueWidth(maxValueWidth);
        }
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            item.setCountWidth(maxCountWidth);
        }
    }

    /**
     * Walks all five rows, so it needs five options. Every circle is first deselected, and outside
     * vote mode nothing else changes. In vote mode, a row's record list is replaced only when the
     * option supplies one. The circle is shown selected on the chosen row, GONE on every row when
     * selectIndex is -1, and otherwise INVISIBLE, which keeps its space.
     */
    public void setOptionSumList(List<VoteMap.OptionSumList> optionSumList){
        this.optionSumList=optionSumList;
        for (int i=0;i<5;i++){
            StockAnalyzeResultItemView item=items.get(i);
            VoteMap.OptionSumList o=optionSumList.get(i);
            item.circleTextView.setSelected(false);
            if(isVote()){
                if(o.getVoteRecordList()!=null){
                    item.setList(o.getVoteRecordList());
                }
                if(i==selectIndex){
                    item.circleTextView.setSelected(true);
                    item.circleTextView.setVisibility(VISIBLE);
                } else if(selectIndex==-1) {
                    item.circleTextView.setVisibility(GONE);
                    item.circleTextView.setVisibility(GONE);
                } else {
                    item.circleTextView.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public boolean isVote() {
        return isVote;
    }

    /**
     * Leaving vote mode clears the first three rows and the selection. The price box replaces the
     * background block only when not voting and the titles contain "低估"; every other case shows
     * the block and hides the price box.
     */
    public void setVote(boolean vote) {
        isVote = vote;
        if(!vote){
            restart();
            selectIndex=-1;
        }
        if(titles.contains("低估")){
            if(!isVote){
                bgLinearLayout.setVisibility(GONE);
                priceRelativeLayout.setVisibility(VISIBLE);
            } else {
                bgLinearLayout.setVisibility(VISIBLE);
                priceRelativeLayout.setVisibility(GONE);
            }
        } else {
            bgLinearLayout.setVisibility(VISIBLE);
            priceRelativeLayout.setVisibility(GONE);
        }
    }

    /**
     * Only the first three rows receive the type, and they pass it into the detail singleton when
     * tapped.
     */
    public void setType(String type) {
        this.type = type;
        for (int i = 0; i < 3; i++) {
            StockAnalyzeResultItemView item=items.get(i);
            item.type = type;
        }
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setCallBack(StockAnalyzeResultViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The hold marker is shown only while hold is true.
     */
    public void setHold(boolean hold) {
        isHold = hold;
        if(hold){
            holdImageView.setVisibility(VISIBLE);
        } else {
            holdImageView.setVisibility(GONE);
        }
    }

    /**
     * Neither method carries data, so the selection and price have to be read from the view's
     * public fields.
     */
    public interface StockAnalyzeResultViewCallBack {
        void itemSubmitAction();
        void valueSubmitAction();
    }

    // Accepts input only while the price keeps the form of a number with at most two decimals
    public class PriceInputFilter implements InputFilter {

        /**
         * The candidate is the current text with the edited range replaced by the inserted characters. For example,
         * "12.3" plus "4" gives "12.34", which is kept, while "12.34" plus "5" and "0" plus "5"
         * are rejected. Returning "" drops the insertion and returning source keeps it.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String str = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // The integer part is a single 0 or digits without a leading zero, optionally followed
            // by a point and up to two digits. "12." matches, so a point can be typed before its
            // digits. A deletion has an empty source, so returning "" still applies it, and
            // deletions are never blocked.
            Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
            Matcher m = p.matcher(str);
            if (!m.matches()) {
                return "";
            }
            return source;
        }
    }


}
