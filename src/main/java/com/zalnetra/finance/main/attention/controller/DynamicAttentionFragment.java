/*
 * Shows two switchable feeds on one screen, an analysis list and a dynamic list, each loading from
 * its own endpoint with filter parameters. Creation first requests the user's channel tags, and
 * only a successful reply restores saved filters, starts both lists and configures the screen bar.
 * screenAction and dynamicScreenAction turn the screen bar's selected titles into request
 * parameters, refresh the list and store the choice in shared preferences under attention_analyze_
 * and attention_dynamic_ keys. The detail pages are opened through ToScreenDetailUtil, with the
 * comma-joined tag names as the group options.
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
import com.zalnetra.finance.util.singleton.UserGroupDataSingle;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.UserGroupDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAttentionFragment extends Fragment {

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private DynamicRecyclerView dynamicRecyclerView;
    /**
     * Reset values handed to the detail page, one per column; null until bindScreenBar runs.
     */
    private List<String> originValue;
    /**
     * Comma-joined tag titles followed by the three fixed entries; it stays empty until a tag
     * request succeeds, which changeNetStatus relies on.
     */
    private String tagNames = "";
    /**
     * Tags from the last successful reply, cleared and refilled on each reply.
     */
    private List<TagModel.Tag> tagList = new ArrayList<>();

    public DynamicAttentionFragment() {

    }

    /**
     * getTags is asynchronous, so the view is returned before either list has a URL or parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //返回视图
        View view = inflater.inflate(R.layout.fragment_dynamicattention, container, false);
        //UI绑定
        bindUI(view);
        //初始化
        getTags();
        return view;
    }

    public void bindUI(View view){
        screenBar = view.findViewById(R.id.dynamicOPtionFragment_ScreenBar);
        analyzeRecylerView = view.findViewById(R.id.dynamicOPtionFragment_AnalyzeRecylerView);
        dynamicRecyclerView = view.findViewById(R.id.dynamicOPtionFragment_DynamicRecyclerView);
    }

    /**
     * Restores the analysis filter when the contentType key exists, assuming the other two keys
     * were written with it, as screenAction does; the defaults match what screenAction sends for
     * an empty group title.
     */
    public void setUp(){

        String contentType;
        String tagChannelId;
        String classType;

        if (SharedPreferencesUtil.isContains(getContext(),"attention_analyze_contentType")){
            contentType = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType");
            tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");
            classType = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_classType");
        }else{
            contentType = "2";
            tagChannelId = "3";
            classType = "0";
        }

        analyzeRecylerView.setUrl("/mobile/finance/stock/object/getInterQuizEventList.htm");
        analyzeRecylerView.getParams().put("contentType",contentType);
        analyzeRecylerView.getParams().put("tagChannelId",tagChannelId);
        analyzeRecylerView.getParams().put("classType",classType);
        // autoRefresh comes after the parameters are put, so the first load already uses the
        // restored filter.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();

        dynamicRecyclerView.setUrl("/mobile/finance/stock/object/getInterEventList.htm");
        // The dynamic list always starts from fixed parameters; the attention_dynamic_ keys
        // written by dynamicScreenAction are not read here.
        dynamicRecyclerView.getParams().put("contentType","1");
        dynamicRecyclerView.getParams().put("tagChannelId","0");
        dynamicRecyclerView.getParams().put("eventType","0");
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }

    /**
     * Puts the bar into analysis mode, fills the group title from the saved selection and routes
     * the bar's callbacks by whichever mode is selected.
     */
    public void bindScreenBar(){

        //设置分析视图可见
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        // The callbacks below read this selected flag to choose between analysis and dynamic
        // handling.
        screenBar.analyzeTextView.setSelected(true);
        //文字
        screenBar.defaultText = "";
        //设置Index
        screenBar.scrollerIndex = 1;
        //设置Title1字段

        //预热 获取已选择的值
        String title1 = "";
        if (SharedPreferencesUtil.isContains(getContext(),"attention_analyze_contentType_title")){
            title1 = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType_title");
        }

        //分析滚轮的提示设置
        screenBar.isCancelScrollTag = true;
        //设置计数
        screenBar.setShowCount(2);
        //分组
        screenBar.setTitle1(title1);
        //类型
        screenBar.setTitle2("");
        //筛选按钮点击事件处理
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            // Opens the detail page that matches the current mode.
            @Override
            public void action() {
                if (screenBar.analyzeTextView.isSelected()){
                    //分析
                    toScreenDetail();
                }else{
                    //动态
                    toDynamicScreenDetail();
                }
            }

            // Reruns the filter for the current mode with the titles now on the bar.
            @Override
            public void screen() {
                if (screenBar.analyzeTextView.isSelected()){
                    //分析
                    screenAction();
                }else{
                    //动态
                    dynamicScreenAction();
                }
            }
        });

        //回调切换
        screenBar.setAnalyzeDynamicCallBack(new ScreenBar.AnalyzeDynamicCallBack() {
            @Override
            public void action(boolean isAnalyze) {
                // Only one list is visible at a time, and the newly shown one is refilled from the
                // bar's current titles.
                if (isAnalyze){
                    //分析
                    analyzeRecylerView.setVisibility(View.VISIBLE);
                    dynamicRecyclerView.setVisibility(View.GONE);
                    //刷新
                    screenAction();
                }else{
                    //动态
                    analyzeRecylerView.setVisibility(View.GONE);
                    dynamicRecyclerView.setVisibility(View.VISIBLE);
                    //刷新
                    dynamicScreenAction();
                }
            }
        });

        // The reset defaults of the detail page: an empty group and an empty type.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(new String[]{"", ""}));


    }

    /**
     * Fetches the tag list and, on success, rebuilds tagNames, checks the saved title, then calls
     * setUp and bindScreenBar in that order; the error callback does nothing, so a failed call
     * leaves the lists unset.
     */
    public void getTags(){

        Map<String,String> params = new HashMap<>();
        params.put("supportUid","");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                TagModel tagModel = new Gson().fromJson(response,TagModel.class);
                //通知成功，存储
                UserGroupDataUtil.save(tagModel.getTagList());

                //获取分组
                tagNames = "";
                tagList.clear();
                // A null tag list still yields the three fixed entries below.
                if (tagModel.getTagList() != null){
                    // tagNames and tagList are cleared first, so a repeated call does not append
                    // the names twice.
                    for (int i = 0; i < tagModel.getTagList().size(); i ++){
                        TagModel.Tag tag = (TagModel.Tag) tagModel.getTagList().get(i);
                        tagNames += "," + tag.getTag_title();
                        tagList.add(tag);
                    }

                }
                tagNames += "," + "互相关注,支持,反对";
                // Drops the leading comma; the fixed entries ensure the string is never empty
                // here. Example: tags A and B give ",A,B,互相关注,支持,反对", which becomes
                // "A,B,互相关注,支持,反对".
                tagNames = tagNames.substring(1);

                //验证文件是否合法
                if (SharedPreferencesUtil.isContains(getContext(),"attention_analyze_contentType_title")){
                    String selectedTag = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType_title");
                    // This is a substring test on the joined string, so an empty saved title, or
                    // one that is part of any name, counts as present; otherwise all four analysis
                    // keys go back to the defaults setUp uses.
                    if (!tagNames.contains(selectedTag)){
                        //非法值 清除
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType","2");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_tagChannelId","3");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_classType","0");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title","");
                    }
                }


                //初始化
                setUp();
                //绑定筛选栏
                bindScreenBar();

                //分组获取
                if (screenBar.getTags() == null){
                    // Tags are given to the bar only when it has none yet, each name wrapped as a
                    // one-element row.
                    String[] tags = tagNames.split(",");
                    String[][] result = new String[tags.length][1];
                    for (int i = 0 ; i < tags.length;i++){
                        String[] tempArray = {tags[i]};
                        result[i] = tempArray;
                    }
                    screenBar.setTags(result);
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        },getContext());

    }

    //分析筛选逻辑
    public void screenAction(){

        //停止上一次请求
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/object/getInterQuizEventList.htm");

        String contentType = "";
        String tagChannelId = "";
        String classType = "0";

        //处理内容
        String first = screenBar.getTitle1();
        // getTitle1 must not be null here, since equals is called on it; the three fixed titles
        // and the empty title map to constant parameters.
        if (first.equals("")){
            //公司 公告
            contentType = "2";
            tagChannelId = "3";
        }else if (first.equals("互相关注")){
            //互相关注
            contentType = "4";
            tagChannelId = "10";
        }else if (first.equals("支持")){
            //公司 支持
            contentType = "2";
            tagChannelId = "2";
            classType = "1";
        }else if (first.equals("反对")){
            //公司 反对
            contentType = "2";
            tagChannelId = "4";
            classType = "2";
        }else{
            // A group title is looked up by value to find its channel id; a title no longer in the
            // group map falls back to the id saved last time.
            contentType = "2";
            //分组
            if(UserGroupDataSingle.getInstance().getGroupMap().containsValue(first)){
                //包含值
                tagChannelId = UserGroupDataSingle.getKey(UserGroupDataSingle.getInstance().getGroupMap(),first);
            }else{
                //不包含值 获取先前的值
                tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");
            }
        }

        //设置参数
        analyzeRecylerView.getParams().put("contentType",contentType);
        analyzeRecylerView.getParams().put("tagChannelId",tagChannelId);
        analyzeRecylerView.getParams().put("classType",classType);
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();

        //缓存记录筛选
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType",contentType);
        // Storing the title along with the ids lets setUp, bindScreenBar and the check in getTags
        // restore this choice on the next creation.
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_tagChannelId",tagChannelId);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_classType",classType);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title",first);

    }

    //分析筛选
    public void toScreenDetail(){

        // The analysis detail page has a single group column whose options are the current
        // tagNames.
        String[] contentTypes = {"2"};
        String[] titles = {"分组"};

        String[] tags = {tagNames};
        // The current title is passed as the preselected value, and originValue as what a reset
        // restores.
        String[] defaultValues = {screenBar.getTitle1()};

        //是否是系统分组
        ScreenValueSingleton.getInstance().setManagerType("人际管理");
        //系统分组
        ScreenValueSingleton.getInstance().setSystemTag(true);

        //跳转到二级页面
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(contentTypes),Arrays.asList(titles),Arrays.asList(tags),Arrays.asList(defaultValues),originValue,screenBar,getContext());


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called when the detail page returns. When the current title matches neither a group nor a
     * fixed entry, the saved channel id is kept if the group map still has it, and that group's
     * present name is shown without reloading; otherwise the title is cleared and the analysis
     * filter reruns with defaults.
     */
    public void updateGroup(){
        //接受子页通知 由返回二级页通知

        //判断选择的标题是否在已有的Group中
        String currentGroup = screenBar.getTitle1();

        String tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");


        Map<String,String> groupMap = UserGroupDataSingle.getInstance().getGroupMap();

        // The empty title and the three fixed entries are always valid and are never replaced.
        List<String> temp = Arrays.asList("","互相关注","支持","反对");
        if (currentGroup != null){
            //不包含原先的值
            if (!groupMap.containsValue(currentGroup) && !temp.contains(currentGroup)){
                //先前标签Id是否在
                if (groupMap.containsKey(tagChannelId)){
                    String tempTitle = groupMap.get(tagChannelId);
                    screenBar.setTitle1(tempTitle);
                    SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title",tempTitle);
                }else{
                    screenBar.setTitle1("");
                    screenAction();
                }

            }
            //更新TagName
            tagNames = UserGroupDataSingle.getInstance().getTagNames();
        }
    }

    /**
     * Scrolls only the analysis list, and only once its inner recycler view exists.
     */
    public void toTop(){
        if (analyzeRecylerView.recyclerView.recyclerView != null){
            analyzeRecylerView.recyclerView.recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * An empty tagNames together with a URL-less analysis list means getTags never succeeded, so
     * it is retried; otherwise nothing happens.
     */
    public void changeNetStatus(){
        //网络恢复 是分组
        if (tagNames.length() == 0 && analyzeRecylerView.getUrl() == null){
            //重新获取
            getTags();
        }
    }

    //动态筛选逻辑
    public void dynamicScreenAction(){

        //停止上一次请求
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/object/getInterEventList.htm");

        // Same title-to-parameter mapping as screenAction, but with the dynamic list's own values
        // and attention_dynamic_ keys.
        String contentType;
        String tagChannelId;
        String eventType = "";

        //处理内容
        String first = screenBar.getTitle1();
        String second = screenBar.getTitle2();

        if (first.equals("")){
            //公司 公告
            contentType = "1";
            tagChannelId = "0";
        }else if (first.equals("互相关注")){
            //公司 互相关注
            contentType = "10";
            tagChannelId = "0";
        }else if (first.equals("支持")){
            //公司 支持
            contentType = "2";
            tagChannelId = "0";
        }else if (first.equals("反对")){
            //公司 反对
            contentType = "4";
            tagChannelId = "0";
        }else{
            //专家
            contentType = "1";
            //分组
            if(UserGroupDataSingle.getInstance().getGroupMap().containsValue(first)){
                //包含值
                tagChannelId = UserGroupDataSingle.getKey(UserGroupDataSingle.getInstance().getGroupMap(),first);
            }else{
                //不包含值 获取先前的值
                tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_dynamic_tagChannelId");
            }
        }

        // A type title other than the four listed leaves eventType as the empty string, which is
        // then sent and saved as is.
        if (second.equals("")){
            eventType = "0";
        }else if (second.equals("快语")){
            eventType = "7";
        }else if (second.equals("博文")){
            eventType = "3";
        }else if (second.equals("投票")){
            eventType = "1";
        }

        //设置参数
        dynamicRecyclerView.getParams().put("contentType",contentType);
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.getParams().put("eventType",eventType);
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        //缓存记录筛选
        SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_contentType",contentType);
        // Both titles are saved, yet neither setUp nor bindScreenBar reads these dynamic keys
        // back.
        SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_tagChannelId",tagChannelId);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_eventType",eventType);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_contentType_title",first);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_eventType_title",second);

    }

    //动态筛选
    public void toDynamicScreenDetail(){

        // The dynamic detail page has two columns, group and type, each with its own option list
        // and preselected title.
        String[] contentTypes = {"2","2"};
        String[] titles = {"分组","类型"};

        // The type options are the same three names that dynamicScreenAction maps to eventType
        // values.
        String[] tags = {tagNames,"快语,博文,投票"};
        String[] defaultValues = {screenBar.getTitle1(),screenBar.getTitle2()};

        //是否是系统分组
        ScreenValueSingleton.getInstance().setManagerType("人际管理");
        //系统分组
        ScreenValueSingleton.getInstance().setSystemTag(true);


        //跳转到二级页面
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(contentTypes),Arrays.asList(titles),Arrays.asList(tags),Arrays.asList(defaultValues),originValue,screenBar,getContext());


    }




}
