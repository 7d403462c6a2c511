/*
 * Shows the vote records behind one option of a stock analysis vote. onCreate binds the views,
 * then reads the screen type, option title, percent, count and color resource from
 * StockAnalyzeVoteRecordDetailSingleton and passes them to confiTitle. confiTitle fills the two
 * title views and then calls getData. getData builds its query from AnalyzeRecordSingleton plus
 * the option title, parses the reply with Gson, stamps each record with the stock from
 * StockDetailValuesSingleton and hands the list to the AnalyzeRecylerView. The activity depends on
 * these singletons already holding values when it starts.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.singleton.AnalyzeRecordSingleton;
import com.zalnetra.finance.util.singleton.StockAnalyzeVoteRecordDetailSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockAnalyzeVoteRecordDetailActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private TextView titleView;
    private TextView leftTitleTextView;
    private TextView shadowLogTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_analyzevoterecorddetail);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        // bindUI must run first, because confiTitle writes into leftTitleTextView, titleView and
        // shadowLogTextView, which are only looked up there.
        StockAnalyzeVoteRecordDetailSingleton singleton = StockAnalyzeVoteRecordDetailSingleton.getInstance();
        confiTitle(singleton.getScreenType(),singleton.getSubmitType(),singleton.getPercent(),singleton.getCount(),singleton.getColor(),singleton.getList());
    }

    public void bindUI(){
        analyzeRecylerView = (AnalyzeRecylerView) findViewById(R.id.StockAnalyzeVoteRecordDetailActivity_AnalyzeRecylerView);
        analyzeRecylerView.recyclerView.noResultTipTextView.setText("暂无相关值得关注的内容");
        toolBar = (Toolbar) findViewById(R.id.StockAnalyzeVoteRecordDetailActivity_toolbar);
        titleView = (TextView) findViewById(R.id.StockAnalyzeVoteRecordDetailActivity_titleTextView);
        leftTitleTextView = (TextView) findViewById(R.id.StockAnalyzeVoteRecordDetailActivity_leftTitleTextView);
        shadowLogTextView = findViewById(R.id.StockAnalyzeVoteRecordDetailActivity_shadowLogTextView);
        // Hidden by default; confiTitle shows it only for the 机构 screen type.
        shadowLogTextView.setVisibility(View.GONE);
        toolBarAction();
    }

    public void confiTitle(String leftTitle,String middleTitle,String percent,String count,int color,List<AnalyzeList.Analyze> list){
        String leftTitleString= "";
        if(leftTitle.equals("机构")){
            leftTitleString = "机构】";
            shadowLogTextView.setVisibility(View.VISIBLE);
        }else  if(leftTitle.equals("关注")) {
            leftTitleString = "关注对象】";
        }else{
            // Other screen types longer than four characters are cut to their first three
            // characters plus an ellipsis, so a five-character name keeps characters 0 to 2. Names
            // of four or fewer characters are kept whole, and every branch ends with 】.
            if(leftTitle.length() > 4){
                leftTitleString = leftTitle.substring(0, 3)+"...】";
            }else{
                leftTitleString = leftTitle+"】";
            }
        }
        leftTitleTextView.setText(leftTitleString);

        SpanUtil.Builder builder = SpanUtil.getBuilder("");
        // Only the percent span takes the color, which is a color resource id resolved through
        // getResources. The option text before it and the count after it keep the default color.
        // For example, option X, percent 40% and count 12 give "X 40%：12人".
        builder.append(middleTitle+" ").append(percent).setForegroundColor(getResources().getColor(color));
        builder.append("：" + count + "人");
        titleView.setText(builder.create());
        getData(middleTitle);
    }

    public void getData(String optionTitle){
        AnalyzeRecordSingleton metadataSingleton = AnalyzeRecordSingleton.getInstance();
        Map<String,String> params = new HashMap<String,String>();
        params.put("stockObjectId",metadataSingleton.getStockObjectId());
        params.put("limit_user",metadataSingleton.getLimitUser());
        params.put("support_type",metadataSingleton.getSupportType());
        params.put("tag_channel_id",metadataSingleton.getTagChannelId());
        params.put("voteTypeFlag",metadataSingleton.getCycleType());
        params.put("periodId",metadataSingleton.getPeriodId());
        // The option title narrows the server query to the voters of this one option. The other
        // parameters come from what AnalyzeRecordSingleton already holds.
        params.put("optionTitle",optionTitle);
        RequestDataUtils.getData("/mobile/finance/stock/community/getVoteRecordListDetail.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                AnalyzeList list = gson.fromJson(result,AnalyzeList.class);
                // Before display, each parsed record gets the current stock name and id from
                // StockDetailValuesSingleton, replacing whatever the reply held in those fields.
                for(int i=0;i < list.getList().size();i++){
                    AnalyzeList.Analyze analyze = list.getList().get(i);
                    analyze.setStockName(StockDetailValuesSingleton.getInstance().getStockName());
                    analyze.setStockObjectId(StockDetailValuesSingleton.getInstance().getStockObjectId());
                }
                analyzeRecylerView.setRecordData(list.getList());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; other items
        // go to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
