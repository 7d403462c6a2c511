/*
 * RecyclerView adapter for achievement rows: position 0 is a summary row unless isSearch is set,
 * and every other position is a per-stock row. onBindViewHolder stores the position and holder in
 * shared fields, and bindData reads them straight away, so bindData depends on being called right
 * after those fields are set. The public flags and the nick name, user id and shadow setters are
 * read at bind or tap time. They must therefore be set before rows are bound or tapped, and a row
 * that is already bound changes only when it is rebound. Row taps open achievement detail, while
 * the stock info area opens stock detail.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.AnalyzeProgressView;
import com.zalnetra.finance.main.my.view.OtherAchievementMedalsView;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.NormalSpaceSingleton;
import com.zalnetra.finance.util.tools.AnalyzeProgressInfoUtil;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.List;

public class AchievementRAdapter extends RecyclerView.Adapter<AchievementRAdapter.VH> {

    /**
     * The list passed to the constructor is used as is; the item count and every position lookup
     * go through it.
     */
    private List<AchieveMapModel.Achieve> mData;
    /**
     * Holder and position of the row currently being bound; onBindViewHolder sets both just before
     * bindData reads them.
     */
    private VH myHolder;
    private int index;
    private String nickName;
    private String userId;
    /**
     * When true, the summary row hides its level rating, and the flag is also passed on to the
     * achievement detail screen.
     */
    private boolean isShadow;
    public boolean isSearch;
    public boolean isNewestAchievement;
    public boolean isLoginUserAchievement;
    private boolean isNSpace;

    /**
     * Caches the views of one achievement row. The constructor also left-aligns both progress
     * titles and hides the points title and value, which bindData then shows or hides again from
     * the space-mode singleton.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View view;

        private LinearLayout stockInfoLinearLayout;
        private TextView stockNameTextView;
        private TextView stockCodeTextView;
        private TextView jifenTitleTextView;
        private TextView jifenTextView;
        private TextView qushijiangzhangTextView;
        private TextView caozuojiangzhangTextView;
        private TextView qushifenxiTitleTextView;
        private TextView caozuofenxiTitleTextView;
        private TextView qushijiangzhangTitleTextView;
        private TextView caozuojiangzhangTitleTextView;
        private LinearLayout normalTopBar;//普通信息
        private RelativeLayout sumTopBar;
        private RatingBar ratingBar;
        private TextView levelTitleTextView;
        private TextView sumjifenTextView;

        private TextView sumQushiMedalTextView;
        private TextView sumQushiAnalyzeTextView;
        private TextView sumCaozuoMedalTextView;
        private TextView sumCaozuoAnalyzeTextView;

        private ImageView stockCodeLogoImageView;

        private LinearLayout upLinearLayout; //分享等内容
        private LinearLayout bottomLinearLayout;
        private AnalyzeProgressView currentAnalyzeProgressView;
        private TextView currentTextView;
        private AnalyzeProgressView earnAnalyzeProgressView;
        private TextView earnTextView;
        //所有勋章部分
        private OtherAchievementMedalsView otherAchievementMedalsView;
        private LinearLayout sumLinearLayout;
        private ImageView qushijiangzhangImageView;
        private ImageView caozuojiangzhangImageView;
        private TextView cMedalCountTextView;
        private TextView cCountTextView;
        private TextView qMedalCountTextView;
        private TextView qCountTextView;


        public VH(@NonNull View itemView) {
            super(itemView);
            stockInfoLinearLayout = itemView.findViewById(R.id.achievementCell_stockInfoLinearLayout);
            stockNameTextView = itemView.findViewById(R.id.achievementCell_stockNameTextView);
            stockCodeTextView = itemView.findViewById(R.id.achievementCell_stockCodeTextView);
            jifenTextView = itemView.findViewById(R.id.achievementCell_jifenValueTextView);
            qushijiangzhangTextView = itemView.findViewById(R.id.achievementCell_qushijiangzhangTextView);
            caozuojiangzhangTextView = itemView.findViewById(R.id.achievementCell_caozuojiangzhangTextView);
            qushifenxiTitleTextView = itemView.findViewById(R.id.achievementCell_qushifenxiTitleTextView);
            caozuofenxiTitleTextView = itemView.findViewById(R.id.achievementCell_caozuofenxiTitleTextView);
            qushijiangzhangTitleTextView = itemView.findViewById(R.id.achievementCell_qushijiangzhangTitleTextView);
            caozuojiangzhangTitleTextView = itemView.findViewById(R.id.achievementCell_caozuojiangzhangTitleTextView);
            normalTopBar = itemView.findViewById(R.id.achievementCell_normalTopBar);
            sumTopBar = itemView.findViewById(R.id.achievementCell_sumTopBar);
            ratingBar = itemView.findViewById(R.id.achievementCellSumTopBar_sumTopBar_ratingBar);
            sumjifenTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_jifenvalue);
            sumQushiMedalTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_qushiMedalValue);
            sumQushiAnalyzeTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_qushiAnalyzeValue);
            sumCaozuoMedalTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_caozuoMedalValue);
            sumCaozuoAnalyzeTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_caozuoAnalyzeValue);
            upLinearLayout = itemView.findViewById(R.id.achievementCell_shareLinearLayout);
            bottomLinearLayout = itemView.findViewById(R.id.achievementCell_bottomBgLinearLayout);

            currentAnalyzeProgressView = itemView.findViewById(R.id.achievementCell_currentAnalyzeProgressView);
            currentTextView = itemView.findViewById(R.id.achievementCell_currentTextView);
            earnAnalyzeProgressView = itemView.findViewById(R.id.achievementCell_earnAnalyzeProgressView);
            earnTextView = itemView.findViewById(R.id.achievementCell_earnTextView);
            levelTitleTextView = itemView.findViewById(R.id.achievementCellSumTopBar_levelTitleTextView);

            otherAchievementMedalsView = itemView.findViewById(R.id.achievementCell_OtherAchievementMedalsView);
            sumLinearLayout = itemView.findViewById(R.id.achievementCell_sumLinearLayout);
            qushijiangzhangImageView = itemView.findViewById(R.id.achievementCell_qushijiangzhangImageView);
            caozuojiangzhangImageView = itemView.findViewById(R.id.achievementCell_caozuojiangzhangImageView);
            cMedalCountTextView = itemView.findViewById(R.id.achievementCell_cMedalCountTextView);
            cCountTextView = itemView.findViewById(R.id.achievementCell_cCountTextView);
            qMedalCountTextView = itemView.findViewById(R.id.achievementCell_qMedalCountTextView);
            qCountTextView = itemView.findViewById(R.id.achievementCell_qCountTextView);
            jifenTitleTextView = itemView.findViewById(R.id.achievementCell_sumTopBar_jifenTitle);
            stockCodeLogoImageView = itemView.findViewById(R.id.stockCodeLogoImageView);
            view = itemView;


            currentAnalyzeProgressView.setAdjustTitleLeft(true);
            earnAnalyzeProgressView.setAdjustTitleLeft(true);
            sumjifenTextView.setVisibility(View.GONE);
            jifenTitleTextView.setVisibility(View.GONE);

        }
    }

    public AchievementRAdapter(List<AchieveMapModel.Achieve> list) {
        mData = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_achievement, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        index = i;
        myHolder = vh;
        bindData();
        // The listener captures the bound position i, so a tap uses that position. Row 0 outside
        // search opens the summary detail with stock id "-1" and false. Any other row opens its
        // own stock's detail and passes isLoginUserAchievement.
        vh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((i == 0) && (!isSearch)) {
                    ToAchievementDetailUtil.toAchievementDetail(false, "-1", nickName, userId, isShadow, v.getContext());
                } else {
                    AchieveMapModel.Achieve achieve = mData.get(i);
                    ToAchievementDetailUtil.toAchievementDetail(isLoginUserAchievement, achieve.getStockObjectId(), nickName, userId, isShadow, v.getContext());
                }
            }
        });

        // Tapping the stock name area opens stock detail for the same bound position, separately
        // from the whole-row tap.
        vh.stockInfoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchieveMapModel.Achieve achieve = mData.get(i);
                ToStockDetailUtil.toStockDetailUtil(achieve.getStockObjectId(), v.getContext());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Fills myHolder from the mData entry at index. Both branches set the visibility of the
     * summary block and of both top bars, so a recycled holder shows the right block for its new
     * kind of row.
     */
    public void bindData() {
        AchieveMapModel.Achieve achieve = mData.get(index);

        // Global space mode decides whether the points title and value are shown, overriding the
        // GONE that the holder constructor set.
        if (NormalSpaceSingleton.getInstance().isNspace()) {
            myHolder.jifenTitleTextView.setVisibility(View.GONE);
            myHolder.sumjifenTextView.setVisibility(View.GONE);
        } else {
            myHolder.jifenTitleTextView.setVisibility(View.VISIBLE);
            myHolder.sumjifenTextView.setVisibility(View.VISIBLE);
        }

        // This is the summary row, used only at position 0 and only when the adapter is not
        // showing search results.
        if ((index == 0) && (!isSearch)) {//所有勋章

            myHolder.sumLinearLayout.setVisibility(View.VISIBLE);
            myHolder.normalTopBar.setVisibility(View.GONE);
            myHolder.sumTopBar.setVisibility(View.GONE);
            myHolder.sumjifenTextView.setText(achieve.getPoints());

            // An empty levelId falls back to "0", and a level of 0 hides both the level title and
            // the rating bar.
            String levelId = "0";
            if (achieve.getLevelId().length() != 0) {
                levelId = achieve.getLevelId();

            }
            if (!isShadow) {
                int levelInt = Integer.parseInt(levelId);
                if (levelInt == 0) {
                    myHolder.levelTitleTextView.setVisibility(View.GONE);
                    myHolder.ratingBar.setVisibility(View.GONE);
                } else {
                    myHolder.levelTitleTextView.setVisibility(View.VISIBLE);
                    myHolder.ratingBar.setVisibility(View.VISIBLE);
                    // The star count and the rating both come from the same level, so every star
                    // is filled; a levelId of "3" gives 3 stars with a rating of 3.0.
                    myHolder.ratingBar.setNumStars(levelInt);
                    float level = Float.parseFloat(levelId);
                    myHolder.ratingBar.setRating(level);
                }

            } else {
                myHolder.levelTitleTextView.setVisibility(View.GONE);
                myHolder.ratingBar.setVisibility(View.GONE);
            }

            myHolder.sumQushiMedalTextView.setText(achieve.getForecastHonorCount());
            // Counts are strings that are shown as given, with a label suffix appended; a forecast
            // vote count of "12" becomes "12次趋势分析".
            myHolder.sumQushiAnalyzeTextView.setText(achieve.getForecastVoteCount() + "次趋势分析");
            myHolder.sumCaozuoMedalTextView.setText(achieve.getInvestHonorCount());
            myHolder.sumCaozuoAnalyzeTextView.setText(achieve.getInvestVoteCount() + "次操作分析");
            myHolder.otherAchievementMedalsView.setAchieve(achieve);

            // The same counts also fill the sum top bar above, but on this row only the summary
            // block is visible, because sumTopBar was set to GONE.
            myHolder.cMedalCountTextView.setText(achieve.getInvestHonorCount());
            myHolder.cCountTextView.setText(achieve.getInvestVoteCount() + "次操作分析");

            myHolder.qMedalCountTextView.setText(achieve.getForecastHonorCount());
            myHolder.qCountTextView.setText(achieve.getForecastVoteCount() + "次趋势分析");

        } else {


            // The bottom progress area appears only in newest-achievement mode, and only in that
            // mode are its progress views filled further down.
            if (isNewestAchievement) {
                myHolder.bottomLinearLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.bottomLinearLayout.setVisibility(View.GONE);
            }

            // A non-empty up state shows the share area, and an empty up state hides it.
            if (achieve.getUpState().length() > 0) {
                myHolder.upLinearLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.upLinearLayout.setVisibility(View.GONE);
            }

            // Stock rows show only the normal top bar and hide both summary parts.
            myHolder.sumLinearLayout.setVisibility(View.GONE);
            myHolder.normalTopBar.setVisibility(View.VISIBLE);
            myHolder.sumTopBar.setVisibility(View.GONE);

            myHolder.stockNameTextView.setText(achieve.getStockName());
            myHolder.stockCodeTextView.setText(achieve.getStockCode());
            myHolder.jifenTextView.setText(achieve.getPoints());
            myHolder.qushifenxiTitleTextView.setText(achieve.getForecastVoteCount() + "次趋势分析");
            myHolder.caozuofenxiTitleTextView.setText(achieve.getInvestVoteCount() + "次操作分析");
            myHolder.qushijiangzhangTextView.setText(achieve.getForecastHonorCount());
            myHolder.caozuojiangzhangTextView.setText(achieve.getInvestHonorCount());

            if (achieve.getForecastHonorCount().equals("--")) {
                myHolder.qushijiangzhangImageView.setVisibility(View.VISIBLE);
            } else {
                myHolder.qushijiangzhangImageView.setVisibility(View.VISIBLE);
            }

            if (achieve.getInvestHonorCount().equals("--")) {
                myHolder.caozuojiangzhangImageView.setVisibility(View.VISIBLE);
            } else {
                myHolder.caozuojiangzhangImageView.setVisibility(View.VISIBLE);
            }

            if (isNewestAchievement) {
                AnalyzeProgressInfoUtil.deal(myHolder.currentAnalyzeProgressView, myHolder.currentTextView, myHolder.earnAnalyzeProgressView, myHolder.earnTextView, achieve, myHolder.view.getContext());
            }
        }
        // Runs for both kinds of row with the code text view and the logo image view; on stock
        // rows, the code has already been written into that text view a few steps earlier.
        StockLogoDealUitl.dealStockCode(achieve.getStockCode(), myHolder.stockCodeTextView, myHolder.stockCodeLogoImageView, myHolder.view.getContext());


    }


    /**
     * A null argument is stored as an empty string before it reaches the detail navigation.
     */
    public void setNickName(String s) {
        if (s != null) {
            nickName = s;

        } else {
            nickName = "";
        }
    }

    /**
     * A null argument is stored as an empty string, the same as for the nick name.
     */
    public void setUserId(String s) {
        if (s != null) {
            userId = s;

        } else {
            userId = "";
        }
    }

    public void setShadow(boolean b) {
        isShadow = b;
    }

    /**
     * Passed to the detail screen only from stock rows; a tap on the summary row always passes
     * false.
     */
    public void setLoginUserAchievement(boolean b) {
        isLoginUserAchievement = b;
    }

    public void setNSpace(boolean b) {
        isNSpace = b;
    }

}
