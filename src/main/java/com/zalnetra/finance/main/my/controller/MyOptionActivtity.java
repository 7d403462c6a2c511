/*
 * Shows the user's watch list of stocks in a StockRecyclerView. Its query parameters seqType and
 * stockTypeId are driven by the two columns of a ScreenBar. onCreate must run bindScreenBar before
 * getTags, because getTags appends to the tagList and tagNames that bindScreenBar initializes. The
 * fetched tags are used twice: as a comma-joined option string for the group column in the screen
 * detail, and in screenAction to map a chosen group title back to its tag id. When the list is
 * empty, a tip is shown whose gold link opens UPersonActivity.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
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
import com.zalnetra.finance.classes.recyclerview.StockRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOptionActivtity extends AppCompatActivity {
    private Toolbar toolBar;
    //自选筛选入口
    private LinearLayout screenItem;
    //自选recyclerview
    private StockRecyclerView stockRecyclerView;
    //筛选栏
    private ScreenBar screenBar;

    /**
     * Tags returned by getTags, kept so that screenAction can map a chosen group title back to its
     * id.
     */
    private List<TagModel.Tag> tagList;

    /**
     * Starting selections for the two screen columns, passed to the screen detail as the original
     * values.
     */
    private List<String> originValue;

    /**
     * Comma-joined tag titles, for example A,B, used as the group column's options; it stays empty
     * until getTags succeeds.
     */
    private String tagNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_option);

        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // Order matters: bindUI assigns the views the later steps use, and bindScreenBar
        // initializes tagList and tagNames before getTags appends to them.
        bindUI();
        setUp();
        bindScreenBar();
        getTags();
        toolBarAction();
    }

    public void bindUI(){
        toolBar = (Toolbar)findViewById(R.id.MyOptionActivity_toolbar);
        screenItem = (LinearLayout)findViewById(R.id.MyOptionActivity_screenLinearLayout);
        stockRecyclerView = (StockRecyclerView)findViewById(R.id.MyOptionActivity_StockRecyclerView);
        screenBar = (ScreenBar)findViewById(R.id.MyOptionActivity_ScreenBar);

        screenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScreenDetail();
            }
        });
    }

    public void setUp(){
        stockRecyclerView.setUrl("/mobile/finance/space/getStockEventList.htm");
        // These defaults equal what screenAction derives from the initial titles 自定义 and an empty
        // group, so the first load and an unchanged screen send the same query.
        stockRecyclerView.getParams().put("seqType","order_id");
        stockRecyclerView.getParams().put("stockTypeId","index");
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();



        String str = "暂无相关内容，快去";
        // The tip text ends in a clickable 添加股票 segment that opens UPersonActivity;
        // StockClickableSpan gives it the gold color.
        stockRecyclerView.recyclerView.noResultTipTextView.setText(  SpanUtil.getBuilder(str).append("添加股票").setClickSpan(new StockClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),UPersonActivity.class);
                startActivity(intent);
            }
        })).create());
        // A TextView passes taps to a ClickableSpan only when a movement method is set, which this
        // line does.
        stockRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    //设置筛选栏
    public void bindScreenBar(){
        // Two columns: sort order, starting at 自定义, and group, starting empty; these match
        // originValue below.
        screenBar.setShowCount(2);
        screenBar.setTitle1("自定义");
        screenBar.setTitle2("");

        tagNames = "";
        tagList = new ArrayList<TagModel.Tag>();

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
        originValue.addAll(Arrays.asList("自定义",""));
    }

    //toolbar
    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    //获取标签
    public void getTags(){
        RequestDataUtils.getData("/mobile/user/stock.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {
                Gson gson = new Gson();
                TagModel model = gson.fromJson(jsonString,TagModel.class);

                // A null tag list leaves tagNames and tagList unchanged; with an empty list, the
                // isEmpty check below skips the substring.
                if(model.getTagList()!=null){
                    for(int i = 0;i<model.getTagList().size();i++){
                        TagModel.Tag tag = model.getTagList().get(i);
                        // Each title is added with a leading comma, so tags A and B give ,A,B; the
                        // first comma is removed below, leaving A,B.
                        tagNames = tagNames +","+tag.getTag_title();
                        tagList.add(tag);
                    }
                    //去掉开头的逗号
                    if(!tagNames.isEmpty()){
                        tagNames = tagNames.substring(1);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorInfo) {

            }
        },this);
    }

    public void screenAction(){
        String alis1 = screenBar.getTitle1();
        String alis2 = screenBar.getTitle2();
        String seqType = "";
        String stockTypeId = "";

        // The group title maps to stockTypeId: an empty group means index, three fixed titles map
        // to fixed ids, and any other title is looked up among the fetched tags.
        if(alis2.equals("")){
            stockTypeId = "index";
        }else if(alis2.equals("个股")){
            stockTypeId = "quote";
        }else if(alis2.equals("指数")){
            stockTypeId = "indexs";
        }else if(alis2.equals("板块")){
            stockTypeId = "plate";
        }else{
            // If several tags share the title, the last one wins; with no match, stockTypeId stays
            // empty.
            for(int i = 0;i<tagList.size();i++){
                TagModel.Tag tag = tagList.get(i);
                if(alis2.equals(tag.getTag_title())){
                    stockTypeId = tag.getTag_id();
                }
            }
        }

        // Sort titles map to seqType; a title outside this list leaves seqType empty.
        if(alis1.equals("自定义")){
            seqType = "order_id";
        }else if(alis1.equals("按涨跌幅")){
            seqType = "addtime1";
        }else if(alis1.equals("按日趋评分")){
            seqType = "forecast";
        }else if(alis1.equals("按估值评分")){
            seqType = "valuation";
        }else if(alis1.equals("按素质评分")){
            seqType = "quality";
        }else if(alis1.equals("按操作评分")){
            seqType = "investment";
        }

        stockRecyclerView.getParams().put("seqType",seqType);
        stockRecyclerView.getParams().put("stockTypeId",stockTypeId);
        // Reloads the list using the parameters just written into the params map.
        stockRecyclerView.reload();
    }

    public void toScreenDetail(){
        String[] arr1 = {"8","2"};
        String[] arr2 = {"排序","分组"};
        // The four arrays run in parallel, one entry per screen column; the group column's options
        // come from tagNames, so they are empty if getTags has not returned yet.
        String[] arr3 = {"",tagNames};
        String[] arr4 = {screenBar.getTitle1(),screenBar.getTitle2()};

        // Sets the manager type and the system-tag flag in the shared screen singleton before the
        // detail screen opens.
        ScreenValueSingleton.getInstance().setManagerType("股票管理");
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(arr1),Arrays.asList(arr2),Arrays.asList(arr3),Arrays.asList(arr4),originValue,screenBar,this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in toolBarAction arrives as android.R.id.home and just
        // closes this screen.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);


    }

    /**
     * Wraps a plain click listener in a span so that the empty-list tip can hold a link.
     */
    class StockClickableSpan extends ClickableSpan{
        private final View.OnClickListener mListener;
        public StockClickableSpan(View.OnClickListener listener){

            mListener = listener;
        }
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call the superclass, so only the color is set and the default link
            // underline is not applied.
            ds.setColor(getResources().getColor(R.color.color_tipgold));
        }
    }
}
