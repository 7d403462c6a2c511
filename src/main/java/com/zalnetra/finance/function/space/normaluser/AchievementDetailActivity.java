/*
 * Shows a user's achievement report, either an overall summary or the record for one stock, and
 * lets the user share it. onCreate calls bindUI to look up and prepare the views, then setUp to
 * fire the request and attach click handlers. The request parameters come from
 * AchievementDetailSingleton, and a stockObjectId of "-1" selects the summary layout over the
 * per-stock layout. The success callback fills the shared achieve field, and the stock-name,
 * stock-code and share handlers all read that field at click time. Sharing sends the user to login
 * first, or opens a ShareDialog whose choice leads to forwarding, pushing or third-party sharing.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockMyAchievementRecyclerView;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.stockdetail.model.StockMyAchievementModel;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.main.my.view.OtherAchievementMedalsView;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.NormalSpaceSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.MosaicPictureUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;

import java.util.HashMap;
import java.util.Map;

public class AchievementDetailActivity extends AppCompatActivity {

    private TextView stockNameTextView;
    private TextView stockCodeTextView;
    private ImageView stockCodeLogoImageView;
    private TextView jifenTextView;
    private TextView jifenTiTleTextView;
    private LinearLayout normalBar;
    private LinearLayout sumBar;
    private RatingBar sumRatingBar;
    private TextView sumjifenTextView;
    private LinearLayout shareLinearLayout;
    private TextView levellevelTitleTextView;
    private TextView smallTitleTextView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView infoTextView;

    private ImageView testImageView;

    /**
     * Set only in the success callback of getMyAchievementData, then read by the click handlers
     * and shareAction, so those depend on the response having arrived.
     */
    private AchieveMapModel.Achieve achieve;
    private StockMyAchievementRecyclerView recyclerView;
    private LinearLayout topLinearLayout;
    private OtherAchievementMedalsView achievementMedalsView;
    private Toolbar toolBar;

    /**
     * bindUI must run before setUp, because setUp starts the request whose callback writes into
     * the views bindUI looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievementdetail);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
        setUp();
    }

    /**
     * Looks up every view, turns the toolbar into the action bar and fixes the initial visibility
     * of the header parts.
     */
    public void bindUI() {
        toolBar = this.findViewById(R.id.AchievementDetail_toolbar);
        toolBarAction();
        topLinearLayout = this.findViewById(R.id.AchievementDetail_topLinearLayout);
        normalBar = this.findViewById(R.id.AchievementDetail_normalTopBar);
        stockNameTextView = this.findViewById(R.id.AchievementDetail_stockNameTextView);
        stockCodeTextView = this.findViewById(R.id.AchievementDetail_stockCodeTextView);
        jifenTextView = this.findViewById(R.id.AchievementDetail_jifenValueTextView);
        jifenTiTleTextView = this.findViewById(R.id.AchievementDetail_sumTopBar_jifentitle);
        sumBar = this.findViewById(R.id.AchievementDetail_sumTopBar);
        sumRatingBar = this.findViewById(R.id.AchievementDetail__sumTopBar_ratingBar);
        sumjifenTextView = this.findViewById(R.id.AchievementDetail_sumTopBar_jifenvalue);
        achievementMedalsView = this.findViewById(R.id.AchievementDetail_OtherAchievementMedalsView);
        shareLinearLayout = this.findViewById(R.id.AchievementDetail_shareLinearLayout);
        recyclerView = this.findViewById(R.id.AchievementDetail_RecyclerView);
        levellevelTitleTextView = this.findViewById(R.id.AchievementDetail_levelTitleTextView);
        smallTitleTextView = this.findViewById(R.id.AchievementDetail_smallTitleTextView);
        collapsingToolbarLayout = this.findViewById(R.id.AchievementDetail_collapsing_toolbar_layout);
        infoTextView = this.findViewById(R.id.AchievementDetail_infoTextView);

        testImageView = this.findViewById(R.id.AchievementDetail_testImageView);
        stockCodeLogoImageView = this.findViewById(R.id.stockCodeLogoImageView);
        // Pull-to-refresh and load-more are both turned off, so the list only shows the records
        // appended by the one request in getMyAchievementData.
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        // Kept hidden until the success callback makes it visible. The error callback does
        // nothing, so on failure the header stays hidden.
        collapsingToolbarLayout.setVisibility(View.GONE);
        infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help-center type and the show-more flag are written to the singleton before
                // HelpCenterDetailActivity is started.
                HelpCenterSingleton.getInstance().setType("成就总页面");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent intent = new Intent(v.getContext(), HelpCenterDetailActivity.class);
                v.getContext().startActivity(intent);
            }
        });

        // When isNspace is true, the summary bar drops its points value and points title. The
        // rating part is handled separately in the callback.
        if(NormalSpaceSingleton.getInstance().isNspace()){
            sumjifenTextView.setVisibility(View.GONE);
            jifenTiTleTextView.setVisibility(View.GONE);
        }else {
            sumjifenTextView.setVisibility(View.VISIBLE);
            jifenTiTleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request is started before the listeners are attached. The name and code handlers read
     * achieve only when tapped.
     */
    public void setUp() {
        getMyAchievementData();

        shareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction();
            }
        });

        stockNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and code views both open the stock detail with the same stock object id
                // from the loaded achievement.
                ToStockDetailUtil.toStockDetailUtil(achieve.getStockObjectId(), v.getContext());
            }
        });
        stockCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(achieve.getStockObjectId(), v.getContext());
            }
        });
    }

    /**
     * Makes the toolbar the support action bar. Enabling home-as-up is what produces the
     * android.R.id.home item handled in onOptionsItemSelected.
     */
    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置显示默认的返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            //设置不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The home/up item closes the activity and reports the event as consumed. Any other item goes
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //点击按钮关闭当前界面
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the recent honor record for the stock and user held in AchievementDetailSingleton.
     * On success it parses the JSON into StockMyAchievementModel, fills whichever header the stock
     * id selects, then appends the records to the list.
     */
    public void getMyAchievementData() {
        final AchievementDetailSingleton singleton = AchievementDetailSingleton.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("stockObjectId", singleton.getStockObjectId());
        params.put("userId", singleton.getUserId());
        RequestDataUtils.getData("/mobile/user/getUserRecentHonorRecord.htm", params, new RequestDataUtils
                .RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("", resultString);
                collapsingToolbarLayout.setVisibility(View.VISIBLE);
                StockMyAchievementModel model = new Gson().fromJson(resultString, StockMyAchievementModel.class);
                smallTitleTextView.setText(AchievementDetailSingleton.getInstance().getNickName());
                // The stock id "-1" means the overall summary: the summary bar is shown and the
                // single-stock bar is hidden.
                if (singleton.getStockObjectId().equals("-1")) {
                    sumBar.setVisibility(View.VISIBLE);
                    normalBar.setVisibility(View.GONE);
                    achieve = model.getAchieveMap();
                    achievementMedalsView.setAchieve(achieve);
                    // levelId is parsed as an int, so a non-numeric value throws here. Level 0
                    // hides the level title and the rating. Otherwise the star count and the
                    // rating both equal the level, so every star is filled: levelId "3" gives 3
                    // stars, all 3 filled. The shadow flag hides the level whatever its value.
                    if (!AchievementDetailSingleton.getInstance().isShadow()) {
                        int level = Integer.parseInt(achieve.getLevelId());
                        if(level == 0){
                            levellevelTitleTextView.setVisibility(View.GONE);
                            sumRatingBar.setVisibility(View.GONE);
                        }else {
                            levellevelTitleTextView.setVisibility(View.VISIBLE);
                            sumRatingBar.setVisibility(View.VISIBLE);
                            sumRatingBar.setNumStars(level);
                            sumRatingBar.setRating(Float.parseFloat(achieve.getLevelId()));
                        }
                    } else {
                        levellevelTitleTextView.setVisibility(View.GONE);
                        sumRatingBar.setVisibility(View.GONE);
                    }
                    sumjifenTextView.setText(achieve.getPoints());
                    // The records are appended to the list's existing data, and setSum tells the
                    // adapter which layout applies: true here, false in the per-stock branch.
                    recyclerView.mData.addAll(achieve.getRecentHonorRecord());
                    recyclerView.mAdapter.setSum(true);
                } else {
                    sumBar.setVisibility(View.GONE);
                    normalBar.setVisibility(View.VISIBLE);
                    achieve = model.getAchieveMap();
                    achievementMedalsView.setAchieve(achieve);
                    String stockName = achieve.getStockName();
                    // Names longer than six characters are cut to the first six plus "...". An
                    // eight-character name shows six characters and "...", and a name of exactly
                    // six stays as it is.
                    String displayName = stockName.length() > 6 ? stockName.substring(0, 6) + "..." : stockName;
                    stockNameTextView.setText(displayName);
                    stockCodeTextView.setText(achieve.getStockCodeEm());
                    jifenTextView.setText(achieve.getPoints());
                    recyclerView.mData.addAll(achieve.getRecentHonorRecord());
                    recyclerView.mAdapter.setSum(false);
                    // The stock code text view and the logo image view are passed together so the
                    // helper can set the logo for this code.
                    StockLogoDealUitl.dealStockCode(achieve.getStockCodeEm(), stockCodeTextView,stockCodeLogoImageView,AchievementDetailActivity.this);

                }
                // Runs in both branches, after the records have been appended to mData.
                recyclerView.loadMore();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    /**
     * A user who is not logged in goes to login, with setToHomePage(false) set first. Otherwise
     * the share text, title and URL are read from achieve, which the loaded response has already
     * filled.
     */
    public void shareAction() {

                final AchievementDetailSingleton singleton = AchievementDetailSingleton.getInstance();
                if (!GetLoginInfoUtil.isLogined(this)) {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(this);
                } else {
                    final String pushContent = achieve.getTranspondContent();
                    String title = achieve.getShareQQWXTitle();
                    final String shareUrl = achieve.getShareUrl();
                    final AchievementDetailActivity context = this;
                    ShareDialog dialog = new ShareDialog(context);
                    Window dialogWindow = dialog.getWindow();
                    // With zero decor padding, width -1 (MATCH_PARENT) and height -2
                    // (WRAP_CONTENT), the dialog spans the full screen width.
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = -1;
                    lp.height = -2;
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                    dialog.setType("pushNoCollect");
                    dialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                        public void action(String shareType) {
                            // The shadow flag selects user type "9", and a normal user gets "1",
                            // for both forwarding and pushing. For a push, the achievement link is
                            // stored in PushValueSingleton before the push screen opens. Any other
                            // share type is treated as a third-party platform and gets an image
                            // built at the moment of the tap.
                            if (shareType.equals("transmit")) {
                                ToTranspondUtil.toTranspond(singleton.getNickName(), singleton.getUserId(), singleton
                                        .isShadow() ? "9" : "1", "", pushContent, "11", "", null, context);
                            } else if (shareType.equals("push")) {
                                PushValueSingleton.getInstance().setAchievementNickNameLink(achieve.getLink());
                                ToPushUtil.toAnalyzeAchievementPush("2", singleton.getNickName(), singleton.getUserId(), singleton
                                        .isShadow() ? "9" : "1", pushContent, "", context);

                            } else {
                                ToThirdShare.share(shareType, makeImage(), context);
                            }
                        }
                    });

                }
    }

    /**
     * Builds the share image from the top layout, with the fixed title "成就报告" and the nickname
     * from AchievementDetailSingleton.
     */
    public Bitmap makeImage() {
        return MosaicPictureUtil.mosaic(this, "成就报告", AchievementDetailSingleton.getInstance().getNickName(), topLinearLayout);
    }
}
