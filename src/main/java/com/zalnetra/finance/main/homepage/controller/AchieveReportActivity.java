/*
 * Shows one stock honor report. On creation it reads an honor id from AchieveReportSingleton,
 * posts it to the stock honor info endpoint, parses the JSON reply with Gson and fills in the
 * avatar, nickname, stock name, percentage, type label, tip text, background image and grant time.
 * The parsed MyMap is held in a field that the avatar, nickname and stock click handlers and the
 * share dialog callback all read, so those actions depend on the reply having arrived. Sharing
 * needs a logged-in user and otherwise opens login instead. An image share renders
 * shareLinearLayout into a bitmap.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.main.homepage.model.AchieveHome;
import com.zalnetra.finance.main.homepage.model.HomepageModel;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.MosaicPictureUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class AchieveReportActivity extends AppCompatActivity {
    private Toolbar toolBar;
    private ImageView topImageView, shadowImageView;
    private CircleImageView circleImageView;
    private TextView nickNameTextView, tipTextView, percentTextView, typeTextView, stockNameTextView, timeTextView, shareTextView;
    private LinearLayout shareLinearLayout, bgLinearLayout;

    /**
     * Set only by setAccuracyRate, which also starts a fresh honor request with that model's
     * detail id; onCreate does not call it.
     */
    private HomepageModel.StockVoteAccuracyRate accuracyRate;
    /**
     * Set only by setRecord, which likewise reloads the report from the record's honor detail id.
     */
    private AchieveMapModel.HonorRecord record;
    /**
     * Holds the requested id, with null stored as an empty string.
     */
    private String honorId;
    /**
     * Filled only in getMessage's success callback and read later by the click handlers and the
     * share callback; it stays null until a reply has been parsed.
     */
    private AchieveHome.MyMap myMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievereport);
        // Called before bindUI, because bindUI starts the network request and the screen should
        // already be styled when the reply fills it.
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();

        // bindUI has to run first, since it assigns shareTextView.
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Looks up every view, sets up the toolbar and click handlers, and then starts loading from
     * the id in AchieveReportSingleton, so the report depends on that singleton being set before
     * this activity opens.
     */
    public void bindUI(){
        toolBar = findViewById(R.id.achievementReport_toolbar);

        topImageView = findViewById(R.id.achievementReport_topImageView);
        circleImageView = findViewById(R.id.achievementReport_CircleImageView);
        shadowImageView = findViewById(R.id.achievementReport_shadowImageView);
        nickNameTextView = findViewById(R.id.achievementReport_nickNameTextView);
        tipTextView = findViewById(R.id.achievementReport_tipTextView);
        percentTextView = findViewById(R.id.achievementReport_percentTextView);
        typeTextView = findViewById(R.id.achievementReport_typeTextView);
        stockNameTextView = findViewById(R.id.achievementReport_stockNameTextView);
        timeTextView = findViewById(R.id.achievementReport_timeTextView);
        shareTextView = findViewById(R.id.achievementReport_shareTextView);

        shareLinearLayout = findViewById(R.id.achievementReport_shareLinearLayout);
        bgLinearLayout = findViewById(R.id.achievementReport_bgLinearLayout);
        // The content block stays hidden until getMessage's callback has data, so empty fields
        // never show.
        bgLinearLayout.setVisibility(View.GONE);

        toolBarAction();

        // The raw singleton value is passed to getMessage, while the field keeps null as an empty
        // string.
        setHonorId(AchieveReportSingleton.getInstance().getHonorId());

        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the nickname both open the user's space, using the level and user
                // id from the loaded report.
                ToSpaceUtil.toSpace(myMap.getLevel_id(), myMap.getUser_id(), v.getContext());
            }
        });
        nickNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToSpaceUtil.toSpace(myMap.getLevel_id(), myMap.getUser_id(), v.getContext());
            }
        });

        stockNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stock detail page for the stock object id in the loaded report.
                ToStockDetailUtil.toStockDetailUtil(myMap.getStock_object_id(), v.getContext());
            }
        });
    }

    public void setAccuracyRate(HomepageModel.StockVoteAccuracyRate accuracyRate){
        this.accuracyRate = accuracyRate;
        getMessage(accuracyRate.getHonor_detail_id());
    }

    public void setRecord(AchieveMapModel.HonorRecord record){
        this.record = record;
        getMessage(record.getHonor_detail_id());
    }

    public void setHonorId(String honorId){
        this.honorId = honorId ==null?"":honorId;
        getMessage(honorId);
    }

    /**
     * Every setter funnels here, and each call overwrites myMap and the views with whichever reply
     * arrives. The id goes in the request body under the key honorId.
     */
    public void getMessage(String honorId){
        Map<String, String> map = new HashMap<>();
        map.put("honorId", honorId);
        RequestDataUtils.postData("/mobile/common/getStockHonorInfo.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                AchieveHome achieveHome = gson.fromJson(resultString, AchieveHome.class);
                // The handlers below read this field, not the local achieveHome.
                myMap = achieveHome.getMap();
                bgLinearLayout.setVisibility(View.VISIBLE);
                // Only level id "9" shows the shadow overlay; any other level, such as "1", hides
                // it.
                shadowImageView.setVisibility(myMap.getLevel_id().equals("9")?View.VISIBLE:View.GONE);
                String url = DomainNameUtil.domainName + myMap.getPhoto();
                RequestDataUtils.setCircleImageViewImage(circleImageView, url, AchieveReportActivity.this);
                nickNameTextView.setText(myMap.getNick_name());
                stockNameTextView.setText(myMap.getStock_name());
                // An empty correct rate falls back to earnings. For example, a correct rate of ""
                // with earnings of "12.5" shows "12.5%", and a correct rate of "80" shows "80%".
                String percent = myMap.getCorrect_rate().length()>0?myMap.getCorrect_rate():myMap.getEarnings();
                percentTextView.setText(percent+"%");
                typeTextView.setText(myMap.getHonor_stock_div_desc());
                // This is the default background, kept together with an empty tip when the
                // description matches none of the branches below.
                int backgroudImg = R.mipmap.q_all;
                String type = "", result = myMap.getHonor_user_div_desc();
                // The description is tested by substring in a fixed order, and the first match
                // wins, so the market label is checked before any medal color. Within it, a stock
                // description containing the accuracy text picks the trend-style image, and any
                // other picks the operation-style one.
                if (result.contains("战胜市场")){
                    type = "战胜市场";
                    backgroudImg = myMap.getHonor_stock_div_desc().contains("准确率")?R.mipmap.m_qs_win_market:R.mipmap.m_cz_win_market;
                }else if (result.contains("趋势金章")){
                    type = "获得趋势金章";
                    backgroudImg = R.mipmap.m_qs_gold_get;
                }else if (result.contains("趋势红章")){
                    type = "获得趋势红章";
                    backgroudImg = R.mipmap.m_qs_red_get;
                }else if (result.contains("趋势黄章")){
                    type = "获得趋势黄章";
                    backgroudImg = R.mipmap.m_qs_yellow_get;
                }else if (result.contains("趋势蓝章")){
                    type = "获得趋势蓝章";
                    backgroudImg = R.mipmap.m_qs_blue_get;
                }else if (result.contains("操作金章")){
                    type = "获得操作金章";
                    backgroudImg = R.mipmap.m_cz_gold_get;
                }else if (result.contains("操作红章")){
                    type = "获得操作红章";
                    backgroudImg = R.mipmap.m_cz_red_get;
                }else if (result.contains("操作黄章")){
                    type = "获得操作黄章";
                    backgroudImg = R.mipmap.m_cz_yellow_get;
                }else if (result.contains("操作蓝章")){
                    type = "获得操作蓝章";
                    backgroudImg = R.mipmap.m_cz_blue_get;
                }
                tipTextView.setText(type);
                // The chosen resource is decoded to a bitmap with default options and set as the
                // header image.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), backgroudImg, null);
                topImageView.setImageBitmap(bitmap);
                timeTextView.setText(myMap.getGrant_time());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                if (errorString.equals("网络异常")){
                }
            }
        }, this);
    }

    //工具条
    public void toolBarAction(){
        // The toolbar becomes the action bar, so its up arrow reports android.R.id.home to
        // onOptionsItemSelected.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow simply closes this screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void share(){
        // A user who is not logged in is sent to login, and the flag is set to false before
        // navigating.
        boolean login = GetLoginInfoUtil.isLogined(this);
        if (!login){
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(this);
        } else {
            final ShareDialog shareDialog = new ShareDialog(this);
            Window window = shareDialog.getWindow();
            // The padding is cleared before the width and height below, so the full-screen size is
            // not inset by the decor view's default padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;     //设置dialog全屏显示
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            shareDialog.show();
            // The type is set after show, and the callback then gets the user's pick as a string.
            shareDialog.setType("shareImage");
            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String type) {
                    // The shadow level comes from AchievementDetailSingleton, not from myMap,
                    // giving "9" when it is flagged and "1" otherwise.
                    String levelId = "1";
                    if (AchievementDetailSingleton.getInstance().isShadow()){
                        levelId = "9";
                    }

                    // "transmit" does nothing, "push" opens the push screen, and any other value
                    // is treated as a third-party channel that gets a rendered image.
                    if (type.equals("transmit")){
                    }else if (type.equals("push")){
                        // The link is stored in the singleton before navigating, so the push
                        // screen can read it on arrival. The report loads by honor id into myMap,
                        // which has no nickname link.
                        PushValueSingleton.getInstance().setAchievementNickNameLink("");
                        ToPushUtil.toAnalyzeAchievementPush("2", myMap.getNick_name(),
                                myMap.getUser_id(), levelId, "", "", AchieveReportActivity.this);
                    }else {
                        // The image is taken from the views as they are now, so it should be built
                        // after the report has loaded.
                        Bitmap bitmap = makeImage();
                        ToThirdShare.share(type, bitmap, AchieveReportActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Renders shareLinearLayout into the bitmap used for third-party sharing.
     */
    public Bitmap makeImage(){
        return MosaicPictureUtil.mosaic1(this, shareLinearLayout);
    }
}
