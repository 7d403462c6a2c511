/*
 * Shows a filterable list for one stock: a ScreenBar at the top picks sort order, tag and type,
 * and a DynamicRecyclerView below loads the list from the TalkDym endpoint. onCreateView finds the
 * views, configures the bar and seeds the list's query parameters. refresh() then starts the first
 * load and fetches two tag sets from TalkFindHot: a normal set, and a shadow set that is used
 * while the bar's tick is selected. Every filter change goes through screenAction, which turns the
 * bar's three titles into request parameters and reloads. setStockObjectId must run before
 * onCreateView so that the stockId parameter is filled in.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockUViewFragment extends Fragment implements View.OnClickListener {

    private ScreenBar screenBar;

    private DynamicRecyclerView dynamicRecyclerView;

    /**
     * Tag objects from the last tag response that had a list, in the same order as the names.
     * screenAction searches them to turn the selected tag title into a tag id.
     */
    private List<TagModel.Tag> normaltagList;
    private List<TagModel.Tag> shadowtagList;

    /**
     * Comma-joined tag titles of the normal set, for example "T1,T2". It is passed to the filter
     * detail screen as the tag options and split to build normalScrollTags.
     */
    private String normalTagNames;

    private String shadowTagNames;

    private String stockObjectId;

    /**
     * One single-element row per tag title, the shape handed to ScreenBar.setTags; an empty set is
     * stored as a 0x0 array. Both stay null until the matching response arrives.
     */
    private String[][] normalScrollTags;
    private String[][] shadowScrollTags;

    /**
     * Initial titles of the three filter columns, matching what bindScreenBar shows. They are
     * passed to the filter detail screen alongside the current titles.
     */
    private List<String> originValue;
    private LinearLayout screenItem;

    /**
     * Set by refresh(), so it is true once a load has been started, not once it has finished.
     */
    public boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: bindScreenBar uses screenBar and setUp uses dynamicRecyclerView, and
        // bindUI finds both views.
        View view =inflater.inflate(R.layout.fragment_stock_view,container,false);
        bindUI(view);
        bindScreenBar();
        setUp();
        return view;
    }


    public void bindUI(View mainView){
        screenBar = (ScreenBar)mainView.findViewById(R.id.StockUViewFragment_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView)mainView.findViewById(R.id.StockUViewFragment_DynamicRecyclerView);

    }

    public void setUp(){
        // Seeds the default query: time order, no tag, and "0" for both dym and org, the same
        // values screenAction falls back to. stockId is null here unless setStockObjectId was
        // called first.
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/TalkDym.htm");
        dynamicRecyclerView.getParams().put("seq","addtime");
        dynamicRecyclerView.getParams().put("stockTag","");
        dynamicRecyclerView.getParams().put("dym","0");
        dynamicRecyclerView.getParams().put("org","0");
        dynamicRecyclerView.getParams().put("stockId",stockObjectId);

    }

    public void bindScreenBar(){
        // Three columns are shown and only the first has a title; blank second and third titles
        // mean no tag filter and no type filter.
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(3);
        screenBar.setTitle1("按时间");
        screenBar.setTitle2("");
        screenBar.setTitle3("");
        screenBar.rightLinearLayout.setVisibility(View.VISIBLE);

        // These start empty so that screenAction and toScreenDetail can run before either tag
        // request returns.
        normalTagNames = "";
        normaltagList =new ArrayList<>();
        shadowTagNames = "";
        shadowtagList =new ArrayList<>();

        // screen() reruns the query from the current titles; action() opens the filter detail
        // screen.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void screen() {
                screenAction();
            }

            @Override
            public void action() {
                toScreenDetail();
            };

        });

        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {

                // Toggling the tick swaps which tag set the bar shows. The tag title is cleared
                // because a tag picked from one set may not exist in the other, and the list is
                // then reloaded with the new org value.
                if (screenBar.tickTextView.isSelected()) {
                    screenBar.setTags(shadowScrollTags);
                } else {
                    screenBar.setTags(normalScrollTags);
                }
                screenBar.setTitle2("");
                screenAction();
            }
        });

        originValue = new ArrayList<>();
        //原始值
        List<String> mOriginValue = Arrays.asList("按时间", "", "");
        originValue.addAll(mOriginValue);
    }

    public void getNormalTags(){
        // Builds a quoted, comma-separated list of titles to exclude: the current stock's name and
        // code plus fixed words. For name N and code C it begins "'N','C','股票',...", and it is
        // URL-encoded before being sent.
        String excludeTags = "'"+StockDetailValuesSingleton.getInstance().getStockName()+"','"+
                StockDetailValuesSingleton.getInstance().getStockCode()+"','股票','财经','个股','指数','指数'";

        excludeTags = URLEncodingUtil.toURLEncoded(excludeTags);

        Map<String,String> params = new HashMap<>();
        // This request differs from the one in getShadowTags only in userTypeLimit ("1" here, "9"
        // there) and in where the result is stored.
        params.put("userTypeLimit","1");
        params.put("stockObjectId",stockObjectId);
        params.put("excludeTagTitle",excludeTags);


        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm",
                params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                // A response without a list returns early, so the previous names, lists and rows
                // stay in use.
                if (analyzeModel.getStockInfoList() == null) {
                    return;
                }

                // The names are rebuilt from scratch with a comma before each title, and the
                // leading comma is cut off below: titles T1 and T2 give ",T1,T2" and then "T1,T2".
                normalTagNames = "";
                normaltagList.clear();
                for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                    AnalyzeModel.StockInfoList infoList = analyzeModel.getStockInfoList().get(i);

                    normalTagNames = normalTagNames + "," + infoList.getStockMap().getMyTagTitle();
                    normaltagList.add(infoList.getStockMap());

                }
                if (normalTagNames.length()>=1) {
                    normalTagNames = normalTagNames.substring(1);
                } else {
                    normalTagNames = "";
                }

                // Each title becomes a one-element row, so "T1,T2" gives {{"T1"},{"T2"}}.
                String[][] tags = new String[normalTagNames.split(",").length][1];

                for (int i = 0; i < normalTagNames.split(",").length; i++) {
                    tags[i] = new String[]{normalTagNames.split(",")[i]};
                }

                // This check is needed because "".split(",") returns one empty string, which would
                // otherwise produce a single blank tag row.
                if (normalTagNames.length()==0)
                {
                    tags = new String[0][0];
                }

                normalScrollTags = tags;

                // Only the normal set is pushed to the bar here; the shadow rows reach the bar
                // through the tick callback.
                screenBar.setTags(normalScrollTags);


            }

        },new RequestDataUtils.ErrorCallBack(){
            // Errors are ignored, which leaves the earlier tags and names in place.
            @Override
            public void returnErrorString(String error) {

            }
        },getContext());
    }


    /**
     * Follows the same flow as getNormalTags but fills the shadow fields and does not touch the
     * bar. The tick callback applies shadowScrollTags when the tick is selected.
     */
    public void getShadowTags(){
        String excludeTags = "'"+StockDetailValuesSingleton.getInstance().getStockName()+"','"+
                StockDetailValuesSingleton.getInstance().getStockCode()+"','股票','财经','个股','指数','指数'";

        excludeTags = URLEncodingUtil.toURLEncoded(excludeTags);

        Map<String,String> params = new HashMap<>();
        params.put("userTypeLimit","9");
        params.put("stockObjectId",stockObjectId);
        params.put("excludeTagTitle",excludeTags);


        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm",
                params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                if (analyzeModel.getStockInfoList() == null) {
                    return;
                }

                shadowTagNames = "";
                shadowtagList.clear();
                for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                    AnalyzeModel.StockInfoList infoList = analyzeModel.getStockInfoList().get(i);

                    shadowTagNames = shadowTagNames + "," + infoList.getStockMap().getMyTagTitle();

                    shadowtagList.add(infoList.getStockMap());

                }
                if (shadowTagNames.length()>=1) {
                    shadowTagNames = shadowTagNames.substring(1);
                } else {
                    shadowTagNames = "";
                }

                String[][] tags = new String[shadowTagNames.split(",").length][1];

                for (int i = 0; i < shadowTagNames.split(",").length; i++) {
                    tags[i] = new String[]{shadowTagNames.split(",")[i]};
                }

                // As in getNormalTags, an empty name string ends up as a 0x0 array rather than one
                // blank row.
                if (shadowTagNames.length()==0)
                {
                    tags = new String[0][0];
                }

                shadowScrollTags = tags;

            }

        },new RequestDataUtils.ErrorCallBack(){
            @Override
            public void returnErrorString(String error) {

            }
        },getContext());
    }

    /**
     * Opens the filter detail screen with three columns described by parallel lists: index 0 is
     * sort, index 1 is tag and index 2 is type.
     */
    public void toScreenDetail(){

        // The tag options follow the tick, so the detail screen offers the same set the bar shows.
        String myTags  =normalTagNames;

        if (screenBar.tickTextView.isSelected()) {
            myTags = shadowTagNames;
        }

        // All five lists are read position by position. Each value entry is a comma-separated list
        // of options, and change holds the bar's current titles.
        List<String> sign = Arrays.asList("1", "2", "2");

        List<String> title = Arrays.asList("排序", "标签", "类型");
        List<String> value = Arrays.asList("按时间,按热度,按顶数", myTags, "快语,博文,投票");
        List<String> change = Arrays.asList(screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3());


        ToScreenDetailUtil.toScreenDetail(false,
                "",
                sign, title, value, change, originValue, screenBar, getContext());


    }



    public void screenAction(){

        // Cancels pending requests for the list URL before the new parameters are applied.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/detail/TalkDym.htm");

        // These defaults stay in place when a title is blank or matches nothing: time order, no
        // tag, dym "0" and org "0".
        String seq = "addtime";

        String sign = "0";

        String org = "0";

        String stockTag = "";

        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();
        String title3 = screenBar.getTitle3();

        List<TagModel.Tag> myTagList = normaltagList;

        // With the tick selected, tags come from the shadow set and org becomes "9".
        if (screenBar.tickTextView.isSelected()) {
            myTagList = shadowtagList;
            org = "9";
        }

        // Looks for the tag whose title equals the second title. If several match, the last one
        // wins; if none match, stockTag stays empty.
        for (int j = 0; j < myTagList.size(); j++) {
            TagModel.Tag tag = myTagList.get(j);

            if (title2.equals(tag.getTag_title())) {
                stockTag = tag.getTag_id();
            }
        }

        // Example: title1 "按热度" and title3 "博文" with the tick off give seq current_heat, dym 3 and
        // org 0.
        if (title3.equals("快语")) {
            sign = "7";
        } else if (title3.equals("博文")) {
            sign = "3";
        } else if (title3.equals("投票")) {
            sign = "1";
        }

        if (title1.equals("按时间")) {
            seq = "addtime";
        } else if (title1.equals("按热度")) {
            seq = "current_heat";
        } else if (title1.equals("按顶数")) {
            seq = "support_count";
        }

        dynamicRecyclerView.getParams().put("seq",seq);
        dynamicRecyclerView.getParams().put("stockTag",stockTag);
        dynamicRecyclerView.getParams().put("dym",sign);
        dynamicRecyclerView.getParams().put("org",org);

        // The parameter map is updated before autoRefresh triggers the reload.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }



    @Override
    public void onClick(View v) {
        // Any view that uses this fragment as its click listener opens the filter detail screen.
        toScreenDetail();
    }

    /**
     * Must be called before the view is created: setUp copies the value into the list parameters
     * only once, while the tag requests read the field each time they run.
     */
    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    /**
     * Starts the list reload and both tag requests together. The two tag responses arrive
     * independently and in either order.
     */
    public void refresh(){
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        getNormalTags();
        getShadowTags();
        isLoad = true;
    }
}
