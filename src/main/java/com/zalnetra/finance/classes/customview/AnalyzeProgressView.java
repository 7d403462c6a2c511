/*
 * A compound view that shows a ten-slot progress row, or a bar sized to how far the current month
 * has gone. The constructor inflates the layout and bindUI collects the ten slots into items in
 * order. bindUI must run before any setter, because every setter uses these references. setCount
 * marks how many slots are filled. setPercent hides all slots, shows the month bar and sizes it by
 * the day of the month.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本月进度项目的自定义view
 */
public class AnalyzeProgressView extends LinearLayout {
    private LinearLayout item1;
    private LinearLayout item2;
    private LinearLayout item3;
    private LinearLayout item4;
    private LinearLayout item5;
    private LinearLayout item6;
    private LinearLayout item7;
    private LinearLayout item8;
    private LinearLayout item9;
    private LinearLayout item10;
    private RelativeLayout progressRelativeLayout;
    private RelativeLayout itemsBgRelativeLayout;
    private RelativeLayout earnBgRelativeLayout;
    private LinearLayout redLinearLayout;
    public TextView tipTextView;
    private LinearLayout earnLinearLayout;
    /**
     * This holds item1 to item10 in order, so index i is the (i+1)th slot for setCount and
     * setPercent.
     */
    private List<LinearLayout> items;

    private float percent;

    private int count;
    private boolean isShowEarnRed;
    private boolean isSmallType;
    private boolean isAdjustTitleLeft;


    public AnalyzeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_analyzeprogressview, this);
        items = new ArrayList<>();
        bindUI();
    }

    public void bindUI() {
        //item1~10
        item1 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item1);
        item2 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item2);
        item3 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item3);
        item4 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item4);
        item5 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item5);
        item6 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item6);
        item7 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item7);
        item8 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item8);
        item9 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item9);
        item10 = (LinearLayout) findViewById(R.id.AnalyzeprogressView_item10);
        //色块柱子
        progressRelativeLayout = (RelativeLayout) findViewById(R.id.AnalyzeprogressView_progressRelativeLayout);
        //分析进程条目
        earnLinearLayout = (LinearLayout) findViewById(R.id.AnalyzeprogressView_earn);
        //全部的黑色背景
        itemsBgRelativeLayout = (RelativeLayout) findViewById(R.id.AnalyzeprogressView_itemsBgRelativeLayout);
        //全部的渐变背景
        earnBgRelativeLayout = (RelativeLayout) findViewById(R.id.AnalyzeprogressView_earnBgRelativeLayout);
        //打卡的红点
        redLinearLayout = (LinearLayout) findViewById(R.id.AnalyzeprogressView_redLinearLayout);
        //提示语
        tipTextView = (TextView) findViewById(R.id.AnalyzeprogressView_tipTextView);

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);
        items.add(item8);
        items.add(item9);
        items.add(item10);

        // The month bar starts hidden and appears only when setPercent is called.
        earnBgRelativeLayout.setVisibility(GONE);
    }


    public void setCount(int count) {
        this.count = count;

        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = items.get(i);

            // For example, count 3 selects the first three slots and clears the other seven. A
            // count of 0 or less clears all of them, and 10 or more selects all of them.
            if (i < count) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * The stored percent does not affect the bar. Its width comes only from today's date compared
     * with the length of the current month.
     */
    public void setPercent(float percent) {
        this.percent = percent;

        tipTextView.setText("本月进程");

        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = items.get(i);
            // INVISIBLE rather than GONE keeps the space of the slots, so the layout around the
            // bar does not move.
            item.setVisibility(INVISIBLE);
        }

        //设置前面有色部分的比例
        earnBgRelativeLayout.setVisibility(VISIBLE);
        // 本月的今天是几号？
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Formatting with "dd" gives the day of the month, for example "07", which Float.valueOf
        // turns into 7.0.
        float today = Float.valueOf(sdf.format(date));
        // 这个月有几天？
        float days = this.getDayOfMonth();
        float ratio = today / days;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) earnLinearLayout.getLayoutParams();
        int minwidth = getResources().getDimensionPixelSize(R.dimen.dp_59);
        // On the 15th of a 30-day month the ratio is 0.5, so the bar is half the dp_59 dimension.
        // On the last day it reaches the full dp_59 width.
        layoutParams.width = (int) (ratio * minwidth);
        earnLinearLayout.setLayoutParams(layoutParams);
    }

    public void setShowEarnRed(boolean showEarnRed) {
        isShowEarnRed = showEarnRed;

        if (showEarnRed) {
            redLinearLayout.setVisibility(GONE);
        } else {
            redLinearLayout.setVisibility(GONE);
        }
    }

    /**
     * 得到当前月的天数
     */
    public static int getDayOfMonth() {
        // getActualMaximum gives the real length of the current month, for example 28 or 29 in
        // February, so the ratio reaches exactly 1 on the last day.
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        int day = aCalendar.getActualMaximum(Calendar.DATE);
        return day;
    }

    public void setSmallType(boolean smallType) {
        isSmallType = smallType;

    }

    /**
     * The title area's width is set to the dp_70 dimension whichever value is passed in; the flag
     * itself is only stored.
     */
    public void setAdjustTitleLeft(boolean adjustTitleLeft) {
        isAdjustTitleLeft = adjustTitleLeft;

        // The cast to LinearLayout.LayoutParams requires progressRelativeLayout to be a direct
        // child of a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) progressRelativeLayout.getLayoutParams();
        layoutParams.width = (int) getResources().getDimensionPixelSize(R.dimen.dp_70);
        progressRelativeLayout.setLayoutParams(layoutParams);
    }
}
