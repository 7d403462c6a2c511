/*
 * Shows the detail screen for one stock, whose id arrives as the "stockObjectId" intent extra and
 * is pushed into shared singletons and child views. A pull-to-refresh cycle then loads several
 * parts: the price header, the analysis, view and people sections, the discussion list, the
 * discussion tags and, for logged-in users, an analysis-achievement block. Each refresh sets count
 * to the number of callbacks it expects, and every success or error callback calls isEndLoad. Once
 * count reaches zero, isEndLoad stops the refresh and reveals the main background. The stock-info
 * response drives the rest: it fills the header, title and follow state, caches stockMap for
 * publishing, and stores name, type and code in StockDetailValuesSingleton before starting the tag
 * request that reads them. All clicks go through one onClick switch keyed by view id, and login
 * checks guard the personal actions.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.SectionTopBar;
import com.zalnetra.finance.function.dialog.AnalyzeStepDialog;
import com.zalnetra.finance.function.stockdetail.model.MyAnalyzeAchievementModel;
import com.zalnetra.finance.function.stockdetail.model.StockDetail;
import com.zalnetra.finance.function.stockdetail.model.StockDetailAnalyzeViewPersonModel;
import com.zalnetra.finance.function.stockdetail.view.StockAnalyzeBgView;
import com.zalnetra.finance.function.stockdetail.view.StockDetailAnalyzeAchievementSection;
import com.zalnetra.finance.function.stockdetail.view.StockImagesView;
import com.zalnetra.finance.function.stockdetail.view.StockInfoDetailView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.controller.GameActivity;
import com.zalnetra.finance.main.homepage.controller.SearchActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.homepage.view.HomepageAnalyzeSection;
import com.zalnetra.finance.main.homepage.view.HomepageDiscussBottomView;
import com.zalnetra.finance.main.homepage.view.HomepageDiscussSection;
import com.zalnetra.finance.main.homepage.view.HomepagePeopleSection;
import com.zalnetra.finance.main.homepage.view.HomepageViewSection;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToStockAttentionUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener itself so BindUI can register this activity on every clickable bar,
 * and onClick dispatches by view id.
 */
public class StockDetailActivity extends AppCompatActivity implements View.OnClickListener {
    //判断cell是否打开
    private boolean isShowstockdetail;

    //个股分析成就
    private RelativeLayout analyzeAchievementTopBar;
    /**
     * Gets stockObjectId through its public field and its model from getAnalyzeAchievementData;
     * that request is only made for logged-in users.
     */
    private StockDetailAnalyzeAchievementSection analyzeAchievementSection;
    //总背景
    private RelativeLayout bgRelativeLayout;
    //其他三个模块
    private SectionTopBar analyzeSectionTopBar;
    private SectionTopBar viewSectionTopBar;
    private SectionTopBar peopleSectionTopBar;
    private SectionTopBar discussSectionTopBar;
    //对应内容cell
    private HomepageAnalyzeSection analyzeSection;
    private HomepageViewSection viewSection;
    private HomepagePeopleSection peopleSection;
    private HomepageDiscussSection discussSection;
    private HomepageDiscussBottomView discussBottomView;
    //上部价格
    private TextView newestPriceTextView;
    private TextView upPercentTextView;
    private TextView upMountTextView;
    //股票详情大模块
    private StockInfoDetailView stockInfoDetailView;
    //概念领域以及技术图片模块
    private StockImagesView stockImagesView;
    //学分分享模块
    private StockAnalyzeBgView stockAnalyzeBgView;
    //title
    private Toolbar toolBar;
    private TextView titleTextView;

    //传入的股票ID
    private String stockObjectId;
    //下拉刷新
    private RefreshLayout smartRefreshLayout;
    //下拉展开按钮
    private TextView pullDownTextView;
    //上部股价模块
    private RelativeLayout topInfoLinearLayout;
    //加自选
    private LinearLayout attentionStateBgLinearLayout;
    //加自选title
    private TextView attentionStateTextView;
    //add自选文字
    private TextView attentionStateTitleTextView;
    //股票代码
    private TextView stockCodeTextView;
    //发布按钮
    private TextView publishTextView;
    /**
     * Search area in the top bar; a tap opens SearchActivity without passing the stock id.
     */
    private LinearLayout searchLinearLayout;
    //ScrollerView
    private ScrollView scrollView;
    //底部控件
    private LinearLayout bottomBar;
    //游戏
    private TextView gameTextView;
    //分享
    private LinearLayout shareTopLinearLayout;

