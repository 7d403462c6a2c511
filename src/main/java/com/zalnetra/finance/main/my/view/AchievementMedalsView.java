/*
 * Shows one achievement record as a block of labelled counts, rates and earnings inflated from
 * customview_achievementmedals. The constructor inflates the layout and bindUI caches each child
 * view, then setAchieve copies the record's values into those views, colours the rate and earnings
 * texts, and passes the two progress views with their labels to
 * AnalyzeProgressInfoUtil.dealDetail. setSum must run before setAchieve for the summary flag to
 * matter, because the flag is only read inside setAchieve.
 */
package com.zalnetra.finance.main.my.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.AnalyzeProgressView;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.tools.AnalyzeProgressInfoUtil;

/**
 * 成就勋章自定义View
 */
public class AchievementMedalsView extends LinearLayout {

    /**
     * 趋势分析勋章总数
     */
    private TextView qushifenxiValueTextView;
    /**
     * 趋势成就总数
     */
    private TextView qushijiangzhangValueTextView;
    /**
     * 趋势分析成就图标
     */
    private TextView qushijiangzhangIconTextView;
    /**
     * 趋势分析金勋章
     */
    private TextView q_goldValueTextView;
    /**
     * 趋势分析红勋章
     */
    private TextView q_redValueTextView;
    /**
     * 趋势分析黄勋章
     */
    private TextView q_yellowValueTextView;
    /**
     * 趋势分析蓝勋章
     */
    private TextView q_blueValueTextView;
    /**
     * 近10次准确率
     */
    private TextView zhunquelv_10ValueTextView;
    /**
     * 近30次准确率
     */
    private TextView zhunquelv_30ValueTextView;
    /**
     * 总次数准确率
     */
    private TextView zhunquelv_100ValueTextView;
    /**
     * 操作分析勋章总数
     */
    private TextView caozuofenxiValueTextView;
    /**
     * 操作成就总数
     */
    private TextView caozuojiangzhangValueTextView;
    /**
     * 操作分析成就图标
     */
    private TextView caozuojiangzhangIconTextView;
    /**
     * 操作分析金勋章
     */
    private TextView c_goldValueTextView;
    /**
     * 操作分析红勋章
     */
    private TextView c_redValueTextView;
    /**
     * 操作分析黄勋章
     */
    private TextView c_yellowValueTextView;
    /**
     * 操作分析蓝勋章
     */
    private TextView c_blueValueTextView;
    /**
     * 当月收益
     */
    private TextView yueValueTextView;
    /**
     * 季度收益
     */
    private TextView jiValueTextView;
    /**
     * 年度收益
     */
    private TextView nianValueTextView;
    /**
     * 进度
     */
    private AnalyzeProgressView currentAnalyzeProgressView;
    /**
     * 进度显示
     */
    private TextView currentTextView;
    /**
     * 收益值
     */
    private AnalyzeProgressView earnAnalyzeProgressView;
    /**
     * 收益值显示
     */
    private TextView earnTextView;
    /**
     * 准确率
     */
    private LinearLayout zhunquelvBar;
    /**
     * 收益率
     */
    private LinearLayout shouyilvBar;

    /**
     * Read only by setAchieve to choose bar visibility, so changing it has no effect until
     * setAchieve runs again; defaults to false, so both bars show unless setSum(true) comes first.
     */
    private boolean isSum;

    /**
     * Last record passed to setAchieve; setAchieve stores it here but reads every value from its
     * parameter.
     */
    private AchieveMapModel.Achieve achieve;



