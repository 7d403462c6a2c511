/*
 * Shows a filterable discussion list: it configures a DynamicRecyclerView against the talk
 * endpoint, fills a four-slot ScreenBar (sort, tag, type, user), and turns the slot titles back
 * into request parameters whenever the bar reports a new screen. onCreate runs bindUI,
 * bindScreenBar, setUp and getTags in that order. setUp starts the first load with defaults.
 * getTags asynchronously fills tagNames and tagList, which toScreenDetail offers as options and
 * screenAction maps back to a tag id. Publishing is gated on login, and the chosen tag and list
 * view are handed to PublishValueSingleton.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UDiscussActivity extends AppCompatActivity implements View.OnClickListener{

    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private TextView publishTextView;
    private LinearLayout bottomView;
    /**
     * Starting titles of the four screen-bar slots, in slot order, passed to the screen-detail
     * flow together with the current titles.
     */
    private List<String> originValue;
    /**
     * Comma-joined display titles of the fetched tags; stays empty until getTags returns, so the
     * tag slot offers no options before then.
     */
    private String tagNames;
    /**
     * Fetched tags kept so screenAction can turn the selected display title back into a tag id.
     */
    private List<TagModel.Tag> tagList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_discuss);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true); //设置statusBar字体颜色
        bindUI();
        bindScreenBar();
        setUp();
        getTags();
    }

    public void bindUI(){
        screenBar = findViewById(R.id.UDisscus_ScreenBar);
        dynamicRecyclerView = findViewById(R.id.UDisscus_DynamicRecyclerView);
        toolBar = findViewById(R.id.UDisscus_toolbar);
        screenItem = findViewById(R.id.UDisscus_screenLinearLayout);
        publishTextView = findViewById(R.id.UDisscus_publishTextView);
        bottomView = findViewById(R.id.UDisscus_bottomBar);
        // All three views share onClick; the publish text and the bottom bar take the same branch.
        screenItem.setOnClickListener(this);
        publishTextView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        toolBarAction();
    }

    public void toolBarAction()
    {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true); // 设置ToolBar上显示返回键
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        String tagChannelId = "0";
        // The singleton's tag id is used only when its stored value is non-empty; otherwise the
        // channel id stays "0".
        if (DiscussValueSingleton.getInstance().getuDiscussValue().length() > 0){
            tagChannelId = DiscussValueSingleton.getInstance().getuDiscussValueTagId();
        }
        // These defaults match the first title "按回复时间" set in bindScreenBar, so the first load
        // agrees with what the bar shows.
        dynamicRecyclerView.setDiscuss(true);
        dynamicRecyclerView.setShowNewestTime(true);
        dynamicRecyclerView.setUrl("/mobile/finance/stock/community/talk.htm");
        //sortType : add_time, newest_comment_time, current_heat, support_count
        //tagChannelId：标签ID
        dynamicRecyclerView.getParams().put("conditionType","0");
        dynamicRecyclerView.getParams().put("sortType","newest_comment_time");
        dynamicRecyclerView.getParams().put("menuType","0");
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.getParams().put("eventObject","0");
        // Triggers the initial load with the parameters put above.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {

        String defaultText = DiscussValueSingleton.getInstance().getuDiscussValue();
        screenBar.isCancelScrollTag = true;
        // Null is replaced by an empty string here, while setTitle2 below receives the raw
        // singleton value.
        screenBar.defaultText = (defaultText == null) ? "":defaultText;
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(4);
        screenBar.setTitle1("按回复时间");
        screenBar.setTitle2(DiscussValueSingleton.getInstance().getuDiscussValue());
        screenBar.setTitle3("");
        screenBar.setTitle4("");
        tagNames = "";
        tagList = new ArrayList<>();
        // action opens the screen-detail flow and screen reapplies the filters from the bar's
        // current titles.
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
        // Four entries, one per slot, matching the titles set above.
        originValue.addAll(Arrays.asList("按回复时间","","",""));
    }
    public void getTags(){
        //获取tag
        RequestDataUtils.getData("/mobile/finance/stock/community/getPageBBSHotTagByPageBBSID.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlString) {
                TagModel tagModel = new Gson().fromJson(resutlString, TagModel.class);
                // Tags are excluded by getTag_title, but names are built from getMyTagTitle, and
                // the same display title is later matched in screenAction.
                List<String> filter = Arrays.asList("财经","股票","指数","个股","板块");
                for (int i = 0;i < tagModel.getTagList().size();i++){
                    TagModel.Tag tag = (TagModel.Tag) tagModel.getTagList().get(i);
                    if (!filter.contains(tag.getTag_title())){
                        // Every name is prefixed with a comma. With tags A and B kept, tagNames
                        // becomes ",A,B", and the leading comma is cut below to give "A,B".
                        tagNames = tagNames + "," + tag.getMyTagTitle();
                        tagList.add(tag);
                    }
                }
                // 去掉开头的逗号
                if (tagNames.startsWith(",")){
                    tagNames = tagNames.substring(1);
                }
                String[]tags = tagNames.split(",");
                // Each tag becomes its own one-element row: "A,B" gives {{"A"},{"B"}} for
                // screenBar.setTags.
                String[][]objects = new String[tags.length][1];
                for (int i = 0;i < tags.length;i++){
                    String []s = {tags[i]};
                    objects[i] = s;
                }
                screenBar.setTags(objects);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    public void toScreenDetail(){
        // The four arrays are parallel, so index i describes slot i. Each subNames entry is a
        // comma list of options, and the tag slot reads tagNames at call time.
        String[] screenTypes = new String[]{"1", "2", "2", "2"};
        String[] screenNames = new String[]{"排序", "标签", "类型", "用户"};
        String[] subNames = new String[]{"按回复时间,按发表时间,按热度,按顶数", tagNames, "快语,博文,投票", "关注对象,我发表的"};
        String[] values = new String[]{screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3(), screenBar.getTitle4()};
        ScreenValueSingleton.getInstance().setSystemTag(false);
        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(screenTypes), Arrays.asList(screenNames), Arrays.asList(subNames), Arrays.asList(values), originValue, screenBar, this);
    }

    /**
     * 进行筛选
     */
    public void screenAction() {
        // Cancels any pending talk request so that a slower earlier response does not overlap the
        // new one.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/community/talk.htm");
        String sortValue = screenBar.getTitle1();
        String channelNameValue = screenBar.getTitle2();
        String talkTypeValue = screenBar.getTitle3();
        String conditionTypeValue = screenBar.getTitle4();
        String conditionType = "0";
        String sortType = "";
        // Maps the sort label to a server sortType. Only the reply-time sort shows the newest
        // time, and an unmatched label leaves sortType as "".
        if (sortValue.equals("按回复时间")) {
            sortType = "newest_comment_time";
            dynamicRecyclerView.setShowNewestTime(true);

        } else if (sortValue.equals("按发表时间")) {
            sortType = "add_time";
            dynamicRecyclerView.setShowNewestTime(false);

        } else if (sortValue.equals("按热度")) {
            sortType = "current_heat";
            dynamicRecyclerView.setShowNewestTime(false);

        } else if (sortValue.equals("按顶数")) {
            sortType = "support_count";
            dynamicRecyclerView.setShowNewestTime(false);
        }

        String tagChannelId = "0";
        // Linear scan over the fetched tags, where a later match overwrites an earlier one. With
        // no match, for example an empty title, the channel id stays "0".
        for (int i = 0;i < tagList.size();i++){
            TagModel.Tag tag = tagList.get(i);
            if (channelNameValue.equals(tag.getMyTagTitle())){
                tagChannelId = tag.getTag_id();
            }
        }
        String eventObject = "0";
        // The type labels become eventObject codes sent as-is. Any other label keeps "0".
        if (talkTypeValue.equals("快语")) {
            eventObject = "7";

        } else if (talkTypeValue.equals("博文")) {
            eventObject = "3";

        } else if (talkTypeValue.equals("投票")) {
            eventObject = "1";

        }

        // The user slot sets conditionType, and any other value keeps "0".
        if (conditionTypeValue.equals("我发表的")) {
            conditionType = "2";
        } else if (conditionTypeValue.equals("关注对象")) {
            conditionType = "1";
        }


        //sortType : add_time, newest_comment_time, current_heat, support_count
        //tagChannelId：标签ID
        dynamicRecyclerView.getParams().put("conditionType",conditionType);
        dynamicRecyclerView.getParams().put("sortType",sortType);
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.getParams().put("eventObject",eventObject);

        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow closes this screen.
        if (id==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.UDisscus_screenLinearLayout:{
                toScreenDetail();
                break;
            }
            case R.id.UDisscus_publishTextView:
            case R.id.UDisscus_bottomBar:{
                // Logged-out users are sent to login instead of publish.
                if (GetLoginInfoUtil.isLogined(this)){
                    String tagName = screenBar.getTitle2();
                    // The "↑" marker is stripped from the tag title before it is passed on as the
                    // publish tag name.
                    tagName = tagName.replace("↑","");
                    PublishValueSingleton.getInstance().setOtherTagName(tagName);//传递进去
                    PublishValueSingleton.getInstance().setHomepageDiscussRecyclerView(dynamicRecyclerView);//传递进去
                    ToPublishUtil.toPublish("综合讨论区",this);
                }else{
                    ToLoginUtil.toLogin(this);
                }
                break;
            }
        }
    }

    public void reloadData(){
        // Delegates to the list's own reload, with the parameters it already holds.
        dynamicRecyclerView.reload();
    }
}
