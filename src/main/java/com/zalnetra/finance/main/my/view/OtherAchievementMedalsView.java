/*
 * Inflates the customview_achievementdetail_other layout into this LinearLayout and shows two
 * parallel sets of achievement counts, a forecast set and an invest set, each with a vote count,
 * an honor count and gold, red, yellow and blue counts. The constructor inflates the layout and
 * then resolves every text view once through bindUI. After that, setAchieve can be called any
 * number of times to copy a model's strings into those views. A set's honor icon is hidden when
 * its honor count is the placeholder "--".
 */
package com.zalnetra.finance.main.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.my.model.AchieveMapModel;

public class OtherAchievementMedalsView extends LinearLayout {

    private TextView qushifenxiValueTextView, qushijiangzhangValueTextView, qushijiangzhangIconTextView;
    private TextView q_goldValueTextView, q_redValueTextView, q_yellowValueTextView, q_blueValueTextView;
    private TextView caozuofenxiValueTextView, caozuojiangzhangValueTextView, caozuojiangzhangIconTextView;
    private TextView c_goldValueTextView, c_redValueTextView, c_yellowValueTextView, c_blueValueTextView;

    public OtherAchievementMedalsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this view, which is what lets the
        // findViewById calls in bindUI find them; bindUI must run after this line or every field
        // would be null.
        inflater.inflate(R.layout.customview_achievementdetail_other, this);

        bindUI();
    }

    public void bindUI() {
        qushifenxiValueTextView = findViewById(R.id.AchievementReport_qushifenxiValueTextView);
        qushijiangzhangValueTextView = findViewById(R.id.AchievementReport_qushijiangzhangValueTextView);
        qushijiangzhangIconTextView = findViewById(R.id.AchievementReport_qushijiangzhangIconTextView);
        q_goldValueTextView = findViewById(R.id.AchievementReport_Q_goldValueTextView);
        q_redValueTextView = findViewById(R.id.AchievementReport_Q_redValueTextView);
        q_yellowValueTextView = findViewById(R.id.AchievementReport_Q_yellowValueTextView);
        q_blueValueTextView = findViewById(R.id.AchievementReport_Q_blueValueTextView);
        caozuofenxiValueTextView = findViewById(R.id.AchievementReport_caozuofenxiValueTextView);
        caozuojiangzhangValueTextView = findViewById(R.id.AchievementReport_caozuojiangzhangValueTextView);
        caozuojiangzhangIconTextView = findViewById(R.id.AchievementReport_caozuojiangzhangIconTextView);
        c_goldValueTextView = findViewById(R.id.AchievementReport_C_goldValueTextView);
        c_redValueTextView = findViewById(R.id.AchievementReport_C_redValueTextView);
        c_yellowValueTextView = findViewById(R.id.AchievementReport_C_yellowValueTextView);
        c_blueValueTextView = findViewById(R.id.AchievementReport_C_blueValueTextView);
    }

    private boolean isSum;

    public void setSum(boolean is) {
        this.isSum = is;
    }

    private AchieveMapModel.Achieve achieve;

    public void setAchieve(AchieveMapModel.Achieve achieve) {
        this.achieve = achieve;

        // Each value is set as the model's string as it stands, so no number formatting happens
        // here; achieve must be non-null or the first getter call throws.
        qushifenxiValueTextView.setText(achieve.getForecastVoteCount());
        qushijiangzhangValueTextView.setText(achieve.getForecastHonorCount());
        q_goldValueTextView.setText(achieve.getForecastGoldCount());
        q_redValueTextView.setText(achieve.getForecastRedCount());
        q_yellowValueTextView.setText(achieve.getForecastYellowCount());
        q_blueValueTextView.setText(achieve.getForecastBlueCount());

        caozuofenxiValueTextView.setText(achieve.getInvestVoteCount());
        caozuojiangzhangValueTextView.setText(achieve.getInvestHonorCount());
        c_goldValueTextView.setText(achieve.getInvestGoldCount());
        c_redValueTextView.setText(achieve.getInvestRedCount());
        c_yellowValueTextView.setText(achieve.getInvestYellowCount());
        c_blueValueTextView.setText(achieve.getInvestBlueCount());

        // The icons are only ever switched to GONE, never back to VISIBLE, so after one "--" value
        // an icon stays hidden even if the same view later receives a real count. The equals call
        // needs a non-null honor count.
        if (achieve.getForecastHonorCount().equals("--")){
            qushijiangzhangIconTextView.setVisibility(GONE);
        }
        if (achieve.getInvestHonorCount().equals("--")){
           caozuojiangzhangIconTextView.setVisibility(GONE);
        }
    }

}
