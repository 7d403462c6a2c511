/*
 * Lists the logged-in user's analysis records for the stock held in StockDetailValuesSingleton.
 * onCreate binds views and the toolbar, then getData requests records by stock id and cycle type.
 * Each returned record is stamped with the singleton's stock name and id before the list goes to
 * AnalyzeRecylerView. A warning row appears when the singleton's long-time-no-vote flag is set. A
 * link opens the achievement analysis detail for the current user and stock.
 */
package com.zalnetra.finance.function.stockdetail.controller;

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
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;

import java.util.HashMap;
import java.util.Map;

public class StockMyAnalyzeVoteRecordActivity extends AppCompatActivity {

    private Toolbar toolBar;
    private AnalyzeRecylerView analyzeRecylerView;
    private LinearLayout warnLinearLayout;
    private TextView toMoreTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_myanalyzevoterecord);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
        getData();
    }

    /**
     * 布局绑定
     */
    public void bindUI(){
        analyzeRecylerView = findViewById(R.id.StockMyAnalyzeVoteRecordActivity_AnalyzeRecylerView);
        toolBar = findViewById(R.id.StockMyAnalyzeVoteRecordActivity_toolbar);
        toMoreTextView = findViewById(R.id.StockMyAnalyzeVoteRecordActivity_toMoreTextView);
        warnLinearLayout = findViewById(R.id.StockMyAnalyzeVoteRecordActivity_warnLinearLayout);

        // Set before any data arrives, so the message is already in place if the returned list is
        // empty.
        analyzeRecylerView.recyclerView.noResultTipTextView.setText("有效期内没有参与分析");

        toolBarAction();
        toMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current stock id plus the logged-in user's nickname and id, so the
                // detail page opens on this user's analysis for this stock.
                ToAchievementDetailUtil.toAchievementDetailAnalyze(true, StockDetailValuesSingleton.getInstance().getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName(),LoginUserInfoValueSingleton.getInstance().getUserId(),false,v.getContext());
            }
        });

        // Visibility is decided once, when the views are bound, from the singleton's flag; it is
        // not updated after the request returns.
        if(StockDetailValuesSingleton.getInstance().isLongtimeNoVote()){
            warnLinearLayout.setVisibility(View.VISIBLE);
        }else {
            warnLinearLayout.setVisibility(View.GONE);
        }
    }

    public void getData(){
        String url = "/mobile/finance/stock/community/getLoginUserAnalysise.htm";
        Map<String,String> params = new HashMap<String,String>();
        params.put("stockObjectId",StockDetailValuesSingleton.getInstance().getStockObjectId());
        // The cycle type from the singleton is sent under the voteType key.
        params.put("voteType",StockDetailValuesSingleton.getInstance().getCycleType());
        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                // Each parsed record is given the stock name and id from the singleton, so every
                // row shown carries the current stock's values.
                AnalyzeList analyzeList = gson.fromJson(resultString,AnalyzeList.class);
                for(int i=0;i<analyzeList.getList().size(); i++){
                    AnalyzeList.Analyze analyze = analyzeList.getList().get(i);
                    analyze.setStockName(StockDetailValuesSingleton.getInstance().getStockName());
                    analyze.setStockObjectId(StockDetailValuesSingleton.getInstance().getStockObjectId());
                }
                // Receives the same list objects that were stamped in the loop above.
                analyzeRecylerView.setRecordData(analyzeList.getList());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }

    /**
     * 导航栏动作
     */
    public void toolBarAction(){
        // Makes the toolbar's up arrow arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
