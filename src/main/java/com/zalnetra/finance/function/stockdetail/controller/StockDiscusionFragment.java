/*
 * Shows one stock's discussion feed in a DynamicRecyclerView, filtered through a four-slot
 * ScreenBar for sort, tag, post type and user scope. onCreateView binds the views, configures the
 * bar, then seeds the list's request parameters. refresh() starts the first load and fetches the
 * tag options. The bar's callbacks open the filter chooser (toScreenDetail) or turn the chosen
 * titles back into request parameters and reload (screenAction). tagNames and tagList are filled
 * by getTags and read by both. setStockObjectId must be called before the view is created, because
 * setUp builds pageBbsId from it; a null id would produce the text "null" in that value.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDiscusionFragment extends Fragment implements View.OnClickListener{

    /**
     * refresh() sets this to true, and nothing in this class resets it.
     */
    public boolean isLoad = false;

    private DynamicRecyclerView dynamicRecyclerView;
    private ScreenBar screenBar;
    private LinearLayout screenItem;
    /**
     * Holds the comma-joined tag titles from getTags, which become the tag slot's options in
     * toScreenDetail.
     */
    private String tagNames;
    /**
     * Holds the Tag objects from getTags, which screenAction searches to turn a chosen tag title
     * into its id.
     */
    private List<TagModel.Tag> tagList;
    private String stockObjectId;
    /**
     * Default titles for the four slots, passed unchanged to ToScreenDetailUtil.
     */
    private List<String> originValue;

    public StockDiscusionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_discussion, container, false);

        // bindUI must run first, because the other two calls dereference screenBar and
        // dynamicRecyclerView.
        bindUI(view);
        bindScreenBar();
        setUp();

        return view;
    }

    public void bindUI(View view){
        screenBar = (ScreenBar) view.findViewById(R.id.StockDisscusFragment_ScreenBar);
        dynamicRecyclerView = view.findViewById(R.id.StockDisscusFragment_DynamicRecyclerView);
    }

    public void setUp() {
        String stockUDiscussValue;
        // If the singleton holds a discussion label, its tag id becomes the starting channel;
        // otherwise "0", the same value screenAction uses when no tag matches.
        if (DiscussValueSingleton.getInstance().getStockUDiscussValue().length() > 0) {
            stockUDiscussValue = DiscussValueSingleton.getInstance().getStockUDiscussValueTagId();
        } else {
            stockUDiscussValue = "0";
        }

        dynamicRecyclerView.setDiscuss(true);
        dynamicRecyclerView.setShowNewestTime(true);
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/getTalk.htm");

        // These starting values are the same ones screenAction produces for the default titles
        // ("按回复时间" with empty type and user slots), so the first load and a re-apply agree.
        dynamicRecyclerView.getParams().put("conditionType", "0");
        dynamicRecyclerView.getParams().put("sortType", "newest_comment_time");
        dynamicRecyclerView.getParams().put("tagChannelId",stockUDiscussValue);
        // The board id is a fixed prefix followed by stockObjectId; getTags builds the same value.
        dynamicRecyclerView.getParams().put("pageBbsId","S1A2011P13TSOO" + stockObjectId);
        dynamicRecyclerView.getParams().put("eventObject", "0");

    }

    public void bindScreenBar(){
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(4);

        screenBar.setTitle1("按回复时间");
        // The tag slot starts with the same singleton label that setUp turned into tagChannelId.
        screenBar.setTitle2(DiscussValueSingleton.getInstance().getStockUDiscussValue());
        screenBar.setTitle3("");
        screenBar.setTitle4("");

        screenBar.rightLinearLayout.setVisibility(View.VISIBLE);

        tagNames = "";
        tagList = new ArrayList<>();
        // screen() applies the current titles to the list; action() opens the filter chooser.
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

        originValue = new ArrayList();
        originValue.addAll(Arrays.asList("按回复时间","","",""));


    }

    public void getTags(){
        // Generic words plus this stock's name and code are URL-encoded and sent as
        // excludeTagTitle.
        String origintagTitle = "财经,股票,指数,个股,板块," + StockDetailValuesSingleton.getInstance().getStockName() + "," + StockDetailValuesSingleton.getInstance().getStockCode();

        Map<String,String > params = new HashMap<>();
        params.put("pageBbsId","S1A2011P13TSOO" + stockObjectId);
        params.put("excludeTagTitle", URLEncodingUtil.toURLEncoded(origintagTitle));

        RequestDataUtils.getData("/mobile/finance/stock/detail/discussion.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {

                TagModel tagModel = new Gson().fromJson(resultString, TagModel.class);

                // Each title is appended with a leading comma. tagNames and tagList are only reset
                // in bindScreenBar, so every getTags call adds to earlier results.
                for (int i = 0; i < tagModel.getTagList().size(); i++) {
                    TagModel.Tag tag = (TagModel.Tag) tagModel.getTagList().get(i);
                    tagNames += "," + tag.getMyTagTitle();
                    tagList.add(tag);
                }

                // Drops the leading comma, e.g. ",A,B" becomes "A,B".
                if(tagNames.length() >= 1){
                    tagNames = tagNames.substring(1);
                }else {
                    tagNames = "";
                }

                // Turns each title into a one-element row, e.g. "A,B" becomes {{"A"},{"B"}}.
                String[] tagName = tagNames.split(",");
                String[][] tagNameValue = new String[tagName.length][1];
                for (int i = 0; i < tagName.length; i++) {
                    tagNameValue[i] = new String[]{tagName[i]};
                }

                // "".split(",") yields one empty string, so with no tags the rows are replaced by
                // an empty array.
                if (tagNames.length() == 0) {
                    tagNameValue = new String[0][0];
                }
                screenBar.setTags(tagNameValue);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());

    }

    public void toScreenDetail(){

        // Four parallel arrays, one entry per bar slot. The tag slot's options come from tagNames,
        // so they stay empty until getTags has returned.
        String[] titleType = new String[]{"1","2","2","2"};
        String[] oldTitle = new String[]{"排序","标签","类型","用户"};
        String[] tagContents = new String[]{"按回复时间,按发表时间,按热度,按顶数",
                tagNames,
                "快语,博文,投票",
                "关注对象,我发表的"};
        String[] title = new String[]{screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3(), screenBar.getTitle4()};

        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(titleType),Arrays.asList(oldTitle),Arrays.asList(tagContents), Arrays.asList(title), originValue, screenBar, getContext());
    }

    public void screenAction(){
        // Cancels in-flight feed requests so an older response cannot arrive after the new filter
        // is applied.
        dynamicRecyclerView.requestQueue.cancelAll("/mobile/finance/stock/detail/getTalk.htm");
        String sortTitle = screenBar.getTitle1();
        String tagTitle = screenBar.getTitle2();
        String typeTitle = screenBar.getTitle3();
        String userTitle = screenBar.getTitle4();


        String orderBy = "";

        // Only reply-time sorting shows the newest-comment time. A title outside these four leaves
        // orderBy empty.
        if(sortTitle.equals("按回复时间")){
            dynamicRecyclerView.setShowNewestTime(true);
            orderBy = "newest_comment_time";
        }else if(sortTitle.equals("按发表时间")){
            dynamicRecyclerView.setShowNewestTime(false);
            orderBy = "add_time";
        }else if(sortTitle.equals("按热度")){
            dynamicRecyclerView.setShowNewestTime(false);
            orderBy = "current_heat";
        }else if(sortTitle.equals("按顶数")) {
            dynamicRecyclerView.setShowNewestTime(false);
            orderBy = "support_count";
        }


        String tagId = "0";
        // Matches on tag title. If several tags match, the last one wins; with no match the id
        // stays "0".
        for (int i = 0; i < tagList.size(); i++) {
            TagModel.Tag tag = tagList.get(i);
            if(tagTitle.equals(tag.getTag_title())){
                tagId = tag.getTag_id();
            }
        }


        String type = "0";
        if(typeTitle.equals("快语")){
            type = "7";
        }else if(typeTitle.equals("博文")){
            type = "3";
        }else if(typeTitle.equals("投票")){
            type="1";
        }


        String userType = "0";
        if(userTitle.equals("我发表的")){
            userType = "2";
        }else if(userTitle.equals("关注对象")){
            userType ="1";
        }

        // The user scope goes into conditionType and the post type into eventObject; autoRefresh
        // then reloads with the new parameters.
        dynamicRecyclerView.getParams().put("conditionType", userType);
        dynamicRecyclerView.getParams().put("sortType", orderBy);
        dynamicRecyclerView.getParams().put("tagChannelId",tagId);
        dynamicRecyclerView.getParams().put("eventObject", type);
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only a click on the view with this id opens the chooser.
        if(v.getId() == R.id.StockDisscusActivity_screenLinearLayout){
            toScreenDetail();
        }
    }

    /**
     * A span that forwards clicks to the given listener. updateDrawState sets only the text color
     * and does not call super.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(getContext().getResources().getColor(R.color.color_tipgold));
        }

    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    /**
     * Needs the views from onCreateView. It reloads the feed and refetches tags, which add to the
     * existing tag lists.
     */
    public void refresh(){
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        getTags();

        isLoad = true;
    }

}