    // 未完成的请求数
    private int count;

    // 本页面最近一次成功获取的股票信息
    private StockDetail.StockMap stockMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_mainColor));
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);

        // BindUI must run before setStockObjectId, which writes into discussBottomView and
        // analyzeAchievementSection and calls autoRefresh on smartRefreshLayout; with the order
        // swapped those fields would still be null.
        BindUI();
        BindSectionTopBarsData();
        // The launching intent must carry extras with a "stockObjectId" string, because
        // getExtras() is dereferenced directly.
        this.setStockObjectId(getIntent().getExtras().getString("stockObjectId"));

        // The step dialog shows whenever the preference key is absent; nothing in this class
        // stores the key, so it keeps appearing until other code does.
        if (!SharedPreferencesUtil.isContains(this, "isFirstShowAnlyzeStep")) {
            new AnalyzeStepDialog(this).show();
        }

        //以下代码为展开时，用户点击输入框，键盘顶起
        stockAnalyzeBgView.resultView.priceEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every global layout of the price input's tree, which includes the layout
            // pass after the soft keyboard opens or closes.
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //计算root视图的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //输入法的高度
                int heightDifference = screenHeight - r.bottom;
                float bottomHeight;
                // A gap of 200 px or more between root height and visible bottom is treated as an
                // open keyboard. Example: root 1920 with visible bottom 1920 gives 0, so the bar
                // stays visible with a 45dp margin; visible bottom 1100 gives 820, so the bar is
                // hidden and the margin drops to 0 to let the scroll view reach the keyboard.
                if (heightDifference < 200) {
                    bottomHeight = getResources().getDimensionPixelSize(R.dimen.dp_45);
                    bottomBar.setVisibility(View.VISIBLE);

                } else {
                    bottomHeight = getResources().getDimensionPixelSize(R.dimen.dp_0);
                    bottomBar.setVisibility(View.GONE);
                }

                // The cast requires the scroll view's parent to be a RelativeLayout; with any
                // other parent it throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                // The scroll view's bottom margin tracks the bar: 45dp while the bar is visible, 0
                // while it is GONE. Set only on a change: each set lays out again and calls back here.
                if (params.bottomMargin != (int) bottomHeight) {
                    params.bottomMargin = (int) bottomHeight;
                    scrollView.setLayoutParams(params);
                }


            }
        });
    }

    //外界更新数据
    public void setStockObjectId(String stockObjectId) {
        // The id is kept in this field and also in StockDetailValuesSingleton, which holds it for
        // code outside this activity.
        this.stockObjectId = stockObjectId;
        StockDetailValuesSingleton.getInstance().setStockObjectId(stockObjectId);
        // The refresh listener has to be installed before autoRefresh below, otherwise the
        // triggered refresh would start no requests.
        bindRefresh();
        discussBottomView.setStockobjectId(stockObjectId);
        analyzeAchievementSection.stockObjectId = stockObjectId;
        // autoRefresh starts the pull animation and fires onRefresh, which launches every load for
        // the id just stored.
        smartRefreshLayout.autoRefresh();
    }

    //获取个控件
    public void BindUI() {

        analyzeAchievementTopBar = (RelativeLayout) findViewById(R.id.StockDetail_analyzeAchievementTopBar);

        bgRelativeLayout = (RelativeLayout) findViewById(R.id.StockDetail_bgRelativeLayout);
        analyzeSectionTopBar = (SectionTopBar) findViewById(R.id.StockDetail_analyzeSectionTopBar);
        viewSectionTopBar = (SectionTopBar) findViewById(R.id.StockDetail_viewSectionTopBar);
        peopleSectionTopBar = (SectionTopBar) findViewById(R.id.StockDetail_peopleSectionTopBar);
        discussSectionTopBar = (SectionTopBar) findViewById(R.id.StockDetail_discussSectionTopBar);

        analyzeAchievementSection = (StockDetailAnalyzeAchievementSection) findViewById(R.id.StockDetail_analyzeAchievementSection);
        viewSection = (HomepageViewSection) findViewById(R.id.StockDetail_viewSection);
        analyzeSection = (HomepageAnalyzeSection) findViewById(R.id.StockDetail_analyzeSection);
        peopleSection = (HomepagePeopleSection) findViewById(R.id.StockDetail_peopleSection);
        discussSection = (HomepageDiscussSection) findViewById(R.id.StockDetail_discussSection);
        discussBottomView = (HomepageDiscussBottomView) findViewById(R.id.StockDetail_discussBottomView);

        analyzeAchievementSection = (StockDetailAnalyzeAchievementSection) findViewById(R.id.StockDetail_analyzeAchievementSection);
        newestPriceTextView = (TextView) findViewById(R.id.StockDetail_newestPriceTextView);
        upPercentTextView = (TextView) findViewById(R.id.StockDetail_upPercentTextView);
        upMountTextView = (TextView) findViewById(R.id.StockDetail_upMountTextView);
        stockInfoDetailView = (StockInfoDetailView) findViewById(R.id.StockDetail_StockInfoDetailView);
        stockImagesView = (StockImagesView) findViewById(R.id.StockDetail_StockImagesView);
        stockAnalyzeBgView = (StockAnalyzeBgView) findViewById(R.id.StockDetail_StockAnalyzeBgView);
        titleTextView = (TextView) findViewById(R.id.StockDetail_TitleTextView);
        toolBar = (Toolbar) findViewById(R.id.StockDetail_toolbar);
        pullDownTextView = (TextView) findViewById(R.id.StockDetail_pulldownTextView);
        topInfoLinearLayout = (RelativeLayout) findViewById(R.id.StockDetail_topInfoLinearLayout);
        attentionStateBgLinearLayout = (LinearLayout) findViewById(R.id.StockDetail_attentionStateBgLinearLayout);
        attentionStateTextView = (TextView) findViewById(R.id.StockDetail_attentionStateTextView);
        publishTextView = (TextView) findViewById(R.id.StockDetail_publishTextView);
        smartRefreshLayout = (RefreshLayout) findViewById(R.id.StockDetail_SmartRefreshLayout);
        stockCodeTextView = (TextView) findViewById(R.id.StockDetail_stockCodeTextView);
        attentionStateTitleTextView = (TextView) findViewById(R.id.StockDetail_attentionStateTitleTextView);
        searchLinearLayout = (LinearLayout) findViewById(R.id.StockDetail_searchBgLinearLayout);
        scrollView = (ScrollView) findViewById(R.id.StockDetail_ScrollView);
        shareTopLinearLayout = (LinearLayout) findViewById(R.id.StockDetail_shareTopLinearLayout);

        gameTextView = (TextView) findViewById(R.id.StockDetail_gameTextView);
        bottomBar = (LinearLayout) findViewById(R.id.StockDetail_bottomBar);

        // StockAnalyzeBgView receives the activity's top share layout through its public field
        // rather than finding it itself.
        stockAnalyzeBgView.sharebgLinearLayout = shareTopLinearLayout;
        searchLinearLayout.setOnClickListener(this);
        analyzeAchievementTopBar.setOnClickListener(this);
        analyzeSectionTopBar.setOnClickListener(this);
        viewSectionTopBar.setOnClickListener(this);
        peopleSectionTopBar.setOnClickListener(this);
        discussSectionTopBar.setOnClickListener(this);
        topInfoLinearLayout.setOnClickListener(this);
        attentionStateBgLinearLayout.setOnClickListener(this);
        publishTextView.setOnClickListener(this);
        gameTextView.setOnClickListener(this);

        discussSectionTopBar.setHiddenenglish(true);

        toolBarAction();
        discussBottomView.setUDiscuss(false);
        // Initial collapsed state: the images and detail views are hidden and isShowstockdetail is
        // false, so the first header tap flips it to true and shows both. bgRelativeLayout stays
        // hidden until the first refresh cycle reaches zero in isEndLoad.
        stockImagesView.setVisibility(View.GONE);
        isShowstockdetail = false;
        bgRelativeLayout.setVisibility(View.GONE);
        stockInfoDetailView.setVisibility(View.GONE);

        // Both sections are flagged as living on a stock detail page before any data is handed to
        // them.
        analyzeSection.isStockDetail = true;
        peopleSection.isStockDetail = true;
        // When the people section fires its callback, the page scrolls back to the top.
        peopleSection.setCallBack(new HomepagePeopleSection.HomepagePeopleSectionCallBack() {
            @Override
            public void action() {
                scrollView.scrollTo(0, 0);

            }
        });

        // stockObjectId is still null here, because onCreate calls BindUI before reading the
        // intent; setStockObjectId assigns the real id to this field afterwards.
        analyzeAchievementSection.stockObjectId = stockObjectId;
    }

    public void bindRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Login state is read on every refresh, so a user who logs in between refreshes
                // gets the achievement request on the next one.
                Boolean isLogined = GetLoginInfoUtil.isLogined(getBaseContext());
                // count must equal the callbacks this cycle produces. Data, discussion, stock info
                // and the tag request started by stock info make 4; logged-in users add the
                // achievement request for 5. Every callback, whether it succeeds or fails,
                // subtracts one.
                count = isLogined ? 5 : 4;
                getData();
                getDisscussData();
                if (isLogined) {
                    getAnalyzeAchievementData();
                }

                // Nothing here waits for the earlier requests; only the shared count ties their
                // completion together.
                getStockInfoData();
            }
        });
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled and the default title hidden, because titleTextView in the
        // layout shows the stock name; the up press is handled in onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void BindSectionTopBarsData() {
        // Titles and background images for the three U sections; the discussion bar gets a title
        // only, since BindUI already hid its English part.
        analyzeSectionTopBar.setTitle("U分析");
        analyzeSectionTopBar.setEnglishBackgroundResourceId(R.mipmap.remarkable);

        viewSectionTopBar.setTitle("U观点");
        viewSectionTopBar.setEnglishBackgroundResourceId(R.mipmap.important);

        peopleSectionTopBar.setTitle("U人物");
        peopleSectionTopBar.setEnglishBackgroundResourceId(R.mipmap.brilliant);

        discussSectionTopBar.setTitle("讨论区");
    }

    @Override
    public void onClick(View v) {
        // Every section screen gets the same bundle holding the current stock id, and login state
        // is read once per click.
        Bundle bundle = new Bundle();
        bundle.putString("stockObjectId", stockObjectId);
        boolean alreadyLogined = GetLoginInfoUtil.isLogined(this);

        switch (v.getId()) {
            case R.id.StockDetail_discussSectionTopBar:
                //清空发布
                DiscussValueSingleton.getInstance().setStockUDiscussValue("");

                Intent intent = new Intent(this, StockDiscusionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.StockDetail_viewSectionTopBar:
                intent = new Intent(this, StockUViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.StockDetail_analyzeSectionTopBar:
                intent = new Intent(this, StockUAnalyzeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.StockDetail_peopleSectionTopBar:
                intent = new Intent(this, StockUPersonActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.StockDetail_analyzeAchievementTopBar:
                if (alreadyLogined) {
                    // Both AchievementDetailSingleton flags are cleared before opening
                    // StockMyActivity, so values left by an earlier visit do not carry into this
                    // one.
                    AchievementDetailSingleton.getInstance().setToAchievement(false);
                    AchievementDetailSingleton.getInstance().setToAnalyze(false);
                    intent = new Intent(this, StockMyActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //跳转登录界面
                    ToLoginUtil.toLogin(this);
                }
                break;

            case R.id.StockDetail_attentionStateBgLinearLayout:
                if (alreadyLogined) {
                    // The label's current selected state is the state to toggle from. The callback
                    // writes back the resulting state and switches the label between "已自选"
                    // (already added) and "加自选" (add).
                    Boolean attentionState = attentionStateTextView.isSelected();
                    ToStockAttentionUtil.toStockAttention(attentionState, stockObjectId, v.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                        @Override
                        public void action(Boolean selectState) {
                            attentionStateTextView.setSelected(selectState);
                            attentionStateTitleTextView.setText(selectState ? "已自选" : "加自选");
                        }
                    }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                        @Override
                        public void action() {

                        }
                    });
                } else {
                    //跳转登录页面
                    ToLoginUtil.toLogin(this);
                }
                break;

            case R.id.StockDetail_topInfoLinearLayout:
                //下拉模块实现判断
                isShowstockdetail = !isShowstockdetail;
                // Rotation 180 marks the expanded arrow and 0 the collapsed one; ObjectAnimator
                // given a single value animates from the arrow's current rotation to that target
                // over 250 ms.
                float rotationInt = 0;
                if (isShowstockdetail) {
                    rotationInt = 180;
                    stockInfoDetailView.setVisibility(View.VISIBLE);
                    stockImagesView.setVisibility(View.VISIBLE);
                } else {
                    stockInfoDetailView.setVisibility(View.GONE);
                    stockImagesView.setVisibility(View.GONE);
                }

                ObjectAnimator animator = ObjectAnimator.ofFloat(pullDownTextView, "rotation", rotationInt);
                animator.setDuration(250);
                animator.start();
                break;

            case R.id.StockDetail_searchBgLinearLayout:
                startActivity(new Intent(this, SearchActivity.class));
                break;

            case R.id.StockDetail_publishTextView:
                if (alreadyLogined) {
                    // Relies on getStockInfoData having stored the stock map. Before the first
                    // successful load on this screen there is nothing to publish with.
                    StockDetail.StockMap stockmap = stockMap;
                    if (stockmap == null) {
                        break;
                    }
                    // Maps the stock type to the label sent to publishing: "indexes" gives 指数
                    // (index), "plate" gives 板块 (sector), and any other value gives 个股 (single
                    // stock). getStockType must be non-null, since equals is called on it.
                    String type = stockmap.getStockType().equals("indexes") ? "指数" : stockmap.getStockType().equals("plate") ? "板块" : "个股";
                    PublishValueSingleton.getInstance().setOtherTagName("");
                    //跳转发布页面
                    ToPublishUtil.toStockPublish("股票讨论区", stockmap.getStockName(), type, stockmap.getStockCode(), stockObjectId, StockDetailActivity.this);
                } else {
                    //跳转登录页面
                    ToLoginUtil.toLogin(this);
                }
                break;

            case R.id.StockDetail_gameTextView:
                //跳转游戏
                startActivity(new Intent(this, GameActivity.class));

                break;

        }
    }

    /**
     * 获取分析模块
     **/
    public void getData() {
        Map mapData = new HashMap<String, String>();
        mapData.put("stockObjectId", stockObjectId);

        RequestDataUtils.getData("/mobile/finance/stock/detail/oneStockHotContentMap.htm", mapData, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                // One response feeds three sections at once: analyses, view content and the
                // honour-user list for the people section.
                StockDetailAnalyzeViewPersonModel model = gson.fromJson(result, StockDetailAnalyzeViewPersonModel.class);

                analyzeSection.setAnalyzes(model.getOneStockHotContentMap().getMyAnalyzes());
                viewSection.setOrgNewContent(model.getOneStockHotContentMap().getMyContent());
                peopleSection.setStockVoteAccuracyRate(model.getOneStockHotContentMap().getHonorUserList());
                System.out.println("线程1结束");
                isEndLoad();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                // Only the exact "网络异常" (network error) message ends the refresh animation early.
                // isEndLoad still runs so count stays in step, and finishRefresh is called again
                // when count later reaches zero.
                if (result.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, StockDetailActivity.this);
    }

    /**
     * 获取讨论区
     **/
    public void getDisscussData() {
        //获得股票讨论区
        Map mapData = new HashMap<String, String>();
        // Asks for page 1 of the stock's board sorted by newest comment time, with the other
        // filters set to "0".
        mapData.put("conditionType", "0");
        mapData.put("sortType", "newest_comment_time");
        mapData.put("tagChannelId", "0");
        // The board id is a fixed prefix joined directly to stockObjectId; getDisscussTagsData
        // builds the same id.
        mapData.put("pageBbsId", "S1A2011P13TSOO" + stockObjectId);//stockObjectId
        mapData.put("eventObject", "0");
        mapData.put("pageNo", "1");
        RequestDataUtils.getData("/mobile/finance/stock/detail/getTalk.htm", mapData, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                DynamicList dynamicList = gson.fromJson(result, DynamicList.class);

                discussSection.setDynamics(dynamicList.getList());
                isEndLoad();
                System.out.println("线程2结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                // Same error handling as getData: an early stop on a network error, and always one
                // decrement.
                if (result.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, StockDetailActivity.this);

    }


    /**
     * 讨论区标签获取
     **/

    public void getDisscussTagsData() {
        //获得股票讨论区
        String excludeTagTitle = "财经,股票,指数,个股,板块,"+ StockDetailValuesSingleton.getInstance().getStockName() + "," + StockDetailValuesSingleton.getInstance().getStockCode();
        // excludeTagTitle lists the generic finance tags plus this stock's name and code read from
        // StockDetailValuesSingleton. getStockInfoData stores those just before calling this
        // method, so the request is only started from that callback. Example: name X and code
        // 600000 give "财经,股票,指数,个股,板块,X,600000".
        Map mapData = new HashMap<String, String>();
        mapData.put("pageBbsId", "S1A2011P13TSOO" + stockObjectId);
        // The comma list is URL-encoded before it is placed in the request parameters.
        mapData.put("excludeTagTitle", URLEncodingUtil.toURLEncoded(excludeTagTitle));
        RequestDataUtils.getData("/mobile/finance/stock/detail/discussion.htm", mapData, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(result, TagModel.class);
                discussBottomView.setTags(tagModel.getTagList());
                // This decrement is the tag request's share of the count set in onRefresh.
                isEndLoad();
                System.out.println("线程3结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                if (result.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, StockDetailActivity.this);

    }

    /**
     * 获取个股分析成就
     **/
    public void getAnalyzeAchievementData() {
        Map mapData = new HashMap<String, String>();
        mapData.put("stockObjectId", stockObjectId);

        // Only started when onRefresh finds the user logged in, which matches the extra unit it
        // adds to count.
        RequestDataUtils.getData("/mobile/finance/stock/community/getStockSystemRightVoteMap.htm", mapData, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                MyAnalyzeAchievementModel model = gson.fromJson(result, MyAnalyzeAchievementModel.class);

                // The section keeps the whole parsed model; a parse that yields null is passed on
                // unchanged.
                analyzeAchievementSection.setAnalyzeAchievementModel(model);
                isEndLoad();
                System.out.println("线程4结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                if (result.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, StockDetailActivity.this);

    }

    /**
     * 获取股票详情
     **/

    public void getStockInfoData() {
        Map mapData = new HashMap<String, String>();
        mapData.put("stockObjectId", stockObjectId);
        RequestDataUtils.getData("/mobile/finance/stock/detail/detail.htm", mapData, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                StockDetail stockDetail = gson.fromJson(result, StockDetail.class);
                //获取stockmap
                StockDetail.StockMap stockmap = stockDetail.getStockMap();

                //设置上部价格数值
                dealTopPrice(stockmap);
                //设置stockInfo模块
                stockInfoDetailView.setStockMap(stockmap);

                //设置概念股以及板块股
                stockImagesView.setStockMap(stockmap);
                //设置分享成就
                stockAnalyzeBgView.setStockMap(stockmap);

                //设置标题以及CodeCode
                titleTextView.setText(stockmap.getStockName());
                //标题自适应
                int textWidth = (int) (titleTextView.getPaint().measureText(stockmap.getStockName()));
                // The title shrinks only when the name measures wider than dp_130. Example: a name
                // of 300 px against a 260 px limit gets sp_13's pixel size, while a shorter name
                // keeps the current size. Nothing here restores the larger size, so later
                // refreshes measure with the smaller one.
                int maxWidth = (int) titleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_130);
                float textSize = titleTextView.getContext().getResources().getDimension(R.dimen.sp_13);
                if (textWidth > maxWidth) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // The display form of the code goes to the header, while the plain code is stored
                // in the singleton below.
                stockCodeTextView.setText(stockmap.getStockCodeEm());

                //设置加自选
                attentionStateTextView.setSelected(stockmap.getUserSelectSign().equals("1"));
                // userSelectSign "1" means the stock is already added; any other value shows the
                // add label and unselects the state view.
                attentionStateTitleTextView.setText(stockmap.getUserSelectSign().equals("1") ? "已自选" : "加自选");
                //为获取tags区赋值
                DiscussValueSingleton.getInstance().setStockMapD(stockmap);
                // Caching the map here is what lets the publish click in onClick proceed.
                stockMap = stockmap;
                //记录并设置股票名称以及了类型
                StockDetailValuesSingleton.getInstance().setStockName(stockmap.getStockName());
                // Name, type and code must be in the singleton before getDisscussTagsData runs,
                // because it builds its exclude list from them.
                StockDetailValuesSingleton.getInstance().setStockType(stockmap.getStockType());
                StockDetailValuesSingleton.getInstance().setStockCode(stockmap.getStockCode());

                //记录用户添加图片的股票ID
                AchievementDetailSingleton.getInstance().setStockObjectId(stockObjectId);
                //判断股票是否可以个股分析
                stockAnalyzeBgView.setAllowAnalysisFlag(stockmap.getAllowAnalysisFlag());

                //下一个请求讨论区标签请求
                getDisscussTagsData();

                // The tag request is started before this decrement, and its own callback is
                // already counted, so count stays at least one until that callback arrives.
                isEndLoad();
                System.out.println("线程5结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                if (result.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();

                    // A network error here also shows a toast, in addition to ending the refresh
                    // early.
                    ToastUtil.show(getBaseContext(), "网络异常");
                }

                // This decrement covers the stock-info request itself.
                isEndLoad();
                // The tag request counted for this cycle will not start either.
                isEndLoad();
            }
        }, StockDetailActivity.this);
    }

    //toolbar事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home is the up arrow enabled in toolBarAction; pressing it closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //stop refreshing
    public void isEndLoad() {
        // Called once by every callback. When count reaches zero, the refresh stops and the main
        // background, hidden since BindUI, becomes visible. Example: when logged in, count starts
        // at 5 and the fifth call shows the page. Extra calls drive count negative, and it never
        // matches zero again until the next refresh resets it.
        count--;
        if (count == 0) {
            System.out.println("全部结束");
            smartRefreshLayout.finishRefresh();
            bgRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    //处理价格的函数
    public void dealTopPrice(StockDetail.StockMap stockmap) {
        // getPriceColor must return a string Color.parseColor accepts, such as "#RRGGBB"; the same
        // colour is then applied to all three price texts.
        int colorInt = Color.parseColor(stockmap.getPriceColor());

        newestPriceTextView.setText(stockmap.getNewestPrice());
        upPercentTextView.setText(stockmap.getUpPecrcent());
        upMountTextView.setText(stockmap.getUpMount());

        newestPriceTextView.setTextColor(colorInt);
        upPercentTextView.setTextColor(colorInt);
        upMountTextView.setTextColor(colorInt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled. The picked media list goes to the share
        // view's submit dialog when one exists and is dropped otherwise.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {//定义的上传图片的请求加以验证
                    ArrayList<LocalMedia> mResults = PictureSelector.obtainSelectorList(data);

                    if (stockAnalyzeBgView.mySubmitDialog != null) {
                        stockAnalyzeBgView.mySubmitDialog.sendUploadImageRequest(mResults);
                    }
                }
                break;
        }
    }
}
