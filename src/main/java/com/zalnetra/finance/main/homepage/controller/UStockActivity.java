/*
 * Shows a stock list filtered by one rating category, loaded by StockRecyclerView from the billing
 * endpoint. The "tag" intent extra is mapped to billingType and sumType, and setUp sends the first
 * load with them. After that, the segment bar (stock class), the screen bar's second title
 * (category) and its tick state all lead to screenAction, which rewrites the four request params
 * and refreshes. Login state decides whether a blur overlay covers the list and whether it can
 * scroll; it is checked in bindUI and again in onRestart.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.SegmentBar;
import com.zalnetra.finance.classes.recyclerview.StockRecyclerView;
import com.zalnetra.finance.function.dialog.UStatementDialog;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UStockActivity extends AppCompatActivity implements View.OnClickListener {

    private StockRecyclerView stockRecyclerView;
    private ScreenBar screenBar;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private LinearLayout bottomLinearLayout;
    /**
     * Category label from the intent, with a bare "看涨" already turned into "年看涨"; it seeds the
     * screen bar title and the adapter's screen type.
     */
    private String tag = "";
    /**
     * billingType and sumType for the first request only; later requests build their own pair in
     * screenAction.
     */
    private String myBillingType = "";
    private String mySumType = "";
    /**
     * classType sent by screenAction, set by segment indexes 6 to 11; it starts as "aquote", the
     * same value setUp sends.
     */
    private String gu = "aquote";
    private RelativeLayout blurRelativeLayout;
    private TextView blurLoginTextView;
    private TextView aboutTextView;
    /**
     * Two-item list of the titles at open, ["个股", tag], handed to the screen detail flow with the
     * current titles.
     */
    private List<String> originValue;
    private SegmentBar segmentBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_stock);

        StatusBarTextColorUtil.setStatusBarTextColor(this, true);

        // The intent must carry extras with a "tag" string; the equals calls below dereference it.
        tag = getIntent().getExtras().getString("tag");
        tag = tag.equals("看涨") ? "年看涨" : tag;
        // Each known tag maps to a (billingType, sumType) pair, e.g. "周看跌" gives
        // forecast_week/down and "低估" gives valuation/under; an unknown tag leaves both as empty
        // strings.
        if (tag.equals("日看涨")) {
            myBillingType = "forecast_day";
            mySumType = "up";
        } else if (tag.equals("周看涨")) {
            myBillingType = "forecast_week";
            mySumType = "up";
        } else if (tag.equals("月看涨")) {
            myBillingType = "forecast_month";
            mySumType = "up";
        } else if (tag.equals("季看涨")) {
            myBillingType = "forecast_season";
            mySumType = "up";
        } else if (tag.equals("年看涨")) {
            myBillingType = "forecast_year";
            mySumType = "up";
        } else if (tag.equals("日看跌")) {
            myBillingType = "forecast_day";
            mySumType = "down";
        } else if (tag.equals("周看跌")) {
            myBillingType = "forecast_week";
            mySumType = "down";
        } else if (tag.equals("月看跌")) {
            myBillingType = "forecast_month";
            mySumType = "down";
        } else if (tag.equals("季看跌")) {
            myBillingType = "forecast_season";
            mySumType = "down";
        } else if (tag.equals("年看跌")) {
            myBillingType = "forecast_year";
            mySumType = "down";
        } else if (tag.equals("高估")) {
            myBillingType = "valuation";
            mySumType = "over";
        } else if (tag.equals("低估")) {
            myBillingType = "valuation";
            mySumType = "under";
        } else if (tag.equals("好评")) {
            myBillingType = "quality";
            mySumType = "good";
        } else if (tag.equals("差评")) {
            myBillingType = "quality";
            mySumType = "bad";
        } else if (tag.equals("买入")) {
            myBillingType = "investment";
            mySumType = "buy";
        } else if (tag.equals("卖出")) {
            myBillingType = "investment";
            mySumType = "sell";
        }

        // bindUI must run first because bindScreenBar and setUp use screenBar and
        // stockRecyclerView, which it assigns.
        bindUI();
        bindScreenBar();
        setUp();
    }

    public void bindUI() {
        screenBar = findViewById(R.id.UStock_ScreenBar);
        stockRecyclerView = findViewById(R.id.UStock_StockRecyclerView);
        stockRecyclerView.setU_Stock(true);
        toolBar = findViewById(R.id.UStock_toolbar);
        screenItem = findViewById(R.id.UStock_screenLinearLayout);
        bottomLinearLayout = findViewById(R.id.UStock_bottomLinearLayout);
        blurRelativeLayout = findViewById(R.id.UStock_blurRelativeLayout);
        blurLoginTextView = findViewById(R.id.UStock_blurLoginTextView);
        aboutTextView = findViewById(R.id.UStock_aboutTextView);
        segmentBar = findViewById(R.id.UStock_SegmentBar);
        // Indexes 6 to 11 pick the classType, and only 9 to 11 also rename the first title. Any
        // other index keeps gu unchanged but still resets the tags and title and reloads. Example:
        // index 10 sets gu "indexes" and title "指数", then loads the seven-row tag set.
        segmentBar.setCallBack(new SegmentBar.SegmentBarCallBack() {
            @Override
            public void segmentAction(int index) {
                if (index == 6) {
                    gu = "aquote";
                } else if (index == 7) {
                    gu = "mquote";
                } else if (index == 8) {
                    gu = "gquote";
                } else if (index == 9) {
                    gu = "quote";
                    screenBar.setTitle1("个股");
                } else if (index == 10) {
                    gu = "indexes";
                    screenBar.setTitle1("指数");
                } else if (index == 11) {
                    gu = "plate";
                    screenBar.setTitle1("板块");
                }
                // Index 10 drops the 好评/差评 row and index 11 drops the 低估/高估 row, giving seven rows
                // each; every other index keeps all eight.
                if (index == 10) {
                    String[][] tags = {{"买入", "卖出"}, {"低估", "高估"}, {"日看涨", "日看跌"}, {"周看涨", "周看跌"}, {"月看涨", "月看跌"}, {"季看涨", "季看跌"}, {"年看涨", "年看跌"}};
                    screenBar.setTags(tags);
                } else if (index == 11) { // 板块有评价
                    String[][] tags = {{"买入", "卖出"}, {"好评", "差评"}, {"日看涨", "日看跌"}, {"周看涨", "周看跌"}, {"月看涨", "月看跌"}, {"季看涨", "季看跌"}, {"年看涨", "年看跌"}};
                    screenBar.setTags(tags);
                } else {
                    String[][] tags = {{"买入", "卖出"}, {"低估", "高估"}, {"好评", "差评"}, {"日看涨", "日看跌"}, {"周看涨", "周看跌"}, {"月看涨", "月看跌"}, {"季看涨", "季看跌"}, {"年看涨", "年看跌"}};
                    screenBar.setTags(tags);
                }
                // Each segment change resets the category to "买入", so the reload that follows asks
                // for investment/buy.
                screenBar.setTitle2("买入");
                screenAction();
            }
        });
        // Tapping the screen item reaches onClick below, which opens the screen detail.
        screenItem.setOnClickListener(this);

        toolBarAction();
        bottomLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UStatementDialog uStatementDialog = new UStatementDialog(view.getContext());
                uStatementDialog.show();
            }
        });
        blurLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToLoginUtil.toLogin(view.getContext());
            }
        });
        // When logged in, the overlay is hidden and a normal manager is set. Otherwise the overlay
        // shows and the manager's canScrollVertically returns false, so the list stays fixed under
        // the blur.
        Boolean isLogined = Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext()));
        if (isLogined) {
            blurRelativeLayout.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            stockRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止滑动，显示模糊效果
                    return false;
                }
            };
            stockRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        }
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type and show-more flag go on the shared HelpCenterSingleton, not into
                // intent extras, before the detail activity starts.
                HelpCenterSingleton.getInstance().setType("关于U股票");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent intent = new Intent(view.getContext(), HelpCenterDetailActivity.class);
                view.getContext().startActivity(intent);
            }
        });
    }

    public void toolBarAction() {
        // With home-as-up on, the toolbar's back arrow sends android.R.id.home, which
        // onOptionsItemSelected handles.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {
        // The first load always sends stockType "0" with the shadow off, the same as an unticked
        // tick box, and the classType "aquote", the same as gu's start value. autoRefresh then
        // starts the request with these params.
        stockRecyclerView.mAdapter.setScreenType(tag);
        stockRecyclerView.setUrl("/mobile/user/getStockDiscoveryBilling.htm");
        stockRecyclerView.getParams().put("stockType", "0");
        stockRecyclerView.getParams().put("classType", "aquote");
        stockRecyclerView.getParams().put("billingType", myBillingType);
        stockRecyclerView.getParams().put("sumType", mySumType);
        stockRecyclerView.mAdapter.isU_StockShadow = false;
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        // The tag is given as both the default text and the second title, so the first
        // screenAction maps it to the same pair onCreate chose.
        screenBar.defaultText = tag;
        screenBar.scrollerIndex = 2;
        // The eight-row tag set here matches the one the segment callback restores for indexes
        // other than 10 and 11.
        String[][] tags = {{"买入", "卖出"}, {"低估", "高估"}, {"好评", "差评"}, {"日看涨", "日看跌"}, {"周看涨", "周看跌"}, {"月看涨", "月看跌"}, {"季看涨", "季看跌"}, {"年看涨", "年看跌"}};
        screenBar.setTags(tags);
        screenBar.setShowCount(2);
        screenBar.setTitle1("个股");
        screenBar.setTitle2(tag);
        // action opens the detail screen; screen and the tick callback both rerun the filtered
        // load.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail();
            }
            @Override
            public void screen() {
                screenAction();
            }
        });
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                screenAction();
            }
        });
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("个股", tag));
    }

    public void toScreenDetail() {
        // The detail flow gets a single code "6", empty name lists, the current two titles, the
        // titles at open and the screen bar itself.
        String[] codes = {"6"};
        String[] names1 = {""};
        String[] names2 = {""};
        String[] titles = {screenBar.getTitle1(), screenBar.getTitle2()};
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(codes), Arrays.asList(names1), Arrays.asList(names2), Arrays.asList(titles), originValue, screenBar, UStockActivity.this);
    }

    public void screenAction() {
        // Pending requests on the billing endpoint are cancelled through VolleyUtil before the
        // params are rewritten and a new load starts.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/user/getStockDiscoveryBilling.htm");
        screenBar.getTitle1();
        String title2 = screenBar.getTitle2();
        // The adapter's screen type follows the current category, as setUp did with the tag.
        stockRecyclerView.mAdapter.setScreenType(title2);
        String stockType = "";
        // The tick state picks both the stockType param and the adapter's shadow flag: unticked
        // gives "0" and no shadow, ticked gives "1" and shadow.
        if (!screenBar.tickTextView.isSelected()) { //未选中下方布局的  无暗纹
            stockType = "0";
            stockRecyclerView.mAdapter.isU_StockShadow = false;
        } else {
            stockType = "1";
            stockRecyclerView.mAdapter.isU_StockShadow = true;
        }
        String classType = gu;
        String billingType = "";
        String sumType = "";
        // Same mapping as onCreate but from the current second title, e.g. "季看涨" gives
        // forecast_season/up; an unmatched title sends empty billingType and sumType.
        if (title2.equals("日看涨")) {
            billingType = "forecast_day";
            sumType = "up";
        } else if (title2.equals("周看涨")) {
            billingType = "forecast_week";
            sumType = "up";
        } else if (title2.equals("月看涨")) {
            billingType = "forecast_month";
            sumType = "up";
        } else if (title2.equals("季看涨")) {
            billingType = "forecast_season";
            sumType = "up";
        } else if (title2.equals("年看涨")) {
            billingType = "forecast_year";
            sumType = "up";
        } else if (title2.equals("日看跌")) {
            billingType = "forecast_day";
            sumType = "down";
        } else if (title2.equals("周看跌")) {
            billingType = "forecast_week";
            sumType = "down";
        } else if (title2.equals("月看跌")) {
            billingType = "forecast_month";
            sumType = "down";
        } else if (title2.equals("季看跌")) {
            billingType = "forecast_season";
            sumType = "down";
        } else if (title2.equals("年看跌")) {
            billingType = "forecast_year";
            sumType = "down";
        } else if (title2.equals("高估")) {
            billingType = "valuation";
            sumType = "over";
        } else if (title2.equals("低估")) {
            billingType = "valuation";
            sumType = "under";
        } else if (title2.equals("好评")) {
            billingType = "quality";
            sumType = "good";
        } else if (title2.equals("差评")) {
            billingType = "quality";
            sumType = "bad";
        } else if (title2.equals("买入")) {
            billingType = "investment";
            sumType = "buy";
        } else if (title2.equals("卖出")) {
            billingType = "investment";
            sumType = "sell";
        }
        // All four keys are overwritten on every call, so no value from an earlier filter stays in
        // the shared params map.
        stockRecyclerView.getParams().put("stockType", stockType);
        stockRecyclerView.getParams().put("classType", classType);
        stockRecyclerView.getParams().put("billingType", billingType);
        stockRecyclerView.getParams().put("sumType", sumType);
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes this screen; other items go to the default handling.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only screenItem registers this activity as its listener, so every click here opens the
        // screen detail.
        toScreenDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Login is checked again on return, for example after the overlay's login link was used. A
        // fresh layout manager turns scrolling back on, or off, to match.
        Boolean isLogined = Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext()));
        if (isLogined) {
            blurRelativeLayout.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            stockRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止滑动，显示模糊效果
                    return false;
                }
            };
            stockRecyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        }
    }
}
