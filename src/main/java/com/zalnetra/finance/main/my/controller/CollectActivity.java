/*
 * Shows the user's collected items in a list filtered by collection group. setUp points the list
 * at its endpoint with an empty group and keyword, then triggers a refresh. bindScreenBar
 * configures a single-filter bar. getTags loads the groups, keeping the Tag objects in tagList and
 * their titles in tagNames for the bar. Picking a group title runs screenAction, which finds the
 * matching tag id and reloads the list. onStart calls updateGroup, so a group renamed or removed
 * in CollectGroupDataSingle updates the bar's title and filter.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CollectRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.CollectGroupDataSingle;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.CollectGroupDataUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的收藏
public class CollectActivity extends AppCompatActivity implements View.OnClickListener {

    private CollectRecylerView collectRecylerView;
    private ScreenBar screenBar;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    /**
     * Initial titles handed to ToScreenDetailUtil; bindScreenBar gives it one empty entry.
     */
    private List<String> originValue;
    /**
     * Comma-joined group titles, filled by getTags and later replaced from CollectGroupDataSingle
     * in updateGroup.
     */
    private String tagNames;
    /**
     * Tags from the server, used by screenAction to map a title back to its id.
     */
    private List<TagModel.Tag> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        // Must run before getTags, since it creates tagList, which the getTags callback appends
        // to.
        bindScreenBar();
        getTags();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.CollectActivity_ScreenBar);
        collectRecylerView = (CollectRecylerView) findViewById(R.id.CollectActivity_CollectRecylerView);
        toolBar = (Toolbar)findViewById(R.id.CollectActivity_toolbar);
        screenItem  = findViewById(R.id.CollectActivity_screenLinearLayout);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    /* ToolBar */
    public void toolBarAction(){

        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    public void setUp(){
        collectRecylerView.setUrl("/mobile/common/getCollectList.htm");
        // An empty storeChannelId is the same value screenAction sends when no tag title matches.
        collectRecylerView.getParams().put("storeChannelId","");
        collectRecylerView.getParams().put("keyword","");
        collectRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar(){
        String titles [] = {""};
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
        tagNames = "";
        tagList = new ArrayList<>();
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
        originValue.addAll(Arrays.asList(titles));
    }

    public void toScreenDetail(){
        String types[] = {"2"};
        String names[] = {"分组"};
        String tagNames_[] = {tagNames};
        String titles [] = {screenBar.getTitle1()};
        // Flags set on ScreenValueSingleton before opening the detail screen; DraftActivity opens
        // the same screen without setting them.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setSearchType("收藏");
        ScreenValueSingleton.getInstance().setManagerType("收藏管理");
        ToScreenDetailUtil.toScreenDetail(true, "输入关键字", Arrays.asList(types),
                Arrays.asList(names),Arrays.asList(tagNames_),Arrays.asList(titles),
                originValue, screenBar, this);
    }

    public void screenAction(){
        String title = screenBar.getTitle1();
        String tagID = "";
        // Scans every tag and keeps the last match. With no match, tagID stays empty and the list
        // reloads with the same empty group as on first load.
        for (int i = 0; i < tagList.size(); i++) {
            TagModel.Tag tag = tagList.get(i);
            if (title.equals(tag.getTag_title())){
                tagID = tag.getTag_id();
            }
        }
        collectRecylerView.getParams().put("storeChannelId",tagID);
        collectRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void getTags(){

        Map<String,String> map = new HashMap<String,String>();
        map.put("recommendId","");
        map.put("recommendType","");
        RequestDataUtils.getData("/mobile/common/getPersonStoreChannel.htm", map, new RequestDataUtils.RequestDataCallBack() {
            public void returnResutlString(String string) {
                Gson gson = new Gson();
                tagNames = "";
                TagModel tagModel = gson.fromJson(string, TagModel.class);
                CollectGroupDataUtil.save(tagModel.getTagList());
                // Builds a string with a leading comma, which the substring below trims. For
                // example, tags A and B give ",A,B", which becomes "A,B".
                for (int i = 0; i < tagModel.getTagList().size(); i ++){
                    TagModel.Tag tag = (TagModel.Tag) tagModel.getTagList().get(i);
                    tagNames = tagNames + "," + tag.getTag_title();
                    tagList.add(tag);
                }
                if (tagNames.length() > 0){
                    tagNames = tagNames.substring(1);
                }

                Log.d("电力科技付款时间", "###########" + tagNames + "################");
                // Each title becomes a one-element row, so "A,B" gives {{"A"},{"B"}}.
                String tagNames2 [][] = new String[tagNames.split(",").length][1];
                String str[] = tagNames.split(",");
                for (int i = 0 ; i < str.length; i ++){
                    tagNames2[i] = new String[]{str[i]};
                }
                // An empty string still splits into one empty element, so with no tags the array
                // is replaced by a zero-length one to keep a blank entry off the bar.
                if (tagNames.length() == 0){
                    tagNames2 = new String[0][1];
                }

                screenBar.setTags(tagNames2);

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void  onStart(){
        super.onStart();
        // onStart also runs right after onCreate. The title is still empty then, so updateGroup
        // changes only tagNames.
        updateGroup();
    }

    public void updateGroup(){
        String title = screenBar.getTitle1();
        String tagID = "";
        // Falls back to an empty id if the parameter was never set.
        if (collectRecylerView.getParams().get("storeChannelId") == null){
            tagID = "";
        } else {
            tagID = collectRecylerView.getParams().get("storeChannelId");
        }
        Map<String ,String> groupMap = CollectGroupDataSingle.getInstance().getGroupMap();
        if (title == null){
            return;
        }
        // Acts only when the bar shows a non-empty title that is no longer among the stored group
        // names. If the current id is still a key, the group was renamed and its new title is
        // shown. Otherwise it was removed, so the title is cleared and screenAction reloads with
        // an empty id.
        if (!groupMap.containsValue(title) && !title.equals("")){
            if (groupMap.containsKey(tagID)){
                String title1 = groupMap.get(tagID);
                screenBar.setTitle1(title1);
                System.out.println("编辑");
            }else {
                screenBar.setTitle1("");
                screenAction();
                System.out.println("删除");
            }
        }
        // Refreshed on every start so the detail screen receives current group names.
        tagNames = CollectGroupDataSingle.getInstance().getTagNames();
    }
}
