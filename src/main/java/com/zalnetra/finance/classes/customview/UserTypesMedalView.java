/*
 * Displays two medal counts, each as an icon plus a number that is shown only for non-empty,
 * non-zero counts. Three type labels are hidden at bind time, and their matching setters only
 * store strings. setNormalUserSpace and setMedalHidden make one-way changes to color and
 * visibility, so their effect depends on the order in which they and the count setters are called.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class UserTypesMedalView extends LinearLayout {
    private boolean isNormalUserSpace;
    private String technologyValue;
    private String forecastValue;
    private String investValue;
    private String medalQCount;
    private String medalCCount;

    private boolean isMedalHidden;

    private TextView technologyTypeTextView;
    private TextView forecastTypeTextView;
    private TextView investTypeTextView;

    private ImageView medalQImageTextView;
    private TextView medalQValueTextView;
    private ImageView medalCImageTextView;
    private TextView medalCValueTextView;

    public UserTypesMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_usertypesmedalview, this);
        bindUI();
    }

    /**
     * Looks up the child views and hides the three type labels. Nothing in the class makes those
     * labels visible again.
     */
    public void bindUI(){
        /**
         * 投资风格
         */
        technologyTypeTextView = (TextView) findViewById(R.id.technologyTypeTextView);
        forecastTypeTextView = (TextView) findViewById(R.id.forecastTypeTextView1);
        investTypeTextView = (TextView) findViewById(R.id.investTypeTextView);
        medalQImageTextView = (ImageView) findViewById(R.id.medal_q_image_TextView);
        medalQValueTextView = (TextView) findViewById(R.id.medal_q_value_TextView);
        medalCImageTextView = (ImageView) findViewById(R.id.medal_c_image_TextView);
        medalCValueTextView = (TextView) findViewById(R.id.medal_c_value_TextView);

        /** 隱藏 */
        technologyTypeTextView.setVisibility(GONE);
        forecastTypeTextView.setVisibility(GONE);
        investTypeTextView.setVisibility(GONE);
    }


    /**
     * Stores the value only; no view is updated.
     */
    public void setTechnologyValue(String technologyValue){
        this.technologyValue = technologyValue;
    }

    public void setForecastValue(String forecastValue){
        this.forecastValue = forecastValue;
    }

    public void setInvestValue(String investValue){
        this.investValue = investValue;
    }

    /**
     * Hides the icon and number only for exactly "0" or the empty string. Other text, such as "00"
     * or "12", is shown as given. A null count throws NullPointerException from equals.
     */
    public void setMedalQCount(String medalQCount){
        this.medalQCount = medalQCount;
        if (medalQCount.equals("0") || medalQCount.equals("")) {
            medalQImageTextView.setVisibility(GONE);
            medalQValueTextView.setVisibility(GONE);
        } else {
            medalQImageTextView.setVisibility(VISIBLE);
            medalQValueTextView.setVisibility(VISIBLE);
            medalQValueTextView.setText(medalQCount);
        }
    }

    /**
     * Same rule as setMedalQCount, applied to the C medal views.
     */
    public void setMedalCCount(String medalCCount){
        this.medalCCount = medalCCount;
        if (medalCCount.equals("0") || medalCCount.equals("")) {
            medalCImageTextView.setVisibility(GONE);
            medalCValueTextView.setVisibility(GONE);
        } else {
            medalCImageTextView.setVisibility(VISIBLE);
            medalCValueTextView.setVisibility(VISIBLE);
            medalCValueTextView.setText(medalCCount);
        }
    }

    /**
     * Only true changes anything: it turns both numbers white. false keeps their current color.
     */
    public void setNormalUserSpace(boolean normalUserSpace){
        isNormalUserSpace = normalUserSpace;
        if (isNormalUserSpace){
            medalQValueTextView.setTextColor(getResources().getColor(R.color.color_white));
            medalCValueTextView.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Hiding does not last: a later count setter with a non-zero value makes its medal visible
     * again, so call this after the counts.
     */
    public void setMedalHidden(boolean medalHidden){
        isMedalHidden = medalHidden;
        if (isMedalHidden){
            medalCImageTextView.setVisibility(GONE);
            medalCValueTextView.setVisibility(GONE);
            medalQImageTextView.setVisibility(GONE);
            medalQValueTextView.setVisibility(GONE);
        }
    }

}
