/*
 * Shows a server-backed list for one user, filtered by a tag chosen in a screen bar. onCreateView
 * inflates the layout, forwards list reloads to the host callback and sets up the screen bar.
 * setUserId must come after it, because it writes request parameters into the list view and starts
 * a refresh. Tag names arrive through the list's returnTagDatas callback and are kept twice: as a
 * comma-joined string for the detail screen and as StockInfo objects for lookup. When the user
 * confirms a filter, screenAction maps the selected title to a voteType parameter and refreshes
 * again.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalUserAnalyzeFragment extends Fragment {

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecyclerView;
    /**
     * StockInfo entries received from returnTagDatas; screenAction searches them by title to find
     * a tag id.
     */
    private List<AnalyzeList.StockInfo> tagList;
    /**
     * Comma-joined tag names, passed as the item list of the detail screen.
     */
    private String tagNames;
    /**
     * Default selection handed to the detail screen, one entry per screen-bar title.
     */
    private List<String> originValue;
    private String userId;
    private NormalUserAnalyzeFragmentCallBack callBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_normalspace_analyze,container,false);

        bindUI(view);

        bindScreenBar();

        return view;
    }



    public void bindUI(View view){

        screenBar = view.findViewById(R.id.NormalSpaceAnalyzeFragment_ScreenBar);

        analyzeRecyclerView = view.findViewById(R.id.NormalSpaceAnalyzeFragment_AnalyzeRecylerView);

        // Reload requests from the list go to the host; nothing happens if no callback was set.
        analyzeRecyclerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack != null){
                    callBack.action();
                }
            }
        });

    }


    /**
     * Requires onCreateView to have run, since analyzeRecyclerView is read here. tagId "0" and an
     * empty voteType start the list without a filter.
     */
    public void setUserId(String userId) {

        this.userId = userId;
        analyzeRecyclerView.setUrl("/mobile/finance/stock/other/getOthersForecastList.htm");
        analyzeRecyclerView.getParams().put("userId",userId);
        analyzeRecyclerView.getParams().put("tagId","0");
        analyzeRecyclerView.getParams().put("voteType","");
        analyzeRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        tagNames = "";
        tagList = new ArrayList<>();

        analyzeRecyclerView.setCallBack(new AnalyzeRecylerView.AnalyzeRecylerViewCallBack() {
            @Override
            public void returnTagDatas(List<AnalyzeList.StockInfo> list) {

                // Each delivery rebuilds the string from the five built-in names, while tagList is
                // appended to without being cleared.
                tagNames = "操作,趋势,估值,基本面,仓位";

                for (int i = 0; i<list.size(); i++){
                    AnalyzeList.StockInfo stockInfo = list.get(i);
                    tagNames += "," + stockInfo.getMyTagTitle();
                    tagList.add(stockInfo);
                }

                // Tags are applied only once, so later deliveries change tagNames but not the bar.
                // Example: two titles A and B give seven names and a 7-by-1 array whose last rows
                // are [A] and [B].
                if (screenBar.getTags() == null){
                    String tags[][] = new String[tagNames.split(",").length][1];
                    for (int i = 0 ; i<tagNames.split(",").length;i++){
                        tags[i] = new String[]{tagNames.split(",")[i]};
                    }
                    screenBar.setTags(tags);
                }
            }
        });
    }



    public void bindScreenBar(){

        // Single-title bar with an empty starting selection, matching the one empty entry in
        // originValue.
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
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



    /**
     * One filter group with count "2" whose choices are tagNames, preselected with the bar's
     * current title. The singleton flags are set before the detail screen is opened.
     */
    public void toScreenDetail(){

        String counts[] = {"2"};
        String tips[] = {"标签"};
        String  items[] = {tagNames};
        String title2[] = {screenBar.getTitle1()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setSearchType("他人分析");

        ToScreenDetailUtil.toScreenDetail(true,"输入股票名称/代码/简拼",Arrays.asList(counts), Arrays.asList(tips),  Arrays.asList(items), Arrays.asList(title2),
                originValue, screenBar,
                getContext());
    }


    public void screenAction() {


        // Cancels any pending request for this endpoint before the refresh below issues a new one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/other/getOthersForecastList.htm");


        String type;
        String value1 = screenBar.getTitle1();

        // Built-in names map to fixed voteType values, and an empty title clears the filter.
        if (value1.equals("")) {
            type = "";
        } else if (value1.equals("趋势")) {
            type = "4_5_10_11_12_14";
        } else if (value1.equals("估值")) {
            type = "6-";
        } else if (value1.equals("基本面")) {
            type = "8-";
        }else if (value1.equals("操作")) {
            type = "7-";
        }else if (value1.equals("仓位")) {
            type = "9-";
        } else {

            // Any other title is looked up in tagList. With duplicate titles the last match wins,
            // and no match leaves voteType empty.
            type = "";

            for (int i = 0; i<tagList.size(); i++){
                AnalyzeList.StockInfo tagModel = tagList.get(i);
                if (value1.equals(tagModel.getMyTagTitle())){
                    type = tagModel.getStockMap().getTag_id();
                }
            }
        }

        analyzeRecyclerView.getParams().put("voteType",type);
        analyzeRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }


    public interface NormalUserAnalyzeFragmentCallBack{
        public void action();
    }


    /**
     * Returns "" rather than null before setUserId has been called.
     */
    public String getUserId() {
        if (userId == null){
            return "";
        }
        return userId;
    }


    public void setCallBack(NormalUserAnalyzeFragmentCallBack callBack) {
        this.callBack = callBack;
    }


}
