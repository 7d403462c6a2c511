/*
 * Shows the user's own forecast list with a single tag filter. The list view loads from a fixed
 * endpoint, and its callback reports the tags that came back. Those titles, after five built-in
 * categories, become the options of a filter screen opened from the screen bar or the filter row.
 * When the screen bar reports a chosen title, screenAction turns it into a voteType parameter and
 * reloads the list. The tag callback writes into tagList, which exists only after bindScreenBar
 * has run, so onCreate calls bindUI, then setUp, then bindScreenBar.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAnalyzeActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout screenItem;
    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private Toolbar toolBar;
    /**
     * Initial filter values passed to the filter screen, with one empty entry per filter shown by
     * the screen bar.
     */
    private List<String> originValue;

    /**
     * Comma-separated option list for the tag filter, rebuilt on each tag callback.
     */
    private String tagNames;
    /**
     * Tags received from the list, searched by screenAction to turn a chosen title into a tag id.
     */
    private List<AnalyzeList.StockInfo> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_analyze);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        bindScreenBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and consuming it here closes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void bindUI(){
        screenBar = (ScreenBar) findViewById(R.id.MyAnalyzeActivity_ScreenBar);
        analyzeRecylerView = (AnalyzeRecylerView) findViewById(R.id.MyAnalyzeActivity_AnalyzeRecylerView);
        toolBar = (Toolbar)findViewById(R.id.MyAnalyzeActivity_toolbar);
        screenItem = (LinearLayout)findViewById(R.id.MyAnalyzeActivity_screenLinearLayout);
        // Tapping the filter row opens the same filter screen as the screen bar's action callback.
        screenItem.setOnClickListener(this);
        // Runs last because it needs toolBar, which is looked up above.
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
        analyzeRecylerView.setUrl("/mobile/finance/stock/my/getForecastList.htm");
        // Both parameters start empty, and screenAction later overwrites voteType with the chosen
        // filter.
        analyzeRecylerView.getParams().put("tagChannelId","");
        analyzeRecylerView.getParams().put("voteType","");
        // Starts the first load now, before any filter has been chosen.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        analyzeRecylerView.setCallBack(new AnalyzeRecylerView.AnalyzeRecylerViewCallBack() {
            @Override
            public void returnTagDatas(List<AnalyzeList.StockInfo> tagList) {
                // Starts again from the five built-in categories on each call, then appends each
                // returned tag title; tags titled A and B give "操作,趋势,估值,素质,仓位,A,B".
                tagNames = "操作,趋势,估值,素质,仓位";
                for (int i = 0; i < tagList.size(); i++){
                    AnalyzeList.StockInfo tag = tagList.get(i);
                    tagNames = tagNames + "," + tag.getMyTagTitle();
                    MyAnalyzeActivity.this.tagList.add(tag);
                }
            }
        });
    }

    public void bindScreenBar(){
        // One filter slot, matching the single entry in each array built by toScreenDetail and the
        // single entry in originValue.
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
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
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }

    public void toScreenDetail(){
        // Parallel arrays with one entry per filter: its type, its label, its comma-separated
        // options and the screen bar's current title as the default.
        String[] types = {"2"};
        String[] labels = {"标签"};
        String[] contenst = {tagNames};

        String[] defaultValues = {screenBar.getTitle1()};

        // The shared singleton is set before toScreenDetail is called, so it carries this page's
        // settings when the filter screen opens.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setSearchType("我的分析");

        ToScreenDetailUtil.toScreenDetail(true,"输入股票名称/代码/简拼",
                Arrays.asList(types),Arrays.asList(labels),Arrays.asList(contenst),Arrays.asList(defaultValues),originValue,
                screenBar, this);
    }

    public void screenAction(){
        String tag1 = screenBar.getTitle1();
        // An empty title leaves voteType empty, the same value setUp starts with.
        String voteType = "";

        // built-in categories map to fixed vote types, other titles to the matching tag's id
        if (!tag1.equals("")){
            if (tag1.equals("趋势")){
                voteType = "4_5_10_11_12_14";
            }else if(tag1.equals("估值")){
                voteType = "6-";
            }else if(tag1.equals("素质")){
                voteType = "8-";
            }else if(tag1.equals("操作")){
                voteType = "7-";
            }else if(tag1.equals("仓位")){
                voteType = "9-";
            }else {
                // There is no break, so if several tags share the title the last one's id wins; an
                // unmatched title leaves voteType empty.
                for (int i = 0; i < tagList.size(); i++){
                    AnalyzeList.StockInfo tag = tagList.get(i);
                    if (tag1.equals(tag.getMyTagTitle())){
                        voteType = tag.getStockMap().getTag_id();
                    }
                }
            }
        }
        // voteType is overwritten before reload so the next request carries the new filter.
        analyzeRecylerView.getParams().put("voteType",voteType);
        analyzeRecylerView.reload();
    }

    @Override
    public void onClick(View view) {
        toScreenDetail();
    }
}
