/*
 * A tab bar whose behavior depends on a mode string, nSpaceType. The empty mode offers four tabs
 * plus a screen button, mode N offers two tabs, and mode NV accepts no selection. Clicks are
 * routed through onClick to setIndex, which recolors the chosen tab, slides an indicator with
 * ObjectAnimator and reports the chosen position to the SpaceBarCallBack. setShadow changes tab
 * widths and with them the indicator steps used by setIndex, and setnSpaceType places the
 * indicator for modes N and NV. Both are meant to be called before any selection is made.
 */
package com.zalnetra.finance.classes.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * 空间分段
 */
public class SpaceBar extends LinearLayout implements View.OnClickListener {
    /**
     * Tab highlighted last. It starts as the analyze tab, so the first selection resets that tab's
     * color.
     */
    private TextView lastItemTextView;
    public TextView dyanmicTextView;
    public TextView analyzeTextView;
    public TextView achievementTextView;
    public TextView optionTextView;
    private LinearLayout indexLinearLayout;
    private int index;
    private SpaceBarCallBack spaceBarCallBack;
    /**
     * When true, tab and indicator widths are dp_120 and setIndex steps by dp_120 instead of
     * dp_90.
     */
    private boolean isShadow;
    private String fourTitle;
    private LinearLayout screenItem;
    /**
     * Mode string read on every click and selection. It is never null, because setnSpaceType maps
     * null to the empty mode.
     */
    private String nSpaceType = "";

