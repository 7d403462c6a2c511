/*
 * Lets the user pick users from a server-backed list, filtered by one screen bar option whose
 * choices depend on the navigation segment tab. onCreate binds views and the segment callback,
 * points the list at its endpoint with default params and starts a refresh, configures the screen
 * bar, then requests the tag channels. Both the segment callback and the tag response turn a
 * comma-led, comma-separated string into one-option rows for the screen bar. screenAction maps the
 * screen bar title to contentType, tagChannelId and classType and reloads the list. The complete
 * button calls the push activity held in ChooseUsersValuesSingleton and then closes this screen.
 */
package com.zalnetra.finance.function.push.controller;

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
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.classes.recyclerview.ChooseUsersRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseUsersActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private NavigationSegment navigationSegment;
    private ScreenBar screenBar;
    private ChooseUsersRecyclerView userRecyclerView;

    private LinearLayout screenItem;


    /**
     * Current screen bar options as comma-separated titles with no leading comma. toScreenDetail
     * passes it on, so both the segment callback and the tag response rewrite it.
     */
    private String tagNames;
    /**
     * Server tag titles plus three fixed titles, each preceded by a comma. It is null until the
     * getTags response arrives, and the segment callback strips the leading comma each time it
     * uses it.
     */
    private String guanzhuzhongtagNames;
    //筛选的数据
    private List<String> originValue;
    //标签队列
    private List<TagModel.Tag> tagList;
    //确定
    private TextView completeTextView;
    private TextView selectedNumsTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseusers);

        bindUI();
        setUp();
        bindScreenBar();
        getTags();

        // Registered after bindUI has assigned selectedNumsTextView, so the singleton receives the
        // real view rather than null.
        ChooseUsersValuesSingleton.getInstance().setNumsTextView(selectedNumsTextView);
    }

    public void bindUI() {
        screenBar = (ScreenBar) findViewById(R.id.ChooseUsersActivtity_ScreenBar);
        userRecyclerView = (ChooseUsersRecyclerView) findViewById(R.id.ChooseUsersActivtity_UserRecyclerView);
        toolBar = (Toolbar) findViewById(R.id.ChooseUsersActivtity_toolbar);


        screenItem = (LinearLayout) findViewById(R.id.ChooseUsersActivtity_screenLinearLayout);


        selectedNumsTextView = (TextView) findViewById(R.id.ChooseUsersActivtity_selectednumsTextView);
        completeTextView = (TextView) findViewById(R.id.ChooseUsersActivtity_completeTextView);

        navigationSegment = (NavigationSegment) findViewById(R.id.ChooseUsersActivtity_NavigationSegment);
        navigationSegment.setTagNames(Arrays.asList("关注", "关注者"));
        navigationSegment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                // Index 0 reuses the tag string built in getTags. Until that response has arrived
                // the options stay empty and only the list is reloaded.
                originValue = new ArrayList<>();
                if (index == 0) {
                    screenBar.setTitle1("");
                    originValue.addAll(Arrays.asList(""));
                    tagNames = guanzhuzhongtagNames;
                } else {
                    screenBar.setTitle1("关注者");
                    // The second tab's options are fixed, so this pre-selects "关注者", and
                    // screenAction then loads contentType 3, tagChannelId 15, classType 0.
                    originValue.addAll(Arrays.asList("关注者"));
                    tagNames = ",支持者,反对者";
                }

                if (tagNames == null) {
                    tagNames = "";
                    screenBar.setTags(new String[0][]);
                    screenAction();
                    return;
                }

                // Drops the leading comma: ",支持者,反对者" becomes "支持者,反对者", which splits into two
                // single-option rows.
                tagNames = tagNames.substring(1);

                String[] tags = tagNames.split(",");

                String[][] newsections = new String[tags.length][1];
                for (int i = 0; i < tags.length; i++) {

                    newsections[i][0] = tags[i];

                }

                screenBar.setTags(newsections);

                screenAction();
            }
        });


        screenItem.setOnClickListener(this);
        completeTextView.setOnClickListener(this);

        toolBarAction();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    public void setUp() {
        // These initial params match screenAction's empty-title default except for tagChannelId,
        // which is "0" here and "3" there. autoRefresh loads this first page before any filter is
        // chosen.
        userRecyclerView.setUrl("/mobile/finance/stock/object/getInterPeopleEventList.htm");
        userRecyclerView.getParams().put("contentType", "2");
        userRecyclerView.getParams().put("tagChannelId", "0");
        userRecyclerView.getParams().put("classType", "0");
        userRecyclerView.getParams().put("excTagChannel", "");
        userRecyclerView.getParams().put("searchWord", "");
        userRecyclerView.getParams().put("includeShadow", "false");
        userRecyclerView.getParams().put("excludeUserId", PushValueSingleton.getInstance().getUserId());
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }



    public void bindScreenBar() {

        // Runs before getTags in onCreate because it creates tagList, which the tag response
        // appends to, and it resets tagNames to "" for toScreenDetail.
        screenBar.defaultText = "";//这里的默认值
        screenBar.scrollerIndex = 1;
        screenBar.isCancelScrollTag = true;
        screenBar.setShowCount(1);

        screenBar.setTitle1("");

        tagNames = "";

        tagList = new ArrayList<>();


        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail();//动作
            }

            @Override
            public void screen() {
                // Every confirmed choice reloads the list through screenAction, using the screen
                // bar's current title.
                screenAction();
                if (screenBar.getTitle1().equals("")) {

                } else {
                    if (screenBar.getTitle1().equals("关注者")) {

                    }
                    
                }
            }
        });
        // originValue starts as a single empty string, matching the empty title set above. The
        // segment callback replaces it on each tab switch.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }

    public void getTags() {

        Map<String, String> params = new HashMap<>();
        params.put("supportUid", "");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String res) {
                TagModel tagModel = new Gson().fromJson(res, TagModel.class);

                // Rebuilt from "" on each response, so every entry is preceded by a comma. For
                // example, a response with tags A and B yields ",A,B,互相关注,支持,反对".
                guanzhuzhongtagNames = "";
                for (int i = 0; i < tagModel.getTagList().size(); i++) {
                    TagModel.Tag tag  = tagModel.getTagList().get(i);
                    guanzhuzhongtagNames += "," + tag.getTag_title();
                    // tagList keeps the Tag objects so that screenAction can map a chosen title
                    // back to its tag id.
                    tagList.add(tag);
                }
                guanzhuzhongtagNames = guanzhuzhongtagNames + "," + "互相关注" + "," + "支持" + "," + "反对";


                tagNames = guanzhuzhongtagNames;
                // tagNames gets the stripped copy, while guanzhuzhongtagNames keeps its comma for
                // the segment callback. The example above gives five rows.
                tagNames = tagNames.substring(1);
                String[] tags = tagNames.split(",");
                String[][] newsections = new String[tags.length][1];
                for (int i = 0; i < tags.length; i++) {
                    newsections[i][0] = tags[i];
                }
                screenBar.setTags(newsections);

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String res) {

            }
        }, this);
    }

    public void toScreenDetail() {

        // Describes one filter group to ToScreenDetailUtil as parallel one-element lists: id "2",
        // title "分组", the options string and the current value.
        String[] ids = new String[1];

        ids[0] = "2";

        String[] titles = new String[1];

        titles[0] = "分组";

        String[] tagNames_ = new String[1];

        // Must be the comma-separated form without the leading comma, as left by getTags or the
        // segment callback.
        tagNames_[0] = tagNames;



        String[] values = new String[1];

        values[0] = screenBar.getTitle1();


        ToScreenDetailUtil.toScreenDetail(false, "" ,Arrays.asList(ids), Arrays.asList(titles), Arrays.asList(tagNames_), Arrays.asList(values), originValue, screenBar, this);


    }

    public void screenAction() {

        String contentType;

        String tagChannelId;
        String classType;

        // The fixed titles are checked before the server tags, so a server tag whose title equals
        // one of them gets the fixed parameters, not its own id.
        if (!screenBar.getTitle1().equals("")) {

            if (screenBar.getTitle1().equals("互相关注")) {
                contentType = "4";
                tagChannelId = "10";
                classType = "0";
            } else if (screenBar.getTitle1().equals("支持") ) {

                contentType = "2";
                tagChannelId = "2";
                classType = "1";
            } else if (screenBar.getTitle1().equals("反对") ) {

                contentType = "2";
                tagChannelId = "4";
                classType = "2";

            }  else if (screenBar.getTitle1().equals("关注者") ) {

                contentType = "3";
                tagChannelId = "15";
                classType = "0";

            }else if (screenBar.getTitle1().equals("支持者") ) {

                contentType = "3";
                tagChannelId = "8";
                classType = "1";

            } else if (screenBar.getTitle1().equals("反对者") ) {

                // Example: choosing "反对者" sends contentType 3, tagChannelId 7, classType 2.
                contentType = "3";
                tagChannelId = "7";
                classType = "2";

            } else {//直接选择标签

                contentType = "2";
                classType = "0";

                // Stays "" when no tag title matches. If several titles match, the last one's id
                // wins, because the loop never breaks.
                tagChannelId = "";

                for (int i = 0; i < tagList.size(); i++) {

                    TagModel.Tag tag = tagList.get(i);

                    if (screenBar.getTitle1().equals(tag.getTag_title())) {

                        tagChannelId = tag.getTag_id();

                    }
                }
            }
        } else {//不选择一个标签的默认情况

            contentType = "2";
            classType = "0";

            tagChannelId = "3";
        }

        userRecyclerView.getParams().put("contentType", contentType);
        userRecyclerView.getParams().put("tagChannelId", tagChannelId);
        userRecyclerView.getParams().put("classType", classType);
        // Only these three params change; searchWord and the rest keep their last values across
        // reloads.
        userRecyclerView.reload();
    }

    public void searchAction(String keyWord) {
        // The keyword stays in the params, so later screenAction reloads keep filtering by it.
        userRecyclerView.getParams().put("searchWord", keyWord);
        userRecyclerView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }

        // Home is consumed here; other items fall through to the superclass result.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ChooseUsersActivtity_screenLinearLayout:
                toScreenDetail();
                break;
            case R.id.ChooseUsersActivtity_completeTextView:
                //给推送界面的@对象recyclerview增加数据
                ChooseUsersValuesSingleton.getInstance().getPushActivity().creatAddUsers();
                finish();

                break;
                default:
                    break;

        }
    }
}
