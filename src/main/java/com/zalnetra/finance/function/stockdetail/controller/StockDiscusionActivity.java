/*
 * Lists the discussion posts for one stock and lets the user filter them or publish a new one.
 * onCreate takes the stock id from the intent extras and binds the views. It then gives the
 * ScreenBar four filter slots, sets the DynamicRecyclerView's URL and default parameters, triggers
 * the first refresh and fetches the tags offered as filter choices. Filtering opens through
 * toScreenDetail and ToScreenDetailUtil; when the ScreenBar reports a choice, screenAction maps
 * its four titles to request parameters and reloads the list. The publish button stores the stock
 * and current tag in PublishValueSingleton and opens the publish page.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.zalnetra.finance.function.stockdetail.model.StockDetail;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDiscusionActivity extends AppCompatActivity  implements View.OnClickListener{

    private ScreenBar screenBar;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private TextView publishTextView;
    private TextView smallTitleView;

    private String tagNames;
    private List<TagModel.Tag> tagList;
    private DynamicRecyclerView dynamicRecyclerView;
    private List<String> originValue;//筛选条件初始值
    private String stockObjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_discuss);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // The stock id is stored before setUp and getTags because both build the pageBbsId
        // parameter from it. The intent must carry extras, since getExtras is called without a
        // check.
        setStockObjectId(getIntent().getExtras().getString("stockObjectId"));//个股Id
        bindUI();
        // This runs before getTags so that tagNames and tagList already exist when the tag reply
        // appends to them.
        bindScreenBar();
        setUp();
        getTags();
    }


    public void bindUI(){
        screenBar = (ScreenBar) findViewById(R.id.StockDisscusActivity_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView) findViewById(R.id.StockDisscusActivity_DynamicRecyclerView);
        toolBar = (Toolbar) findViewById(R.id.StockDisscusActivity_toolbar);
        screenItem = (LinearLayout) findViewById(R.id.StockDisscusActivity_screenLinearLayout);
        publishTextView = findViewById(R.id.StockDisscusActivity_publishTextView);
        smallTitleView = findViewById(R.id.StockDisscusActivity_smallTitleTextView);
        publishTextView.setOnClickListener(this);
        screenItem.setOnClickListener(this);
        toolBarAction();
    }

    //ToolBar设置
    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        // The tag channel defaults to 0, the same value screenAction uses when no tag matches.
        // When DiscussValueSingleton holds a non-empty discuss value, its tag id is used instead,
        // matching the second ScreenBar title set from that same value.
        String tagChannelId = "0";
        if(DiscussValueSingleton.getInstance().getStockUDiscussValue().length() > 0){
            tagChannelId = DiscussValueSingleton.getInstance().getStockUDiscussValueTagId();
        }

        dynamicRecyclerView.setDiscuss(true);
        dynamicRecyclerView.setShowNewestTime(true);
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/getTalk.htm");
        // These defaults mirror the ScreenBar's starting state: reply-time sort and no type or
        // user choice. The latter two use 0, as screenAction does when those titles are empty.
        dynamicRecyclerView.getParams().put("conditionType","0");
        dynamicRecyclerView.getParams().put("sortType","newest_comment_time");
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.getParams().put("pageBbsId","S1A2011P13TSOO" + stockObjectId);
        dynamicRecyclerView.getParams().put("eventObject","0");
        // autoRefresh starts the first load with the parameters just set, so they must be in place
        // before this call.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        //个股名
        if(StockDetailValuesSingleton.getInstance().getStockName().contains("【")){
            smallTitleView.setText(StockDetailValuesSingleton.getInstance().getStockName());
        }else {
            smallTitleView.setText(StockDetailValuesSingleton.getInstance().getStockName());
        }

    }

    public void bindScreenBar(){
        // There are four slots for sort, tag, type and user, in the same order that toScreenDetail
        // and screenAction use them.
        screenBar.setShowCount(4);
        screenBar.setTitle1("按回复时间");
        screenBar.setTitle2(DiscussValueSingleton.getInstance().getStockUDiscussValue());
        screenBar.setTitle3("");
        screenBar.setTitle4("");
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
        originValue.addAll(Arrays.asList("按回复时间","","",""));
    }

    public void getTags(){

        // Generic category words plus this stock's own name and code are joined by commas and sent
        // URL-encoded as titles to exclude from the returned tag list.
        String excludeTags = "财经,股票,指数,个股,板块," + StockDetailValuesSingleton.getInstance().getStockName() + "," + StockDetailValuesSingleton.getInstance().getStockCode();

        Map<String,String> params = new HashMap<String,String>();
        params.put("pageBbsId","S1A2011P13TSOO" + stockObjectId);
        params.put("excludeTagTitle", URLEncodingUtil.toURLEncoded(excludeTags));

        RequestDataUtils.getData("/mobile/finance/stock/detail/discussion.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(result,TagModel.class);
                // Each tag title is appended with a leading comma, and the first comma is dropped
                // afterwards. For example, tags A and B give ",A,B" and then "A,B". With no tags
                // the string stays empty, and it is also empty in toScreenDetail until this reply
                // arrives.
                for (int i = 0; i < tagModel.getTagList().size(); i++) {
                    TagModel.Tag tag = tagModel.getTagList().get(i);
                    tagNames += "," + tag.getMyTagTitle();
                    tagList.add(tag);
                }
                if(tagNames.length() >= 1){
                    tagNames = tagNames.substring(1);
                }else{
                    tagNames = "";
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    //筛选
    public void toScreenDetail(){
        // The four arrays line up by index with the ScreenBar slots. The detail entries list each
        // slot's options separated by commas, with the tag slot taken from tagNames.
        String[] sort = new String[]{"1","2","2","2"};
        String[] title = new String[]{"排序","标签","类型","用户"};
        String[] detail = new String[]{"按回复时间,按发表时间,按热度,按顶数",tagNames,"快语,博文,投票","关注对象,我发表的"};
       //获取当前值
        String[] titleCurrent = new String[4];
        titleCurrent[0] = screenBar.getTitle1() ;
        titleCurrent[1] = screenBar.getTitle2();
        titleCurrent[2] = screenBar.getTitle3();
        titleCurrent[3] = screenBar.getTitle4();

        // The current titles go over together with originValue and the ScreenBar, so the filter
        // screen sees both the present selection and the initial one.
        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(sort),Arrays.asList(title),Arrays.asList(detail),Arrays.asList(titleCurrent),originValue,screenBar,this);
    }


    //回调
    public void screenAction(){

        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();
        String title3 = screenBar.getTitle3();
        String title4 = screenBar.getTitle4();
        //筛选
        String sortType = "";
        if (title1.equals("按回复时间")) {
            dynamicRecyclerView.setShowNewestTime(true);
            sortType = "newest_comment_time";
        } else if (title1.equals("按发表时间")) {
            dynamicRecyclerView.setShowNewestTime(false);
            sortType = "add_time";
        } else if (title1.equals("按热度")) {
            dynamicRecyclerView.setShowNewestTime(false);
            sortType = "current_heat";
        }else if (title1.equals("按顶数")) {
            dynamicRecyclerView.setShowNewestTime(false);
            sortType = "support_count";
        }

        //标签
        String tagChannelId = "0";
        for (int i = 0; i < tagList.size(); i++) {
            TagModel.Tag tag = tagList.get(i);
            if (title2.equals(tag.getTag_title())) {
                tagChannelId = tag.getTag_id();
            }
        }

        //类型
        String eventObject = "0";
        if (title3.equals("快语")) {
            eventObject = "7";
        } else if (title3.equals("博文")) {
            eventObject = "3";
        } else if (title3.equals("投票")) {
            eventObject = "1";
        }

        //用户
        String userType = "0";
        if (title4.equals("我发表的")) {
            userType = "2";
        } else if (title4.equals("关注对象")) {
            userType = "1";
        }

        // All four parameters are overwritten on every call, and reload requests the list again
        // with them. The pageBbsId and URL from setUp stay as they were.
        dynamicRecyclerView.getParams().put("conditionType",userType);
        dynamicRecyclerView.getParams().put("sortType",sortType);
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.getParams().put("eventObject",eventObject);
        dynamicRecyclerView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.StockDisscusActivity_publishTextView:
                // Publishing needs the stock map from DiscussValueSingleton; without it the click
                // does nothing.
                StockDetail.StockMap stockMap = DiscussValueSingleton.getInstance().getStockMapD();
                if (stockMap == null) {
                    break;
                }

                String stockType;
                String stockType1 = stockMap.getStockType();
                // The stock type becomes the category label passed to the publish page, and any
                // value other than indexes or plate counts as a single stock.
                if(stockType1.equals("indexes")){
                    stockType = "指数";
                }else if(stockType1.equals("plate")){
                    stockType = "板块";
                }else{
                    stockType = "个股";
                }

                //其他标签
                String tagTitle = screenBar.getTitle2().replace("↑","");
                PublishValueSingleton.getInstance().setOtherTagName(tagTitle);

                //跳转到发表页面
                PublishValueSingleton.getInstance().setStockDetailDiscussRecyclerView(dynamicRecyclerView);
                ToPublishUtil.toStockPublish("股票讨论区", stockMap.getStockName(), stockType, stockMap.getStockCode(),this.stockObjectId,this);
                break;
            case R.id.StockDisscusActivity_screenLinearLayout:
                toScreenDetail();
                break;
        }
    }

    /**
     * Clickable text span that forwards taps to the listener it was built with and draws its text
     * in the color_tipgold color.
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
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getBaseContext().getResources().getColor(R.color.color_tipgold));//设置文字颜色

        }
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }
}