    public interface SpaceBarCallBack {
        void segmentAction(int type);
    }
    /**
     * Modes N and NV jump the indicator straight to dp_45 or dp_135 with a zero-duration
     * animation. Any other value, including the empty mode, leaves the indicator where it is.
     * Values other than the three known modes make onClick and setIndex do nothing.
     */
    public void setnSpaceType(String nSpaceType){
        // Null is stored as the empty string, so later equals calls on the field always have a
        // value to compare.
        if (nSpaceType == null){
            nSpaceType = "";
        }
        this.nSpaceType = nSpaceType;
        if (nSpaceType.equals("N")){
            float offset = getResources().getDimensionPixelSize(R.dimen.dp_45);
            ObjectAnimator transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", offset);
            transGestureX.setDuration(0);
            transGestureX.start();
        }else if (nSpaceType.equals("NV")){
            float offset = getResources().getDimensionPixelSize(R.dimen.dp_135);
            ObjectAnimator transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", offset);
            transGestureX.setDuration(0);
            transGestureX.start();
        }
    }
    public SpaceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_space_bar, this);
        bindUI();
    }

    public void bindUI() {
        dyanmicTextView = (TextView) findViewById(R.id.SpaceBar_dynamic);
        analyzeTextView = (TextView) findViewById(R.id.SpaceBar_analyze);
        achievementTextView = (TextView) findViewById(R.id.SpaceBar_achievement);
        optionTextView = (TextView) findViewById(R.id.SpaceBar_option);
        indexLinearLayout = (LinearLayout) findViewById(R.id.SpaceBar_indexLinearLayout);
        // The screen item is a layout, not a tab. In the empty mode its click only raises callback
        // code 4 and does not move the highlight.
        screenItem = (LinearLayout)findViewById(R.id.SpaceBar_screenLinearLayout);

        lastItemTextView = analyzeTextView;

        dyanmicTextView.setOnClickListener(this);
        analyzeTextView.setOnClickListener(this);
        achievementTextView.setOnClickListener(this);
        optionTextView.setOnClickListener(this);
        screenItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Writes the current mode to the debug log on every click.
        Log.d("是的撒的", "懂法守法" + nSpaceType);
        // Click-to-position mapping in the empty mode: analyze is 0, dynamic 1, option 2 and
        // achievement 3.
        if (nSpaceType.equals("")){
            switch (v.getId()) {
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
                case R.id.SpaceBar_screenLinearLayout:
                    // Called without a null check, so a callback must be set before the bar can be
                    // clicked.
                    spaceBarCallBack.segmentAction(4);
                    break;
            }
        }else if (nSpaceType.equals("N")){
            // In mode N only the analyze and achievement tabs respond, as positions 0 and 1. Other
            // views are ignored.
            switch (v.getId()) {
                case R.id.SpaceBar_achievement:
                    setIndex(1);
                    break;
                case R.id.SpaceBar_analyze:
                    setIndex(0);
                    break;
            }
        }else if (nSpaceType.equals("NV")){

        }
    }

    /**
     * Only true has an effect: it widens three tabs and the indicator to dp_120, relabels the
     * option tab with a fixed text and hides the achievement tab. Passing false later does not
     * undo these changes.
     */
    public void setShadow(boolean shadow) {
        isShadow = shadow;
        if (isShadow) {
            LayoutParams dynamicParams = (LayoutParams) dyanmicTextView.getLayoutParams();
            dynamicParams.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            dyanmicTextView.setLayoutParams(dynamicParams);

            LayoutParams analyzeParams = (LayoutParams) analyzeTextView.getLayoutParams();
            analyzeParams.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            analyzeTextView.setLayoutParams(analyzeParams);

            LayoutParams optionParams = (LayoutParams) optionTextView.getLayoutParams();
            optionParams.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            optionTextView.setLayoutParams(optionParams);

            // The indicator's layout params are cast to RelativeLayout.LayoutParams, so its parent
            // in the layout must be a RelativeLayout.
            RelativeLayout.LayoutParams indexLinearLayoutParams = (RelativeLayout.LayoutParams) indexLinearLayout.getLayoutParams();
            indexLinearLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            indexLinearLayout.setLayoutParams(indexLinearLayoutParams);
            // This overwrites any text set by setFourTitle. Whichever of the two runs last decides
            // the label.
            optionTextView.setText("成就");
            achievementTextView.setVisibility(GONE);
        }
    }

    public void setSpaceBarCallBack(SpaceBarCallBack spaceBarCallBack) {
        this.spaceBarCallBack = spaceBarCallBack;
    }

    /**
     * Sets the option tab's label. setShadow(true) also writes this label, so call order decides
     * the result.
     */
    public void setFourTitle(String fourTitle) {
        this.fourTitle = fourTitle;
        optionTextView.setText(fourTitle);
    }

    /**
     * A position selects a tab and an indicator offset, and the same position is then reported to
     * the callback, which must be non-null here.
     */
    public void setIndex(int index) {
        this.index = index;
        ObjectAnimator transGestureX;

        if (nSpaceType.equals("")){
            lastItemTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            // In the empty mode the offset is the position times dp_90, or times dp_120 with
            // shadow. For example, position 2 with dp_90 at 270 px lands at 540 px. Any position
            // other than 0 to 2 selects the achievement tab at three steps, even when setShadow
            // has hidden it.
            if (index == 0) {
                analyzeTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", 0);
                lastItemTextView = analyzeTextView;
                spaceBarCallBack.segmentAction(0);
            } else if (index == 1) {
                dyanmicTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                if (isShadow) {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_120));
                } else {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_90));
                }
                lastItemTextView = dyanmicTextView;
                spaceBarCallBack.segmentAction(1);
            } else if (index == 2) {
                optionTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                if (isShadow) {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_120) * 2);
                } else {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_90) * 2);
                }
                lastItemTextView = optionTextView;
                spaceBarCallBack.segmentAction(2);
            } else {
                achievementTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                if (isShadow) {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_120) * 3);
                } else {
                    transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_90) * 3);
                }
                lastItemTextView = achievementTextView;
                spaceBarCallBack.segmentAction(3);
            }
            transGestureX.setDuration(250);
            transGestureX.start();
        }else if (nSpaceType.equals("N")){
            // Mode N uses the fixed offsets dp_45 and dp_225 to match its two tabs. Any other
            // position dims the previous tab, highlights nothing, returns the indicator to 0 and
            // sends no callback. lastItemTextView keeps pointing at the dimmed tab.
            lastItemTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            if (index == 0) {
                analyzeTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_45));
                lastItemTextView = analyzeTextView;
                spaceBarCallBack.segmentAction(0);
            }else if (index == 1){
                achievementTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_225));
                lastItemTextView = achievementTextView;
                spaceBarCallBack.segmentAction(1);
            } else {
                transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", 0);
            }
            transGestureX.setDuration(250);
            transGestureX.start();
        }else if (nSpaceType.equals("NV")){

        }
    }
}
