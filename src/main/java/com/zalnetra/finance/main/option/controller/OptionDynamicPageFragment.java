/*
 * Shows a feed of stock events filtered by a stock group and a content type, and keeps that filter
 * across sessions in shared preferences. Creating the view binds the bar and the list, then
 * fetches the tag list. Only after that response arrives are the saved filters applied to the
 * request, the bar titles restored and its choices built, so the list does not load until the tags
 * return. Choices made in the filter screen come back through the bar callback into screenAction,
 * which turns titles into request codes, reloads and saves both. Each onStart checks a saved group
 * title against the current group map.
 */
package com.zalnetra.finance.main.option.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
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


public class OptionDynamicPageFragment extends Fragment{

    private  ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    /**
     * Comma-joined group choices offered in the filter screen. It stays empty until a tag response
     * arrives, and changeNetStatus uses that to decide whether to retry.
     */
    private String tagNames ="";
    /**
     * Server tags from the fourth one onward, appended on each successful tag response.
     */
    private List<TagModel.Tag> tagList = new ArrayList<>();
    /**
     * One empty baseline per filter row, built in bindScreenBar and handed to the filter screen
     * together with the current titles.
     */
    private List<String> originValue;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        bindUI(view);
        getTags();
        return view;
    }

    public void bindUI(View view) {
        screenBar = (ScreenBar)view.findViewById(R.id.attention_dynamic_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView)view.findViewById(R.id.attention_dynamic_DynamicRecyclerView);
        // No filter titles show until bindScreenBar raises the count to two after the tags load.
        screenBar.setShowCount(0);
    }

    public void setUp() {
        // The defaults ask for all content, mode 1 and no channel. The three saved values are read
        // only when the content type key exists, because screenAction always writes all three
        // together.
        String contentType = "0" ,selectStockMode = "1",stockChannelId = "-1";

        if (SharedPreferencesUtil.isContains(getContext(), "option_dynamic_contentType")){
            contentType = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_contentType");
            selectStockMode = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_selectStockMode");
            stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_stockChannelId");
        }


        dynamicRecyclerView.setUrl("/mobile/user/getStockInterEventList.htm");
        dynamicRecyclerView.getParams().put("contentType",contentType);
        dynamicRecyclerView.getParams().put("selectStockMode",selectStockMode);
        dynamicRecyclerView.getParams().put("stockChannelId",stockChannelId);
        // The auto-refresh starts the first load with these params.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar(){
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        screenBar.dynamicTextView.setSelected(true);
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;

        String selectStockMode_title = "",  contentType = "";


        if (SharedPreferencesUtil.isContains(getContext(), "option_dynamic_selectStockMode_title")){
            selectStockMode_title = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_selectStockMode_title");
          contentType  = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_contentType_title");
        }
        // There are two titles, the group and the content type, and both stay empty when nothing
        // was saved.
        screenBar.setShowCount(2);
        screenBar.setTitle1(selectStockMode_title);
        screenBar.setTitle2(contentType);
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
        originValue.addAll(Arrays.asList("",""));
    }


    public void getTags()
    {
        RequestDataUtils.getData("/mobile/user/stock.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // The response can arrive after the fragment is detached. Without a context the
                // preference calls below cannot run, so the result is dropped.
                if (getContext() == null){
                    return;
                }
                TagModel tagModel = new Gson().fromJson(resultString,TagModel.class);
                StockGroupDataUtil.save(tagModel.getTagList());

                if (tagModel.getTagList() != null){
                    tagNames = ",个股,板块,指数";
                    // The first three server tags are replaced by three fixed labels, and only
                    // entries from index 3 on are appended. For example, five tags titled A to E
                    // give ",<three labels>,D,E", and the substring then drops the leading comma.
                    for (int i = 3; i < tagModel.getTagList().size(); i++)
                    {
                        TagModel.Tag tag = tagModel.getTagList().get(i);
                        tagNames = tagNames + "," + tag.getTag_title();
                        tagList.add(tag);
                    }
                    tagNames = tagNames.substring(1);
                }
                // A saved group that no longer appears in the names is reset to mode 1 with no
                // channel before setUp reads the preferences, so the first request does not use a
                // stale channel. The check is a substring test, so a title found inside a longer
                // name still passes.
                if (SharedPreferencesUtil.isContains(getContext(), "option_dynamic_selectStockMode_title")){
                    String title = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_selectStockMode_title");
                    if (!tagNames.contains(title)){
                        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_stockChannelId", "-1");
                        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode", "1");
                        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode_title", "");
                    }
                }

                // setUp and bindScreenBar run here, after the reset above, so both read the
                // corrected preferences.
                setUp();
                bindScreenBar();

                // Choices are given to the bar only once, with each name as a one-item row. If no
                // tags arrived, splitting the empty string yields a single empty row.
                if (screenBar.getTags() == null){
                    String[] tag = tagNames.split(",");
                    String[][]  tags = new String[tag.length][1];
                    for (int i = 0; i < tag.length; i++ ){
                        tags[i] = new String[]{tag[i]};
                    }
                    screenBar.setTags(tags);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {

            // A failure leaves tagNames empty, which lets changeNetStatus send the request again.
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());


    }
    /**
     * Turns the bar's two titles into request codes, reloads the list, and saves both the codes
     * and the titles so that setUp and bindScreenBar restore them later.
     */
    public void screenAction() {
        String selectStockMode = "", stockChannelId= "-1", contentType = "";

          String selectStockMode_title = screenBar.getTitle1();
           String contentType_title = screenBar.getTitle2();
        if (selectStockMode_title.equals("")){
            selectStockMode = "1";
        }
        else if (selectStockMode_title.equals("个股")){
            selectStockMode = "2";
        }
        else if (selectStockMode_title.equals("指数")){
            selectStockMode = "3";
        }
        else if (selectStockMode_title.equals("板块")){
            selectStockMode = "4";
        }
        else if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(selectStockMode_title)){
            selectStockMode = "5";
            stockChannelId = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), selectStockMode_title);
        }else {
            stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_stockChannelId");
            selectStockMode = "5";
        }
        // An unrecognised content title leaves contentType as the empty string it started with.
        if (contentType_title.equals("")){
           contentType = "0";
        }
        else if (contentType_title.equals("快语")){
            contentType = "7";
        }
        else if (contentType_title.equals("博文")){
            contentType = "3";
        }
        else if (contentType_title.equals("投票")){
            contentType = "1";
        }

        dynamicRecyclerView.getParams().put("contentType",contentType);
        dynamicRecyclerView.getParams().put("stockChannelId",stockChannelId);
        dynamicRecyclerView.getParams().put("selectStockMode",selectStockMode);
        dynamicRecyclerView.reload();
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_contentType", contentType);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_stockChannelId", stockChannelId);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode", selectStockMode);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode_title", selectStockMode_title);
        SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_contentType_title", contentType_title);

    }

    public void toScreenDetail() {
        // There are two filter rows, both of type 2: the groups from tagNames and three fixed
        // content labels. Each row is preselected with the bar's current title.
        List typeValues = Arrays.asList(new String[]{"2","2"});
        List tagList = Arrays.asList(new String[]{"分组","类型"});
        List tagContext = Arrays.asList(new String[]{tagNames,"快语,博文,投票"});

        List value = Arrays.asList(new String[]{screenBar.getTitle1(),screenBar.getTitle2()});
        // The singleton flags are set before the filter screen is opened.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("股票管理");

        ToScreenDetailUtil.toScreenDetail(false, "", typeValues, tagList, tagContext, value, originValue,screenBar, getContext());

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so changes made to groups on other screens are picked up when
        // the page returns.
        updateGroup();
    }

    public void updateGroup(){

        //更新
        String rightTitle1 = screenBar.getTitle1();

        String stockChannelId = SharedPreferencesUtil.getFromFile(getContext(), "option_dynamic_stockChannelId");
        String selectStockMode_title = "";
        Map<String,String> groupMap = StockGroupDataSingle.getInstance().getGroupMap();
        // While the bar has no title nothing changes here, and tagNames is not refreshed either.
        if (rightTitle1 != null){
            if (groupMap.containsValue(rightTitle1)||rightTitle1.equals("")){
                //分组仍存在或未选择分组时无需处理
            }else {
                // The title is neither empty nor a current group name, so that group was renamed
                // or removed. If the saved channel is still in the map, the title takes the
                // group's current name. Otherwise the filter is cleared, and screenAction reloads
                // with mode 1 and saves the cleared state.
                if (groupMap.containsKey(stockChannelId)){
                    selectStockMode_title = groupMap.get(stockChannelId);
                    screenBar.setTitle1(selectStockMode_title);
                    SharedPreferencesUtil.saveToFile(getContext(), "option_dynamic_selectStockMode_title", selectStockMode_title);
                }else {
                    screenBar.setTitle1("");
                    screenAction();
                }
            }

            tagNames = StockGroupDataSingle.getInstance().getTagNames();
        }
    }

    public void toTop(){
        dynamicRecyclerView.recyclerView.recyclerView.smoothScrollToPosition(0);

    }

    public void changeNetStatus(){
        // Both are still unset only when the first tag request never succeeded, so that is the
        // only case that retries.
        if (tagNames.length() == 0 && dynamicRecyclerView.getUrl()==null){
            getTags();
        }

    }
}
