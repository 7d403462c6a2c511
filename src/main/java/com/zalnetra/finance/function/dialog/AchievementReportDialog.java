/*
 * Pop-up achievement report that shows either one stock's figures or a summed total. Its views
 * exist only after onCreate, which Dialog runs on the first show or create call, so the caller
 * shows the dialog, calls setSum, then calls setList. setList reads the isSum flag at that moment
 * to choose which bars are visible and then fills the value fields that both modes share. setSum
 * alone changes nothing on screen.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.my.model.AchieveMapModel;

public class AchievementReportDialog extends Dialog {
    private LinearLayout normalTopBar;
    private LinearLayout sumTopBar;
    private LinearLayout shouyilvBar;
    private LinearLayout zhunquelvBar;
    private TextView stockNameTextView;
    private TextView stockCodeTextView;
    private TextView jifenValueTextView;
    private TextView qushifenxiValueTextView;
    private TextView qushijiangzhangValueTextView;
    private TextView q_goldValueTextView;
    private TextView q_redValueTextView;
    private TextView q_yellowValueTextView;
    private TextView q_blueValueTextView;
    private TextView zhunquelv_10ValueTextView;
    private TextView zhunquelv_30ValueTextView;
    private TextView zhunquelv_100ValueTextView;
    private TextView caozuofenxiValueTextView;
    private TextView caozuojiangzhangValueTextView;
    private TextView c_goldValueTextView;
    private TextView c_redValueTextView;
    private TextView c_yellowValueTextView;
    private TextView c_blueValueTextView;
    private TextView yueValueTextView;
    private TextView jiValueTextView;
    private TextView nianValueTextView;
    private TextView sumjifenTextView;
    /**
     * Last row given to setList; every text and the rating come from it.
     */
    private AchieveMapModel.AchieveList list;
    private RatingBar ratingBar;
    /**
     * Picks the summed layout in setList; it is false by default, so without setSum the per-stock
     * layout is used.
     */
    private boolean isSum;

    /**
     * Standard Dialog constructors; the theme one lets the caller pick the window style.
     */
    public AchievementReportDialog(Context context) {
        super(context);
    }

    public AchievementReportDialog(Context context, int theme) {
        super(context, theme);
    }

    protected AchievementReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so the window's default background is replaced
        // and only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_achievement);
        bindUI();
    }
    /**
     * Binds every field from dialog_achievement; it has to follow setContentView, which onCreate
     * ensures.
     */
    public void bindUI(){
        stockNameTextView                  = (TextView)findViewById(R.id.AchievementReport_stockNameTextView);
        stockCodeTextView                  = (TextView)findViewById(R.id.AchievementReport_stockCodeTextView);
        jifenValueTextView                 = (TextView)findViewById(R.id.AchievementReport_jifenValueTextView);
        qushifenxiValueTextView            = (TextView)findViewById(R.id.AchievementReport_qushifenxiValueTextView);
        qushijiangzhangValueTextView       = (TextView)findViewById(R.id.AchievementReport_qushijiangzhangValueTextView);
        q_goldValueTextView                = (TextView)findViewById(R.id.AchievementReport_Q_goldValueTextView);
        q_redValueTextView                 = (TextView)findViewById(R.id.AchievementReport_Q_redValueTextView);
        q_yellowValueTextView              = (TextView)findViewById(R.id.AchievementReport_Q_yellowValueTextView);
        q_blueValueTextView                = (TextView)findViewById(R.id.AchievementReport_Q_blueValueTextView);
        zhunquelv_10ValueTextView          = (TextView)findViewById(R.id.AchievementReport_10PValueTextView);
        zhunquelv_30ValueTextView          = (TextView)findViewById(R.id.AchievementReport_30PValueTextView);
        zhunquelv_100ValueTextView         = (TextView)findViewById(R.id.AchievementReport_100PValueTextView);
        caozuofenxiValueTextView           = (TextView)findViewById(R.id.AchievementReport_caozuofenxiValueTextView);
        caozuojiangzhangValueTextView      = (TextView)findViewById(R.id.AchievementReport_caozuojiangzhangValueTextView);
        c_goldValueTextView                = (TextView)findViewById(R.id.AchievementReport_C_goldValueTextView);
        c_redValueTextView                 = (TextView)findViewById(R.id.AchievementReport_C_redValueTextView);
        c_yellowValueTextView              = (TextView)findViewById(R.id.AchievementReport_C_yellowValueTextView);
        c_blueValueTextView                = (TextView)findViewById(R.id.AchievementReport_C_blueValueTextView);
        yueValueTextView                   = (TextView)findViewById(R.id.AchievementReport_yueValueTextView);
        jiValueTextView                    = (TextView)findViewById(R.id.AchievementReport_jiValueTextView);
        nianValueTextView                  = (TextView)findViewById(R.id.AchievementReport_nianValueTextView);
        normalTopBar                       = (LinearLayout)findViewById(R.id.AchievementReport_normalTopBar);
        sumTopBar                          = (LinearLayout)findViewById(R.id.AchievementReport_sumTopBar);
        ratingBar                          = (RatingBar)findViewById(R.id.AchievementReport__sumTopBar_ratingBar);
        sumjifenTextView                   = (TextView)findViewById(R.id.AchievementReport_sumTopBar_jifenvalue);
        zhunquelvBar                       = (LinearLayout)findViewById(R.id.AchievementReport_zhunqulvBar);
        shouyilvBar                        = (LinearLayout)findViewById(R.id.AchievementReport_shouyilvBar);
    }

    /**
     * Precondition: the dialog has been created, otherwise every view field is still null when the
     * visibilities and texts are set.
     */
    public void setList(AchieveMapModel.AchieveList list) {
        this.list = list;
        // Summed mode hides the per-stock top bar and both rate bars and shows the summed top bar
        // with a star rating and total score. Per-stock mode reverses those four visibilities and
        // shows the stock name, code and score instead.
        if (isSum) {
            normalTopBar.setVisibility(View.GONE);
            sumTopBar.setVisibility(View.VISIBLE);
            zhunquelvBar.setVisibility(View.GONE);
            shouyilvBar.setVisibility(View.GONE);
            // Float.valueOf parses the level id string, so "3" sets a rating of 3.0; a non-numeric
            // level id throws NumberFormatException.
            ratingBar.setRating(Float.valueOf(list.getLevel_id()));
            sumjifenTextView.setText(list.getExp_totle());
        }else{
            normalTopBar.setVisibility(View.VISIBLE);
            sumTopBar.setVisibility(View.GONE);
            zhunquelvBar.setVisibility(View.VISIBLE);
            shouyilvBar.setVisibility(View.VISIBLE);
            stockNameTextView.setText(list.getStock_name());
            stockCodeTextView.setText(list.getStock_code());
            jifenValueTextView.setText(list.getExp_totle());
        }

        // These eighteen fields are filled in both modes; which of them can be seen depends on the
        // bar visibilities chosen above.
        qushifenxiValueTextView      .setText(list.getForecast_vote_num());
        qushijiangzhangValueTextView .setText(list.getForecast_honor_num());
        q_goldValueTextView          .setText(list.getForecast_gold_num());
        q_redValueTextView           .setText(list.getForecast_red_num());
        q_yellowValueTextView        .setText(list.getForecast_yellow_num());
        q_blueValueTextView          .setText(list.getForecast_blue_num());
        zhunquelv_10ValueTextView    .setText(list.getCorrect_rate_10());
        zhunquelv_30ValueTextView    .setText(list.getCorrect_rate_30());
        zhunquelv_100ValueTextView   .setText(list.getCorrect_rate_100());
        caozuofenxiValueTextView     .setText(list.getInvest_vote_num());
        caozuojiangzhangValueTextView.setText(list.getInvest_honor_num());
        c_goldValueTextView          .setText(list.getInvest_gold_num());
        c_redValueTextView           .setText(list.getInvest_red_num());
        c_yellowValueTextView        .setText(list.getInvest_yellow_num());
        c_blueValueTextView          .setText(list.getInvest_blue_num());
        yueValueTextView             .setText(list.getEarnings_30());
        jiValueTextView              .setText(list.getEarnings_90());
        nianValueTextView            .setText(list.getEarnings_365());
    }

    /**
     * Only stores the flag; it takes effect on the next setList call.
     */
    public void setSum(boolean sum) {
        isSum = sum;
    }
}
