/*
 * Builds a stock's analysis-achievement section of six stacked cells and two progress views.
 * bindUI sets placeholder values, hides every cell, shows the item area only for a logged-in user,
 * and makes the progress area open StockMyActivity, or the login screen when the user is not
 * logged in. setAnalyzeAchievementModel then fills the cells from the model and passes the
 * achievement map to AnalyzeProgressInfoUtil.dealBig, which updates the progress views and texts.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.BigAnalyzeProgressView;
import com.zalnetra.finance.function.stockdetail.controller.StockMyActivity;
import com.zalnetra.finance.function.stockdetail.model.MyAnalyzeAchievementModel;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.tools.AnalyzeProgressInfoUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAnalyzeAchievementSection extends LinearLayout {
    /**
     * Index order here is the display order used by setAnalyzeAchievementModel.
     */
    private List<StockDetailAnalyzeAchievementCell> cells;
    private StockDetailAnalyzeAchievementCell cell1;
    private StockDetailAnalyzeAchievementCell cell2;
    private StockDetailAnalyzeAchievementCell cell3;
    private StockDetailAnalyzeAchievementCell cell4;
    private StockDetailAnalyzeAchievementCell cell5;
    private StockDetailAnalyzeAchievementCell cell6;
    private BigAnalyzeProgressView currentAnalyzeProgressView;
    private TextView currentTextView;
    private BigAnalyzeProgressView earnAnalyzeProgressView;
    private TextView earnTextView;
    private RelativeLayout progressBgRelativeLayout;
    private LinearLayout itemBgLinearLayout;
    /**
     * Set by the caller and read only when the progress area is tapped; if it is unset, the bundle
     * carries null.
     */
    public String stockObjectId;
    private MyAnalyzeAchievementModel analyzeAchievementModel;
    public StockDetailAnalyzeAchievementSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.customview_stockdetail_analyzeachievementsection, this);
        bindUI();
    }

    public void bindUI() {
        cells = new ArrayList<>();
        cell1  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell1);
        cell2  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell2);
        cell3  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell3);
        cell4  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell4);
        cell5  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell5);
        cell6  = (StockDetailAnalyzeAchievementCell) findViewById(R.id.StockDetailAnalyzeAchievementSection_cell6);
        currentAnalyzeProgressView  = (BigAnalyzeProgressView) findViewById(R.id.StockDetailAnalyzeAchievementSection_currentAnalyzeProgressView);
        currentTextView  = (TextView) findViewById(R.id.StockDetailAnalyzeAchievementSection_currentTextView);
        earnAnalyzeProgressView  = (BigAnalyzeProgressView) findViewById(R.id.StockDetailAnalyzeAchievementSection_earnAnalyzeProgressView);
        earnTextView  = (TextView) findViewById(R.id.StockDetailAnalyzeAchievementSection_earnTextView);
        progressBgRelativeLayout = (RelativeLayout)  findViewById(R.id.StockDetailAnalyzeAchievementSection_bottomBgRelativeLayout);
        itemBgLinearLayout = (LinearLayout) findViewById(R.id.StockDetailAnalyzeAchievementSection_itemBgLinearLayout);
        // Placeholders shown until setAnalyzeAchievementModel supplies real data.
        currentAnalyzeProgressView.tipTextView.setText("0/0");
        earnAnalyzeProgressView.setPercent(0);
        earnAnalyzeProgressView.tipTextView.setText("--");
        earnAnalyzeProgressView.setShowEarnRed(false);
        cell4.bottomLine.setVisibility(GONE);
        cells.add(cell1);
        cells.add(cell2);
        cells.add(cell3);
        cells.add(cell4);
        cells.add(cell5);
        cells.add(cell6);
        cell1.setVisibility(GONE);
        cell2.setVisibility(GONE);
        cell3.setVisibility(GONE);
        cell4.setVisibility(GONE);
        cell5.setVisibility(GONE);
        cell6.setVisibility(GONE);
        // Login state is read only here at construction; logging in later does not change this
        // visibility.
        if (GetLoginInfoUtil.isLogined(getContext())) {
            itemBgLinearLayout.setVisibility(VISIBLE);
        }
        else {
            itemBgLinearLayout.setVisibility(GONE);
        }
        progressBgRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("stockObjectId",stockObjectId);
                // Unlike the visibility above, login is checked again on each tap.
                if (GetLoginInfoUtil.isLogined(v.getContext())) {
                    AchievementDetailSingleton.getInstance().setToAchievement(false);
                    AchievementDetailSingleton.getInstance().setToAnalyze(false);
                    Intent intent = new Intent(v.getContext(), StockMyActivity.class);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
                else {
                    ToLoginUtil.toLogin(v.getContext());
                }
            }
        });
    }

    public void setAnalyzeAchievementModel(MyAnalyzeAchievementModel model) {
        analyzeAchievementModel = model;
        // Loops over exactly six cells; the cell list must therefore hold at least six entries.
        for (int i = 0; i < 6; i++) {
            Integer rcordCount = 0;
            Integer analyzeCount = analyzeAchievementModel.getRightSystemStockMap().getUserVoteRecordList().size();
            // At most three analyses are shown: a list of 5 gives 3, a list of 2 gives 2, an empty
            // list gives 0.
            if (analyzeCount > 3) {
                analyzeCount = 3;
            }
            StockDetailAnalyzeAchievementCell cell = cells.get(i);
            // Records fill the first rcordCount cells; with rcordCount at 0, each index goes to
            // the analysis branch or is hidden.
            if (i<rcordCount) {
                cell.setRecord(analyzeAchievementModel.getRightSystemStockMap().getStockUserboardRecord().get(i));
                cell.setVisibility(VISIBLE);
                // The last record cell gets a bottom margin; the cast requires its layout params
                // to be LinearLayout.LayoutParams.
                if (i==(rcordCount-1)) {
                    ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
                    MarginLayoutParams marginLayoutParams = (LayoutParams) layoutParams;
                    marginLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);
                    cell.setLayoutParams(marginLayoutParams);
                }
            }
            else if (i<(rcordCount+analyzeCount)) {
                // Analyses follow the records, so cell i shows analysis i - rcordCount; with 3
                // analyses, cells 0 to 2 show analyses 0 to 2.
                cell.setAnalyze(analyzeAchievementModel.getRightSystemStockMap().getUserVoteRecordList().get(i - rcordCount));
                cell.setVisibility(VISIBLE);
            }
            else {
                // Hides the cells left over, so cells filled by an earlier call with more data do
                // not stay visible.
                cell.setVisibility(GONE);
            }
        }
        // getRightSystemStockMap must be non-null here and in the loop above.
        AchieveMapModel.Achieve achieveModel = analyzeAchievementModel.getRightSystemStockMap().getMyAchieveMap();
        AnalyzeProgressInfoUtil.dealBig(currentAnalyzeProgressView,
                currentTextView,
                earnAnalyzeProgressView,
                earnTextView,
                achieveModel,getContext());
    }
}
