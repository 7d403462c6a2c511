/*
 * Shows one, two or three tappable tags in one of three prepared rows of the inflated layout and
 * reports the tapped tag's text to a ScrollTagViewCallBack. setArr fills the row that matches the
 * array length. setDefaultText then marks a preselected tag by comparing texts, so it can only
 * match after setArr has set them. The public isCancel flag chooses the click mode: when false a
 * tap always selects its tag, and when true a tap toggles it, shows its delete marker and reports
 * an empty string on deselect. Selection lives in the TextViews' selected flags, and selectText
 * keeps the last text taken from a tap.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.SpanUtil;

public class ScrollTagView extends LinearLayout implements View.OnClickListener{

    /**
     * Receiver of tap results; while it is null, taps still change the selection and selectText
     * but report nothing.
     */
    private ScrollTagViewCallBack callBack;

    /**
     * Row used when setArr gets exactly one value.
     */
    public RelativeLayout oneLinearLayout;
    private LinearLayout twoLinearLayout;
    private LinearLayout threeLinearLayout;

    /**
     * Each tag TextView is paired with a ...D view (deleteTextView for the single tag) that clicks
     * show only while that tag is selected in isCancel mode.
     */
    private TextView oneTextView,deleteTextView;
    private TextView twoTextView1,twoTextView1D;
    private TextView twoTextView2,twoTextView2D;
    private TextView threeTextView1,threeTextView1D;
    private TextView threeTextView2,threeTextView2D;
    private TextView threeTextView3,threeTextView3D;

    /**
     * When true, taps toggle a tag and report "" on deselection; when false, a tap always selects
     * its tag. It is read on every click and by setDefaultText, so set it before those run.
     */
    public boolean isCancel;
    public String[] arr;
    public String selectText;//最终返回的text
    public String defaultText;//默认选中的text


    /**
     * Inflates the layout with this view as parent before bindUI, because bindUI looks up the
     * inflated children by id.
     */
    public ScrollTagView(Context context,AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_scrolltagview,this);
        bindUI();
    }

    /**
     * Caches every row and tag view by id and registers this view as click listener on the six tag
     * TextViews only; the delete markers get no listener here.
     */
    public void bindUI(){
        oneLinearLayout   =  (RelativeLayout)findViewById(R.id.SrollerTagView_one_LinearLayout);
        twoLinearLayout   =  (LinearLayout)findViewById(R.id.SrollerTagView_two_LinearLayout);
        threeLinearLayout =  (LinearLayout)findViewById(R.id.SrollerTagView_three_LinearLayout);

        oneTextView     =  (TextView) findViewById(R.id.SrollerTagView_one_item1TextView);
        deleteTextView  =  (TextView) findViewById(R.id.SrollerTagView_one_deleteTextView);
        twoTextView1    =  (TextView) findViewById(R.id.SrollerTagView_two_item1TextView);
        twoTextView1D   =  (TextView) findViewById(R.id.SrollerTagView_two_item1TextViewDelete);
        twoTextView2    =  (TextView) findViewById(R.id.SrollerTagView_two_item2TextView);
        twoTextView2D   =  (TextView) findViewById(R.id.SrollerTagView_two_item2TextViewDelete);
        threeTextView1  =  (TextView) findViewById(R.id.SrollerTagView_three_item1TextView);
        threeTextView1D =  (TextView) findViewById(R.id.SrollerTagView_three_item1TextViewDelete);
        threeTextView2  =  (TextView) findViewById(R.id.SrollerTagView_three_item2TextView);
        threeTextView2D =  (TextView) findViewById(R.id.SrollerTagView_three_item2TextViewDelete);
        threeTextView3  =  (TextView) findViewById(R.id.SrollerTagView_three_item3TextView);
        threeTextView3D =  (TextView) findViewById(R.id.SrollerTagView_three_item3TextViewDelete);

        oneTextView.setOnClickListener(this);
        twoTextView1.setOnClickListener(this);
        twoTextView2.setOnClickListener(this);
        threeTextView1.setOnClickListener(this);
        threeTextView2.setOnClickListener(this);
        threeTextView3.setOnClickListener(this);
    }

    /**
     * Picks the row from arr.length: 1 shows the single row, 2 the two-tag row, any other length
     * the three-tag row; then writes each value into the visible row. Only the single-tag row
     * reads the ↑ marker, e.g. {"↑Gold"} shows a red New prefix before Gold, while {"A","B"} puts
     * plain A and B into the pair.
     */
    public void setArr(String[] arr){
        this.arr = arr;
        if(arr.length == 1){
            oneLinearLayout.setVisibility(VISIBLE);
            twoLinearLayout.setVisibility(GONE);
            threeLinearLayout.setVisibility(GONE);
        }else if(arr.length == 2){
            oneLinearLayout.setVisibility(GONE);
            twoLinearLayout.setVisibility(VISIBLE);
            threeLinearLayout.setVisibility(GONE);
        }else{
            oneLinearLayout.setVisibility(GONE);
            twoLinearLayout.setVisibility(GONE);
            threeLinearLayout.setVisibility(VISIBLE);
        }
        // Index 0 and 1 go to the matching slot of the row chosen above; every index from 2 on
        // writes threeTextView3.
        for (int i = 0;i<arr.length;i++){
            String value = arr[i];
            if(i == 0){
                if(arr.length == 1){
                    // substring(1) drops the first character, so the marker is expected at the
                    // front of the value.
                    if(value.contains("↑")){
                        value = value.substring(1);
                        // The small-tagged New plus a space is built first with the red colour set
                        // through SpanUtil, and the value is appended after it; the click handler
                        // later maps the shown "New " back to ↑.
                        SpanUtil.Builder builder = SpanUtil.getBuilder(Html.fromHtml("<small>New</small> "))
                                .setForegroundColor(getResources().getColor(R.color.color_red));
                        builder.append(value);
                        oneTextView.setText(builder.create());
                    }else{
                        oneTextView.setText(value);
                    }
                }else if(arr.length == 2){
                    twoTextView1.setText(value);
                }else{
                    threeTextView1.setText(value);
                }
            }else if(i == 1){
                if(arr.length == 2){
                    twoTextView2.setText(value);
                }else if(arr.length == 3){
                    threeTextView2.setText(value);
                }
            }else{
                threeTextView3.setText(value);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case handles one tag, and every case deselects the other tags of the same row, so
        // at most one tag per row stays selected.
        switch (view.getId()) {
            case R.id.SrollerTagView_one_item1TextView:
                // Select-only mode: the tag becomes selected even if it already was, and the shown
                // text, including any New prefix, is stored and reported as is.
                if (!isCancel) {
                    oneTextView.setSelected(true);
                    selectText = oneTextView.getText().toString();
                    if (callBack != null) {
                        callBack.action(oneTextView.getText().toString());
                    }
                } else {
                    // Toggle mode: the new selected state drives the delete marker, and the text
                    // is mapped back to the array form, e.g. shown "New Gold" becomes "↑Gold";
                    // selectText takes that value even on deselect, while the callback then gets
                    // an empty string.
                    oneTextView.setSelected(!oneTextView.isSelected());
                    deleteTextView.setVisibility(oneTextView.isSelected() ? VISIBLE : GONE);
                    selectText = oneTextView.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(oneTextView.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
            case R.id.SrollerTagView_two_item1TextView://品1
                if (!isCancel) {
                    twoTextView1.setSelected(true);
                    twoTextView2.setSelected(false);
                    selectText = twoTextView1.getText().toString();
                    if (callBack != null) {
                        callBack.action(twoTextView1.getText().toString());
                    }
                } else {
                    // Same toggle rule as the single tag; the other tag of the pair and its marker
                    // are cleared so at most one marker shows.
                    twoTextView1.setSelected(!twoTextView1.isSelected());
                    twoTextView2.setSelected(false);
                    twoTextView1D.setVisibility(twoTextView1.isSelected() ? VISIBLE : GONE);
                    twoTextView2D.setVisibility(GONE);
                    selectText = twoTextView1.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(twoTextView1.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
            case R.id.SrollerTagView_two_item2TextView://品2
                if (!isCancel) {
                    twoTextView2.setSelected(true);
                    twoTextView1.setSelected(false);
                    selectText = twoTextView2.getText().toString();
                    if (callBack != null) {
                        callBack.action(twoTextView2.getText().toString());
                    }
                } else {
                    twoTextView2.setSelected(!twoTextView2.isSelected());
                    twoTextView1.setSelected(false);
                    twoTextView2D.setVisibility(twoTextView2.isSelected() ? VISIBLE : GONE);
                    twoTextView1D.setVisibility(GONE);
                    selectText = twoTextView2.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(twoTextView2.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
            // The three-tag row repeats both modes, clearing the two other tags and their markers
            // each time.
            case R.id.SrollerTagView_three_item1TextView://品1
                if (!isCancel) {
                    threeTextView1.setSelected(true);
                    threeTextView2.setSelected(false);
                    threeTextView3.setSelected(false);
                    selectText = threeTextView1.getText().toString();
                    if (callBack != null) {
                        callBack.action(threeTextView1.getText().toString());
                    }
                } else {
                    threeTextView1.setSelected(!threeTextView1.isSelected());
                    threeTextView2.setSelected(false);
                    threeTextView3.setSelected(false);
                    threeTextView1D.setVisibility(threeTextView1.isSelected() ? VISIBLE : GONE);
                    threeTextView2D.setVisibility(GONE);
                    threeTextView3D.setVisibility(GONE);
                    selectText = threeTextView1.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(threeTextView1.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
            case R.id.SrollerTagView_three_item2TextView://品2
                if (!isCancel) {
                    threeTextView1.setSelected(false);
                    threeTextView2.setSelected(true);
                    threeTextView3.setSelected(false);
                    selectText = threeTextView2.getText().toString();
                    if (callBack != null) {
                        callBack.action(threeTextView2.getText().toString());
                    }
                } else {
                    threeTextView2.setSelected(!threeTextView2.isSelected());
                    threeTextView1.setSelected(false);
                    threeTextView3.setSelected(false);
                    threeTextView2D.setVisibility(threeTextView2.isSelected() ? VISIBLE : GONE);
                    threeTextView1D.setVisibility(GONE);
                    threeTextView3D.setVisibility(GONE);
                    selectText = threeTextView2.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(threeTextView2.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
            case R.id.SrollerTagView_three_item3TextView://品3
                if (!isCancel) {
                    threeTextView1.setSelected(false);
                    threeTextView2.setSelected(false);
                    threeTextView3.setSelected(true);
                    selectText = threeTextView3.getText().toString();
                    if (callBack != null) {
                        callBack.action(threeTextView3.getText().toString());
                    }
                } else {
                    threeTextView3.setSelected(!threeTextView3.isSelected());
                    threeTextView1.setSelected(false);
                    threeTextView2.setSelected(false);
                    threeTextView3D.setVisibility(threeTextView3.isSelected() ? VISIBLE : GONE);
                    threeTextView1D.setVisibility(GONE);
                    threeTextView2D.setVisibility(GONE);
                    selectText = threeTextView3.getText().toString().replace("New ", "↑");
                    if (callBack != null) {
                        if(threeTextView3.isSelected()){
                            callBack.action(selectText);
                        }else{
                            callBack.action("");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Gets the chosen text, or an empty string when a tag is toggled off in isCancel mode.
     */
    public interface ScrollTagViewCallBack {
        void action(String str);
    }

    //全部不选中
    public void doAllNoSelect(){
        // Clears every tag and hides every marker in all three rows; selectText and the callback
        // are left untouched.
        oneTextView.setSelected(false);
        deleteTextView.setVisibility(GONE);
        twoTextView1.setSelected(false);
        twoTextView2.setSelected(false);
        twoTextView1D.setVisibility(GONE);
        twoTextView2D.setVisibility(GONE);
        threeTextView1.setSelected(false);
        threeTextView2.setSelected(false);
        threeTextView3.setSelected(false);
        threeTextView1D.setVisibility(GONE);
        threeTextView2D.setVisibility(GONE);
        threeTextView3D.setVisibility(GONE);
    }

    public void setCallBack(ScrollTagViewCallBack callBack) {
        this.callBack = callBack;
    }

    //设置默认值
    public void setDefaultText(String text){
        // A null default is treated as empty, so it can only match a tag whose text is empty.
        if(text == null){
            text = "";
        }
        defaultText = text;
        // Converts the array form to the shown form, e.g. "↑Gold" to "New Gold", and compares it
        // with the tags in order single, pair, triple; the first match wins, and no match leaves
        // the current selection as it is. Neither selectText nor the callback is touched.
        String searchStr = text.replace("↑","New ");
        if(searchStr.equals(oneTextView.getText().toString())){
            oneTextView.setSelected(true);//选中
            // The single tag's marker is shown here whatever isCancel is.
            deleteTextView.setVisibility(VISIBLE);
        }else if(searchStr.equals(twoTextView1.getText().toString())){
            twoTextView1.setSelected(true);//选中
            twoTextView2.setSelected(false);
            // For the pair and triple the marker follows isCancel, so in select-only mode a
            // default is highlighted without a delete marker.
            twoTextView1D.setVisibility(isCancel?VISIBLE:GONE);
            twoTextView2D.setVisibility(GONE);
        }else if(searchStr.equals(twoTextView2.getText().toString())){
            twoTextView2.setSelected(true);//选中
            twoTextView1.setSelected(false);
            twoTextView2D.setVisibility(isCancel?VISIBLE:GONE);
            twoTextView1D.setVisibility(GONE);
        }else if(searchStr.equals(threeTextView1.getText().toString())){
            threeTextView1.setSelected(true);
            threeTextView2.setSelected(false);
            threeTextView3.setSelected(false);
            threeTextView1D.setVisibility(isCancel?VISIBLE:GONE);
            threeTextView2D.setVisibility(GONE);
            threeTextView3D.setVisibility(GONE);
        }else if(searchStr.equals(threeTextView2.getText().toString())){
            threeTextView1.setSelected(false);
            threeTextView2.setSelected(true);
            threeTextView3.setSelected(false);
            threeTextView1D.setVisibility(GONE);
            threeTextView2D.setVisibility(isCancel?VISIBLE:GONE);
            threeTextView3D.setVisibility(GONE);
        }else if(searchStr.equals(threeTextView3.getText().toString())){
            threeTextView1.setSelected(false);
            threeTextView2.setSelected(false);
            threeTextView3.setSelected(true);
            threeTextView1D.setVisibility(GONE);
            threeTextView2D.setVisibility(GONE);
            threeTextView3D.setVisibility(isCancel?VISIBLE:GONE);
        }
    }
}
