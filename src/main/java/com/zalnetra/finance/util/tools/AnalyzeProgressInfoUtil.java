/*
 * Fills a pair of progress views and their tip labels from one achievement record, in three
 * variants that differ only in where the text goes. Each variant sets the first view's count from
 * the record's total-count string and builds a "correct/total" text, appending the red color right
 * after the correct count. It then fixes the second view's percent at 0.6 and turns its red state
 * on only when the last vote option is "buy". For records whose stock type is "plate" it shows a
 * fixed no-return notice; for all others it shows the current-month value in the record's own
 * color. deal and dealBig write the ratio into the views' tip text, while dealDetail writes it to
 * the separate progressTip label and clears both views' tip text.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.AnalyzeProgressView;
import com.zalnetra.finance.classes.customview.BigAnalyzeProgressView;
import com.zalnetra.finance.my.model.AchieveMapModel;

/**
 * 处理进度信息的数据
 */

public class AnalyzeProgressInfoUtil {
    public static void deal(AnalyzeProgressView progressView,TextView  progressTip,AnalyzeProgressView earnProgressView,TextView  earnTip,AchieveMapModel.Achieve achieve,Context context){
        // Integer.valueOf throws NumberFormatException for any non-integer total string, so a bad
        // record stops the fill before any view changes.
        Integer  allCount = Integer.valueOf(achieve.getForecast10PTotalCount());
        float  corCount = Float.valueOf(achieve.getForecast10PCorrectCount());
        progressView.setCount(allCount);
        // For a correct count of "7" and a total of "10", the text reads "7/10" followed by three
        // spaces.
        progressView.tipTextView.setText(
                SpanUtil.getBuilder("").append(achieve.getForecast10PCorrectCount())
                        .setForegroundColor(context.getResources().getColor(R.color.color_red)).append("/"+achieve.getForecast10PTotalCount() +"   ")
                        .create()
        );
        earnProgressView.setPercent(0.6f);
        // The equals call is made on the vote option, so a null option throws a
        // NullPointerException instead of showing the non-red state.
        earnProgressView.setShowEarnRed(achieve.getLastVoteOption().equals("buy"));
        // A "plate" record gets the grey notice that its return is not counted and "--" in the
        // view, so no color string is parsed for it.
        if(achieve.getStockType().equals("plate")){
            earnTip.setText(SpanUtil.getBuilder("板块暂不统计收益").setForegroundColor(context.getResources().getColor(R.color.color_time)).create());
            earnProgressView.tipTextView.setText("--");
        }else{
            String percentNumber = achieve.getInvestCurMonth();
            // Color.parseColor throws IllegalArgumentException unless the color string is in a
            // format it accepts, such as "#RRGGBB".
            earnProgressView.tipTextView.setText(
                    SpanUtil.getBuilder("").append(percentNumber)
                            .setForegroundColor(Color.parseColor(achieve.getInvestCurMonthColor())).create()
            );
            // The label reads "this month's progress and return rate".
            earnTip.setText("本月进度和收益率");
        }
    }


    /**
     * Runs the same steps as deal on the big view type, writing the ratio into the view's own tip
     * text.
     */
    public static void dealBig(BigAnalyzeProgressView progressView,TextView  progressTip,BigAnalyzeProgressView earnProgressView,TextView  earnTip,AchieveMapModel.Achieve achieve,Context context){
        Integer  allCount = Integer.valueOf(achieve.getForecast10PTotalCount());
        float  corCount = Float.valueOf(achieve.getForecast10PCorrectCount());
        progressView.setCount(allCount);

        progressView.tipTextView.setText(
                SpanUtil.getBuilder("").append(achieve.getForecast10PCorrectCount())
                        .setForegroundColor(context.getResources().getColor(R.color.color_red)).append("/"+achieve.getForecast10PTotalCount()+"   ")
                        .create()
        );
        earnProgressView.setPercent(0.6f);
        earnProgressView.setShowEarnRed(achieve.getLastVoteOption().equals("buy"));
        if(achieve.getStockType().equals("plate")){
            earnTip.setText(SpanUtil.getBuilder("板块暂不统计收益").setForegroundColor(context.getResources().getColor(R.color.color_time)).create());
            earnProgressView.tipTextView.setText("--");

        }else{
            String percentNumber = achieve.getInvestCurMonth();
            earnProgressView.tipTextView.setText(
                    SpanUtil.getBuilder("").append(percentNumber)
                            .setForegroundColor(Color.parseColor(achieve.getInvestCurMonthColor())).create());
            earnTip.setText("本月进度和收益率");
        }

    }

    public static void dealDetail(AnalyzeProgressView progressView,TextView  progressTip,AnalyzeProgressView earnProgressView,TextView  earnTip,AchieveMapModel.Achieve achieve,Context context){
        Integer  allCount = Integer.valueOf(achieve.getForecast10PTotalCount());
        float  corCount = Float.valueOf(achieve.getForecast10PCorrectCount());
        progressView.setCount(allCount);
        // Unlike the other two variants, the ratio goes to progressTip with no trailing spaces,
        // and the view's own tip is blanked.
        progressTip.setText(SpanUtil.getBuilder("").append(achieve.getForecast10PCorrectCount())
                .setForegroundColor(context.getResources().getColor(R.color.color_red))
                .append("/"+achieve.getForecast10PTotalCount()).create());
        progressView.tipTextView.setText("");
        earnProgressView.setPercent(0.6f);
        earnProgressView.setShowEarnRed(achieve.getLastVoteOption().equals("buy"));

        if(achieve.getStockType().equals("plate")){

            earnTip.setText(SpanUtil.getBuilder("板块暂不统计收益").setForegroundColor(context.getResources().getColor(R.color.color_time)).create());

        }else{
            // Two spaces are added after the monthly value, and this value replaces the label text
            // instead of going into the view.
            String  percentNumber =  achieve.getInvestCurMonth()+"  ";
            earnTip.setText(SpanUtil.getBuilder("")
                    .append(percentNumber)
                    .setForegroundColor(Color.parseColor(achieve.getInvestCurMonthColor())).create());
        }

        // The tip is cleared in both branches, so a "plate" record shows only the notice and no
        // "--".
        earnProgressView.tipTextView.setText("");
    }
}
