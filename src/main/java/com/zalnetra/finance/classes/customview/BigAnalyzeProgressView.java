/*
 * Shows a row of ten item views that can light up to a count, or a month-progress bar sized by how
 * far the current date is through the month. The constructor inflates the layout and runs bindUI,
 * which fills the items list that setCount and setPercent loop over, so neither setter works
 * before construction ends. setCount marks the first count items selected. setPercent hides every
 * item, reveals the earn background, and sets the earn bar's width to today's day divided by the
 * month's length, times the dp_88 dimension.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
 *
 * 星星评级view
 *
 */
public class BigAnalyzeProgressView extends LinearLayout {

    private LinearLayout item1,item2,item3,item4,item5,item6,item7,item8,item9,item10;
    /**
     * Holds item1 to item10 in that order, so list index 0 is the leftmost item that setCount
     * lights first.
     */
    private  List<LinearLayout> items;
    private RelativeLayout progressRelativeLayout,itemsBgRelativeLayout,earnBgRelativeLayout;
    private LinearLayout earnLinearLayout,redLinearLayout;
    public TextView tipTextView;


    private float percent;
    /**
     * Remembered from setCount; nothing else in this class reads it.
     */
    private int count;  //  0-10

    private boolean isSmallType,isShowEarnRed,isAdjustTitleLeft;

    public BigAnalyzeProgressView(Context context, AttributeSet attrs) {
        super(context,attrs);

        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets bindUI find them by id.
        LayoutInflater.from(context).inflate(R.layout.customview_analyzeprogressviewbig, this);

        items = new ArrayList<LinearLayout>();

        bindUI();
    }

    public void bindUI(){

        //  item
        item1=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item1);
        item2=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item2);
        item3=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item3);
        item4=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item4);
        item5=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item5);
        item6=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item6);
        item7=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item7);
        item8=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item8);
        item9=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item9);
        item10=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_item10);
        progressRelativeLayout=(RelativeLayout)this.findViewById(R.id.AnalyzeprogressView_progressRelativeLayout);
        earnLinearLayout=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_earn);
        itemsBgRelativeLayout=(RelativeLayout)this.findViewById(R.id.AnalyzeprogressView_itemsBgRelativeLayout);
        earnBgRelativeLayout=(RelativeLayout)this.findViewById(R.id.AnalyzeprogressView_earnBgRelativeLayout);
        redLinearLayout=(LinearLayout)this.findViewById(R.id.AnalyzeprogressView_redLinearLayout);
        tipTextView=(TextView)this.findViewById(R.id.AnalyzeprogressView_tipTextView);


        // The add order fixes each item's index, and setCount compares that index against the
        // count.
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


        // The earn bar starts hidden, so only the item row shows until setPercent is called.
        earnBgRelativeLayout.setVisibility(View.GONE);
    }

    public void setCount(int count){
        this.count = count;

        for(int index = 0;index < items.size();index++){
            LinearLayout item = items.get(index);

            // Selects items whose index is below count. For count 3, indexes 0 to 2 are selected
            // and 3 to 9 are not. A count of 0 or less clears all ten, and 10 or more selects all
            // ten.
            if(index < count){
                item.setSelected(true);
            }else{
                item.setSelected(false);
            }
        }
    }

    public void setPercent(float percent){
        // The argument is only stored; the bar width below comes from the current date, not from
        // this value.
        this.percent = percent;

        tipTextView.setText("本月进程");

        for(int index = 0;index < items.size();index++){
            LinearLayout item = items.get(index);

            // INVISIBLE rather than GONE keeps the items' space in the layout, so the bar area
            // keeps its size.
            item.setVisibility(View.INVISIBLE);
        }


        earnBgRelativeLayout.setVisibility(View.VISIBLE);

        Date day=new Date(System.currentTimeMillis());

        SimpleDateFormat df = new SimpleDateFormat("dd");

        // The "dd" pattern gives a two-digit day such as "07", which parses to 7.0.
        float today = Float.valueOf(df.format(day));

        int maxDayOfMonth = getDayOfMonth();

        // On day 15 of a 30-day month this is 0.5. On the month's last day it is 1.0, so the bar
        // never goes past full width.
        float cur = today/maxDayOfMonth;

        //  处理进程
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)earnLinearLayout.getLayoutParams();

        // The fraction scales the dp_88 pixel size and is truncated toward zero. At 0.5 and 264
        // px, the width is 132 px.
        layoutParams.width = (int)(cur*(getResources().getDimensionPixelSize(R.dimen.dp_88)));

        earnLinearLayout.setLayoutParams(layoutParams);
    }

    public void setShowEarnRed(boolean isShowRed){
        this.isShowEarnRed = isShowRed;

        if(isShowRed){
            redLinearLayout.setVisibility(View.GONE);
        }else{
            redLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前月份的天数
     * @return
     */
    public static int getDayOfMonth() {

        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);

        // getActualMaximum gives the real length of the current month, such as 28 or 29 for
        // February and 31 for January.
        int day = aCalendar.getActualMaximum(Calendar.DATE);

        return day;
    }

    public void setSmallType(boolean isSmall){
        this.isSmallType = isSmall;
    }

    public void setAdjustTitleLeft(boolean isAdjust){
        this.isAdjustTitleLeft = isAdjust;


        // The cast assumes progressRelativeLayout sits in a LinearLayout parent, since the layout
        // params come from that parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)progressRelativeLayout.getLayoutParams();

        // The width is set to dp_70 whatever isAdjust holds.
        layoutParams.width = (int)getResources().getDimensionPixelSize(R.dimen.dp_70);

        progressRelativeLayout.setLayoutParams(layoutParams);
    }
}
