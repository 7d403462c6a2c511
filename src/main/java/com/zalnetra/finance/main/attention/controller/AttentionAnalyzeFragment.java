/*
 * Shows the analysis list of the 'my attention' page, filtered by a group chosen in a one-level
 * ScreenBar. onCreateView binds the views and requests the tag list. setUp, which loads the list
 * with the saved or default filter, and bindScreenBar run only when that request succeeds, so
 * after a failure the list and bar stay unset. screenAction maps the chosen title to request
 * parameters, reloads the list and saves the parameters under the attention_analyze_* preference
 * keys. updateGroup and changeNetStatus handle group edits and network recovery.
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
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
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

// 我的关注页面中的 "分析"
public class AttentionAnalyzeFragment extends Fragment {

    private ScreenBar screenBar;
    private AnalyzeRecylerView analyzeRecylerView;

    /**
     * Passed to the screen-detail page as the values highlighted at first. bindScreenBar fills it
     * with one empty string, which matches the empty 'all' title.
     */
    private List<String> originValue; // 默认高亮的标签
    /**
     * Comma-joined list of the titles that can be chosen: three fixed names followed by each group
     * title from the server. It stays empty until getTags succeeds, and changeNetStatus relies on
     * that to decide whether to retry.
     */
    private String tagNames = ""; // 所有标签层级
    /**
     * Each successful getTags call appends to this list, and this class never clears it.
     */
    private List<TagModel.Tag> tagList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analyze, container, false);

        bindUI(rootView);
        // setUp and bindScreenBar run inside the request's success callback, so the list does not
        // load until the tags have returned.
        getTags(); // 请求完标签后再执行 setUp()

        return rootView;
    }

    // 初始化
    public void bindUI(View rootView){
        screenBar = (ScreenBar)rootView.findViewById(R.id.attention_analyze_ScreenBar);
        analyzeRecylerView = (AnalyzeRecylerView)rootView.findViewById(R.id.attention_analyze_AnalyzeRecylerView);

        // 设置只显示一层
        screenBar.setShowCount(1);
    }

    // 设置请求参数并刷新
    public void setUp(){

        // 默认显示 全部分析(contentType=2)
        String contentType;
        String tagChannelId;
        String classType;
        // The contentType key marks that a filter was saved. The other two keys are read on the
        // assumption that they were saved with it, as both screenAction and getTags write all four
        // keys together.
        if (SharedPreferencesUtil.isContains(getContext(),"attention_analyze_contentType")){
            contentType = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType");
            tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");
            classType = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_classType");
        } else {
            // These defaults belong to the empty 'all' title: contentType 2, tagChannelId 3 and
            // classType 0. screenAction picks the same triple for an empty title, and getTags
            // writes it back when a saved group has disappeared.
            contentType = "2";
            tagChannelId = "3";
            classType = "0";
        }
        analyzeRecylerView.setUrl("/mobile/finance/stock/object/getInterQuizEventList.htm");
        analyzeRecylerView.getParams().put("contentType",contentType);
        analyzeRecylerView.getParams().put("tagChannelId",tagChannelId);
        analyzeRecylerView.getParams().put("classType",classType);
        // Starts a refresh that loads the list with the parameters set just above, so the
        // parameters must be in place before this call.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar(){
        // 显示左侧布局
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        screenBar.analyzeTextView.setSelected(true);

        screenBar.defaultText = ""; // 默认搜索内容
        screenBar.scrollerIndex = 1;

        // 默认分组
        String title = "";
        if (SharedPreferencesUtil.isContains(getContext(), "attention_analyze_contentType_title")){
            title = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType_title");
        }
        screenBar.setShowCount(1);
        screenBar.setTitle1(title);

        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail(); // 跳转到分组管理
            }

            @Override
            public void screen() {
                screenAction(); // 筛选
            }
        });

        // A single empty entry highlights the 'all' option by default.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }


    // 获取标签
    public void getTags(){
        Map<String,String> param = new HashMap<>();
        param.put("supportUid", "");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", param, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                TagModel tagModel = new Gson().fromJson(result, TagModel.class);
                // 本地化
                UserGroupDataUtil.save(tagModel.getTagList());
                // 展示全部标签数据
                tagNames = "互相关注,支持,反对"; // 标签名，用户筛选显示
                // If the tag list is null, tagNames keeps only the three fixed titles and no
                // groups are added.
                if(tagModel.getTagList() != null){
                    for (int i = 0; i < tagModel.getTagList().size(); i++) {
                        TagModel.Tag tag = tagModel.getTagList().get(i);
                        // For example, server groups A and B give '互相关注,支持,反对,A,B'.
                        tagNames = tagNames + "," + tag.getTag_title();
                        tagList.add(tag);
                    }
                }

                // 上次选择的分组已不存在则恢复默认
                if (SharedPreferencesUtil.isContains(getContext(),"attention_analyze_contentType_title")){
                    String title = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_contentType_title");
                    // An empty saved title always counts as present, because every string contains
                    // the empty string.
                    if (!tagNames.contains(title)){
                        // All four keys go back to the 'all' defaults before setUp runs, so setUp
                        // reads the reset values.
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType","2");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_tagChannelId","3");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_classType","0");
                        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title","");
                    }
                }

                // 分析
                setUp();
                // 筛选
                bindScreenBar();

                // The tags are built only while the bar has none, so a repeated getTags call keeps
                // the ones already shown. Each title becomes its own one-element row for the
                // one-level bar, so five titles give a 5x1 array.
                if (screenBar.getTags() == null){
                    String[] tags = tagNames.split(",");
                    String[][] tagList = new String[tags.length][1];
                    for (int i=0; i<tags.length; i++){
                        tagList[i] = new String[]{tags[i]};
                    }
                    screenBar.setTags(tagList);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Failures are ignored. tagNames then stays empty, which lets changeNetStatus retry
            // later.
            @Override
            public void returnErrorString(String msg) {

            }
        },getContext());
    }

    // 筛选
    public void screenAction(){
        // 选中名
        String bottomTitle = screenBar.getTitle1();

        String contentType;
        String tagChannelId;
        String classType = "0";
        // Each title maps to fixed parameters. For example, '支持' sends contentType 2, tagChannelId
        // 2 and classType 1. A user group's title sends contentType 2 with the channel ID found by
        // a reverse lookup of the title in the group map, and classType 0.
        if (bottomTitle.equals("")){
            contentType = "2";
            tagChannelId = "3";
        } else if (bottomTitle.equals("互相关注")){
            contentType = "4";
            tagChannelId = "10";
        } else if (bottomTitle.equals("支持")){
            contentType = "2";
            tagChannelId = "2";
            classType = "1";
        } else if (bottomTitle.equals("反对")){
            contentType = "2";
            tagChannelId = "4";
            classType = "2";
        } else if (UserGroupDataSingle.getInstance().getGroupMap().containsValue(bottomTitle)){
            contentType = "2";
            tagChannelId = UserGroupDataSingle.getKey(UserGroupDataSingle.getInstance().getGroupMap(),bottomTitle);
        } else {
            contentType = "2";
            tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");
        }

        // 访问请求
        analyzeRecylerView.getParams().put("contentType",contentType);
        analyzeRecylerView.getParams().put("tagChannelId",tagChannelId);
        analyzeRecylerView.getParams().put("classType",classType);
        // The parameters are set before the reload so that it uses them. They are then saved so
        // that setUp restores this choice next time.
        analyzeRecylerView.reload();

        // 记录上次选择的选项
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType",contentType);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_tagChannelId",tagChannelId);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_classType",classType);
        SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title",bottomTitle);
    }

    // 跳转到分组管理
    public void toScreenDetail(){
        String[] levelNums = {"2"}; // 要跳进去的层级
        String[] tags = {"分组"}; // 标签名，用户筛选显示
        // The whole comma-joined tagNames string goes in as a single level entry.
        String[] tagNameList = {tagNames}; // 标签层级名，用于做参数提交
        String[] tagChannels = {screenBar.getTitle1()}; // 当前选择的标签

        ScreenValueSingleton.getInstance().setManagerType("人际管理");
        ScreenValueSingleton.getInstance().setSystemTag(true);

        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(levelNums),Arrays.asList(tags),
                Arrays.asList(tagNameList),Arrays.asList(tagChannels),  originValue,screenBar,getContext());
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    //  分组有新添或删除则更新
    public void updateGroup(){
        // 选中名
        String bottomTitle = screenBar.getTitle1();

        // 先检查用户筛选的分组是否存在，不存在则设为 全部（contenType=2）
        String tagChannelId = SharedPreferencesUtil.getFromFile(getContext(),"attention_analyze_tagChannelId");
        // Only a title that is neither a current group name nor a fixed title needs handling here.
        Map<String,String> groupMap = UserGroupDataSingle.getInstance().getGroupMap();
        List<String> names = Arrays.asList("","互相关注","支持","反对");
        // A null title skips both the check and the refresh of tagNames.
        if (bottomTitle != null){
            if (!groupMap.containsValue(bottomTitle) && !names.contains(bottomTitle)){
                // If the saved channel ID still exists, the group was renamed: the bar shows the
                // new name and saves it without reloading. Otherwise the group is gone, so the
                // title resets to 'all' and screenAction reloads the list and saves the default
                // parameters.
                if (groupMap.containsKey(tagChannelId)){
                    String newBottomTitle = groupMap.get(tagChannelId);
                    screenBar.setTitle1(newBottomTitle);
                    SharedPreferencesUtil.saveToFile(getContext(),"attention_analyze_contentType_title",newBottomTitle);
                } else {
                    screenBar.setTitle1("");
                    screenAction();
                }
            }

            // 重新保存标签名称
            tagNames = UserGroupDataSingle.getInstance().getTagNames();
        }
    }

    // 滚回顶部
    public void toTop(){
        // The inner list view may still be null, and then the call is skipped.
        if (analyzeRecylerView.recyclerView.recyclerView != null){
            analyzeRecylerView.recyclerView.recyclerView.smoothScrollToPosition(0);
        }
    }

    // 网络状态改变，重试请求标签
    public void changeNetStatus(){
        // Retries only while tagNames is empty and the list has no URL, that is, before getTags
        // has succeeded and setUp has set the URL.
        if (tagNames.length() == 0 && analyzeRecylerView.getUrl() == null){
            getTags();
        }
    }
}
