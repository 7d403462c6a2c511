/*
 * Shows two switchable feeds under one filter bar, an analysis list and a dynamic post list, and
 * turns the bar's selections into request parameters for whichever list is visible. onCreateView
 * binds the views and wires the bar's callbacks. It then starts both lists with default parameters
 * and fetches four tag sets over the network: analysis and dynamic, each in a normal form and a
 * tick-selected (shadow) form. Each fetch stores three things: a comma-joined name string, a
 * one-column array for the bar's scrolling tags, and the model list later used to map a chosen
 * title back to an id. The bar's analyze/dynamic selection and tick state decide which set is
 * shown and which filter method runs.
 */
package com.zalnetra.finance.main.attention.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDiscoverFragment extends Fragment {

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private DynamicRecyclerView dynamicRecyclerView;

    /**
     * tag seeds title2, and tagId seeds the first voteType and stockTag params. Neither field is
     * assigned anywhere else in this class, so both lists first load with an empty tag value.
     */
    private String tag = "";
    private String tagId = "";

    /**
     * Normal analysis tag set: the joined names, the one-element rows handed to screenBar.setTags,
     * and the models whose titles follow the five fixed names.
     */
    private String normalTagNames;
    private String[][] normalScrollTags;
    private List<AnalyzeModel.StockInfoList> normaltagList;

    /**
     * Shadow counterpart of the normal analysis set, used while the tick is selected.
     */
    private String shadowTagNames;
    private String[][] shadowScrollTags;
    private List<AnalyzeModel.StockInfoList> shadowtagList;

    /**
     * The dynamic sets hold the TagModel.Tag taken from each result's stock map, so the id lookup
     * reads the tag's own id.
     */
    private String dynamicNormalTagNames;
    private String[][] dynamicNormalScrollTags;
    private List<TagModel.Tag> dynamicNormaltagList;

    private String dynamicShadowTagNames;
    private String[][] dynamicShadowScrollTags;
    private List<TagModel.Tag> dynamicShadowtagList;
    private List<String> originValue;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        // Order matters: bindScreenBar must run before the four fetches, because it creates the
        // lists and name strings that their callbacks write to. setUp runs while tagId is still
        // empty.
        View view = inflater.inflate(R.layout.fragment_dynamicdiscover, container, false);
        bindUI(view);
        bindScreenBar();
        setUp();
        getNormalTags();
        getShadowTags();
        getDynamicNormalTags();
        getDynamicShadowTags();
        return view;
    }

    public void bindUI(View view)
    {
        screenBar = view.findViewById(R.id.dynamicDiscoverFragment_ScreenBar);
        analyzeRecylerView = view.findViewById(R.id.dynamicDiscoverFragment_AnalyzeRecylerView);
        dynamicRecyclerView = view.findViewById(R.id.dynamicDiscoverFragment_DynamicRecyclerView);
    }

    /**
     * Both lists are configured and refreshed here, although only the analysis list is visible at
     * first; the values match the bar's unticked start state.
     */
    public void setUp()
    {
        //U分析 发现
        analyzeRecylerView.setUrl("/mobile/finance/stock/community/discover.htm");
        analyzeRecylerView.getParams().put("menuType", "discover");//discover(发现)、attention（关注）
        analyzeRecylerView.getParams().put("voteType", tagId);//0（不传默认为全部），标签ID
        analyzeRecylerView.getParams().put("contentType", "0");//内容类型，默认传0全部
        analyzeRecylerView.getParams().put("isorgtype", "0");//0全部（平台+大V），1平台，2V账号
        analyzeRecylerView.getParams().put("sortType", "1");//1按时间，2按热度
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();//开始刷新数据
        //U观点 动态
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/TalkDym.htm");
        dynamicRecyclerView.getParams().put("seq","addtime");//排序(addtime-时间 current_heat-热度 support_count-顶数)
        dynamicRecyclerView.getParams().put("stockTag",tagId);//为空查全部 有值查个股
        dynamicRecyclerView.getParams().put("dym","0");//类型(不传-全部；0-动态；1-投票；2-话题；3-博文；7-快语)
        dynamicRecyclerView.getParams().put("org","1");//平台-9,V-1
        dynamicRecyclerView.getParams().put("isorgtype","");//空为全部授权 0个人，1机构
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();//开始刷新数据
    }

    //筛选栏
    public void bindScreenBar()
    {
        // Analysis mode starts selected, so every callback below takes the analysis branch until
        // the user switches.
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        screenBar.analyzeTextView.setSelected(true);
        screenBar.analyzeTextView.setText("U分析");
        screenBar.dynamicTextView.setText("U观点");
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.isCancelScrollTag = true;

        screenBar.defaultText = "";
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(3);
        screenBar.setTitle1("按时间");
        screenBar.setTitle2(tag);
        screenBar.setTitle3("");

        // These are reset before the fetches run. The analysis names are later overwritten with a
        // fixed prefix, but the dynamic names are appended to, so they must start empty.
        normalTagNames = "";
        normaltagList = new ArrayList<AnalyzeModel.StockInfoList>();

        shadowTagNames = "";
        shadowtagList = new ArrayList<AnalyzeModel.StockInfoList>();

        dynamicNormalTagNames = "";
        dynamicNormaltagList = new ArrayList<TagModel.Tag>();

        dynamicShadowTagNames = "";
        dynamicShadowtagList = new ArrayList<TagModel.Tag>();

        // action opens the detail page and screen reapplies the current titles; both choose a
        // branch by which mode is selected.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                if (screenBar.analyzeTextView.isSelected()) {
                    toScreenDetail();
                }
                else {
                    toDynamicScreenDetail();
                }
            }

            @Override
            public void screen() {
                if (screenBar.analyzeTextView.isSelected()) {
                    screenAction();
                } else {
                    dynamicScreenAction();
                }
            }
        });
        screenBar.setAnalyzeDynamicCallBack(new ScreenBar.AnalyzeDynamicCallBack() {
            @Override
            public void action(boolean selected) {
                screenBar.setTags(screenBar.getTags());
                if (selected) {
                    analyzeRecylerView.setVisibility(View.VISIBLE);
                    dynamicRecyclerView.setVisibility(View.GONE);
                    // Tick selected means the shadow set. The matching filter method runs at once,
                    // so the newly shown list follows the current titles.
                    screenBar.setTags(!screenBar.tickTextView.isSelected() ? normalScrollTags : shadowScrollTags);
                    screenAction();
                } else {
                    analyzeRecylerView.setVisibility(View.GONE);
                    dynamicRecyclerView.setVisibility(View.VISIBLE);
                    screenBar.setTags(!screenBar.tickTextView.isSelected() ? dynamicNormalScrollTags : dynamicShadowScrollTags);
                    dynamicScreenAction();
                }
            }
        });
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                // The tick picks shadow or normal, and the mode picks analysis or dynamic, giving
                // one of the four scroll-tag arrays.
                if (screenBar.tickTextView.isSelected()) {
                    screenBar.setTags(!screenBar.analyzeTextView.isSelected() ? dynamicShadowScrollTags : shadowScrollTags);
                } else {
                    screenBar.setTags(!screenBar.analyzeTextView.isSelected() ? dynamicNormalScrollTags : normalScrollTags);
                }
                // Title2 is cleared because the chosen tag title may be missing from the newly
                // shown set; the filter then runs with no tag.
                screenBar.setTitle2("");
                if (screenBar.analyzeTextView.isSelected()) {
                    screenAction();
                } else {
                    dynamicScreenAction();
                }
            }
        });

        // Default values for the detail page: 按时间, an empty tag and an empty type. These equal
        // title1, title2 and title3 at start-up.
        originValue = new ArrayList<String>();
        String[] keys = {"按时间","",""};
        originValue.addAll(Arrays.asList(keys));
    }

    //获取 标签-分析
    public void getNormalTags()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("isorgtype", "9");
        params.put("stockClassType", "6");
        // On success the five fixed names always come first, followed by each server title in
        // order. Example: titles A and B give 操作,趋势,估值,基本面,仓位,A,B, which splits into seven
        // one-element rows.
        RequestDataUtils.getData("/mobile/finance/stock/community/getAnalysList.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                normalTagNames = "操作,趋势,估值,基本面,仓位";
                if (analyzeModel.getStockInfoList() != null) {
                    for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfoList = analyzeModel.getStockInfoList().get(i);
                        normalTagNames =  normalTagNames + "," + stockInfoList.getMyTagTitle();
                        // The list is appended to, never reset. screenAction searches it for
                        // titles that are not among the five fixed ones.
                        normaltagList.add(stockInfoList);
                    }
                }
                String[] normalTags = normalTagNames.split(",");
                String[][] tags = new String[normalTags.length][1];
                for (int i = 0; i < normalTags.length; i++) {
                    String[] array = {normalTags[i]};
                    tags[i] = array;
                }
                normalScrollTags = tags;
                // Only the normal analysis set is pushed to the bar here, since it is the one
                // shown at start.
                screenBar.setTags(normalScrollTags);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Failures are ignored, and the tag fields keep whatever they held before.
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    /**
     * Same steps as getNormalTags with isorgtype 1, but the rows are only stored; the tick and
     * mode callbacks put them on the bar.
     */
    public void getShadowTags()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("isorgtype", "1");
        params.put("stockClassType", "6");
        RequestDataUtils.getData("/mobile/finance/stock/community/getAnalysList.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                shadowTagNames = "操作,趋势,估值,基本面,仓位";
                if (analyzeModel.getStockInfoList() != null) {
                    for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfoList = analyzeModel.getStockInfoList().get(i);
                        shadowTagNames = shadowTagNames + "," + stockInfoList.getMyTagTitle();
                        shadowtagList.add(stockInfoList);
                    }
                }
                String[] shadowTags = shadowTagNames.split(",");
                String[][] tags = new String[shadowTags.length][1];
                for (int i = 0; i < shadowTags.length; i++) {
                    String[] array = {shadowTags[i]};
                    tags[i] = array;
                }
                shadowScrollTags = tags;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    //点击进入分析筛选页
    public void toScreenDetail()
    {
        String tags = normalTagNames;
        if (screenBar.tickTextView.isSelected()) {
            tags = shadowTagNames;
        }
        // The key, name, value and title arrays are parallel. Index 0 is sorting with its three
        // choices and index 1 is tags. The titles carry the current selections and originValue the
        // defaults.
        String[] keyArray = {"1", "2"};
        String[] nameArray = {"排序","标签"};
        String[] valueArray = new String[]{"按时间,按热度,按顶数", tags};
        String[] titleArray = new String[]{screenBar.getTitle1(), screenBar.getTitle2()};

        // The analysis page passes true here; toDynamicScreenDetail passes false.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(keyArray), Arrays.asList(nameArray), Arrays.asList(valueArray), Arrays.asList(titleArray), originValue, screenBar, getContext());
    }

    //分析筛选逻辑
    public void screenAction()
    {
        // Any discover request still running is cancelled before the parameters change and a new
        // refresh starts.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/community/discover.htm");
        String orderBy = screenBar.getTitle1();
        String tag = screenBar.getTitle2();
        List<AnalyzeModel.StockInfoList> tagList;
        String orgType;
        // The tick also sets isorgtype: 0 when unticked, 1 when ticked.
        if(!screenBar.tickTextView.isSelected()){
            tagList = normaltagList;
            orgType = "0";
        } else {
            tagList = shadowtagList;
            orgType = "1";
        }

        String sortType= "";
        // An empty or unmatched title1 leaves sortType empty.
        if(orderBy.equals("按时间")) {
            sortType = "1";
        } else if (orderBy.equals("按热度")) {
            sortType = "2";
        } else if (orderBy.equals("按顶数")) {
            sortType= "3";
        }

        String tagId= "";
        // The five fixed names map to constant ids. Any other title is looked up by text in the
        // active list with no break, so for duplicate titles the last match wins and no match
        // leaves tagId empty. Example: 按热度 and 估值 with the tick off send sortType 2, voteType 6-
        // and isorgtype 0.
        if (!tag.equals("")) {

            if (tag.equals("趋势")) {
                tagId = "4_5_10_11_12_14";
            } else if (tag.equals("估值")) {
                tagId = "6-";
            } else if (tag.equals("基本面")) {
                tagId = "8-";
            } else if (tag.equals("操作")) {
                tagId= "7-";
            } else if (tag.equals("仓位")) {
                tagId = "9-";
            } else {
                for(int i = 0; i < tagList.size(); i++) {
                    AnalyzeModel.StockInfoList model = tagList.get(i);
                    if (tag.equals(model.getMyTagTitle())) {
                        tagId = model.getStockMap().getTag_id();
                    }
                }
            }
        }

        analyzeRecylerView.getParams().put("voteType",tagId);//0（不传默认为全部），标签ID
        analyzeRecylerView.getParams().put("isorgtype",orgType);//0全部（平台+大V），1平台，2V账号
        analyzeRecylerView.getParams().put("sortType",sortType);//1按时间，2按热度
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();//开始刷新数据
    }

    //动态标签
    public void getDynamicNormalTags()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userTypeLimit", "1");
        params.put("stockClassType", "6");

        // Unlike the analysis fetch, no fixed names are added first. Each title is appended with a
        // leading comma that is stripped after the loop, so titles X and Y build ,X,Y and then
        // X,Y. An empty but non-null list leaves the string empty, which splits into one empty
        // row.
        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                if (analyzeModel.getStockInfoList() != null) {
                    for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList analyzeStockInfoList = analyzeModel.getStockInfoList().get(i);
                        TagModel.Tag stockInfoList = analyzeStockInfoList.getStockMap();
                        dynamicNormalTagNames =  dynamicNormalTagNames + "," + stockInfoList.getMyTagTitle();
                        dynamicNormaltagList.add(stockInfoList);
                    }
                    // drop the leading comma
                    if (!dynamicNormalTagNames.isEmpty()) {
                        dynamicNormalTagNames = dynamicNormalTagNames.substring(1);
                    }
                }
                String[] normalTags = dynamicNormalTagNames.split(",");
                String[][] tags = new String[normalTags.length][1];
                for (int i = 0; i < normalTags.length; i++) {
                    String[] array = {normalTags[i]};
                    tags[i] = array;
                }
                dynamicNormalScrollTags = tags;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    /**
     * Same steps as getDynamicNormalTags, with userTypeLimit 9 instead of 1.
     */
    public void getDynamicShadowTags()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userTypeLimit", "9");
        params.put("stockClassType", "6");
        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                AnalyzeModel analyzeModel = new Gson().fromJson(result, AnalyzeModel.class);
                if (analyzeModel.getStockInfoList() != null) {
                    for (int i = 0; i < analyzeModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList analyzeStockInfoList = analyzeModel.getStockInfoList().get(i);
                        TagModel.Tag stockInfoList = analyzeStockInfoList.getStockMap();
                        dynamicShadowTagNames =  dynamicShadowTagNames + "," + stockInfoList.getMyTagTitle();
                        dynamicShadowtagList.add(stockInfoList);
                    }
                    // drop the leading comma
                    if (!dynamicShadowTagNames.isEmpty()) {
                        dynamicShadowTagNames = dynamicShadowTagNames.substring(1);
                    }
                }
                String[] shadowTags = dynamicShadowTagNames.split(",");
                String[][] tags = new String[shadowTags.length][1];
                for (int i = 0; i < shadowTags.length; i++) {
                    String[] array = {shadowTags[i]};
                    tags[i] = array;
                }
                dynamicShadowScrollTags = tags;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    //动态筛选页
    public void toDynamicScreenDetail()
    {
        String tags = dynamicNormalTagNames;
        if (screenBar.tickTextView.isSelected()) {
            tags = dynamicShadowTagNames;
        }

        // Three parallel entries: sorting, tags, and a type row whose three choices
        // dynamicScreenAction turns into dym codes.
        String[] keyArray = {"1","2","2"};
        String[] nameArray = {"排序", "标签", "类型"};
        String[] valueArray = new String[]{"按时间,按热度,按顶数", tags, "快语,博文,投票"};
        String[] titleArray = new String[]{screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3()};

        ScreenValueSingleton.getInstance().setSystemTag(false);
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(keyArray), Arrays.asList(nameArray), Arrays.asList(valueArray), Arrays.asList(titleArray), originValue, screenBar, getContext());
    }

    //动态筛选逻辑
    public void dynamicScreenAction()
    {
        // Any TalkDym request still running is cancelled first, as in screenAction.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/detail/TalkDym.htm");
        String orderBy = screenBar.getTitle1();
        String tag = screenBar.getTitle2();
        String type = screenBar.getTitle3();
        String org = "0";
        List<TagModel.Tag> tagList;
        // Normal tick sends org "1" and shadow sends "9". The tag list comes from the same set,
        // since the selected title is looked up in it.
        if(!screenBar.tickTextView.isSelected()){
            org = "1";
            tagList = dynamicNormaltagList;
        } else {
            org = "9";
            tagList = dynamicShadowtagList;
        }
        // Titles are matched with no break, so the last match wins. No match, or an empty title2,
        // sends an empty stockTag.
        String tagId = "";
        for(int i = 0; i < tagList.size(); i++) {
            TagModel.Tag model = tagList.get(i);
            if (tag.equals(model.getMyTagTitle())) {
                tagId = model.getTag_id();
            }
        }

        // Types outside the three listed, including an empty title3, keep dym 0. Example: ticked,
        // with 博文 and 按顶数, sends org 9, dym 3 and seq support_count.
        String dym = "0";
        if (type.equals("快语")) {
            dym = "7";
        } else if (type.equals("博文")) {
            dym = "3";
        } else if (type.equals("投票")) {
            dym = "1";
        }

        // An unmatched order keeps addtime.
        String seq = "addtime";
        if(orderBy.equals("按时间")) {
            seq = "addtime";
        } else if (orderBy.equals("按热度")) {
            seq = "current_heat";
        } else if (orderBy.equals("按顶数")) {
            seq = "support_count";
        }

        // isorgtype is not touched here, so it keeps the empty value set in setUp.
        dynamicRecyclerView.getParams().put("seq",seq);//排序(addtime-时间 current_heat-热度 support_count-顶数)
        dynamicRecyclerView.getParams().put("stockTag",tagId);//为空查全部 有值查个股
        dynamicRecyclerView.getParams().put("dym",dym);//(不传-全部；0-动态；1-投票；2-话题；3-博文；7-快语)
        dynamicRecyclerView.getParams().put("org",org);//平台-9,V-1
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();//开始刷新数据
    }

}
