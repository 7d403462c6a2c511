/*
 * Shows two switchable lists of stock events, an analysis list and a dynamic list, under a filter
 * bar whose group titles come from the server. On view creation getTags fetches the groups, builds
 * the comma-joined title string, then calls setUp to configure and refresh both lists and
 * bindScreenBar to wire the bar. Filter choices flow from the bar through screenAction or
 * dynamicScreenAction, which map titles to request parameters, refresh the visible list and save
 * the choice to shared preferences so the next load restores it.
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
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockGroupDataSingle;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StockGroupDataUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自选页面
 */

public class DynamicOptionFragment extends Fragment {

    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    private AnalyzeRecylerView analyzeRecylerView;

    /**
     * Comma-joined group titles; stays empty until a tag request succeeds, and changeNetStatus
     * treats empty as not yet loaded.
     */
    private String tagNames = "";
    private List<TagModel.Tag> tagList = new ArrayList<>(); //你的分组加改版的分组

    private List<String> originValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dynamicoption, container, false);
        // Views must be bound before getTags, because its callback touches the bar and both lists.
        bindUI(contentView);

        getTags();

        return contentView;
    }

    public void bindUI(View contentView) {
        screenBar = contentView.findViewById(R.id.dynamicOPtionFragment_ScreenBar);
        analyzeRecylerView = contentView.findViewById(R.id.dynamicOPtionFragment_AnalyzeRecylerView);
        dynamicRecyclerView = contentView.findViewById(R.id.dynamicOPtionFragment_DynamicRecyclerView);
        // Zero title slots keeps the bar's filter titles hidden until bindScreenBar raises the
        // count to two.
        screenBar.setShowCount(0);
    }

    /**
     * Reads the saved analysis filter, falling back to contentType "1" and channel "-1" when none
     * was saved. The dynamic list always starts from fixed defaults instead of its saved values.
     */
    public void setUp() {
        String contentType;
        String stockChannelId;

        if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_contentType")) {
            contentType = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_contentType");
            stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_stockChannelId");
        } else {
            contentType = "1";
            stockChannelId = "-1";
        }

        analyzeRecylerView.setUrl("/mobile/user/getStockInterQuizEventList.htm");
        analyzeRecylerView.getParams().put("contentType", contentType);
        analyzeRecylerView.getParams().put("stockChannelId", stockChannelId);
        // Setting the URL and params before autoRefresh matters, since the refresh issues the
        // request with whatever params are present.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh(); //刷新数据

        dynamicRecyclerView.setUrl("/mobile/user/getStockInterEventList.htm");
        dynamicRecyclerView.getParams().put("contentType", "0");
        dynamicRecyclerView.getParams().put("selectStockMode", "1");
        dynamicRecyclerView.getParams().put("stockChannelId", "-1");
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh(); //刷新数据
    }

    public void bindScreenBar() {
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);

        screenBar.isCancelScrollTag = true;
        screenBar.analyzeTextView.setSelected(true); //选中智能分析
        screenBar.defaultText = "";

        // Two title slots: the first holds the group, the second the content type used only by the
        // dynamic list.
        screenBar.scrollerIndex = 1;
        String title = "";
        if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_title")){
            title = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_title");
        }

        screenBar.setShowCount(2);
        screenBar.setTitle1(title);
        screenBar.setTitle2("");

        // Both callbacks branch on which tab is selected, so the analysis tab always uses
        // screenAction and toScreenDetail, and the dynamic tab the dynamic variants.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void screen() {
                if (screenBar.analyzeTextView.isSelected()) {
                    screenAction();
                } else {
                    dynamicScreenAction();
                }
            }

            @Override
            public void action() {
                if (screenBar.analyzeTextView.isSelected()) {
                    toScreenDetail();
                } else {
                    toDynamicScreenDetail();
                }
            }
        });
        screenBar.setAnalyzeDynamicCallBack(new ScreenBar.AnalyzeDynamicCallBack() {
            @Override
            public void action(boolean isLeft) {
                // Reapplies the current tags to the bar before switching tabs, then the chosen
                // list is shown and refreshed with the filter in the bar's titles.
                screenBar.setTags(screenBar.getTags());

                if (isLeft) {
                    analyzeRecylerView.setVisibility(View.VISIBLE);
                    dynamicRecyclerView.setVisibility(View.GONE);
                    screenAction();
                } else {
                    analyzeRecylerView.setVisibility(View.GONE);
                    dynamicRecyclerView.setVisibility(View.VISIBLE);

                    dynamicScreenAction();
                }
            }
        });

        // The reset defaults of the filter detail page: an empty group and an empty type.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(new String[]{"", ""}));

    }

    public void updateGroup() {

    }

    /**
     * Runs asynchronously; the parsed groups drive both setUp and bindScreenBar, so neither runs
     * until a response arrives, and nothing runs on error.
     */
    public void getTags() {
        tagNames = "";
        tagList = new ArrayList<>();

        RequestDataUtils.getData("/mobile/user/stock.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                // The response can arrive after the fragment is detached, and every later step
                // needs a context for preferences and the request utilities.
                if (getContext() == null){
                    return;
                }
                TagModel tagModel = new Gson().fromJson(string, TagModel.class); //string到对象的转换,最新分组的

                StockGroupDataUtil.save(tagModel.getTagList()); //本地存储分组

                if (tagModel.getTagList() != null) {
                    // Starts at index 3, so the first three entries of the tag list are skipped.
                    // With five tags a to e and one quote q, tagNames grows to ",d,e,q".
                    for (int i = 3; i < tagModel.getTagList().size(); i++) {
                        TagModel.Tag temp = tagModel.getTagList().get(i);
                        tagNames = tagNames + "," + temp.getTag_title();
                        tagList.add(temp);
                    }
                }

                if (tagModel.getQuoteList() != null) {
                    for (int i = 0; i < tagModel.getQuoteList().size(); i++) {
                        TagModel.Tag temp = tagModel.getQuoteList().get(i);
                        tagNames = tagNames + "," + temp.getName();
                        tagList.add(temp);
                    }
                }

                if (tagNames.length() > 0) {
                    // Drops the leading comma, so ",d,e,q" becomes "d,e,q".
                    tagNames = tagNames.substring(1);
                    if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_title")) {
                        String title = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_title");
                        // Substring check against the joined string; when the saved title is
                        // absent the saved analysis filter is reset before setUp reads it, so a
                        // removed group falls back to the defaults.
                        if (!tagNames.contains(title)) {
                            SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_contentType", "1");
                            SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_stockChannelId", "-1");
                        }
                    }
                }
                setUp();

                bindScreenBar();
                if (tagNames.length() > 0) {
                    // Tags are set only when the bar has none, so a later reload keeps what the
                    // bar already holds. "d,e,q" becomes three one-element rows: {"d"}, {"e"},
                    // {"q"}.
                    if (screenBar.getTags() == null) {
                        String[] tagsValues = tagNames.split(",");
                        String[][] tags = new String[tagsValues.length][1];
                        for (int i = 0; i < tagsValues.length; i++) {
                            tags[i] = new String[]{tagsValues[i]};
                        }
                        screenBar.setTags(tags);
                    }
                } else {
                    // With no groups the bar still gets an empty tag array rather than keeping
                    // none.
                    String[][] tags = new String[0][0];
                    screenBar.setTags(tags);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {

            }
        }, getContext());
    }

    /**
     * Cancelling the pending request for this URL first keeps an older response from landing after
     * the new refresh.
     */
    public void screenAction() {
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/user/getStockInterQuizEventList.htm");

        String stockChannelId = "-1";
        String title = screenBar.getTitle1();
        // "5" is the fallback type for a title that is not one of the seven fixed ones, meaning a
        // user group. An empty title gives "1", the fixed titles give "2" to "4" or "6" to "8",
        // each with channel "-1".
        String contentType = "5";

        if (title.equals("")) {
            contentType = "1";
        } else if (title.equals("个股")) {
            contentType = "2";
        } else if (title.equals("指数")) {
            contentType = "3";
        } else if (title.equals("板块")) {
            contentType = "4";
        } else if (title.equals("A股")) {
            contentType = "6";
        } else if (title.equals("美股")) {
            contentType = "7";
        } else if (title.equals("港股")) {
            contentType = "8";
        } else {

            // A group title is looked up by value in the shared group map to get its key as the
            // channel id; otherwise the last saved channel id is reused.
            if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(title)) {
                stockChannelId = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), title);
            } else {
                stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_stockChannelId");
            }

        }

        analyzeRecylerView.getParams().put("contentType", contentType);
        analyzeRecylerView.getParams().put("stockChannelId", stockChannelId);
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();

        // Saving the title alongside the codes lets bindScreenBar and getTags restore and validate
        // this selection next time.
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_contentType", contentType);
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_stockChannelId", stockChannelId);
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_title", title);
    }

    @Override
    public void onStart() {
        super.onStart();

        updateGroup();
    }

    /**
     * Builds parallel one-element arrays for a single filter row: key, label, the comma list of
     * options and the current choice; originValue supplies the reset values.
     */
    public void toScreenDetail() {
        String[] keyName = {"2"};
        String[] lastNames = {"分组"};
        String[] defaultValues = {tagNames};
        String[] currentValues = {screenBar.getTitle1()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("股票管理");

        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(keyName), Arrays.asList(lastNames), Arrays.asList(defaultValues), Arrays.asList(currentValues), originValue, screenBar, getContext());

    }

    public void toTop() {
        analyzeRecylerView.recyclerView.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Retries loading tags only when none were loaded and the analysis list has no URL, which
     * means setUp never ran.
     */
    public void changeNetStatus() {
        if (tagNames.length() == 0) {
            if (analyzeRecylerView.getUrl() == null) {
                getTags();
            }
        }
    }

    /**
     * Same title mapping as screenAction but written to selectStockMode, while title2 picks the
     * content type; for example "博文" gives "3", and an unknown title2 leaves contentType empty.
     */
    public void dynamicScreenAction() {
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/user/getStockInterEventList.htm");
        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();

        String contentType = "";
        String stockChannelId = "-1";
        String selectStockMode = "5";

        if (title1.equals("")) {
            selectStockMode = "1";
        } else if (title1.equals("个股")) {
            selectStockMode = "2";
        } else if (title1.equals("指数")) {
            selectStockMode = "3";
        } else if (title1.equals("板块")) {
            selectStockMode = "4";
        } else if (title1.equals("A股")) {
            selectStockMode = "6";
        } else if (title1.equals("美股")) {
            selectStockMode = "7";
        } else if (title1.equals("港股")) {
            selectStockMode = "8";
        } else {

            if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(title1)) {
                stockChannelId = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), title1);
            } else {
                // Falls back to the dynamic list's own saved channel, kept apart from the analysis
                // list's.
                stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_stockChannelId");
            }

        }

        if (title2.equals("")) {
            contentType = "0";
        } else if (title2.equals("博文")) {
            contentType = "3";
        } else if (title2.equals("投票")) {
            contentType = "1";
        } else if (title2.equals("快语")) {
            contentType = "7";
        }

        dynamicRecyclerView.getParams().put("contentType", contentType);
        dynamicRecyclerView.getParams().put("stockChannelId", stockChannelId);
        dynamicRecyclerView.getParams().put("selectStockMode", selectStockMode);

        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        // Both titles are saved with their codes so the two filter slots can be matched back to
        // this selection.
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_contentType", contentType);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_stockChannelId", stockChannelId);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode", selectStockMode);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode_title", title1);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_contentType_title", title2);

    }

    /**
     * Two filter rows: groups from tagNames and a fixed three-option type list, each with the
     * bar's current title as its selection.
     */
    public void toDynamicScreenDetail() {
        String[] key = {"2", "2"};
        String[] title = {"分组", "类型"};
        String[] value = {tagNames, "快语,博文,投票"};
        String[] currentValues1 = {screenBar.getTitle1(), screenBar.getTitle2()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("股票管理");

        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(key), Arrays.asList(title), Arrays.asList(value), Arrays.asList(currentValues1), originValue, screenBar, getContext());
    }
}
