/*
 * Shows the same stock analysis list as a fragment, with a two-slot ScreenBar and a tick toggle.
 * onCreateView inflates the layout, configures the bar, and seeds the request parameters to start
 * loading. It then fills the bar's tag chips from the shared stock values. The bar callbacks and
 * the tick callback all end in screenAction, which cancels any pending request to the endpoint,
 * rebuilds the filter parameters from the bar, and triggers a refresh. The host can call refresh
 * to reload, and it reads isLoad to learn whether the view has been built.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockUAnalyzeFragment extends Fragment implements View.OnClickListener{

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private LinearLayout screenItem;

    private List<String> originValue;
    private List<TagModel.Tag> tagList;

    private String tagNames;
    /**
     * This has to be set through setStockObjectId before onCreateView runs, because setUp copies
     * it into the request parameters at that point.
     */
    private String stockObjectId;

    /**
     * This becomes true once the view exists or refresh has run. It is never reset to false here.
     */
    public boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_analyze,container,false);
        bindUI(view);
        bindScreenBar();
        setUp();
        getNormalTags();
        // The flag is set only after setup and the first autoRefresh, so a true value means the
        // list has been wired.
        isLoad = true;
        return view;
    }

    public void bindUI(View view){
        screenBar = view.findViewById(R.id.StockUAnalyzeFragment_ScreenBar);
        analyzeRecylerView = view.findViewById(R.id.StockUAnalyzeFragment_AnalyzeRecylerView);
    }

    public void setUp(){
        analyzeRecylerView.setUrl("/mobile/finance/stock/detail/getTalkForecast.htm");
        analyzeRecylerView.getParams().put("commonOrgMenuType","0");
        analyzeRecylerView.getParams().put("stockObjectId",stockObjectId);
        analyzeRecylerView.getParams().put("voteType","");
        analyzeRecylerView.getParams().put("stockType","2011");
        analyzeRecylerView.getParams().put("sortType","1");
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }



    public void bindScreenBar(){
        // The tick toggle is made visible here; screenAction reads its selected state to choose
        // the object type.
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(2);

        //设置按时间作为默认状态
        screenBar.setTitle1("按时间");
        screenBar.setTitle2("");
        screenBar.rightLinearLayout.setVisibility(View.VISIBLE);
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
        // Toggling the tick re-applies the filters straight away, through the same path as a
        // confirmed screen.
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                screenAction();
            }
        });

        // These are the starting titles of the two slots, in slot order.
        originValue = new ArrayList();
        originValue.addAll(Arrays.asList("按时间", ""));

    }

    /**
     * The tag list is chosen by the same rules as in the activity. Each label then becomes its own
     * one-element group for the bar's chips.
     */
    public void getNormalTags(){
        String stockType = StockDetailValuesSingleton.getInstance().getStockType();
        String objectId = StockDetailValuesSingleton.getInstance().getStockObjectId();
        if(stockType.equals("quote")){
            tagNames = "操作,趋势,估值,基本面";
        }else if(stockType.equals("plate")){
            tagNames = "操作,趋势,基本面";
        }else if(objectId.equals("9436")||objectId.equals("9705")||objectId.equals("9568")||objectId.equals("9746")){
            tagNames = "操作,趋势,估值,仓位";
        }else{
            tagNames = "操作,趋势,估值";
        }
        // For example, "操作,趋势,基本面" splits into three titles, giving {{"操作"},{"趋势"},{"基本面"}}.
        String[] titles = tagNames.split(",");
        String[][] tagSets = new String[titles.length][1];
        for(int index = 0;index<titles.length;index++){
            tagSets[index] = new String[]{titles[index]};
        }
        screenBar.setTags(tagSets);
    }



    public void toScreenDetail(){
        // These are parallel arrays, one entry per detail-page row: sort first, then tag. The tag
        // row gets the plain list with no "#" pairing.
        String[] items = {"1","2"};
        String[] titles = {"排序","标签"};
        String[] contents = {"按时间,按热度,按顶数",tagNames};
        String[] defaultValues = {screenBar.getTitle1(),screenBar.getTitle2()};
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false, "",
                Arrays.asList(items), Arrays.asList(titles),Arrays.asList(contents),
                Arrays.asList(defaultValues),originValue,screenBar,getContext());
    }


    public void screenAction(){
        // Pending requests for this endpoint are dropped first, so results for the old filters do
        // not compete with the refresh below.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/detail/getTalkForecast.htm");
        String sortSelectedTitle = screenBar.getTitle1();
        String tagSelectedTitle = screenBar.getTitle2();

        // Object type comes from the tick's selected state rather than a title: a selected tick
        // sends "1", and an unselected tick sends "0".
        String objectType = !screenBar.tickTextView.isSelected()?"0":"1";
        String sortType = sortSelectedTitle.equals("按时间")?"1":(sortSelectedTitle.equals("按热度")?"2":(sortSelectedTitle.equals("按顶数")?"3":""));
        Log.v("weeee",tagSelectedTitle);
        Log.v("22222",sortSelectedTitle);


        // An empty or unrecognised tag title leaves voteType empty, so no vote filter is sent.
        String voteType = "";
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
        // The fragment reloads through autoRefresh, which shows the pull indicator, instead of
        // calling reload.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();

    }


    @Override
    public void onClick(View view) {
        toScreenDetail();
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    /**
     * Does nothing until onCreateView has run, because analyzeRecylerView is still null before
     * then. Otherwise it reloads the list and recomputes the tag chips from the current singleton
     * values.
     */
    public void refresh(){
        if(analyzeRecylerView!=null){
            analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
            getNormalTags();
            isLoad = true;
        }
    }
}
