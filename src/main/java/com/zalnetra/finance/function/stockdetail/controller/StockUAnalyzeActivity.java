/*
 * Shows the analysis posts for one stock, filtered through a three-slot ScreenBar. onCreate reads
 * the stock id from the intent and wires the views. It then seeds the AnalyzeRecylerView request
 * parameters and starts the first load. The bar's callbacks either open the screen-detail page via
 * ToScreenDetailUtil or call screenAction, which turns the bar's current titles into request codes
 * and reloads the list. The bar titles, originValue and tagNames are the state shared between the
 * bar setup, the detail launcher and the filter handler.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockUAnalyzeActivity extends AppCompatActivity implements View.OnClickListener{

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private TextView smallTitleView;

    /**
     * Holds the bar's three starting titles in slot order, so it has to stay in step with the
     * setTitle calls in bindScreenBar.
     */
    private List<String> originValue;
    private List<TagModel.Tag> tagList;
    /**
     * Comma-separated tag labels offered under the tag slot; it is empty until getNormalTags runs.
     */
    private String tagNames;

    private String stockObjectId;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_analyze);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        // The id has to be stored before setUp, which copies it into the request parameters.
        setStockObjectId(getIntent().getExtras().getString("stockObjectId"));
        // Order matters: bindUI finds the views that the later steps use. bindScreenBar resets
        // tagNames to an empty string, so getNormalTags has to run after it or its result would be
        // wiped.
        bindUI();
        bindScreenBar();
        setUp();
        getNormalTags();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.StockUAnalyzeActivity_ScreenBar);
        analyzeRecylerView = findViewById(R.id.StockUAnalyzeActivity_AnalyzeRecylerView);
        toolBar = findViewById(R.id.StockUAnalyzeActivity_toolbar);
        screenItem = findViewById(R.id.StockUAnalyzeActivity_screenLinearLayout);
        smallTitleView = findViewById(R.id.StockUAnalyzeActivity_smallTitleTextView);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

        }
    }

    public void setUp(){
        // Every parameter the endpoint reads is seeded here with its default. screenAction later
        // overwrites only voteType, commonOrgMenuType and sortType.
        analyzeRecylerView.setUrl("/mobile/finance/stock/detail/getTalkForecast.htm");
        analyzeRecylerView.getParams().put("commonOrgMenuType","0");
        analyzeRecylerView.getParams().put("stockObjectId",stockObjectId);
        analyzeRecylerView.getParams().put("voteType","");
        analyzeRecylerView.getParams().put("stockType","2011");
        analyzeRecylerView.getParams().put("sortType","1");
        // autoRefresh starts the first load using these defaults, which match the bar's initial
        // titles (first title gives "0", time sort gives "1", no tag gives "").
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        smallTitleView.setText(StockDetailValuesSingleton.getInstance().getStockName());
    }

    public void bindScreenBar(){
        screenBar.setShowCount(2);
        screenBar.setTitle1("普通用户");
        screenBar.setTitle2("按时间");
        screenBar.setTitle3("");
        tagNames = "";
        tagList = new ArrayList<>();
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
        originValue = new ArrayList();
        originValue.addAll(Arrays.asList("普通用户","按时间", ""));

    }

    /**
     * Picks the tag set from the shared StockDetailValuesSingleton rather than from the intent id.
     * A quote type gets four tags and a plate type gets three. Four listed object ids add the
     * position tag, and everything else gets three tags.
     */
    public void getNormalTags(){
        String stockType = StockDetailValuesSingleton.getInstance().getStockType();
        String objectId = StockDetailValuesSingleton.getInstance().getStockObjectId();
        // The singleton's stock type must be non-null here, since equals is called on it.
        if(stockType.equals("quote")){
            tagNames = "操作,趋势,估值,基本面";
        }else if(stockType.equals("plate")){
            tagNames = "操作,趋势,基本面";
        }else if(objectId.equals("9436")||objectId.equals("9705")||objectId.equals("9568")||objectId.equals("9746")){
            tagNames = "操作,趋势,估值,仓位";
        }else{
            tagNames = "操作,趋势,估值";
        }
    }



    public void toScreenDetail(){
        // items, titles, contents and defaultValues are parallel arrays: index i describes one row
        // of the detail page. defaultValues carries the bar's current selection so the page opens
        // on it.
        String[] items = {"3","1","4"};
        String[] titles = {"对象","排序","标签"};
        // The tag row gets the tag list twice, joined by "#". For example, with "操作,趋势,估值" it
        // becomes "操作,趋势,估值#操作,趋势,估值".
        String[] contents = {"","按时间,按热度,按顶数",tagNames+"#"+tagNames};
        String[] defaultValues = {screenBar.getTitle1(),screenBar.getTitle2(),screenBar.getTitle3()};
        // The system-tag flag is set on the shared ScreenValueSingleton before the page opens.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false, "",
                Arrays.asList(items), Arrays.asList(titles),Arrays.asList(contents),
                Arrays.asList(defaultValues),originValue,screenBar,this);
    }


    public void screenAction(){
        String objectSelectedTitle = screenBar.getTitle1();
        String sortSelectedTitle = screenBar.getTitle2();
        String tagSelectedTitle = screenBar.getTitle3();

        // Any first title other than the ordinary-user label maps to "1", so an unexpected label
        // still counts as the other object type.
        String objectType = objectSelectedTitle.equals("普通用户")?"0":"1";
        // The sort label maps to a code. For example, "按热度" gives "2" and "按顶数" gives "3"; an
        // unrecognised label gives an empty string.
        String sortType = sortSelectedTitle.equals("按时间")?"1":(sortSelectedTitle.equals("按热度")?"2":(sortSelectedTitle.equals("按顶数")?"3":""));
        String voteType = "";
        // An empty tag title, or one outside the five known labels, leaves voteType empty, which
        // drops the vote filter. The trend tag alone sends a multi-value code.
        if(!tagSelectedTitle.equals("")){
            if(tagSelectedTitle.equals("趋势")){
                voteType = "4_5_10_11_12_14";//several vote types grouped under the trend tag
            }else if(tagSelectedTitle.equals("估值")){
                voteType = "6-";
            }else if(tagSelectedTitle.equals("基本面")){
                voteType = "8-";
            }else if(tagSelectedTitle.equals("操作")){
                voteType = "7-";
            }else if(tagSelectedTitle.equals("仓位")){
                voteType = "9-";
            }
        }
        analyzeRecylerView.getParams().put("voteType",voteType);
        analyzeRecylerView.getParams().put("commonOrgMenuType",objectType);
        analyzeRecylerView.getParams().put("sortType",sortType);
        // Only the three filter keys change here; stockObjectId and stockType keep their values
        // from setUp before the reload.
        analyzeRecylerView.reload();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        toScreenDetail();
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }
}
