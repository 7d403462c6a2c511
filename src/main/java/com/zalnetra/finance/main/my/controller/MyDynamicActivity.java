/*
 * Shows the user's own event list with two filters, a tag and a content type, edited on a filter
 * screen opened from the screen bar or the filter row. The tag options come from a separate
 * request in getTags, which appends to tagNames and tagList, so it runs after bindScreenBar has
 * reset them. A failed request leaves the tag option list empty. When the screen bar reports a
 * choice, screenAction maps both titles to eventType and tagChannelId and reloads the list. An
 * empty list shows a tip ending in a clickable link that opens the publish screen.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDynamicActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout screenItem;
    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    private Toolbar toolBar;
    /**
     * Initial filter values passed to the filter screen, filled in bindScreenBar with one empty
     * entry per filter.
     */
    private List<String> originValue;

    /**
     * Comma-separated tag titles offered by the tag filter, filled by getTags.
     */
    private String tagNames;
    /**
     * Tags from getTags, searched by title in screenAction to find the matching tag id.
     */
    private List<TagModel.Tag> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        bindScreenBar();
        getTags();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void bindUI(){
        screenBar = (ScreenBar) findViewById(R.id.MyDynamicActivity_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView) findViewById(R.id.MyDynamicActivity_DynamicRecyclerView);
        toolBar = (Toolbar)findViewById(R.id.MyDynamicActivity__toolbar);
        screenItem = (LinearLayout)findViewById(R.id.MyDynamicActivity_screenLinearLayout);
        screenItem.setOnClickListener(this);
        toolBarAction();

        String text = "暂无相关内容，";
        // The tip text is followed by a "发表" span, and clicking it opens the publish screen with
        // "我的空间".
        dynamicRecyclerView.recyclerView.noResultTipTextView.setText(SpanUtil.getBuilder(text).append("发表").setClickSpan(new StockClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToPublishUtil.toPublish("我的空间",view.getContext());
            }
        })).create());
        // A TextView only passes touches to a ClickableSpan when it has a movement method, so
        // without this the link would not respond.
        dynamicRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        dynamicRecyclerView.setUrl("/mobile/finance/stock/my/getMyEventList.htm");
        dynamicRecyclerView.getParams().put("eventType","0");
        // These starting values match the "0" defaults that screenAction falls back to when no
        // choice matches.
        dynamicRecyclerView.getParams().put("tagChannelId","0");
        dynamicRecyclerView.getParams().put("keyword","");
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar(){
        screenBar.setShowCount(2);
        screenBar.setTitle1("");
        screenBar.setTitle2("");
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
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("",""));
    }

    public void getTags(){
        // Sends no parameters and parses the response string as a TagModel.
        RequestDataUtils.getData(
                "/mobile/finance/stock/my/my.htm",
                null,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String string) {
                        Gson gson = new Gson();
                        TagModel tagModel = gson.fromJson(string,TagModel.class);
                        // Each title gets a leading comma, so tags A and B build ",A,B", which the
                        // trim below turns into "A,B".
                        for (int i = 0; i < tagModel.getTagList().size(); i++){
                            TagModel.Tag tag = tagModel.getTagList().get(i);
                            tagNames = tagNames + "," + tag.getMyTagTitle();
                            tagList.add(tag);
                        }
                        // drop the leading comma
                        if (tagNames.length() > 0){
                            tagNames = tagNames.substring(1);
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String string) {

                    }
                },this
        );
    }

    public void toScreenDetail(){
        // Two filters of type "2": tags, with options from getTags, and content type, with three
        // fixed options. The defaults are the screen bar's current titles.
        String[] types = {"2","2"};
        String[] labels = {"标签","类型"};
        String[] contenst = {tagNames,"快语,博文,投票"};

        String[] defaultValues = {screenBar.getTitle1(),screenBar.getTitle2()};

        // Unlike the analysis page, this page clears the system-tag flag before the filter screen
        // opens.
        ScreenValueSingleton.getInstance().setSystemTag(false);
        ScreenValueSingleton.getInstance().setSearchType("我的动态");

        ToScreenDetailUtil.toScreenDetail(true,"输入关键字",
                Arrays.asList(types),Arrays.asList(labels),Arrays.asList(contenst),Arrays.asList(defaultValues),originValue,
                screenBar, this);
    }

    public void screenAction(){
        String tag1 = screenBar.getTitle1();
        String tag2 = screenBar.getTitle2();

        // An empty or unknown type title keeps "0"; for example, "博文" sends "3".
        String eventType = "0";
        if (tag2.equals("快语")){
            eventType = "7";
        }else if (tag2.equals("博文")){
            eventType = "3";
        }else if (tag2.equals("投票")){
            eventType = "1";
        }

        String tagSting = "0";

        // There is no break, so the last tag with a matching title wins; an empty or unmatched
        // title keeps "0".
        for (int i = 0; i < tagList.size(); i++){
            TagModel.Tag tag = tagList.get(i);
            if (tag1.equals(tag.getMyTagTitle())){
                tagSting = tag.getTag_id();
            }
        }
        dynamicRecyclerView.getParams().put("eventType",eventType);
        dynamicRecyclerView.getParams().put("tagChannelId",tagSting);
        // Only eventType and tagChannelId are written before reloading, so keyword keeps whatever
        // value the params already hold.
        dynamicRecyclerView.reload();
    }

    @Override
    public void onClick(View view) {
        toScreenDetail();
    }

    /**
     * A non-static inner class, so updateDrawState can reach the activity's getBaseContext().
     */
    class StockClickableSpan extends ClickableSpan{
        private final View.OnClickListener mListener;
        public StockClickableSpan(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding this without calling super replaces ClickableSpan's default link styling,
            // so the text gets the gold color and no underline.
            ds.setColor(getBaseContext().getResources().getColor(R.color.color_tipgold));
        }
    }
}
