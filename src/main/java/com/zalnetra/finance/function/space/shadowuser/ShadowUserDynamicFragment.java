/*
 * Shows a shadow user's dynamic feed in a DynamicRecyclerView, with a ScreenBar for sorting and
 * filtering it. onCreateView binds both views and sets up the bar. setUserName must come after
 * that, since it points the list at the user's URL, sets default request params and starts a
 * refresh. Tags returned by the list are kept in tagNames and tagList. toScreenDetail offers them
 * as options, and screenAction later maps the chosen titles back to request params before
 * refreshing again.
 */
package com.zalnetra.finance.function.space.shadowuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShadowUserDynamicFragment extends Fragment{
    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;

    private String userName;

    private String tagNames;
    private List<TagModel.Tag> tagList;

    private List<String> originValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shadowspace_dynamic, container, false);
        bindUI(v);
        bindScreenBar();
        return v;
    }

    public void bindUI(View v) {
        screenBar = v.findViewById(R.id.ShadowUserDynamicFragment_ScreenBar);
        dynamicRecyclerView = v.findViewById(R.id.ShadowUserDynamicFragment_DynamicRecyclerView);
        // A reload request from the inner recycler view is passed to the host's callback; if
        // setCallBack was never called, the request is ignored.
        dynamicRecyclerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if(callBack != null) {
                    callBack.action();
                }
            }
        });
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Uses dynamicRecyclerView, so this throws if called before onCreateView has run bindUI.
        dynamicRecyclerView.setUrl("/mobile/shadowuser/" + userName +"/viewleftshadow.htm");
        dynamicRecyclerView.getParams().put("contentType","add_time");
        dynamicRecyclerView.getParams().put("orderType","0");
        dynamicRecyclerView.getParams().put("secondMenuType","0");
        dynamicRecyclerView.getParams().put("tagChannelId","0");
        dynamicRecyclerView.getParams().put("threeMenuType","0");
        dynamicRecyclerView.getParams().put("userFavorTagsFlag","0");
        dynamicRecyclerView.getParams().put("userFavorTags","");
        dynamicRecyclerView.getParams().put("eventObject","0");

        // The load starts here, before the tag callback below is set, so the first tag reply can
        // arrive only after setCallBack has completed on this thread.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        tagNames = "";
        tagList = new ArrayList<>();

        dynamicRecyclerView.setCallBack(new DynamicRecyclerView.DynamicRecyclerViewCallBack() {
            @Override
            public void returnTagDatas(List<TagModel.Tag> data) {
                // tagNames is rebuilt on each reply, while tagList keeps every model added, so
                // screenAction can match a chosen title to its id.
                tagNames = "";
                for (int i = 0; i < data.size(); i++) {
                    TagModel.Tag model = data.get(i);
                    tagNames += "," + model.getMyTagTitle();
                    tagList.add(model);
                }
                // Drops the leading comma, so tags "A" and "B" give ",A,B", then "A,B".
                if (tagNames.length() > 0) {
                    tagNames = tagNames.substring(1);
                }
                // The bar's tag rows are filled only once. For "A,B" this gives {{"A"},{"B"}}. An
                // empty list gives "", which splits into one empty entry.
                if (screenBar.getTags() == null) {
                    String[][] tags = new String[tagNames.split(",").length][1];
                    for (int i = 0; i < tags.length; i++) {
                        tags[i] = new String[]{tagNames.split(",")[i]};
                    }
                    screenBar.setTags(tags);
                }
            }
        });
    }

    public void bindScreenBar() {
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.setShowCount(3);

        screenBar.setTitle1("按时间");
        screenBar.setTitle2("");
        screenBar.setTitle3("");
        tagNames = "";
        tagList = new ArrayList<>();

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
        // These match the initial titles set above and go to the detail screen with the current
        // titles.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(new String[]{"按时间","",""}));
    }

    public void toScreenDetail() {
        // The three positions line up with titles, allTitles and currentTitles. The tag column's
        // options are the comma-joined tagNames gathered so far.
        String[] optionCounts = new String[]{"1","2","2"};
        String[] titles = new String[]{"排序","标签","动态"};
        String[] allTitles = new String[]{"按时间,按热度,按顶数",tagNames,"原文,报道"};
        String[] currentTitles = new String[]{screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3()};
        ScreenValueSingleton.getInstance().setSystemTag(false);
        ScreenValueSingleton.getInstance().setSearchType("影子动态");
        ToScreenDetailUtil.toScreenDetail(true,"输入关键字",Arrays.asList(optionCounts),Arrays.asList(titles),Arrays.asList(allTitles),Arrays.asList(currentTitles),originValue,screenBar,getContext());
    }

    public void screenAction() {
        // Cancels any pending load for this user's URL, so an earlier reply cannot land after the
        // re-filtered one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/shadowuser/" + userName +"/viewleftshadow.htm");

        String str1 = screenBar.getTitle1();
        String str2 = screenBar.getTitle2();
        String str3 = screenBar.getTitle3();

        String sortType = "add_time";

        // Maps the first title to a sort key; an unrecognised title keeps "add_time".
        if (str1.equals("按时间")) {
            sortType = "add_time";
        } else if (str1.equals("按热度")) {
            sortType = "current_heat";
        } else if (str1.equals("按顶数")) {
            sortType = "support_count";
        }

        // "0" is used when no stored tag title matches; if several match, the last one's id wins.
        String tagId = "0";
        for (int i = 0; i < tagList.size(); i++) {
            TagModel.Tag model = tagList.get(i);
            if (str2.equals(model.getMyTagTitle())) {
                tagId = model.getTag_id();
            }
        }

        // Any third title other than the two checked sends an empty eventObject, not the "0" set
        // in setUserName.
        String eventObject = "";

        if(str3.equals("报道")) {
            eventObject = "1";
        } else if (str3.equals("原文")) {
            eventObject = "2";
        }

        dynamicRecyclerView.getParams().put("threeMenuType",tagId);
        dynamicRecyclerView.getParams().put("eventObject",eventObject);
        dynamicRecyclerView.getParams().put("contentType",sortType);
        // Changes only these three params, then refreshes; the other defaults from setUserName
        // stay as they were.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public String getUserName() {
        // Returns "" until setUserName has been called.
        if(userName == null) {
            return "";
        }
        return userName;
    }

    private ShadowUserDynamicFragmentCallBack callBack;
    public void setCallBack(ShadowUserDynamicFragmentCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ShadowUserDynamicFragmentCallBack {
        public void action();
    }
}
