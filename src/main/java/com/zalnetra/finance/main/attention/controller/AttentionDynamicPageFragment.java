/*
 * Shows a server-loaded event list that the user filters by group and by event type through a
 * two-title screen bar, keeping the choice in SharedPreferences. On creation getTags fetches the
 * channel tags and builds the comma-separated tagNames list. Its success callback then runs setUp,
 * which sets the list's URL and parameters from the saved filter and refreshes, and bindScreenBar,
 * which restores the saved titles and wires the callbacks. The screen bar's action callback opens
 * the detail picker through toScreenDetail, and its screen callback runs screenAction, which turns
 * the chosen titles into request parameters, reloads and saves them. Each onStart runs updateGroup
 * to match the shown group title to the current group data.
 */
package com.zalnetra.finance.main.attention.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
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

public class AttentionDynamicPageFragment extends Fragment {
    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    /**
     * Set in bindScreenBar to two empty strings, one per picker section, and passed unchanged to
     * the detail picker.
     */
    private List<String> originValue;
    /**
     * Empty until getTags succeeds or updateGroup copies the singleton's names; changeNetStatus
     * treats empty as "tags never loaded".
     */
    private String tagNames = "";
    private List<TagModel.Tag> tagList = new ArrayList<>();

    public AttentionDynamicPageFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        bindUI(view);
        getTags();
        return view;
    }

    public void bindUI(View sender) {
        screenBar = (ScreenBar) sender.findViewById(R.id.attention_dynamic_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView) sender.findViewById(R.id.attention_dynamic_DynamicRecyclerView);
        // Stays 0 until bindScreenBar raises it to 2 after the tag request succeeds.
        screenBar.setShowCount(0);
    }

    public void setUp() {
        String contentType;
        String tagChannelId = "0";
        String eventType;
        // The contentType title key serves as the marker that screenAction has run, since it
        // writes all five keys together; without it the defaults are contentType "1", tagChannelId
        // "0", eventType "0".
        if (SharedPreferencesUtil.isContains(getContext(), "attention_dynamic_contentType_title")) {
            contentType = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_contentType");
            tagChannelId = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_tagChannelId");
            eventType = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_eventType");
        } else {
            contentType = "1";
            eventType = "0";
        }

        // Setting the URL here also makes getUrl non-null, which stops changeNetStatus from
        // fetching tags again.
        dynamicRecyclerView.setUrl("/mobile/finance/stock/object/getInterEventList.htm");
        dynamicRecyclerView.getParams().put("contentType", contentType);
        dynamicRecyclerView.getParams().put("tagChannelId", tagChannelId);
        dynamicRecyclerView.getParams().put("eventType", eventType);
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }


    public void bindScreenBar() {
        screenBar.leftBgLayout.setVisibility(View.VISIBLE);
        screenBar.dynamicTextView.setSelected(true);
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;

        String title1 = "";
        String title2 = "";
        if (SharedPreferencesUtil.isContains(getContext(), "attention_dynamic_contentType_title")) {
            title1 = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_contentType_title");
            title2 = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_eventType_title");
        }

        screenBar.setShowCount(2);
        screenBar.setTitle1(title1);
        screenBar.setTitle2(title2);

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
        // Recreated on every call, so each successful tag fetch resets it.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("", ""));
    }

    //标签
    public void getTags() {
        System.out.print("DJFLKSADJFLSADJKFLDKSJFLKSAJFLKJSALDFKJALSDJKFLKSAJFLAJKFLA");
        Map<String, String> params = new HashMap<>();
        params.put("supportUid", "");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(result, TagModel.class);
                UserGroupDataUtil.save(tagModel.getTagList());
                tagNames = "互相关注,支持,反对";
                if (tagModel.getTagList() != null) {
                    for (int i = 0; i < tagModel.getTagList().size(); i++) {
                        TagModel.Tag tag = tagModel.getTagList().get(i);
                        tagNames = tagNames + "," + tag.getTag_title();
                        tagList.add(tag);
                    }
                }

                if (SharedPreferencesUtil.isContains(getContext(), "attention_dynamic_contentType_title")) {
                    String contentTitle = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_contentType_title");
                    // This is a substring test on the joined string, so a saved title "A" passes
                    // when only a tag "AB" exists. Only contentType and channel id are reset; the
                    // saved titles and eventType stay, and setUp reads the reset values next.
                    if(!tagNames.contains(contentTitle)) {
                        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_contentType", "1");
                        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_tagChannelId", "0");
                    }
                }

                setUp();
                bindScreenBar();

                // The tags are given to the screen bar only once. Each name becomes a one-element
                // row, so five names give a 5×1 array.
                if (screenBar.getTags() == null) {
                    String[] tagNamesArray = tagNames.split(",");
                    String[][] tagArray = new String[tagNamesArray.length][1];
                    for (int i = 0; i < tagNamesArray.length; i++) {
                        tagArray[i] = new String[] { tagNamesArray[i] };
                    }

                    screenBar.setTags(tagArray);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String reason) {

            }
        }, getContext());
    }

    //筛选
    public void screenAction() {

        String contentType;
        String tagChannelId = "0";
        String tag1 = screenBar.getTitle1();
        String tag2 = screenBar.getTitle2();
        // Stays "" if the second title matches none of the three type labels, and "" is then sent
        // and saved.
        String eventType = "";

        if (tag1.equals("")) {
            contentType = "1";
        } else if (tag1.equals("互相关注")) {
            contentType = "10";
        } else if (tag1.equals("支持")) {
            contentType = "2";
        } else if (tag1.equals("反对")) {
            contentType = "4";
        } else {
            contentType = "1";
            if (UserGroupDataSingle.getInstance().getGroupMap().containsValue(tag1)) {
                // Reverse lookup: the group map is keyed by channel id with group names as values.
                tagChannelId = UserGroupDataSingle.getKey(UserGroupDataSingle.getInstance().getGroupMap(),tag1);
            }else{
                tagChannelId = SharedPreferencesUtil.getFromFile(getContext(), "attention_dynamic_tagChannelId");
            }
        }

        if (tag2.equals("")) {
            eventType = "0";
        } else if (tag2.equals("快语")) {
            eventType = "7";
        } else if (tag2.equals("博文")) {
            eventType = "3";
        } else if (tag2.equals("投票")) {
            eventType = "1";
        }

        dynamicRecyclerView.getParams().put("contentType", contentType);
        dynamicRecyclerView.getParams().put("tagChannelId", tagChannelId);
        dynamicRecyclerView.getParams().put("eventType", eventType);
        dynamicRecyclerView.reload();

        // These five keys are read later by setUp, bindScreenBar and updateGroup.
        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_contentType", contentType);
        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_tagChannelId", tagChannelId);
        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_eventType", eventType);
        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_contentType_title", tag1);
        SharedPreferencesUtil.saveToFile(getContext(), "attention_dynamic_eventType_title", tag2);
    }


    /**
     * Builds parallel two-entry lists for the picker: section titles, option strings (tagNames for
     * groups, three fixed type labels), and current selections taken from the screen bar. The two
     * ScreenValueSingleton values are set first.
     */
    public void toScreenDetail() {
        String[] pageTypeArray = new String[]{"2", "2"};
        String[] titleArray = new String[]{"分组", "类型"};
        String[] sectionArray1 = new String[]{tagNames, "快语,博文,投票"};
        String[] selectedValueArray1 = new String[]{screenBar.getTitle1(), screenBar.getTitle2()};
        ScreenValueSingleton.getInstance().setManagerType("人际管理");
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(pageTypeArray), Arrays.asList(titleArray), Arrays.asList(sectionArray1), Arrays.asList(selectedValueArray1), originValue, screenBar, getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start so a group renamed or deleted elsewhere is reflected when the page is
        // shown again.
        updateGroup();
        System.out.println("?????");
    }

    /**
     * A title that is a current group name or one of the fixed labels is left as is. Otherwise, if
     * the saved channel id is still in the group map, that group's current name is shown and
     * saved. If the id is gone too, the title is cleared and screenAction resets the filter to
     * contentType "1" and channel "0". With a null title nothing changes.
     */
    public void updateGroup(){
       final String tagKey = screenBar.getTitle1();
       final String tagChannelId =SharedPreferencesUtil.getFromFile(getContext(),"attention_dynamic_tagChannelId");
       final Map<String,String> groupMap =  UserGroupDataSingle.getInstance().getGroupMap();
       List<String> notFilterValue = Arrays.asList("","互相关注","支持","反对");
       if (tagKey!=null){
           if (groupMap.containsValue(tagKey)||notFilterValue.contains(tagKey)){
           }else {
               if (groupMap.containsKey(tagChannelId)){
                   String newTagKey = groupMap.get(tagChannelId);
                   screenBar.setTitle1(newTagKey);
                   SharedPreferencesUtil.saveToFile(getContext(),"attention_dynamic_contentType_title",newTagKey);
               }else {
                    screenBar.setTitle1("");
                    screenAction();
               }
           }
           // Replaces the names offered by toScreenDetail with the singleton's current list.
           tagNames = UserGroupDataSingle.getInstance().getTagNames();
       }
    }


    public void toTop() {
        dynamicRecyclerView.recyclerView.recyclerView.smoothScrollToPosition(0);
    }

    public void changeNetStatus() {
        // Fetches tags again only while tagNames is empty and setUp has never set a URL, as after
        // a failed first request.
        if (tagNames.length() == 0 && dynamicRecyclerView.getUrl() == null)
            getTags();
    }

}
