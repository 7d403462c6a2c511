/*
 * Draws a row of up to four text tabs with an underline that slides under the chosen tab. setType
 * picks the tab labels and computes the tab width from dp_330 divided by the number of visible
 * tabs. That width sizes the underline and sets its offsets. A tap recolors the tabs, reports the
 * tapped tab's text to StockAnalyzeTopBarCallBack and animates the underline; toFirst moves back
 * to the first tab without reporting. setType should run before any tap, since itemWidth stays 0
 * until then.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.ArrayList;
import java.util.List;

public class StockAnalyzeTopBar extends LinearLayout implements View.OnClickListener {

    private String type;
    private String qushiType;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;
    private TextView upDownTextView;
    private TextView lastSelectItem;
    public int itemWidth;
    private LinearLayout bottomLine;
    private StockAnalyzeTopBarCallBack callBack;
    private List<TextView> items;
    private boolean isPanZhong;

    public StockAnalyzeTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_topbar,this);
        bindUI();
    }

    public void bindUI(){
        item1=(TextView) findViewById(R.id.StockAnalyzeTopBar_item1);
        item2=(TextView) findViewById(R.id.StockAnalyzeTopBar_item2);
        item3=(TextView) findViewById(R.id.StockAnalyzeTopBar_item3);
        item4=(TextView) findViewById(R.id.StockAnalyzeTopBar_item4);
        upDownTextView=(TextView)findViewById(R.id.StockAnalyzeTopBar_upDown);
        bottomLine=(LinearLayout)findViewById(R.id.StockAnalyzeTopBar_bottomLine);

        items=new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        upDownTextView.setOnClickListener(this);
        lastSelectItem=item1;
    }

    @Override
    public void onClick(View view) {
        // The previous tab is reset to the normal color before the new one is highlighted.
        lastSelectItem.setTextColor(getResources().getColor(R.color.color_deep_font));
        float toValue=0;
        switch (view.getId()){
            case R.id.StockAnalyzeTopBar_item1:
            // The up-down control acts exactly like a tap on the first tab.
            case R.id.StockAnalyzeTopBar_upDown:
                item1.setTextColor(getResources().getColor(R.color.color_mainColor));
                toValue=0;
                lastSelectItem=item1;
                // The callback gets the tab's current text, so after setQushiType the second tab
                // reports that text instead of 日趋势. callBack is not null-checked, so it must be
                // set before the first tap.
                callBack.segmentAction(lastSelectItem.getText().toString());
                break;
            case R.id.StockAnalyzeTopBar_item2:
                item2.setTextColor(getResources().getColor(R.color.color_mainColor));
                // The underline offset is the tab index times itemWidth. If dp_330 resolves to 990
                // px on a quote bar, itemWidth is 247, and the third tab moves the line to 494.
                toValue=itemWidth;
                lastSelectItem=item2;
                callBack.segmentAction(lastSelectItem.getText().toString());
                break;
            case R.id.StockAnalyzeTopBar_item3:
                item3.setTextColor(getResources().getColor(R.color.color_mainColor));
                toValue=itemWidth*2;
                lastSelectItem=item3;
                callBack.segmentAction(lastSelectItem.getText().toString());
                break;
            case R.id.StockAnalyzeTopBar_item4:
                item4.setTextColor(getResources().getColor(R.color.color_mainColor));
                toValue=itemWidth*3;
                lastSelectItem=item4;
                callBack.segmentAction(lastSelectItem.getText().toString());
                break;
        }
        // With a single target value, ObjectAnimator starts from the line's current translation,
        // so a new tap continues from wherever the line is.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(bottomLine, "translationX", toValue);
        translationX.setDuration(250);
        translationX.start();

    }

    /**
     * quote shows four tabs ending in 基本面, plate shows three ending in 基本面, indexes shows three
     * ending in 估值, and any other type shows four ending in 仓位. A null type throws at the first
     * equals call. The width uses integer division, so 990 px split three ways gives 330.
     */
    public void setType(String type) {

        this.type = type;
        if(type.equals("quote")){
            item1.setText("操作");
            item2.setText("日趋势");
            item3.setText("估值");
            item4.setText("基本面");
            item4.setVisibility(VISIBLE);
            itemWidth=getResources().getDimensionPixelSize(R.dimen.dp_330)/4;
        } else if(type.equals("plate")){
            item1.setText("操作");
            item2.setText("日趋势");
            item3.setText("基本面");
            item4.setVisibility(GONE);
            itemWidth=getResources().getDimensionPixelSize(R.dimen.dp_330)/3;
        } else if(type.equals("indexes")){
            item1.setText("操作");
            item2.setText("日趋势");
            item3.setText("估值");
            item4.setVisibility(GONE);
            itemWidth=getResources().getDimensionPixelSize(R.dimen.dp_330)/3;
        } else {
            item1.setText("操作");
            item2.setText("日趋势");
            item3.setText("估值");
            item4.setText("仓位");
            item4.setVisibility(VISIBLE);
            itemWidth=getResources().getDimensionPixelSize(R.dimen.dp_330)/4;
        }
        // The underline gets exactly one tab's width, matching the offsets used in onClick.
        LinearLayout.LayoutParams layoutParams=(LayoutParams)bottomLine.getLayoutParams();
        layoutParams.width=itemWidth;
        layoutParams.gravity=4;
        bottomLine.setLayoutParams(layoutParams);
    }

    public void setCallBack(StockAnalyzeTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces only the second tab's label; a later setType sets it back to 日趋势.
     */
    public void setQushiType(String qushiType) {
        this.qushiType = qushiType;
        item2.setText(qushiType);
    }

    /**
     * Highlights the first tab and slides the underline back to 0 without calling the callback,
     * unlike a tap.
     */
    public void toFirst(){
        if(lastSelectItem!=null) {
            if(item1!=null) {
                lastSelectItem.setTextColor(getResources().getColor(R.color.color_deep_font));
                item1.setTextColor(getResources().getColor(R.color.color_mainColor));
                lastSelectItem = item1;
                ObjectAnimator translationX = ObjectAnimator.ofFloat(bottomLine, "translationX", 0);
                translationX.setDuration(250);
                translationX.start();
            }
        }
    }

    public interface StockAnalyzeTopBarCallBack{
        void segmentAction(String qushiType);
    }
}
