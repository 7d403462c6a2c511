/*
 * Shows a server-backed event list for one user with a two-part filter: a tag from the user's own
 * tags and one of three fixed types. onCreateView inflates the view, forwards list reloads to the
 * host callback and prepares the screen bar and tagList. setUserId must follow it. It sets the
 * list's endpoint and parameters, starts a refresh and fetches the tags separately through
 * getTags. The fetched tags feed the detail screen as a comma-joined string, and they feed
 * screenAction, which turns the two bar titles into eventType and tagChannelId and refreshes.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalUserDynamicFragment extends Fragment {

    public LinearLayout linearLayout;
    private ScreenBar screenBar;
    public DynamicRecyclerView dynamicRecyclerView;
    /**
     * Tags from getTags, which screenAction matches by title to get a tag id. The list is created
     * in bindScreenBar, so that must run before a getTags response arrives.
     */
    private List<TagModel.Tag> tagList;
    private String tagNames;
    private List<String> originValue;
    private String userId;
    private NormalUserDynamicFragmentCallBack callBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_normalspace_dynamic,container,false);

        bindUI(view);

        bindScreenBar();

        return view;
    }



    public void bindUI(View view){

        linearLayout = view.findViewById(R.id.NormalSpaceDynamicFragment_LinearLayout);


        screenBar =view.findViewById(R.id.NormalSpaceDynamicFragment_ScreenBar);


        dynamicRecyclerView = view.findViewById(R.id.NormalSpaceDynamicFragment_DynamicRecyclerView);


        // Reload requests from the list go to the host; nothing happens if no callback was set.
        dynamicRecyclerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack != null){
                    callBack.action();
                }
            }
        });


    }


    /**
     * Starts with tagChannelId and eventType "0" and an empty keyword, the same values
     * screenAction sends when nothing is selected. tagNames stays empty until getTags fills it.
     */
    public void setUserId(String userId) {

        this.userId = userId;
        dynamicRecyclerView.setUrl("/mobile/finance/stock/other/getOthersEventList.htm");

        dynamicRecyclerView.getParams().put("userId",userId);
        dynamicRecyclerView.getParams().put("tagChannelId","0");
        dynamicRecyclerView.getParams().put("eventType","0");
        dynamicRecyclerView.getParams().put("keyword","");
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();


        tagNames = "";

        getTags();

    }



    public void bindScreenBar(){

        // Two titles, both starting empty, matching the two empty defaults in originValue.
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.setShowCount(2);
        screenBar.setTitle1("");
        screenBar.setTitle2("");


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

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("",""));


    }



    /**
     * Reads userId, so it only has a value to send after setUserId. Errors are ignored: tagNames
     * stays empty and the bar gets no tags.
     */
    public void getTags(){

        Map<String,String> params = new HashMap<>();
        params.put("userId",userId);

        RequestDataUtils.getData("/mobile/finance/stock/my/my.htm", params, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String resultString) {
                        TagModel tagModel = new Gson().fromJson(resultString, TagModel.class);

                        tagNames = "";

                        // This local list shadows the field, which is why the field is reached
                        // through NormalUserDynamicFragment.this.
                        List<TagModel.Tag> tagList = tagModel.getTagList();

                        for (int i = 0; i < tagList.size(); i++) {

                            TagModel.Tag tag = tagModel.getTagList().get(i);
                            tagNames += "," + tag.getMyTagTitle();
                            // Entries are appended without clearing, so repeated responses add to
                            // the list.
                            NormalUserDynamicFragment.this.tagList.add(tag);
                        }

                        // Drops the leading comma. Example: titles A and B build ",A,B", which
                        // becomes "A,B" and then the array [[A],[B]].
                        if (tagNames.length() > 1) {
                            tagNames = tagNames.substring(1);
                        }

                        if (screenBar.getTags() == null){

                            String tags[][] = new String[tagNames.split(",").length][1];
                            for (int i = 0 ; i<tagNames.split(",").length;i++){
                                tags[i] = new String[]{tagNames.split(",")[i]};
                            }

                            // With no tags, splitting "" still yields one empty element. The array
                            // is replaced by an empty one so the bar does not get a blank tag.
                            if (tagNames.length() == 0){
                                tags = new String[0][0];
                            }

                            screenBar.setTags(tags);
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String error) {

                    }
                    },
                getContext());

    }


    public void toScreenDetail(){

        Log.v("???",tagNames);

        // Two groups: the user's tags, then the three fixed types that screenAction matches.
        // systemTag is false here, unlike in the other two fragments.
        String counts[] = {"2","2"};
        String tips[] = {"标签","类型"};
        String  items[] = {tagNames,"快语,博文,投票"};
        String title2[] = {screenBar.getTitle1(),screenBar.getTitle2()};


        ScreenValueSingleton.getInstance().setSystemTag(false);
        ScreenValueSingleton.getInstance().setSearchType("他人动态");

        ToScreenDetailUtil.toScreenDetail(true,"输入关键字",Arrays.asList(counts), Arrays.asList(tips),  Arrays.asList(items), Arrays.asList(title2),originValue, screenBar,
                getContext());


    }


    public void screenAction() {

        // Cancels any pending request for this endpoint before the refresh below issues a new one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/other/getOthersEventList.htm");
        String tagId;


        String value1 = screenBar.getTitle1();
        String value2 = screenBar.getTitle2();

        String type;


            // The type title maps to an eventType code; an empty or unknown title sends "0".
            if (value2.equals("快语")) {

                type = "7";

            } else if (value2.equals("博文")) {

                type = "3";

            } else if (value2.equals("投票")) {

                type = "1";

            } else {

                type = "0";
            }


        // An empty or unknown tag title sends "0". With duplicate titles the id of the last
        // matching tag is used.
        tagId = "0";

        for (int i = 0; i<tagList.size(); i++){
            TagModel.Tag tagModel = tagList.get(i);
            if (value1.equals(tagModel.getMyTagTitle())){
                tagId = tagModel.getTag_id();
            }
        }


        dynamicRecyclerView.getParams().put("eventType",type);
        dynamicRecyclerView.getParams().put("tagChannelId",tagId);
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }


    public interface NormalUserDynamicFragmentCallBack{
        public void action();
    }


    /**
     * Returns "" rather than null before setUserId has been called.
     */
    public String getUserId() {
        if (userId == null){
            return "";
        }
        return userId;
    }



    public void setCallBack(NormalUserDynamicFragmentCallBack callBack) {
        this.callBack = callBack;
    }

}
