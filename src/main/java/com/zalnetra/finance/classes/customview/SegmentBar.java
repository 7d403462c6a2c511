/*
 * A six-tab horizontal selector inflated from a layout. A click on a tab goes through onClick,
 * which moves the highlight with setIndex and then, if a listener is set, reports a type code from
 * 6 to 11. setIndex keeps the previously highlighted TextView in lastItemTextView so it can
 * restore that tab's color. It also slides an indicator layout to the chosen slot.
 */
package com.zalnetra.finance.classes.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * 分段
 */
public class SegmentBar extends LinearLayout implements View.OnClickListener {
    /**
     * Tab currently drawn in the main color. bindUI sets it to the first tab, so setIndex always
     * has a view to reset to the deep font color.
     */
    private TextView lastItemTextView;
    public TextView aGuTextView;
    public TextView meiGuTextView;
    public TextView gangGuTextView;
    public TextView geGuTextView;
    public TextView zhiShuTextView;
    public TextView banKuaiTextView;
    private LinearLayout indexLinearLayout;
    private int index;
    private SegmentBarCallBack callBack;
    /**
     * Receives one code per tab click. The codes run from 6 to 11 and do not match the slot
     * positions passed to setIndex.
     */
    public interface SegmentBarCallBack {
        public void segmentAction(int type);
    }

    public SegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bindUI, because the lookups there search the children this
        // call adds.
        LayoutInflater.from(context).inflate(R.layout.customview_segment, this);
        bindUI();

    }

    public void bindUI(){
        aGuTextView = (TextView) findViewById(R.id.Segment_aGu);
        meiGuTextView = (TextView) findViewById(R.id.Segment_meiGu);
        gangGuTextView = (TextView) findViewById(R.id.Segment_gangGu);
        geGuTextView = (TextView) findViewById(R.id.Segment_geGu);
        zhiShuTextView = (TextView) findViewById(R.id.Segment_zhiShu);
        banKuaiTextView = (TextView) findViewById(R.id.Segment_banKuai);
        indexLinearLayout = (LinearLayout) findViewById(R.id.Segment_indexLinearLayout);

        aGuTextView.setOnClickListener(this);
        meiGuTextView.setOnClickListener(this);
        gangGuTextView.setOnClickListener(this);
        geGuTextView.setOnClickListener(this);
        zhiShuTextView.setOnClickListener(this);
        banKuaiTextView.setOnClickListener(this);
        lastItemTextView = aGuTextView;
    }

    @Override
    public void onClick(View v) {
        // Slot positions and callback codes do not run in the same order: the Segment_zhiShu tab
        // goes to slot 5 with code 10, while Segment_banKuai goes to slot 4 with code 11. The
        // callback is optional and is skipped when null.
        switch (v.getId()){
            case R.id.Segment_aGu:
                setIndex(0);
                if (callBack != null){
                    callBack.segmentAction(6);
                }
                break;
            case R.id.Segment_meiGu:
                setIndex(1);
                if (callBack != null){
                    callBack.segmentAction(7);
                }
                break;
            case R.id.Segment_gangGu:
                setIndex(2);
                if (callBack != null){
                    callBack.segmentAction(8);
                }
                break;
            case R.id.Segment_geGu:
                setIndex(3);
                if (callBack != null){
                    callBack.segmentAction(9);
                }
                break;
            case R.id.Segment_zhiShu:
                setIndex(5);
                if (callBack != null){
                    callBack.segmentAction(10);
                }
                break;
            case R.id.Segment_banKuai:
                setIndex(4);
                if (callBack != null){
                    callBack.segmentAction(11);
                }
                break;
        }
    }
    /**
     * Only clicks notify the callback; selecting a slot from code does not.
     */
    public void setIndex(int index) {
        this.index = index;
        ObjectAnimator transGestureX;

        // The old tab is reset first, so reselecting the same tab still ends with it highlighted,
        // because the branch below recolors it.
        lastItemTextView.setTextColor(getResources().getColor(R.color.color_deep_font));

        // The indicator offset is the slot number times dp_60 in pixels. For example, slot 3 with
        // dp_60 resolving to 180 px moves it to 540 px. Any index other than 0 to 4, including
        // negatives, falls through to the last branch and selects slot 5.
        if (index == 0) {
            aGuTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", 0);
            lastItemTextView = aGuTextView;
        } else if (index == 1) {
            meiGuTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_60));
            lastItemTextView = meiGuTextView;
        } else if (index == 2) {
            gangGuTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_60) * 2);
            lastItemTextView = gangGuTextView;
        } else if (index == 3) {
            geGuTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_60) * 3);
            lastItemTextView = geGuTextView;
        }else if (index == 4){
            banKuaiTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_60) * 4);
            lastItemTextView = banKuaiTextView;
        } else
            {
            zhiShuTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            transGestureX = ObjectAnimator.ofFloat(indexLinearLayout, "translationX", getResources().getDimensionPixelSize(R.dimen.dp_60) * 5);
            lastItemTextView = zhiShuTextView;
        }

        // Each call starts a new 250 ms animation from the indicator's current translation.
        transGestureX.setDuration(250);
        transGestureX.start();
    }

    /**
     * Passing null silences the bar, since onClick checks for it.
     */
    public void setCallBack(SegmentBarCallBack callBack){
        this.callBack = callBack;
    }
}
