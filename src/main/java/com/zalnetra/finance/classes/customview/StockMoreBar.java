/*
 * A four-tab bar like SpaceBar but without modes. onClick maps each tab to a position. When that
 * position differs from the last one, setIndex recolors the tabs, reports the position to a
 * SpaceBar.SpaceBarCallBack and slides an indicator to the matching slot. setShadow switches tab
 * and indicator widths to dp_106, which also changes the indicator step used by later selections.
 * lastIndex and lastItemTextView together track the current tab between calls.
 */
package com.zalnetra.finance.classes.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class StockMoreBar extends LinearLayout implements View.OnClickListener {

    /**
     * Starts at 0 to match the analyze tab preselected in bindUI. As a result, setIndex(0) on a
     * fresh bar returns at once and sends no callback.
     */
    private int lastIndex = 0;
    private TextView lastItemTextView;
    private TextView dyanmicTextView;
    private TextView analyzeTextView;
    private TextView achievementTextView;
    private TextView optionTextView;
    private LinearLayout indexLinearLayout;
    private int index;
    /**
     * Typed with SpaceBar's callback interface, so one listener implementation serves both bars.
     * It must be set before any selection, because setIndex calls it without a null check.
     */
    private SpaceBar.SpaceBarCallBack spaceBarCallBack;
    private boolean isShadow;
    private String fourTitle;
    /**
     * 点击响应回调方法，其会返回index
     */
    public interface SpaceBarCallBack {
        public void segmentAction(int type);
    }

    public StockMoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockmorebar, this);
        bindUI();
    }

    public void bindUI() {
        dyanmicTextView = (TextView) findViewById(R.id.SpaceBar_dynamic);
        analyzeTextView = (TextView) findViewById(R.id.SpaceBar_analyze);
        achievementTextView  = (TextView) findViewById(R.id.SpaceBar_achievement);
        optionTextView = (TextView) findViewById(R.id.SpaceBar_option);
        indexLinearLayout = (LinearLayout) findViewById(R.id.SpaceBar_indexLinearLayout);

        lastItemTextView = analyzeTextView;

        dyanmicTextView.setOnClickListener(this);
        analyzeTextView.setOnClickListener(this);
        achievementTextView.setOnClickListener(this);
        optionTextView.setOnClickListener(this);
        lastItemTextView = analyzeTextView;
    }

    @Override
    public void onClick(View v) {
        // Click-to-position mapping: analyze is 0, dynamic 1, option 2 and achievement 3.
        switch (v.getId()){
            case R.id.SpaceBar_achievement:
                setIndex(3);
                break;
            case R.id.SpaceBar_analyze:
                setIndex(0);
                break;
            case R.id.SpaceBar_dynamic:
                setIndex(1);
                break;
            case R.id.SpaceBar_option:
                setIndex(2);
                break;
        }
    }

    /**
     * true widens three tabs and the indicator to dp_106, relabels the option tab with a fixed
     * text and hides the achievement tab. false changes nothing and does not restore earlier
     * widths.
     */
    public void setShadow(boolean shadow){
        isShadow = shadow;
        if (isShadow){
            LayoutParams dynamicParams = (LayoutParams) dyanmicTextView.getLayoutParams();
            dynamicParams.width = getResources().getDimensionPixelSize(R.dimen.dp_106);
            dyanmicTextView.setLayoutParams(dynamicParams);

            LayoutParams analyzeParams = (LayoutParams) analyzeTextView.getLayoutParams();
            analyzeParams.width = getResources().getDimensionPixelSize(R.dimen.dp_106);
            analyzeTextView.setLayoutParams(analyzeParams);

            LayoutParams optionParams = (LayoutParams) optionTextView.getLayoutParams();
            optionParams.width = getResources().getDimensionPixelSize(R.dimen.dp_106);
            optionTextView.setLayoutParams(optionParams);

            RelativeLayout.LayoutParams indexLinearLayoutParams = (RelativeLayout.LayoutParams) indexLinearLayout.getLayoutParams();
            indexLinearLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_106);
            indexLinearLayout.setLayoutParams(indexLinearLayoutParams);
            optionTextView.setText("成就");
            achievementTextView.setVisibility(GONE);
        }
    }

    public void setSpaceBarCallBack(SpaceBar.SpaceBarCallBack spaceBarCallBack){
        this.spaceBarCallBack = spaceBarCallBack;
    }

    /**
     * A later setShadow(true) replaces this label, and a later call here replaces setShadow's
     * label.
     */
    public void setFourTitle(String fourTitle){
        this.fourTitle = fourTitle;
        optionTextView.setText(fourTitle);
    }

    public void setIndex(int index){
        this.index = index;
        ObjectAnimator transGestureX;
        float targetCoordinate = 0.0f;
        // Repeating the current position does nothing: no recolor, no callback and no animation.
        if(lastIndex != index){
            lastItemTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            // Both sizes come from sp_16, so the chosen tab and the previous tab end with the same
            // text size in pixels.
            float oldsz=getResources().getDimensionPixelSize(R.dimen.sp_16);
            float newsz=getResources().getDimensionPixelSize(R.dimen.sp_16);
            // Prints the achievement tab's text size and the new size to standard output on each
            // change.
            System.out.println(achievementTextView.getTextSize()+"|"+newsz+"#############");

            // Each branch highlights its tab, sets the size of both it and the previous tab,
            // records it as the last tab and notifies the callback before the animation starts.
            if (index == 0) {
                analyzeTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                // lastItemTextView still refers to the previous tab here. It is reassigned only
                // after its size is set.
                analyzeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,oldsz);
                lastItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newsz);
                targetCoordinate=0.0f;
                lastItemTextView = analyzeTextView;
                lastIndex=0;
                spaceBarCallBack.segmentAction(0);
            } else if (index == 1) {
                dyanmicTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                dyanmicTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,oldsz);
                lastItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newsz);
                lastItemTextView = dyanmicTextView;
                lastIndex=1;
                spaceBarCallBack.segmentAction(1);
                // The offset is the position times the tab width step: dp_106 with shadow, dp_90
                // otherwise. For example, position 1 with dp_90 at 270 px gives 270 px, and
                // position 2 gives 540 px.
                if (isShadow) {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_106);
                } else {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_90);
                }

            } else if (index == 2) {
                optionTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,oldsz);
                lastItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newsz);
                lastItemTextView = optionTextView;
                lastIndex=2;
                spaceBarCallBack.segmentAction(2);
                if (isShadow) {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_106) * 2;
                } else {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_90) * 2;
                }

            } else {
                // Any position other than 0 to 2, including negatives, selects the achievement tab
                // and stores 3 as lastIndex. A later call with the same out-of-range value
                // therefore runs again.
                achievementTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                achievementTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,oldsz);
                lastItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newsz);
                lastItemTextView = achievementTextView;
                lastIndex=3;
                spaceBarCallBack.segmentAction(3);
                if (isShadow) {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_106) * 3;
                } else {
                    targetCoordinate=getResources().getDimensionPixelSize(R.dimen.dp_90) * 3;
                }

            }
            // One animator, built after the branches, moves the indicator over 250 ms from its
            // current translation.
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", targetCoordinate);
            transGestureX.setDuration(250);
            transGestureX.start();
        }
    }
}
