/*
 * Shows a grid of eight tag cells; each cell shows a tag title and, when tapped, opens the
 * view-tag screen for that tag. bindUI gives each cell its index as a View tag and registers this
 * view as its click listener. setTags fills the cells by index, and onClick uses the tapped cell's
 * index to pick the same tag back out of the stored list.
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
import com.zalnetra.finance.main.homepage.controller.UVIewActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;

import java.util.ArrayList;
import java.util.List;

public class HomepageViewBottomView extends LinearLayout implements View.OnClickListener{
    private TextView cell1;
    private TextView cell2;
    private TextView cell3;
    private TextView cell4;
    private TextView cell5;
    private TextView cell6;
    private TextView cell7;
    private TextView cell8;
    private List<TagModel.Tag> tags;
    private List<TextView> cells;

    public HomepageViewBottomView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_discussbottomview,this);
        bindUI();
    }

    /**
     * Indices 0–7 match both the order of the cells list and the positions in the tags list.
     */
    public void bindUI(){
        cell1 = findViewById(R.id.homepage_discussBottomView_cell1);
        cell1.setTag(0);
        cell2 = findViewById(R.id.homepage_discussBottomView_cell2);
        cell2.setTag(1);
        cell3 = findViewById(R.id.homepage_discussBottomView_cell3);
        cell3.setTag(2);
        cell4 = findViewById(R.id.homepage_discussBottomView_cell4);
        cell4.setTag(3);
        cell5 = findViewById(R.id.homepage_discussBottomView_cell5);
        cell5.setTag(4);
        cell6 = findViewById(R.id.homepage_discussBottomView_cell6);
        cell6.setTag(5);
        cell7 = findViewById(R.id.homepage_discussBottomView_cell7);
        cell7.setTag(6);
        cell8 = findViewById(R.id.homepage_discussBottomView_cell8);
        cell8.setTag(7);

        cell1.setOnClickListener(this);
        cell2.setOnClickListener(this);
        cell3.setOnClickListener(this);
        cell4.setOnClickListener(this);
        cell5.setOnClickListener(this);
        cell6.setOnClickListener(this);
        cell7.setOnClickListener(this);
        cell8.setOnClickListener(this);
        cells = new ArrayList<>();
        cells.add(cell1);
        cells.add(cell2);
        cells.add(cell3);
        cells.add(cell4);
        cells.add(cell5);
        cells.add(cell6);
        cells.add(cell7);
        cells.add(cell8);
    }

    /**
     * Reads exactly eight entries, one per cell, with no size check, so the list must hold at
     * least eight tags. Any entries after the eighth are ignored.
     */
    public void setTags(List<TagModel.Tag> tags) {
        this.tags = tags;
        for(int i=0;i<cells.size();i++){
            TextView cell = cells.get(i);
            TagModel.Tag tag = tags.get(i);
            String tagText = tag.getTag_title();
            cell.setText(tagText);
        }
    }

    /**
     * Sends getMyTagTitle and getTag_id as the "tag" and "tagId" extras, the same keys
     * HomepageTopBar uses when opening this activity. setTags must have run before any tap,
     * because the stored list is read here.
     */
    @Override
    public void onClick(View v) {
        TextView textView = (TextView)v;
        int tag = (int)v.getTag();
        TagModel.Tag mytagdata = tags.get(tag);

        Intent intent = new Intent(getContext(),UVIewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag",mytagdata.getMyTagTitle());
        bundle.putString("tagId",mytagdata.getTag_id());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
