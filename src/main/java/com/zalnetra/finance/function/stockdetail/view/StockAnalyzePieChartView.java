/*
 * Draws five percentages as a ring of slices and rotates the submit text to point at the middle of
 * the selected slice. setPercents turns five percent strings into whole-degree angles that add up
 * to 360, stores them in angles and draws the ring without animation. If vote mode is already on,
 * it then rotates. toSelect reads angles and selectedIndex, so setSelectedIndex and setVote have
 * to come before setPercents for the rotation to happen there. setVote and setScreenType clear any
 * earlier rotation. Tapping the submit text goes to the callback or shows a toast depending on
 * isNewAnalyze, and tapping the avatar opens the vote record screen.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockMyAnalyzeVoteRecordActivity;
import com.zalnetra.finance.util.common.CircleProgressView;
import com.zalnetra.finance.util.tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockAnalyzePieChartView extends LinearLayout implements View.OnClickListener {

    private CircleProgressView circleProgressView;
    private TextView submitTextView;
    private ImageView centerImageView;
    private CircleImageView circleImageView;
    public LinearLayout greyLinearLayout;
    public LinearLayout purpleLinearLayout;

    private boolean isVote;
    private boolean isNewAnalyze;
    private String photoUrl;
    private int selectedIndex;
    private String screenType;
    /**
     * These are the slice angles in degrees, in the same order as percents. They are null until
     * setPercents runs, and toSelect reads them.
     */
    private List<Integer> angles;
    private StockAnalyzePieChartViewCallBack callBack;
    private List<String> percents;

    public StockAnalyzePieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_piechart, this);

        bindUI();
    }

    public void bindUI(){
        circleProgressView = (CircleProgressView) findViewById(R.id.StockAnalyzePieChart_CircleProgressView);
        // There are five colors, one for each of the five angles that setPercents hands to the
        // ring.
        String[] colors = {"#ec443c","#fecd56","#13a85b","#ff6e67","#ff6e67"};
        circleProgressView.initPaint(colors);
        // The ring stroke width is the dp_22 dimension converted to pixels.
        int size = (int) getResources().getDimensionPixelSize(R.dimen.dp_22);
        circleProgressView.setRingStrokeWidth(size);
        submitTextView = (TextView) findViewById(R.id.StockAnalyzePieChart_submitTextView);
        circleImageView = findViewById(R.id.StockAnalyzePieChart_CircleImageView);
        circleImageView.setVisibility(GONE);
        centerImageView = (ImageView) findViewById(R.id.StockAnalyzePieChart_centerImageView);
        centerImageView.setVisibility(GONE);
        purpleLinearLayout = findViewById(R.id.StockAnalyzePieChart_purpleLinearLayout);
        greyLinearLayout = findViewById(R.id.StockAnalyzePieChart_greyLinearLayout);

        // The avatar gets a listener even though it starts hidden, so its tap only matters once it
        // becomes visible.
        submitTextView.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
    }

    /**
     * Expects at least five entries, each parseable as a float percent. Entries beyond the fifth
     * are ignored, and fewer entries or text that does not parse make this method throw.
     */
    public void setPercents(List<String> percents) {
        this.percents = percents;

        int w = 360;
        Log.v("!!!!****",String.valueOf(percents.get(1)));
        // Each value is divided by 100 and multiplied by 360, then rounded half up through
        // BigDecimal. BigDecimal works from the float's printed string, so the shown decimal is
        // what gets rounded. For example, 20.1 gives 72.36, which rounds to 72, and 19.6 gives
        // 70.56, which rounds to 71.
        Float percent1 = Float.parseFloat(percents.get(0)) / 100;
        Float percent2 = Float.parseFloat(percents.get(1)) / 100;
        Float percent3 = Float.parseFloat(percents.get(2)) / 100;
        Float percent4 = Float.parseFloat(percents.get(3)) / 100;
        Float percent5 = Float.parseFloat(percents.get(4)) / 100;
        Float a = percent1 * w;
        Float b = percent2 * w;
        Float c = percent3 * w;
        Float d = percent4 * w;
        Float e = percent5 * w;
        int result1 = new BigDecimal(String.valueOf(a)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int result2 = new BigDecimal(String.valueOf(b)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int result3 = new BigDecimal(String.valueOf(c)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int result4 = new BigDecimal(String.valueOf(d)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int result5 = new BigDecimal(String.valueOf(e)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        Log.v("!!!!****","哈利路亚");
        Log.v("!!!!****",String.valueOf(result1));
        Log.v("!!!!****",String.valueOf(result2));
        Log.v("!!!!****",String.valueOf(result3));
        Log.v("!!!!****",String.valueOf(result4));
        Log.v("!!!!****",String.valueOf(result5));
        // put the rounding remainder on the first non-zero slice so the angles add up to 360
        if ((result1 + result2 + result3 + result4 + result5) != 360){
            // For example, percents 20.1 ×4 and 19.6 round to 72 ×4 and 71, which sum to 359. The
            // difference of 1 makes the first slice 73. The difference can also be negative. If
            // all five round to 0, no slice takes the remainder and the total stays 0.
            int diff = 360 - (result1 + result2 + result3 + result4 + result5);
            if (result1 != 0){
                result1 = result1 + diff;
            }else if (result2 != 0){
                result2 = result2 + diff;
            }else if (result3 != 0){
                result3 = result3 + diff;
            }else if (result4 != 0){
                result4 = result4 + diff;
            }else if (result5 != 0){
                result5 = result5 + diff;
            }
        }

        // A new list is built on each call, so earlier angles are dropped.
        angles = new ArrayList<>();
        angles.add(result1);
        angles.add(result2);
        angles.add(result3);
        angles.add(result4);
        angles.add(result5);
        circleProgressView.setAngles(result1,result2,result3,result4,result5);
        circleProgressView.showViewWithoutAnimation();

        // The rotation happens here only if vote mode was on before the percents arrived.
        if (isVote()){
            toSelect();
        }
    }

    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;

        // clearAnimation drops the rotation that fillAfter kept, so the text goes back to upright
        // before the ring is shown or hidden.
        submitTextView.clearAnimation();
        if (vote){
            circleProgressView.setVisibility(View.VISIBLE);
        }else {
            circleProgressView.setVisibility(View.GONE);
        }
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;

        if (isVote()){

        }else {

        }
    }

    /**
     * The value is only stored and takes effect at the next toSelect. It must index into angles,
     * which means 0 to 4.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public void toSelect(){
        // angle from the start up to the middle of the selected slice
        Float angle = 0.0f;
        for (int i = 0; i < (selectedIndex + 1); i++) {
            float a = angles.get(i);
            if (i >= selectedIndex){
                a = a / 2;
            }
            angle = angle + a;
        }
        // The rotation runs from 0 to the computed angle, pivoting on the submit text's own
        // center.
        RotateAnimation animation = new RotateAnimation(
                0, angle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(0);
        // fillAfter keeps the text at the end angle after the one-second run. Only a later
        // clearAnimation undoes it.
        animation.setFillAfter(true);
        animation.setStartOffset(0);
        submitTextView.startAnimation(animation);
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;

        // Clearing first means every screen type starts from an upright text, and only 全部 rotates
        // it again.
        submitTextView.clearAnimation();

        if (screenType.equals("暂无分析")) {
        }else  if (screenType.equals("全部")){
            toSelect();
        }else if (screenType.equals("小U")){
        }else if (screenType.equals("机构")){
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.StockAnalyzePieChart_submitTextView:
                // The callback receives submit taps only in new-analyze mode. Otherwise a toast is
                // shown and the callback is not called.
                if(isNewAnalyze){
                    if (callBack != null){
                        callBack.submitAction();
                    }
                }else {
                    ToastUtil.show(v.getContext(),"参与分析查看结果");
                }
                break;
            case R.id.StockAnalyzePieChart_CircleImageView:
                // This starts the vote record activity from the tapped view's context with no
                // extras.
                Intent intent = new Intent(v.getContext(), StockMyAnalyzeVoteRecordActivity.class);
                v.getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setCallBack(StockAnalyzePieChartViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 没有分析时 是否显示按钮
     * @param newAnalyze
     */
    public void setNewAnalyze(boolean newAnalyze){
        // Passing false only stores the flag, and both layouts keep their current visibility.
        isNewAnalyze = newAnalyze;
        if(isNewAnalyze){
            purpleLinearLayout.setVisibility(VISIBLE);
            greyLinearLayout.setVisibility(GONE);
        }
    }

    /**
     * submitAction is called only for submit taps made while isNewAnalyze is true.
     */
    public interface StockAnalyzePieChartViewCallBack{
        void submitAction();
    }
}
