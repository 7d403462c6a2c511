/*
 * Lists a stock's dynamic posts and lets the user filter them through a four-title ScreenBar.
 * onCreate reads stockObjectId from the intent, then runs bindUI, bindScreenBar, setUp and the two
 * tag fetches in that order. bindScreenBar must come before the fetches, because it resets the tag
 * lists and name strings that their asynchronous callbacks append to. toScreenDetail hands both
 * tag name sets to the detail screen. screenAction maps the four chosen titles back into request
 * parameters and reloads the list.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockUViewActivity extends AppCompatActivity implements View.OnClickListener  {

    private DynamicRecyclerView dynamicRecyclerView;

    private LinearLayout screenItem;
    private TextView smallTitleView;


    private ScreenBar screenBar;

    private String stockObjectId;

    private Toolbar toolBar;


    private List<TagModel.Tag> normaltagList;
    private String normalTagNames;
    private List<TagModel.Tag> shadowtagList;
    private String shadowTagNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_view);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        // The activity expects to be started with an extras bundle that carries "stockObjectId";
        // setUp and both tag requests use it.
        stockObjectId = getIntent().getExtras().getString("stockObjectId");

        bindUI();
        bindScreenBar();
        setUp();
        getNormalTags();
        getShadowTags();




    }

    public void bindUI() {

        screenBar = findViewById(R.id.StockUViewActivity_ScreenBar);
        dynamicRecyclerView = findViewById(R.id.StockUViewActivity_DynamicRecyclerView);

        toolBar = findViewById(R.id.StockUViewActivity_toolbar);
        screenItem = findViewById(R.id.StockUViewActivity_screenLinearLayout);
        smallTitleView = findViewById(R.id.StockUViewActivity_smallTitleTextView);
        // Tapping the screen area goes through onClick to toScreenDetail.
        screenItem.setOnClickListener(this);

        toolBarAction();
    }

    public void toolBarAction() {

        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {

        // These starting parameters equal what screenAction produces for the initial titles
        // "普通用户", "按时间", "" and "": seq "addtime", stockTag "", dym "0" and org "0". Here the
        // first load uses autoRefresh, whereas screenAction uses reload.
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/TalkDym.htm");

        dynamicRecyclerView.getParams().put("seq", "addtime");
        dynamicRecyclerView.getParams().put("stockTag","");
        dynamicRecyclerView.getParams().put("dym","0");
        dynamicRecyclerView.getParams().put("org", "0");
        dynamicRecyclerView.getParams().put("stockId", stockObjectId);
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        smallTitleView.setText(StockDetailValuesSingleton.getInstance().getStockName());


    }

    public void bindScreenBar() {

        screenBar.setShowCount(4);
        screenBar.setTitle1("普通用户");
        screenBar.setTitle2("按时间");
        screenBar.setTitle3("");
        screenBar.setTitle4("");
        // Both name strings start empty so the callbacks' leading-comma trim works on the first
        // append.
        normalTagNames = "";
        normaltagList = new ArrayList<>();

        shadowTagNames = "";
        shadowtagList = new ArrayList<>();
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

        originValue = new ArrayList<>();
        // Mirrors the four initial titles set above, in the same column order.
        originValue.addAll(Arrays.asList(new String[]{"普通用户","按时间","",""}));

    }

    public void getNormalTags() {

        // Builds a quoted, comma-separated list for excludeTagTitle, holding the stock name, the
        // stock code and fixed labels. A name N and a code C give "'N','C','股票',..." before URL
        // encoding.
        String tempDefaultTagTitle = "'" + StockDetailValuesSingleton.getInstance().getStockName() + "','" + StockDetailValuesSingleton.getInstance().getStockCode() + "','股票','财经','个股','指数','指数'";
        String defaultTagTitle = URLEncodingUtil.toURLEncoded(tempDefaultTagTitle);


        Map<String, String> params = new HashMap<>();
        // This request uses userTypeLimit "1" and fills the normal set. getShadowTags uses "9" and
        // fills the shadow set, which screenAction pairs with org "9".
        params.put("userTypeLimit", "1");
        params.put("stockObjectId", stockObjectId);
        params.put("excludeTagTitle", defaultTagTitle);

        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                AnalyzeModel analyze = gson.fromJson(resultString, AnalyzeModel.class);

                if(analyze.getStockInfoList() != null) {

                    for (int i = 0; i < analyze.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfo = analyze.getStockInfoList().get(i);

                        // Each title is prefixed with a comma. Tags "A" and "B" build ",A,B", and
                        // the trim below turns that into "A,B".
                        normalTagNames += ","+stockInfo.getStockMap().getMyTagTitle();
                        normaltagList.add(stockInfo.getStockMap());
                    }
                    // The else branch is reached only when the list is empty, leaving a single
                    // space instead of "".
                    if(normalTagNames.length() >= 1) {
                        normalTagNames = normalTagNames.substring(1);
                    }else {
                        normalTagNames = " ";
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // On failure the list and names stay as bindScreenBar left them, so no normal tags are
            // offered.
            @Override
            public void returnErrorString(String resultString) {
            }
        }, this);
    }

    /**
     * Same as getNormalTags except for userTypeLimit "9"; the results feed the set used when
     * title1 is not "普通用户".
     */
    public void getShadowTags() {


        String tempDefaultTagTitle = "'" + StockDetailValuesSingleton.getInstance().getStockName() + "','" + StockDetailValuesSingleton.getInstance().getStockCode() + "','股票','财经','个股','指数','指数'";
        String defaultTagTitle = URLEncodingUtil.toURLEncoded(tempDefaultTagTitle);


        Map<String, String> params = new HashMap<>();
        params.put("userTypeLimit", "9");
        params.put("stockObjectId", stockObjectId);
        params.put("excludeTagTitle", defaultTagTitle);

        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                AnalyzeModel analyze = gson.fromJson(resultString, AnalyzeModel.class);

                if(analyze.getStockInfoList() != null) {

                    for (int i = 0; i < analyze.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfo = analyze.getStockInfoList().get(i);

                        shadowTagNames += ","+stockInfo.getStockMap().getMyTagTitle();
                        shadowtagList.add(stockInfo.getStockMap());
                    }
                    if(shadowTagNames.length() >= 1) {
                        shadowTagNames = shadowTagNames.substring(1);
                    }else {
                        shadowTagNames = " ";
                    }

                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String resultString) {
            }
        }, this);
    }

    public void toScreenDetail() {

        // Four parallel arrays, where index i of each describes column i in the bar's title order.
        // The tag options join both sets with "#", for example "A,B#C".
        String[] numArray = new String[]{"3","1","4","2"};
        String[] titleArray = new String[]{"对象","排序","标签","类型"};
        String[] strings2D = new String[]{"","按时间,按热度,按顶数", normalTagNames+"#"+shadowTagNames,"快语,博文,投票"};
        String[] title1Array = new String[]{screenBar.getTitle1(),screenBar.getTitle2(),screenBar.getTitle3(),screenBar.getTitle4()};

        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(numArray),Arrays.asList(titleArray),Arrays.asList(strings2D),Arrays.asList(title1Array),originValue,screenBar,this);

    }

    public void screenAction() {
        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();
        String title3 = screenBar.getTitle3();
        String title4 = screenBar.getTitle4();
        List<TagModel.Tag> useTagList;
        String org = "0";
        // Any first title other than "普通用户" selects the shadow tag set and org "9".
        if(title1.equals("普通用户")) {
            useTagList = normaltagList;
            org = "0";
        }else {
            useTagList = shadowtagList;
            org = "9";
        }

        String par = "";
        // Takes the id of the last tag whose title equals title3. If none matches, for example
        // when title3 is "", stockTag stays "" as in setUp.
        for (int i=0;i<useTagList.size();i++) {

            TagModel.Tag tag = useTagList.get(i);
            if (title3.equals(tag.getTag_title())) {
                par = tag.getTag_id();
            }
        }



        String dym = "0";

        // "快语" maps to "7", "博文" to "3" and "投票" to "1". An empty or unknown type stays "0".
        if(title4.equals("快语")) {
            dym = "7";
        }else if(title4.equals("博文")) {
            dym = "3";
        }else if(title4.equals("投票")) {
            dym = "1";
        }



        // "按热度" sorts by "current_heat" and "按顶数" by "support_count". "按时间" or any other value
        // keeps "addtime".
        String seq = "addtime";
        if(!title2.equals("按时间")) {
            if(title2.equals("按热度")) {
                seq = "current_heat";
            }else if(title2.equals("按顶数")) {
                seq = "support_count";
            }
        }

        dynamicRecyclerView.getParams().put("seq",seq);
        dynamicRecyclerView.getParams().put("stockTag", par);
        dynamicRecyclerView.getParams().put("dym", dym);
        dynamicRecyclerView.getParams().put("org", org);
        // Reloads with all four parameters rewritten together, so no value from the previous
        // filter is left behind.
        dynamicRecyclerView.reload();

    }

    private List<String> originValue;
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id =  item.getItemId();
        // The toolbar's up arrow, enabled in toolBarAction, closes the activity.
        if(id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }


    /**
     * stockObjectId is read only during onCreate, which first overwrites it from the intent
     * extras.
     */
    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }
}
