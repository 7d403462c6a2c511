/*
 * Shows a filterable list of analysis items in an AnalyzeRecylerView, with a ScreenBar that
 * chooses among three fixed categories and the user's stock groups. onCreateView requests the tag
 * list from /mobile/user/stock.htm. Only the success callback of that request calls setUp, which
 * points the list at its endpoint using the contentType and stockChannelId saved in
 * SharedPreferences, and bindScreenBar, which wires the bar's callbacks. screenAction persists the
 * chosen title, contentType and stockChannelId under the option_analyze_ keys, and updateGroup
 * reconciles the title with the current group map in onStart. tagNames, a comma-joined list of
 * choices, is shared by these methods and stays empty until tags load.
 */
package com.zalnetra.finance.main.option.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockGroupDataSingle;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StockGroupDataUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OptionAnalyzePageFragment extends Fragment {

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;

    private String              tagNames = "";
    private List<TagModel.Tag>  tagList  = new ArrayList<>();

    /**
     * Set to a one-element list holding "" in bindScreenBar, so toScreenDetail needs bindScreenBar
     * to have run first.
     */
    private List<String> originValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_analyze, container, false);
        bindUI(view);

        getTags();

        return view;
    }

    public void bindUI(View view) {
        screenBar = view.findViewById(R.id.attention_analyze_ScreenBar);
        analyzeRecylerView = view.findViewById(R.id.attention_analyze_AnalyzeRecylerView);
        screenBar.setShowCount(0);
    }

    public void setUp() {

        // The defaults mean contentType "1" with channel "-1"; both saved values are read only
        // when the contentType key exists.
        String contentType = "1";
        String stockChannelId = "-1";
        if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_contentType")) {

            contentType = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_contentType");
            stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_stockChannelId");
        }

        analyzeRecylerView.setUrl("/mobile/user/getStockInterQuizEventList.htm");
        analyzeRecylerView.getParams().put("contentType", contentType);
        analyzeRecylerView.getParams().put("stockChannelId", stockChannelId);
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {

        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        screenBar.analyzeTextView.setSelected(true);
        screenBar.defaultText = "";

        screenBar.scrollerIndex = 1;

        String title = "";
        if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_title")) {
            title = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_title");
        }
        screenBar.setShowCount(1);
        screenBar.setTitle1(title);

        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void screen() {
                screenAction();
            }

            @Override
            public void action() {
                toScreenDetail();
            }
        });

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }

    public void getTags() {

        String urlString = "/mobile/user/stock.htm";
        RequestDataUtils.RequestDataCallBack requestDataCallBack = new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(result, TagModel.class);

                StockGroupDataUtil.save(tagModel.getTagList());

                if (tagModel.getTagList() != null) {
                    // The three fixed categories come first and the server list is read from index
                    // 3, so its first three entries give no names. For titles [a,b,c,d,e] the
                    // string becomes ",个股,板块,指数,d,e" and the substring below drops the leading
                    // comma. With a null list, tagNames keeps its previous value.
                    tagNames = ",个股,板块,指数";

                    for (int i = 3; i < tagModel.getTagList().size(); i++) {
                        TagModel.Tag tag = (TagModel.Tag) tagModel.getTagList().get(i);
                        tagNames = tagNames + "," + tag.getTag_title();
                        tagList.add(tag);
                    }

                    tagNames = tagNames.substring(1);
                }

                // If the saved title is no longer among the names, the saved contentType and
                // channel fall back to the defaults before setUp reads them; the title itself
                // stays saved. An empty title always counts as contained.
                if (SharedPreferencesUtil.isContains(getContext(), "option_analyze_title")){
                    String title = SharedPreferencesUtil.getFromFile(getContext(),"option_analyze_title");
                    if (!tagNames.contains(title)){
                        SharedPreferencesUtil.saveToFile(getContext(),"option_analyze_contentType","1");
                        SharedPreferencesUtil.saveToFile(getContext(),"option_analyze_stockChannelId","-1");
                    }
                }

                setUp();
                bindScreenBar();

                if (screenBar.getTags() == null) {
                    // Each name becomes its own one-element row, so an empty tagNames still yields
                    // one row holding "". Tags are set only while the bar has none, so a later
                    // response does not replace them.
                    String[][] tags = new String[tagNames.split(",").length][1];
                    for (int i = 0; i < tagNames.split(",").length; i++) {
                        tags[i] = new String[]{tagNames.split(",")[i]};
                    }
                    screenBar.setTags(tags);
                }
            }
        };

        RequestDataUtils.ErrorCallBack errorCallBack = new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        };

        RequestDataUtils.getData(urlString, null, requestDataCallBack, errorCallBack, getContext());
    }

    public void screenAction() {

        String title = screenBar.getTitle1();

        String contentType = "";
        String stockChannelId = "-1";

        // The title maps to contentType "1" for none, "2", "3" and "4" for the three fixed
        // categories, and "5" for anything else. For a current group name the channel id is the
        // groupMap key whose value is the title; otherwise the previously saved channel id is
        // reused.
        if (title.equals("")) {
            contentType = "1";
        } else if (title.equals("个股")) {
            contentType = "2";
        } else if (title.equals("指数")) {
            contentType = "3";
        } else if (title.equals("板块")) {
            contentType = "4";
        } else if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(title)) {

            contentType = "5";
            stockChannelId = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), title);
        } else {
            contentType = "5";
            stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_stockChannelId");
        }

        analyzeRecylerView.getParams().put("contentType", contentType);
        analyzeRecylerView.getParams().put("stockChannelId", stockChannelId);
        analyzeRecylerView.reload();

        // Saving all three values lets setUp and bindScreenBar restore this choice on the next
        // launch.
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_contentType", contentType);
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_stockChannelId", stockChannelId);
        SharedPreferencesUtil.saveToFile(getContext(), "option_analyze_title", title);
    }

    public void toScreenDetail() {

        String[] systemTag = new String[]{"2"};
        String[] systemTagName = new String[]{"分组"};
        // The whole comma-joined tagNames goes in as one entry, and the current title as the
        // selected option.
        String[] systemTagTitle = new String[]{tagNames};
        String[] optionTitle = new String[]{screenBar.getTitle1()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("股票管理");

        ToScreenDetailUtil.toScreenDetail(
                false,
                "",
                Arrays.asList(systemTag),
                Arrays.asList(systemTagName),
                Arrays.asList(systemTagTitle),
                Arrays.asList(optionTitle),
                originValue,
                screenBar,
                getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        updateGroup();
    }

    public void updateGroup() {

        String title = screenBar.getTitle1();
        String stockChannelKey = SharedPreferencesUtil.getFromFile(getContext(), "option_analyze_stockChannelId");
        Map<String, String> groupMap = StockGroupDataSingle.getInstance().getGroupMap();

        if (title == null) {
            return;
        }

        // A title that is a current group name, or an empty title, needs no change beyond
        // refreshing tagNames from the group singleton.
        if (groupMap.containsValue(title) || title.equals("")) {
            tagNames = StockGroupDataSingle.getInstance().getTagNames();
            return;
        }

        // Otherwise the saved channel id decides. If it is still a key, the title becomes that
        // group's current name and is saved. If it is not, for example "-1", the title is cleared
        // and screenAction switches the list to contentType "1".
        if (groupMap.containsKey(stockChannelKey)) {

            String value = groupMap.get(stockChannelKey);
            screenBar.setTitle1(value);
            SharedPreferencesUtil.saveToFile(getContext(),"option_analyze_title",value);

        } else {
            screenBar.setTitle1("");
            screenAction();
        }

        tagNames = StockGroupDataSingle.getInstance().getTagNames();
    }

    public void toTop(){
        analyzeRecylerView.recyclerView.recyclerView.smoothScrollToPosition(0);
    }

    public void changeNetStatus(){
        // The list url is set only by setUp, so both conditions hold while no tag response has run
        // setUp, and each call then repeats the tag request.
        if (tagNames.length() == 0 && analyzeRecylerView.getUrl() == null){
            getTags();
        }
    }
}
