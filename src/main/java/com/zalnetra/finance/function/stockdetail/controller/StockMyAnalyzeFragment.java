/*
 * Shows a refreshing list of analyses for one stock, filtered by a single tag chosen through a
 * ScreenBar. onCreateView runs bindUI, setUp, bindScreenBar and getNormalTags in that order. setUp
 * fills the request parameters and starts the first refresh. bindScreenBar resets the filter state
 * and wires the callbacks. getNormalTags fills the tag choices. Picking a tag runs screenAction,
 * which maps the tag title to a voteType parameter and refreshes. The request's stock id comes
 * from AchievementDetailSingleton, while the tag set depends on StockDetailValuesSingleton.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockMyAnalyzeFragment extends Fragment {
    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    /**
     * Created empty in bindScreenBar. screenAction searches it by title only when the title
     * matches none of the fixed tag names.
     */
    private List<TagModel.Tag> tagList;
    /**
     * Comma-separated tag names set by getNormalTags. It is passed as the default value to the
     * screen detail page.
     */
    private String tagNames;
    /**
     * A one-element list holding an empty string, passed as the origin values to
     * ToScreenDetailUtil.
     */
    private List<String> originValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyze,container,false);
        bindUI(view);
        setUp();
        bindScreenBar();
        getNormalTags();
        return view;
    }

    /**
     * 布局控件绑定
     * @param view
     */
    public void bindUI(View view){
        screenBar = view.findViewById(R.id.attention_analyze_ScreenBar);
        analyzeRecylerView = view.findViewById(R.id.attention_analyze_AnalyzeRecylerView);
    }

    /**
     * 基本参数设置
     */
    public void setUp(){
        analyzeRecylerView.setUrl("/mobile/finance/stock/detail/getTalkForecast.htm");
        analyzeRecylerView.getParams().put("commonOrgMenuType","0");
        analyzeRecylerView.getParams().put("stockObjectId", AchievementDetailSingleton.getInstance().getStockObjectId());
        analyzeRecylerView.getParams().put("voteType",""); //默认
        analyzeRecylerView.getParams().put("stockType","2011");
        // An empty voteType here matches the no-tag case in screenAction, so the first load is
        // unfiltered.
        analyzeRecylerView.getParams().put("showUserId",LoginUserInfoValueSingleton.getInstance().getUserId());
        // Loads with the parameters above. Later refreshes come from screenAction, which
        // overwrites only voteType.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    /**
     * 筛选
     */
    public void bindScreenBar(){
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";

        screenBar.scrollerIndex = 1;
        // A single filter slot whose title starts empty, which screenAction reads as "no tag
        // selected".
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
        tagNames = "";

        tagList = new ArrayList<TagModel.Tag>();

        // action opens the tag picker, and screen applies the chosen title to the list.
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
        originValue = new ArrayList<String>();
        originValue.addAll(Arrays.asList(new String[] {""}));
    }

    /** 获取标准标签 */
    public void getNormalTags(){
        String stockType = StockDetailValuesSingleton.getInstance().getStockType();
        String stockObjectId = StockDetailValuesSingleton.getInstance().getStockObjectId();
        // The stock type is checked first. The four ids are consulted only when the type is
        // neither "quote" nor "plate". For example, id "9436" with another type yields
        // 操作,趋势,估值,仓位.
        if(stockType.equals("quote")){
            tagNames = "操作,趋势,估值,基本面";
        }else if(stockType.equals("plate")){
            tagNames = "操作,趋势,基本面";
        } else if(stockObjectId.equals("9436") || stockObjectId.equals("9705") || stockObjectId.equals("9568") || stockObjectId.equals("9746")){
            tagNames = "操作,趋势,估值,仓位";
        }else {
            tagNames = "操作,趋势,估值";
        }
        // Each name becomes its own one-element row, so "操作,趋势,估值" gives {{"操作"},{"趋势"},{"估值"}}.
        String[] names = tagNames.split(",");
        String[][] tags = new String[names.length][1];
        for(int i=0;i<names.length;i++){
            String name = names[i];
            tags[i] = new String[]{name};
        }
        screenBar.setTags(tags);
    }

    /**
     * 跳转筛选页面
     */
    public void toScreenDetail(){
        // Describes one filter group of type "2" titled 标签. Its defaults are the current tagNames
        // and the currently selected title.
        String[] tagTypes = {"2"};
        String[] tagTitles = {"标签"};
        String[] defaultValues = {tagNames};
        String[] defaultTexts = {screenBar.getTitle1()};
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(tagTypes),Arrays.asList(tagTitles),Arrays.asList(defaultValues),Arrays.asList(defaultTexts),originValue,screenBar,getContext());
    }

    /** 处理筛选动作 */
    public void screenAction(){
        String title1 = screenBar.getTitle1();
        String voteType = "";
        // Fixed titles map to fixed voteType codes; for example, "估值" gives "6-". Any other title
        // takes the id of the last tagList entry with that title, or stays "" if none matches.
        if(title1.equals("")){
            voteType = "";
        }else if(title1.equals("趋势")){
            voteType = "4_5_10_11_12_14";
        }else if(title1.equals("估值")){
            voteType = "6-";
        }else if(title1.equals("基本面")){
            voteType = "8-";
        }else if(title1.equals("操作")){
            voteType = "7-";
        }else if(title1.equals("仓位")){
            voteType = "9-";
        }else {
            for(int i=0;i<tagList.size();i++){
                TagModel.Tag tag = tagList.get(i);
                if(title1.equals(tag.getTag_title())){
                    voteType = tag.getTag_id();
                }
            }
        }

        // Only voteType is replaced, so the stock, user and type parameters from setUp still
        // apply.
        analyzeRecylerView.getParams().put("voteType",voteType);
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }
}
