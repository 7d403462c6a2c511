/*
 * Inflates customview_my_cell and shows a text label together with an icon background, which
 * setType picks by comparing the label against a fixed set of strings.
 */
package com.zalnetra.finance.main.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * 简单的文本和标签的类
 */
public class MyCell extends LinearLayout {


    /**
     * 自编写标签
     */
    private TextView titleImageTextView;
    /**
     * 标题文本
     */
    private TextView titleTextView;
    /**
     * 类型
     */
    private String type;


    public MyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating first lets bindUI find the two child views that the layout adds.
        LayoutInflater.from(context).inflate(R.layout.customview_my_cell, this);
        bindUI();
    }

    public void bindUI() {
        titleImageTextView = (TextView) findViewById(R.id.titleImageTextView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
    }

    /**
     * The label is shown before any matching, so any string is displayed, but only an exact match
     * among the listed labels changes the icon. An unmatched label keeps whatever background was
     * set before, and a null type reaches setText and then throws NullPointerException at the
     * first equals call.
     */
    public void setType(String type) {
        this.type = type;
        titleTextView.setText(type);
        // Matching uses String.equals, so it is exact and case-sensitive, and a label with extra
        // spaces falls through every branch.
        if (type.equals("通知")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_tz);
        } else if (type.equals("评论")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_pl);
        } else if (type.equals("推送")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_gd);
        } else if (type.equals("新增关注者")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_gz);
        } else if (type.equals("分析邀请")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_fxyq);
        } else if (type.equals("分析推送")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_fxts);
        } else if (type.equals("设置")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_sz);
        } else if (type.equals("成就推送")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_cj);
        } else if (type.equals("收藏")) {
            titleImageTextView.setBackgroundResource(R.mipmap.collect_gray);
        } else if (type.equals("草稿箱")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_caogao);
        } else if (type.equals("比赛邀请")) {
            titleImageTextView.setBackgroundResource(R.mipmap.game_icon);
        } else if (type.equals("意见反馈")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_icon10);
        } else if (type.equals("U财经杯")) {
            titleImageTextView.setBackgroundResource(R.mipmap.my_icon11);
        }
    }
}