    public AchievementMedalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bindUI, because every findViewById lookup searches the
        // children that inflate attaches to this view.
        LayoutInflater.from(context).inflate(R.layout.customview_achievementmedals, this);
        bindUI();
    }

    /**
     * Each cast assumes the view with that id in the layout has the matching type, so a different
     * type throws ClassCastException. A missing id leaves the field null, which fails later in the
     * setSmallType calls below or in setAchieve.
     */
    public void bindUI() {
        qushifenxiValueTextView = (TextView) findViewById(R.id.AchievementReport_qushifenxiValueTextView);
        qushijiangzhangValueTextView = (TextView) findViewById(R.id.AchievementReport_qushijiangzhangValueTextView);
        qushijiangzhangIconTextView = (TextView) findViewById(R.id.AchievementReport_qushijiangzhangIconTextView);
        q_goldValueTextView = (TextView) findViewById(R.id.AchievementReport_Q_goldValueTextView);
        q_redValueTextView = (TextView) findViewById(R.id.AchievementReport_Q_redValueTextView);
        q_yellowValueTextView = (TextView) findViewById(R.id.AchievementReport_Q_yellowValueTextView);
        q_blueValueTextView = (TextView) findViewById(R.id.AchievementReport_Q_blueValueTextView);
        zhunquelv_10ValueTextView = (TextView) findViewById(R.id.AchievementReport_10PValueTextView);
        zhunquelv_30ValueTextView = (TextView) findViewById(R.id.AchievementReport_30PValueTextView);
        zhunquelv_100ValueTextView = (TextView) findViewById(R.id.AchievementReport_100PValueTextView);
        caozuofenxiValueTextView = (TextView) findViewById(R.id.AchievementReport_caozuofenxiValueTextView);
        caozuojiangzhangValueTextView = (TextView) findViewById(R.id.AchievementReport_caozuojiangzhangValueTextView);
        caozuojiangzhangIconTextView = (TextView) findViewById(R.id.AchievementReport_caozuojiangzhangIconTextView);
        c_goldValueTextView = (TextView) findViewById(R.id.AchievementReport_C_goldValueTextView);
        c_redValueTextView = (TextView) findViewById(R.id.AchievementReport_C_redValueTextView);
        c_yellowValueTextView = (TextView) findViewById(R.id.AchievementReport_C_yellowValueTextView);
        c_blueValueTextView = (TextView) findViewById(R.id.AchievementReport_C_blueValueTextView);
        yueValueTextView = (TextView) findViewById(R.id.AchievementReport_yueValueTextView);
        jiValueTextView = (TextView) findViewById(R.id.AchievementReport_jiValueTextView);
        nianValueTextView = (TextView) findViewById(R.id.AchievementReport_nianValueTextView);
        currentAnalyzeProgressView = (AnalyzeProgressView) findViewById(R.id.AchievementReport_currentAnalyzeProgressView);
        currentTextView = (TextView) findViewById(R.id.AchievementReport_currentTextView);
        earnAnalyzeProgressView = (AnalyzeProgressView) findViewById(R.id.AchievementReport_earnAnalyzeProgressView);
        earnTextView = (TextView) findViewById(R.id.AchievementReport_earnTextView);
        zhunquelvBar = (LinearLayout) findViewById(R.id.AchievementReport_zhunqulvBar);
        shouyilvBar = (LinearLayout) findViewById(R.id.AchievementReport_shouyilvBar);
        // Both progress views are switched to their small type once here, before any data is drawn
        // into them.
        currentAnalyzeProgressView.setSmallType(true);
        earnAnalyzeProgressView.setSmallType(true);
    }

    /**
     * Expects a non-null achieve; a null record throws NullPointerException at the first getter
     * call, after the bar visibility has already been changed.
     */
    public void setAchieve(AchieveMapModel.Achieve achieve) {
        this.achieve = achieve;

        //汇总时隐藏准确率和收益率栏
        if(isSum){
            zhunquelvBar.setVisibility(View.GONE);
            shouyilvBar.setVisibility(View.GONE);
        }else{
            zhunquelvBar.setVisibility(View.VISIBLE);
            shouyilvBar.setVisibility(View.VISIBLE);
        }
        // Values are written exactly as the getters return them with no formatting, so a
        // placeholder such as "--" appears on screen unchanged.
        qushifenxiValueTextView.setText(achieve.getForecastVoteCount());
        qushijiangzhangValueTextView.setText(achieve.getForecastHonorCount());
        q_goldValueTextView.setText(achieve.getForecastGoldCount());
        q_redValueTextView.setText(achieve.getForecastRedCount());
        q_yellowValueTextView.setText(achieve.getForecastYellowCount());
        q_blueValueTextView.setText(achieve.getForecastBlueCount());
        zhunquelv_10ValueTextView.setText(achieve.getForecastCorrectRate10());
        zhunquelv_30ValueTextView.setText(achieve.getForecastCorrectRate30());
        zhunquelv_100ValueTextView.setText(achieve.getForecastCorrectRate100());
        caozuofenxiValueTextView.setText(achieve.getInvestVoteCount());
        caozuojiangzhangValueTextView.setText(achieve.getInvestHonorCount());
        c_goldValueTextView.setText(achieve.getInvestGoldCount());
        c_redValueTextView.setText(achieve.getInvestRedCount());
        c_yellowValueTextView.setText(achieve.getInvestYellowCount());
        c_blueValueTextView.setText(achieve.getInvestBlueCount());
        yueValueTextView.setText(achieve.getInvestEarn30());
        jiValueTextView.setText(achieve.getInvestEarn90());
        nianValueTextView.setText(achieve.getInvestEarn365());

        //获取颜色值 染色
        zhunquelv_10ValueTextView.setTextColor(Color.parseColor(achieve.getForecastCorrectRateColor10()));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one, so every colour getter used in this group must return a valid colour
        // string like #RRGGBB. These colours are applied even when isSum has hidden the bars that
        // contain these views.
        zhunquelv_30ValueTextView.setTextColor(Color.parseColor(achieve.getForecastCorrectRateColor30()));
        zhunquelv_100ValueTextView.setTextColor(Color.parseColor(achieve.getForecastCorrectRateColor100()));
        yueValueTextView.setTextColor(Color.parseColor(achieve.getInvestEarn30Color()));
        jiValueTextView.setTextColor(Color.parseColor(achieve.getInvestEarn90Color()));
        nianValueTextView.setTextColor(Color.parseColor(achieve.getInvestEarn365Color()));


        // Runs after the texts are set; the util fills both progress views and their labels from
        // the same record and also receives the context.
        AnalyzeProgressInfoUtil.dealDetail(currentAnalyzeProgressView, currentTextView, earnAnalyzeProgressView, earnTextView, achieve, getContext());
        // equals is called on the returned value, so a null honour count throws
        // NullPointerException. The icon is hidden when the count is "--", and this class never
        // sets it back to VISIBLE, so reusing the view for a record with a real count keeps it
        // hidden.
        if(achieve.getForecastHonorCount().equals("--")){
            qushijiangzhangIconTextView.setVisibility(View.GONE);
        }
        // Same check for the invest honour count and its icon, with the same one-way hiding.
        if(achieve.getInvestHonorCount().equals("--")){
            caozuojiangzhangIconTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag and redraws nothing, so call it before setAchieve.
     */
    public void setSum(boolean isSum) {
        this.isSum = isSum;
    }
}
