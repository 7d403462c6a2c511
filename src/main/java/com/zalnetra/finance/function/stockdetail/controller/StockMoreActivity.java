/*
 * Shows one stock's detail page: its price header, the user's analysis summary and four swipeable
 * tabs of content. Pull-to-refresh fetches the stock detail and, for a logged-in user, the user's
 * analysis data, and the `count` field tracks how many of those requests are still pending. When
 * `isEndLoad` brings `count` to zero, the refresh indicator stops and the tab area hidden in
 * `BindUI` appears. The fetched stock is also written into shared singletons that other screens
 * read. `onCreate` must call `BindUI` before `setStockObjectId`, because the refresh setup uses
 * views that `BindUI` looks up.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.SpaceBar;
import com.zalnetra.finance.classes.customview.StockMoreBar;
import com.zalnetra.finance.function.dialog.StockInfoDetailDialog;
import com.zalnetra.finance.function.dialog.UStatementDialog;
import com.zalnetra.finance.function.stockdetail.model.StockDetail;
import com.zalnetra.finance.function.stockdetail.view.StockAnalyzeBgView;
import com.zalnetra.finance.function.stockdetail.view.StockDetailAnalyzeAchievementSection;
import com.zalnetra.finance.function.stockdetail.view.StockImagesView;
import com.zalnetra.finance.function.stockdetail.view.StockInfoDetailView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.controller.GameActivity;
import com.zalnetra.finance.main.homepage.controller.SearchActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.option.model.OptionJoinModel;
import com.zalnetra.finance.main.option.model.StockJoinModel;
import com.zalnetra.finance.main.option.view.StockJoinView;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.AnalyzeProgressInfoUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToStockAttentionUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StockMoreActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Id of the stock shown; it comes from the launching intent and is sent with every request and
     * every screen this activity opens.
     */
    private String stockObjectId;
    private RelativeLayout bgRelativeLayout;
    private StockDetailAnalyzeAchievementSection analyzeAchievementSection;
    private TextView newestPriceTextView;
    private TextView upPercentTextView;
    private TextView upMountTextView;
    private RelativeLayout topInfoLinearLayout;
    private StockInfoDetailView stockInfoDetailView;
    private StockImagesView stockImagesView;
    private StockAnalyzeBgView stockAnalyzeBgView;
    private LinearLayout analyzeAchievementTopBar;
    private StockUViewFragment viewFragment;
    private StockUPersonFragment personFragment;
    private StockUAnalyzeFragment analyzeFragment;
    private StockDiscusionFragment discusionFragment;
    private StockMoreBar spaceBar;
    private ViewPager viewPager;
    private ArrayList<Fragment> aList;
    private WXXFragmentPagerAdapter pageAdapter;
    private Toolbar toolBar;
    private TextView titleTextView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView pullDownTextView;
    /**
     * Number of refresh requests not yet finished. `bindRefresh` sets it to 2 when logged in and 1
     * otherwise, and each success or error callback lowers it through `isEndLoad`.
     */
    private int count;
    private LinearLayout attentionStateBgLinearLayout;
    private TextView attentionStateTextView;
    private TextView publishTextView;
    private RefreshLayout smartRefreshLayout;
    private TextView stockCodeTextView;
    /**
     * Latest stock detail from `getStockInfoData`. It stays null until the first successful
     * response, which is why click handlers that need it return early when it is null.
     */
    private StockDetail.StockMap stockMap;
    private TextView attentionStateTitleTextView;
    private LinearLayout searchLinearLayout;
    private ScrollView scrollView;
    private LinearLayout shareTopLinearLayout;
    private TextView gameTextView;
    private LinearLayout bottomBar;
    private StockJoinView stockJoinView;
    private RelativeLayout myLinearLayout;
    private LinearLayout tipLinearLayout;
    /**
     * Copy of `stockMap` taken when the publish action is clicked, so that branch works on one
     * snapshot.
     */
    private StockDetail.StockMap stockMapD;
    /**
     * Whether the expanded detail and image views under the top info row are showing; the top info
     * click toggles it.
     */
    private boolean isShowstockdetail;
    private RelativeLayout blurRelativeLayout;
    private TextView blurLoginTextView;
    private LinearLayout topStockInfoLinearLayout;
    private ImageView stockCodeLogoImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before `BindUI`, because `BindUI` looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_more);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_mainColor));
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        BindUI();
        // This starts the first load: it stores the id, installs the refresh listener and triggers
        // an automatic refresh. It throws if the intent carries no extras.
        setStockObjectId(getIntent().getExtras().getString("stockObjectId"));
        // Builds the four tab fragments after the id is known, so each fragment receives it. The
        // refresh listener resets flags on these fragments, so they must exist before `onRefresh`
        // runs.
        addViewPager();
        SharedPreferencesUtil.isContains(this, "isFirstShowAnlyzeStep");
        // Watches layout changes around the analysis price field to tell whether the soft keyboard
        // is open, and hides the bottom bar while it is.
        stockAnalyzeBgView.resultView.priceEditText.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        StockMoreActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        //获取屏幕的高度
                        int screenHeight = StockMoreActivity.this.getWindow().getDecorView().getRootView().getHeight();

                        //此处就是用来获取键盘的高度的，在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;

                        int dp_45 = StockMoreActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_45);
                        // Differences under 200 px are treated as no keyboard, so small insets
                        // such as a navigation bar do not hide the bar.
                        if (heightDifference < 200) {
                            bottomBar.setVisibility(View.VISIBLE);
                        } else {
                            int dp_0 = StockMoreActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_0);
                            bottomBar.setVisibility(View.GONE);
                        }
                    }
                });
        // Registers the swipe listener that keeps the segment bar in step with the pager.
        pageChange();
    }

    /**
     * Stores the id here and in `StockDetailValuesSingleton` for other screens. It then installs
     * the refresh listener before calling `autoRefresh`, so the automatic refresh runs that
     * listener.
     */
    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
        StockDetailValuesSingleton.getInstance().setStockObjectId(stockObjectId);
        bindRefresh();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Looks up all views, wires click handlers and sets the first visibility state. The tab area
     * starts hidden and only appears once `isEndLoad` sees every refresh request finish.
     */
    public void BindUI() {
        analyzeAchievementTopBar = findViewById(R.id.StockDetail_analyzeAchievementTopBar);
        spaceBar = findViewById(R.id.StockDetail_SpaceBar);
        viewPager = findViewById(R.id.StockDetail_viewPager);
        appBarLayout = findViewById(R.id.StockDetail_AppBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        bgRelativeLayout = findViewById(R.id.StockDetail_bgRelativeLayout);
        analyzeAchievementSection = findViewById(R.id.StockDetail_analyzeAchievementSection);
        //顶部信息
        analyzeAchievementSection = findViewById(R.id.StockDetail_analyzeAchievementSection);
        newestPriceTextView = findViewById(R.id.StockDetail_newestPriceTextView);
        upPercentTextView = findViewById(R.id.StockDetail_upPercentTextView);
        upMountTextView = findViewById(R.id.StockDetail_upMountTextView);
        stockInfoDetailView = findViewById(R.id.StockDetail_StockInfoDetailView);
        stockImagesView = findViewById(R.id.StockDetail_StockImagesView);
        stockAnalyzeBgView = findViewById(R.id.StockDetail_StockAnalyzeBgView);
        titleTextView = findViewById(R.id.StockDetail_TitleTextView);
        toolBar = findViewById(R.id.StockDetail_toolbar);
        pullDownTextView = findViewById(R.id.StockDetail_pulldownTextView);
        topInfoLinearLayout = findViewById(R.id.StockDetail_topInfoLinearLayout);
        attentionStateBgLinearLayout = findViewById(R.id.StockDetail_attentionStateBgLinearLayout);
        attentionStateTextView = findViewById(R.id.StockDetail_attentionStateTextView);
        publishTextView = findViewById(R.id.StockDetail_publishTextView);
        smartRefreshLayout = findViewById(R.id.StockDetail_SmartRefreshLayout);
        stockCodeTextView = findViewById(R.id.StockDetail_stockCodeTextView);
        attentionStateTitleTextView = findViewById(R.id.StockDetail_attentionStateTitleTextView);
        searchLinearLayout = findViewById(R.id.StockDetail_searchBgLinearLayout);
        scrollView = findViewById(R.id.StockDetail_ScrollView);
        shareTopLinearLayout = findViewById(R.id.StockDetail_shareTopLinearLayout);
        gameTextView = findViewById(R.id.StockDetail_gameTextView);
        bottomBar = findViewById(R.id.StockDetail_bottomBar);
        stockJoinView = findViewById(R.id.StockDetail_StockJoinView);
        myLinearLayout = findViewById(R.id.StockDetail_myLinearLayout);
        tipLinearLayout = findViewById(R.id.StockDetail_tipLinearLayout);
        blurRelativeLayout = findViewById(R.id.StockDetail_blurRelativeLayout);
        blurLoginTextView = findViewById(R.id.StockDetail_blurLoginTextView);
        topStockInfoLinearLayout = findViewById(R.id.StockDetail_topStockInfoLinearLayout);
        stockCodeLogoImageView = findViewById(R.id.stockCodeLogoImageView);
        // Opens a dialog with the stock's name, code and market. The dialog is shown before its
        // fields are set, and nothing happens until stock data has loaded.
        topStockInfoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stockMap == null) {
                    return;
                }
                StockInfoDetailDialog stockInfoDetailDialog = new StockInfoDetailDialog(v.getContext());
                stockInfoDetailDialog.show();
                stockInfoDetailDialog.setName(stockMap.getStockName());
                stockInfoDetailDialog.setCode(stockMap.getStockCode());
                stockInfoDetailDialog.setMarket(stockMap.getStockCodeEm());
            }
        });
        // Tapping the login prompt on the blur overlay starts the login flow; `onRestart` hides
        // the overlay again once a login has happened.
        blurLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToLoginUtil.toLogin(v.getContext());
            }
        });

        // Logged-in users see the content directly; others see the blur overlay with the login
        // prompt over it.
        if (Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext())) == true) {
            blurRelativeLayout.setVisibility(View.GONE);
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
        }
        // The tip row opens the statement dialog.
        tipLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UStatementDialog(v.getContext()).show();
            }
        });

        // Hands the share header layout to the analysis view so that view can use it directly.
        stockAnalyzeBgView.sharebgLinearLayout = shareTopLinearLayout;
        // These views route to this activity's `onClick`, which switches on the view id.
        analyzeAchievementTopBar.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        topInfoLinearLayout.setOnClickListener(this);
        attentionStateBgLinearLayout.setOnClickListener(this);
        publishTextView.setOnClickListener(this);
        gameTextView.setOnClickListener(this);
        bottomBar.setOnClickListener(this);

        // Installs the toolbar as the action bar with a back arrow and no title, because the title
        // is drawn by `titleTextView`.
        toolBarAction();
        //====隐藏开始
        stockImagesView.setVisibility(View.GONE);
        // Keeps the toggle flag matching the detail views being hidden here.
        isShowstockdetail = false;
        // The background, pager and segment bar stay hidden until `isEndLoad` makes them visible
        // after the first refresh completes.
        bgRelativeLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        spaceBar.setVisibility(View.GONE);
        stockInfoDetailView.setVisibility(View.GONE);
        //====隐藏结束
        analyzeAchievementSection.stockObjectId = stockObjectId;
        // On API 21 and above, clearing the app bar's outline provider means it casts no elevation
        // shadow. The collapsing layout instead uses its bounds as the outline.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
            collapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        // There are only four pages, so a limit of 4 keeps every tab fragment alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(4);
        // Tapping a segment moves the pager and refreshes that tab's fragment only if it has not
        // loaded since the last pull-to-refresh. Index 0 is discussion, 1 analysis, 2 views, and
        // anything else the person tab, matching the order in `addViewPager`.
        spaceBar.setSpaceBarCallBack(new SpaceBar.SpaceBarCallBack() {
            @Override
            public void segmentAction(int selectIndex) {
                viewPager.setCurrentItem(selectIndex);
                if (selectIndex == 0) {
                    if (discusionFragment.isLoad == false) {
                        discusionFragment.refresh();
                    }
                } else if (selectIndex == 1) {
                    if (analyzeFragment.isLoad == false && analyzeFragment != null) {
                        analyzeFragment.refresh();
                    }
                } else if (selectIndex == 2) {
                    if (viewFragment.isLoad == false) {
                        viewFragment.refresh();
                    }
                } else {
                    if (personFragment.isLoad == false) {
                        personFragment.refresh();
                    }
                }


            }
        });

    }

    /**
     * Creates the four tab fragments, passes each the stock id and attaches them to the pager. The
     * order they are added in fixes each tab's index.
     */
    public void addViewPager() {
        aList = new ArrayList<Fragment>();
        // Clears the shared discussion value so the discussion tab does not start with a value
        // left by an earlier screen.
        DiscussValueSingleton.getInstance().setStockUDiscussValue("");
        discusionFragment = new StockDiscusionFragment();
        discusionFragment.setStockObjectId(stockObjectId);
        analyzeFragment = new StockUAnalyzeFragment();
        analyzeFragment.setStockObjectId(stockObjectId);
        viewFragment = new StockUViewFragment();
        viewFragment.setStockObjectId(stockObjectId);
        personFragment = new StockUPersonFragment();
        personFragment.setStockObjectId(stockObjectId);
        // The list order discussion, analysis, views, person must match the index checks in the
        // segment bar callback and `onPageSelected`.
        aList.add(discusionFragment);
        aList.add(analyzeFragment);
        aList.add(viewFragment);
        aList.add(personFragment);

        pageAdapter = new WXXFragmentPagerAdapter(getSupportFragmentManager(), aList);

        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Installs the pull-to-refresh handler. It sets how many requests must finish, starts them,
     * and marks every tab fragment as needing a reload.
     */
    public void bindRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Boolean aBoolean = GetLoginInfoUtil.isLogined(getBaseContext());
                // number of requests that must finish before the refresh ends
                count = aBoolean == true ? 2 : 1;
                // Only logged-in users fetch their own analysis data. Guests get empty progress
                // bars built from a blank `Achieve` and a "--" earnings text.
                if (aBoolean == true) {
                    getAnalyzeAchievementData();
                } else {
                    AnalyzeProgressInfoUtil.dealDetail(stockJoinView.forecastProgressView,
                            stockJoinView.forecastTextView, stockJoinView.earnProgressView, stockJoinView.earnTextView, new AchieveMapModel.Achieve(), StockMoreActivity.this);
                    stockJoinView.earnTextView.setText("--");
                }

                // The stock detail request runs in both cases and is the one request counted for
                // guests.
                getStockInfoData();

                // Clearing these flags makes each tab fetch fresh data the next time the segment
                // bar selects it.
                discusionFragment.isLoad = false;
                analyzeFragment.isLoad = false;
                viewFragment.isLoad = false;
                personFragment.isLoad = false;
                // Moves the segment bar to the second segment, the analysis tab, after each
                // refresh.
                spaceBar.setIndex(1);
            }
        });
    }

    /**
     * Installs the toolbar as the support action bar. The null check covers a theme that provides
     * no action bar.
     */
    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

        }

    }

    @Override
    public void onClick(View v) {
        // Every screen opened from here receives the stock id in this bundle under the
        // "stockObjectId" key.
        Bundle bundle = new Bundle();
        bundle.putString("stockObjectId", stockObjectId);
        boolean isLogined = GetLoginInfoUtil.isLogined(StockMoreActivity.this);
        switch (v.getId()) {
            case R.id.StockDetail_analyzeAchievementTopBar:
                // The user's own analysis screen needs a login; both singleton flags are reset
                // first so it opens in its default state.
                if (isLogined == true) {
                    AchievementDetailSingleton.getInstance().setToAchievement(false);
                    AchievementDetailSingleton.getInstance().setToAnalyze(false);
                    Intent intent = new Intent(StockMoreActivity.this, StockMyActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToLoginUtil.toLogin(StockMoreActivity.this);
                }
                break;
            case R.id.StockDetail_analyzeSectionTopBar:
                Intent intent = new Intent(StockMoreActivity.this, StockUAnalyzeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.StockDetail_discussSectionTopBar:
                // Clears the shared discussion value before opening the full discussion screen, as
                // `addViewPager` does for the tab.
                DiscussValueSingleton.getInstance().setStockUDiscussValue("");
                Intent intent1 = new Intent(StockMoreActivity.this, StockDiscusionActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.StockDetail_viewSectionTopBar:
                Intent intent2 = new Intent(StockMoreActivity.this, StockUViewActivity.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.StockDetail_peopleSectionTopBar:
                Intent intent3 = new Intent(StockMoreActivity.this, StockUPersonActivity.class);
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;

            case R.id.StockDetail_searchBgLinearLayout:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Toggles the expanded detail and images under the price row. The pull-down arrow
            // animates over 250 ms to an absolute rotation of 180 when expanded and 0 when
            // collapsed, starting from its current angle.
            case R.id.StockDetail_topInfoLinearLayout:
                // Flips the flag, so two taps return to the collapsed state.
                isShowstockdetail = isShowstockdetail ? false : true;
                float rotation = 180;
                if (isShowstockdetail == true) {
                    rotation = 180;
                    stockInfoDetailView.setVisibility(View.VISIBLE);
                    stockImagesView.setVisibility(View.VISIBLE);
                } else {
                    rotation = 0;
                    stockInfoDetailView.setVisibility(View.GONE);
                    stockImagesView.setVisibility(View.GONE);
                }
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(pullDownTextView, "rotation", rotation);
                mObjectAnimator.setDuration(250);
                mObjectAnimator.start();
                break;
            // Adding to or removing from the watch list needs a login. The current selected state
            // tells the helper which way to go, and its callback sets the new state and label.
            case R.id.StockDetail_attentionStateBgLinearLayout:
                if (isLogined == true) {
                    ToStockAttentionUtil.toStockAttention(attentionStateTextView.isSelected() == true ? true : false, stockObjectId, v.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                        @Override
                        public void action(Boolean isLike) {
                            attentionStateTextView.setSelected(isLike);
                            // "已自选" marks a stock already in the list, "加自选" invites adding it.
                            // These are the same labels `getStockInfoData` sets from the server
                            // flag.
                            attentionStateTitleTextView.setText(isLike == true ? "已自选" : "加自选");
                        }
                    }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                        @Override
                        public void action() {

                        }
                    });
                } else {
                    ToLoginUtil.toLogin(StockMoreActivity.this);
                }
                break;
            // The publish text and the bottom bar share one handler that opens the post editor for
            // this stock's discussion area.
            case R.id.StockDetail_publishTextView:
            case R.id.StockDetail_bottomBar:

                if (isLogined == true) {
                    stockMapD = stockMap;
                    // Publishing needs the loaded stock, so taps before the first successful
                    // detail response do nothing.
                    if (stockMapD == null) {
                        break;
                    }
                    // Maps the server type to a Chinese label: "indexes" gives 指数, "plate" gives
                    // 板块, anything else gives 个股.
                    String stockType = "个股";
                    if (stockMapD.getStockType().equals("indexes")) {
                        stockType = "指数";
                    } else if (stockMapD.getStockType().equals("plate")) {
                        stockType = "板块";
                    }
                    // Clears any extra tag left from an earlier publish before opening the editor.
                    PublishValueSingleton.getInstance().setOtherTagName("");
                    ToPublishUtil.toStockPublish("股票讨论区", stockMapD.getStockName(), stockType, stockMapD.getStockCode(), stockObjectId, StockMoreActivity.this);
                } else {
                    ToLoginUtil.toLogin(StockMoreActivity.this);
                }

                break;
            case R.id.StockDetail_gameTextView:
                Intent intent4 = new Intent(this, GameActivity.class);
                startActivity(intent4);
                break;

            default:
                break;
        }
    }

    /**
     * Requests hot content for this stock. Its success and error callbacks both call `isEndLoad`,
     * so any call counts against the pending-request counter.
     */
    public void getData() {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("stockObjectId", stockObjectId);
        RequestDataUtils.getData("/mobile/finance/stock/detail/oneStockHotContentMap.htm", parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                com.zalnetra.finance.function.stockdetail.model.StockDetailAnalyzeViewPersonModel stockDetailAnalyzeViewPersonModel = gson.fromJson(resultString, com.zalnetra.finance.function.stockdetail.model.StockDetailAnalyzeViewPersonModel.class);
                System.out.println("线程1结束");
                isEndLoad();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // A "网络异常" error stops the refresh indicator at once. `isEndLoad` still runs so
                // the counter stays consistent.
                if (error.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, this);
    }

    /**
     * Requests the first page of this stock's discussion, sorted by newest comment time.
     * Completion is reported through `isEndLoad` like the other requests.
     */
    public void getDisscussData() {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("conditionType", "0");
        parameters.put("sortType", "newest_comment_time");
        parameters.put("tagChannelId", "0");
        // The board id is a fixed prefix followed by the stock object id; `getDisscussTagsData`
        // builds it the same way.
        parameters.put("pageBbsId", "S1A2011P13TSOO" + stockObjectId);
        parameters.put("eventObject", "0");
        parameters.put("pageNo", "1");
        RequestDataUtils.getData("/mobile/finance/stock/detail/getTalk.htm", parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                DynamicList dynaList = gson.fromJson(resultString, DynamicList.class);
                isEndLoad();
                System.out.println("线程2结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                if (error.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, this);
    }

    /**
     * Requests discussion tags for this stock's board and excludes generic titles plus the stock's
     * own name and code. The name and code come from `StockDetailValuesSingleton`, which
     * `getStockInfoData` fills.
     */
    public void getDisscussTagsData() {
        String stockName = StockDetailValuesSingleton.getInstance().getStockName();
        String stockCode = StockDetailValuesSingleton.getInstance().getStockCode();
        // Example: a stock named "ABC" with code "600000" gives "财经,股票,指数,个股,板块,ABC,600000". It is
        // URL-encoded because it holds Chinese text and commas.
        String excludeTagTitle = "财经,股票,指数,个股,板块," + stockName + "," + stockCode;
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("pageBbsId", "S1A2011P13TSOO" + stockObjectId);
        parameters.put("excludeTagTitle", URLEncodingUtil.toURLEncoded(excludeTagTitle));
        RequestDataUtils.getData("/mobile/finance/stock/detail/discussion.htm", parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(resultString, TagModel.class);
                isEndLoad();
                System.out.println("线程3结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                if (error.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, this);
    }

    /**
     * Fetches the logged-in user's analysis entry for this stock. It is one of the two requests
     * counted when logged in.
     */
    public void getAnalyzeAchievementData() {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("stockObjectId", stockObjectId);
        RequestDataUtils.getData("/mobile/user/getUserStockJoinByAppId.htm", parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                StockJoinModel stockJoinModel = gson.fromJson(resultString, StockJoinModel.class);
                // An empty operation value means no analysis entry exists, so the join view keeps
                // its current contents. The counter is still lowered.
                if (!stockJoinModel.getMap().getCz().equals("")) {
                    bindJoinViewData(stockJoinModel.getMap());
                }
                isEndLoad();
                System.out.println("线程4结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                if (error.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                }
                isEndLoad();
            }
        }, this);
    }

    /**
     * Fills the analysis summary view from the user's entry. The stock type selects a four-cell
     * layout ("quote") or a three-cell layout ("plate" and others), and the trend value decides
     * the result icon.
     */
    public void bindJoinViewData(final OptionJoinModel.StockJoin stockJoin) {
        // Tapping the summary opens the achievement detail for this stock, using the current
        // user's nickname and id from the login singleton.
        stockJoinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToAchievementDetailUtil.toAchievementDetailAnalyze(true, stockJoin.getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName()
                        , LoginUserInfoValueSingleton.getInstance().getUserId(), false, v.getContext());
            }
        });
        AnalyzeProgressInfoUtil.dealDetail(stockJoinView.forecastProgressView,
                stockJoinView.forecastTextView, stockJoinView.earnProgressView, stockJoinView.earnTextView, stockJoin.getAchieve(), this);
        // Plates have no earnings figure, so the earnings text shows "--" with a note saying so.
        if (stockJoin.getStockType().equals("plate")) {
            stockJoinView.earnTextView.setText("--");
            stockJoinView.earnTipTextView.setText("板块暂不统计收益率");
        } else {
            stockJoinView.earnTipTextView.setText("本月进度和收益率");
        }

        // Shows the holding marker only when `isHold` is exactly "1".
        if (stockJoin.getIsHold().equals("1")) {
            stockJoinView.holdImageView.setVisibility(View.VISIBLE);
        } else {
            stockJoinView.holdImageView.setVisibility(View.GONE);
        }

        // Quote layout: four cells for operation, trend with its type suffix, valuation and
        // fundamentals. Each value is coloured by `dealColor`.
        if (stockJoin.getStockType().equals("quote")) {
            stockJoinView.value1TextView.setText(stockJoin.getCz());
            stockJoinView.value2TextView.setText(stockJoin.getQs());
            stockJoinView.value3TextView.setText(stockJoin.getGz());
            stockJoinView.value4TextView.setText(stockJoin.getSz());
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势" + stockJoin.getQsType());
            stockJoinView.type3TextView.setText("估值");
            stockJoinView.type4TextView.setText("基本面");
            stockJoinView.cell4.setVisibility(View.VISIBLE);
            dealColor(stockJoin.getCz(), stockJoinView.value1TextView);
            dealColor(stockJoin.getQs(), stockJoinView.value2TextView);
            dealColor(stockJoin.getGz(), stockJoinView.value3TextView);
            dealColor(stockJoin.getSz(), stockJoinView.value4TextView);
        } else if (stockJoin.getStockType().equals("plate")) {
            stockJoinView.value1TextView.setText(stockJoin.getCz());
            stockJoinView.value2TextView.setText(stockJoin.getQs());
            stockJoinView.value3TextView.setText(stockJoin.getSz());
            stockJoinView.value4TextView.setText("");
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势" + stockJoin.getQsType());
            stockJoinView.type3TextView.setText("基本面");
            stockJoinView.type4TextView.setText("");
            dealColor(stockJoin.getCz(), stockJoinView.value1TextView);
            dealColor(stockJoin.getQs(), stockJoinView.value2TextView);
            dealColor(stockJoin.getSz(), stockJoinView.value3TextView);
        } else {
            stockJoinView.value1TextView.setText(stockJoin.getCz());
            stockJoinView.value2TextView.setText(stockJoin.getQs());
            stockJoinView.value3TextView.setText(stockJoin.getGz());
            stockJoinView.value4TextView.setText("");
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势" + stockJoin.getQsType());
            stockJoinView.type3TextView.setText("估值");
            stockJoinView.type4TextView.setText("");
            dealColor(stockJoin.getCz(), stockJoinView.value1TextView);
            dealColor(stockJoin.getQs(), stockJoinView.value2TextView);
            dealColor(stockJoin.getGz(), stockJoinView.value3TextView);

            // For ids containing any of these four substrings, the fourth cell is filled with the
            // position value (`getCc`), labelled 仓位, and made visible.
            if (stockJoin.getStockObjectId().contains("9436") || stockJoin.getStockObjectId().contains("9705") || stockJoin.getStockObjectId().contains("9568") || stockJoin.getStockObjectId().contains("9746")) {
                stockJoinView.value1TextView.setText(stockJoin.getCz());
                stockJoinView.value2TextView.setText(stockJoin.getQs());
                stockJoinView.value3TextView.setText(stockJoin.getGz());
                stockJoinView.value4TextView.setText(stockJoin.getCc());

                stockJoinView.type1TextView.setText("操作");
                stockJoinView.type2TextView.setText("趋势" + stockJoin.getQsType());
                stockJoinView.type3TextView.setText("估值");
                stockJoinView.type4TextView.setText("仓位");


                dealColor(stockJoin.getCz(), stockJoinView.value1TextView);
                dealColor(stockJoin.getQs(), stockJoinView.value2TextView);
                dealColor(stockJoin.getGz(), stockJoinView.value3TextView);
                dealColor(stockJoin.getCc(), stockJoinView.value4TextView);
                stockJoinView.cell4.setVisibility(View.VISIBLE);
            }

        }
        // No trend verdict exists when trend is "--" or "不可说", so the icon is hidden. Otherwise
        // `qsResult` "1" shows the correct mark, "2" the error mark, and any other value hides it.
        if (stockJoin.getQs().equals("--") || stockJoin.getQs().equals("不可说")) {
            stockJoinView.resultImageView.setVisibility(View.GONE);
        } else {
            stockJoinView.resultImageView.setVisibility(View.VISIBLE);
            if (stockJoin.getQsResult().equals("1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s_correct, null);
                stockJoinView.resultImageView.setImageBitmap(bitmap);
            } else if (stockJoin.getQsResult().equals("2")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s_error, null);
                stockJoinView.resultImageView.setImageBitmap(bitmap);
            } else {
                stockJoinView.resultImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Guest version of `bindJoinViewData` with the same layouts per stock type and "--" in every
     * value cell. It reads `stockMap`, so it may only run after stock detail has loaded.
     */
    public void bindNoLoginJoinViewData() {
        if (stockMap.getStockType().equals("quote")) {
            stockJoinView.value1TextView.setText("--");
            stockJoinView.value2TextView.setText("--");
            stockJoinView.value3TextView.setText("--");
            stockJoinView.value4TextView.setText("--");
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势");
            stockJoinView.type3TextView.setText("估值");
            stockJoinView.type4TextView.setText("基本面");
            stockJoinView.cell4.setVisibility(View.VISIBLE);
            dealColor("--", stockJoinView.value1TextView);
            dealColor("--", stockJoinView.value2TextView);
            dealColor("--", stockJoinView.value3TextView);
            dealColor("--", stockJoinView.value4TextView);
        } else if (stockMap.getStockType().equals("plate")) {
            stockJoinView.value1TextView.setText("--");
            stockJoinView.value2TextView.setText("--");
            stockJoinView.value3TextView.setText("--");
            stockJoinView.value4TextView.setText("");
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势");
            stockJoinView.type3TextView.setText("基本面");
            stockJoinView.type4TextView.setText("");
            dealColor("--", stockJoinView.value1TextView);
            dealColor("--", stockJoinView.value2TextView);
            dealColor("--", stockJoinView.value3TextView);
        } else {
            stockJoinView.value1TextView.setText("--");
            stockJoinView.value2TextView.setText("--");
            stockJoinView.value3TextView.setText("--");
            stockJoinView.value4TextView.setText("");
            stockJoinView.type1TextView.setText("操作");
            stockJoinView.type2TextView.setText("趋势");
            stockJoinView.type3TextView.setText("估值");
            stockJoinView.type4TextView.setText("");
            dealColor("--", stockJoinView.value1TextView);
            dealColor("--", stockJoinView.value2TextView);
            dealColor("--", stockJoinView.value3TextView);

            // Uses the same four id substrings as `bindJoinViewData`, so guests see the same
            // fourth-cell layout, labelled 仓位.
            if (stockMap.getStockObjectId().contains("9436") || stockMap.getStockObjectId().contains("9705") || stockMap.getStockObjectId().contains("9568") || stockMap.getStockObjectId().contains("9746")) {
                stockJoinView.value1TextView.setText("--");
                stockJoinView.value2TextView.setText("--");
                stockJoinView.value3TextView.setText("--");
                stockJoinView.value4TextView.setText("--");
                stockJoinView.type1TextView.setText("操作");
                stockJoinView.type2TextView.setText("趋势");
                stockJoinView.type3TextView.setText("估值");
                stockJoinView.type4TextView.setText("仓位");

                dealColor("--", stockJoinView.value1TextView);
                dealColor("--", stockJoinView.value2TextView);
                dealColor("--", stockJoinView.value3TextView);
                dealColor("--", stockJoinView.value4TextView);
                stockJoinView.cell4.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Colours a verdict text by exact match. Bullish words such as "买入" give red #FE1E1E, neutral
     * words such as "观望" give yellow #fecd56, bearish words such as "卖出" give green #0fa923, "--"
     * gives grey #999999, and any other text gives dark grey #333333.
     */
    public void dealColor(String resultString, TextView textView) {
        String[] colorString1 = {"强力买入", "买入", "上涨", "满仓", "重仓", "极好", "较好"};
        String[] colorString2 = {"观望", "不可说", "中仓", "中等"};
        String[] colorString3 = {"强力卖出", "卖出", "下跌", "轻仓", "空仓", "极差", "较差"};
        int color = 0;
        // The lists are checked in order and matching is exact. "强力买入" and "买入" are separate
        // entries, and "买入 " with a trailing space would fall through to dark grey.
        if (Arrays.asList(colorString1).contains(resultString)) {
            color = Color.parseColor("#FE1E1E");
        } else if (Arrays.asList(colorString2).contains(resultString)) {
            color = Color.parseColor("#fecd56");
        } else if (Arrays.asList(colorString3).contains(resultString)) {
            color = Color.parseColor("#0fa923");
        } else if (resultString.equals("--")) {
            color = Color.parseColor("#999999");
        } else {
            color = Color.parseColor("#333333");
        }
        textView.setTextColor(color);
    }

    /**
     * Loads the stock detail: it fills the price header, the child views and the title, sets the
     * watch-list state and records the stock in shared singletons. It is counted in every refresh,
     * logged in or not.
     */
    public void getStockInfoData() {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("stockObjectId", stockObjectId);
        RequestDataUtils.getData("/mobile/finance/stock/detail/detail.htm", parameters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                StockDetail stockDetail = gson.fromJson(resultString, StockDetail.class);
                // Kept in a field because click handlers, `bindNoLoginJoinViewData` and later
                // refreshes read it.
                stockMap = stockDetail.getStockMap();
                dealTopPrice(stockMap);
                stockInfoDetailView.setStockMap(stockMap);
                stockImagesView.setStockMap(stockMap);
                stockAnalyzeBgView.setStockMap(stockMap);
                String stockName = stockMap.getStockName();
                // Names longer than 6 characters are cut to 6 plus "...": an 8-character name
                // shows its first 6 characters followed by "...".
                if (stockMap.getStockName().length() > 6) {
                    stockName = stockMap.getStockName().substring(0, 6) + "...";
                }
                titleTextView.setText(stockName);
                // The width check measures the full untruncated name. If it is wider than the
                // `dp_130` size in pixels, the title switches to the `sp_13` size, which is
                // applied as raw pixels because `getDimension` has already converted it.
                int textLength = (int) titleTextView.getPaint().measureText(stockMap.getStockName());
                int dimensionPixelSize = titleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_130);
                float v = titleTextView.getContext().getResources().getDimension(R.dimen.sp_13);
                if (textLength > dimensionPixelSize) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
                }
                stockCodeTextView.setText(stockMap.getStockCodeEm());

                // Lets the logo helper restyle the code text and choose the market logo from the
                // market-qualified code.
                StockLogoDealUitl.dealDarkStockCode(stockMap.getStockCodeEm(), stockCodeTextView, stockCodeLogoImageView, StockMoreActivity.this);
                // A user select sign of exactly "1" means the stock is on the user's list; any
                // other value shows it as not added.
                attentionStateTextView.setSelected(stockMap.getUserSelectSign().equals("1") ? true : false);
                attentionStateTitleTextView.setText(stockMap.getUserSelectSign().equals("1") ? "已自选" : "加自选");
                // These singletons hand the loaded stock to other screens, such as the discussion
                // and achievement screens and the tag request in `getDisscussTagsData`.
                DiscussValueSingleton.getInstance().setStockMapD(stockMap);

                StockDetailValuesSingleton.getInstance().setStockName(stockMap.getStockName());
                StockDetailValuesSingleton.getInstance().setStockType(stockMap.getStockType());
                StockDetailValuesSingleton.getInstance().setStockCode(stockMap.getStockCode());
                AchievementDetailSingleton.getInstance().setStockObjectId(stockObjectId);


                // Passes the server's analysis permission flag to the analysis view, which decides
                // whether analysis can be submitted.
                stockAnalyzeBgView.setAllowAnalysisFlag(stockMap.getAllowAnalysisFlag());
                Boolean aBoolean = GetLoginInfoUtil.isLogined(getBaseContext());
                // Guests never run `getAnalyzeAchievementData`, so their placeholders are bound
                // here, once `stockMap` exists.
                if (aBoolean == false) {
                    bindNoLoginJoinViewData();
                }
                isEndLoad();
                System.out.println("线程5结束");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // Only the "网络异常" error stops the indicator early and shows a toast. Every error
                // path still calls `isEndLoad` so the counter reaches zero.
                if (error.equals("网络异常")) {
                    smartRefreshLayout.finishRefresh();
                    ToastUtil.show(getBaseContext(), "网络异常");
                }
                isEndLoad();
            }
        }, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击返回按钮
        if (item.getItemId() == android.R.id.home) {
            // The toolbar back arrow closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called once by each finished request, success or error. Only the call that brings the
     * counter to exactly zero ends the refresh and reveals the tab area. For example, a logged-in
     * refresh starts at 2 and reaches 0 when both the join and detail requests have returned.
     */
    public void isEndLoad() {
        count--;
        if (count == 0) {
            System.out.println("全部结束");
            smartRefreshLayout.finishRefresh();
            bgRelativeLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            spaceBar.setVisibility(View.VISIBLE);
        }
    }

    public void dealTopPrice(StockDetail.StockMap stockMap) {
        // The server supplies the colour string, and `Color.parseColor` throws
        // IllegalArgumentException for text it cannot parse. The one colour is applied to price,
        // change percentage and change amount.
        int color = Color.parseColor(stockMap.getPriceColor());
        newestPriceTextView.setText(stockMap.getNewestPrice());
        upPercentTextView.setText(stockMap.getUpPecrcent());
        upMountTextView.setText(stockMap.getUpMount());
        newestPriceTextView.setTextColor(color);
        upPercentTextView.setTextColor(color);
        upMountTextView.setTextColor(color);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass so attached fragments still receive their
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Keeps the segment bar on the page the user swiped to. Together with the segment callback in
     * `BindUI`, this syncs bar and pager in both directions.
     */
    public void pageChange() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                spaceBar.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }
        });
    }

    /**
     * Runs when the user returns, for example from the login screen started by the overlay, and
     * hides the blur overlay if a login has since happened.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext())) == true && blurRelativeLayout != null) {
            blurRelativeLayout.setVisibility(View.GONE);
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
        }
    }


}
