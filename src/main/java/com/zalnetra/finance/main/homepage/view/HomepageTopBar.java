/*
 * Shows a header bar with a title and up to four tag buttons; a tapped tag opens a screen chosen
 * by matching the title text. Each tag view carries its index as its View tag, and onClick uses
 * that index to pick an item from the list the section uses: plain strings for stock and person,
 * TagModel tags for view and discussion, and stock info entries for analysis. Both setTitle and
 * the matching setter must therefore run before a tap. If the title matches none of the five
 * literals, a tap does nothing.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.homepage.controller.UAnalyzeActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.controller.UVIewActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;

import java.util.ArrayList;
import java.util.List;

public class HomepageTopBar extends LinearLayout implements View.OnClickListener{
    private TextView titleTextView;
    private TextView tagTextView1;
    private TextView tagTextView2;
    private TextView tagTextView3;
    private TextView tagTextView4;
    private List<TextView> cells;

    private String title;
    /*
     *  传不同的list会有不同的逻辑
     */
    private List<String> tags;
    /**
     * Filled by setModelTags and read by toView and toDiscuss.
     */
    private List<TagModel.Tag> modelTags;
    /**
     * Filled by setStockTags and read by toAnalyze.
     */
    private List<AnalyzeModel.StockInfoList> stockTags;


    public HomepageTopBar(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_hometopbar,this);
        bindUI();
    }

    /**
     * Stores indices 0–3 as boxed Integers so onClick can cast them back and use them to index the
     * data lists. They match the positions in cells.
     */
    public void bindUI(){
        cells = new ArrayList<>();

        titleTextView = findViewById(R.id.HomepageTopBar_titleTextView);
        tagTextView1 = findViewById(R.id.HomepageTopBar_item1);
        tagTextView2 = findViewById(R.id.HomepageTopBar_item2);
        tagTextView3 = findViewById(R.id.HomepageTopBar_item3);
        tagTextView4 = findViewById(R.id.HomepageTopBar_item4);
        tagTextView1.setTag(0);
        tagTextView2.setTag(1);
        tagTextView3.setTag(2);
        tagTextView4.setTag(3);

        cells.add(tagTextView1);
        cells.add(tagTextView2);
        cells.add(tagTextView3);
        cells.add(tagTextView4);

        tagTextView1.setOnClickListener(this);
        tagTextView2.setOnClickListener(this);
        tagTextView3.setOnClickListener(this);
        tagTextView4.setOnClickListener(this);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }

    /**
     * Puts tag i into cell i and sets cells with no tag to GONE. With two tags, cells 0 and 1 get
     * text and cells 2 and 3 are hidden. No setter here makes a cell VISIBLE again, so a cell
     * hidden by a shorter list stays hidden after a later call with a longer one.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
        for(int i=0;i<cells.size();i++){
            TextView textView = cells.get(i);
            if(tags.size() >= i+1){
                String text = tags.get(i);
                textView.setText(text);
            }else{
                textView.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the cells the same way as setTags, but cuts titles longer than four characters to
     * three plus "...". For example, "ABCDE" becomes "ABC...", while "ABCD" is kept whole.
     */
    public void setModelTags(List<TagModel.Tag> modelTags) {
        this.modelTags = modelTags;
        for(int i=0;i<cells.size();i++){
            TextView textView = cells.get(i);
            if(modelTags.size() >= i+1){
                String text = modelTags.get(i).getTag_title();
                if(text.length() > 4){
                    text = text.substring(0,3) + "...";
                }
                textView.setText(text);
            }else{
                textView.setVisibility(GONE);
            }
        }
    }

    /**
     * Uses the same shortening as setModelTags, applied to the tag title inside each entry's stock
     * map.
     */
    public void setStockTags(List<AnalyzeModel.StockInfoList> stockTags) {
        this.stockTags = stockTags;
        for(int i=0;i<cells.size();i++){
            TextView textView = cells.get(i);
            if(stockTags.size() >= i+1){
                String text = stockTags.get(i).getStockMap().getTag_title();
                if(text.length() > 4){
                    text = text.substring(0,3) + "...";
                }
                textView.setText(text);
            }else{
                textView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // This is the index stored in bindUI, and each branch uses it as the position in the list
        // it reads.
        int tag = (int)view.getTag();
        if(title.equals("U股票")){
            toStock(tag);
        }else if(title.equals("U分析")){
            toAnalyze(tag);
        }else if(title.equals("U观点")){
            toView(tag);
        }else if(title.equals("U人物")){
            toPerson(tag);
        }else if(title.equals("讨论区")){
            toDiscuss(tag);
        }
    }
    /**
     * Sends the plain tag string as the "tag" extra, so setTags must have been called with the
     * list being shown.
     */
    public void toPerson(int tag){
        String tagTitle = tags.get(tag);
        Intent intent = new Intent(getContext(),UPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag",tagTitle);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
    public void toStock(int tag){
        String stockTag = tags.get(tag);
        Intent intent = new Intent(getContext(),UStockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag",stockTag);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
    /**
     * Passes two extras: the entry's full title from getMyTagTitle rather than the shortened text
     * on screen, and the tag id from its stock map.
     */
    public void toAnalyze(int tag){
        AnalyzeModel.StockInfoList stockInfoList = stockTags.get(tag);
        Intent intent = new Intent(getContext(),UAnalyzeActivity.class);
        Bundle bundle = new Bundle();
        String tagTextTitle = stockInfoList.getMyTagTitle();
        bundle.putString("tag",tagTextTitle);
        bundle.putString("tagId",stockInfoList.getStockMap().getTag_id());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
    public void toView(int tag){
        TagModel.Tag mytagdata = modelTags.get(tag);
        Intent intent = new Intent(getContext(),UVIewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag",mytagdata.getMyTagTitle());
        bundle.putString("tagId",mytagdata.getTag_id());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
    /**
     * Unlike the other targets, this passes the tag's title and id through the shared
     * DiscussValueSingleton instead of intent extras. Both values are set before startActivity so
     * the discussion screen can read them from there.
     */
    public void toDiscuss(int tag){
        TagModel.Tag mytagdata = modelTags.get(tag);
        DiscussValueSingleton.getInstance().setuDiscussValue(mytagdata.getMyTagTitle());
        DiscussValueSingleton.getInstance().setuDiscussValueTagId(mytagdata.getTag_id());
        Intent intent = new Intent(getContext(), UDiscussActivity.class);
        getContext().startActivity(intent);
    }
}
