/*
 * Displays a vote score as a number and as a two-colour ring in a CircleProgressView, with a tip
 * text beside it. setVoteOptionSumMap fills all of these, and a null map leaves the view as it
 * was.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.util.common.CircleProgressView;

import java.math.BigDecimal;

public class UScoreView extends LinearLayout {

    private CircleProgressView circleProgressView;
    private TextView tipTextView,pointTextView;
    public LinearLayout purpleLinearLayout,greyLinearLayout;

    private VoteMap.VoteOptionSumMap voteOptionSumMap;

    public UScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_uscore, this);
        bindUI();
    }

    public void bindUI(){
         circleProgressView = findViewById(R.id.UScoreView_CircleProgressView);
         tipTextView = findViewById(R.id.UScoreView_tipTextView);
         pointTextView = findViewById(R.id.UScoreView_pointTextView);

        purpleLinearLayout = findViewById(R.id.UScoreView_purpleLinearLayout);
        greyLinearLayout = findViewById(R.id.UScoreView_greyLinearLayout);

        int dp_22 = getResources().getDimensionPixelSize(R.dimen.dp_22);
        circleProgressView.setRingStrokeWidth(dp_22);
        Log.v("21111","????????");
    }

    public void setVoteOptionSumMap(VoteMap.VoteOptionSumMap voteOptionSumMap) {
        this.voteOptionSumMap = voteOptionSumMap;


        if(voteOptionSumMap!=null){

            String point = voteOptionSumMap.getFieldData();
            if(!voteOptionSumMap.getFieldData().equals("") && !voteOptionSumMap.getFieldData().equals("--")){
                // Treats the score as out of 10 and converts it to degrees, so "7.5" gives 270
                // with 90 left for the second colour; any non-numeric text other than "" or "--"
                // makes parseFloat throw.
                float f = Float.parseFloat(point)/10*360;

                // Rounds half-up through the float's decimal string, so 6.55, which gives about
                // 235.8, becomes 236.
                int intValue = new BigDecimal(f+"").setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                int dp_22 = getResources().getDimensionPixelSize(R.dimen.dp_22);
                circleProgressView.setRingStrokeWidth(dp_22);
                String colorArr[] = {"#5f67a6","#f5f5f5"};
                circleProgressView.initPaint(colorArr);
                circleProgressView.setAngles(intValue, 360 - intValue);
            }else{
                // Empty or "--" data shows "--" and leaves the ring as it was.
                point="--";
            }

            pointTextView.setText(point);


            String u_score_text = voteOptionSumMap.getU_score_text().equals("")?"数据不足，暂无法给出评分":voteOptionSumMap.getU_score_text();
            // Full-width commas become line breaks, so each clause sits on its own line, including
            // in the default message.
            u_score_text = u_score_text.replace("，","\n");
            tipTextView.setText(u_score_text);
        }

    }

    public VoteMap.VoteOptionSumMap getVoteOptionSumMap() {
        return voteOptionSumMap;
    }
}
