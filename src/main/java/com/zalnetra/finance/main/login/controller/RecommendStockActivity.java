/*
 * Shows a list of recommended stocks fetched from a fixed endpoint and lets the user tick rows one
 * by one or all at once. On confirm, it sends the ticked stock ids as one comma-joined string and
 * then opens RecommendUserActivity. onCreate calls bindUI before setUp, because setUp needs the
 * recycler view that bindUI looks up. The select-all handler and addStocksRequest both work on the
 * recycler's mData list, whose per-row tick flag is the only selection state.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.RecommendStockRecyclerView;
import com.zalnetra.finance.main.option.model.OptionStockDetails;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.HashMap;
import java.util.Map;

public class RecommendStockActivity extends AppCompatActivity {

    private RecommendStockRecyclerView stockRecyclerView;
    private TextView sureTextView;

    private TextView allTickTextView;
    private LinearLayout allTickLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendstock);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
    }

    public void bindUI() {
        stockRecyclerView = findViewById(R.id.RecommendStockActivity_RecommendStockRecyclerView);
        sureTextView = findViewById(R.id.RecommendStockActivity_nextTextView);
        allTickLinearLayout = findViewById(R.id.RecommendStockActivity_allTickLinearLayout);
        allTickTextView = findViewById(R.id.RecommendStockActivity_allTickTextView);

        // The confirm button is put in its selected state here and nothing in this class clears
        // it, so confirming never depends on how many rows are ticked.
        sureTextView.setSelected(true);

        allTickLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the header first, then copies its new state onto every row. Repeated taps
                // therefore toggle the whole list between all-ticked and all-unticked, overwriting
                // any individual ticks.
                allTickTextView.setSelected(!allTickTextView.isSelected());
                for (int i = 0; i < stockRecyclerView.mData.size(); i++) {
                    stockRecyclerView.mData.get(i).setTick(allTickTextView.isSelected());
                }
                // The rows were changed directly in mData without the adapter knowing, so a full
                // refresh is needed for the tick marks to redraw.
                stockRecyclerView.mAdapter.notifyDataSetChanged();
            }
        });

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStocksRequest();
            }
        });
    }

    public void setUp() {
        String url = "/mobile/user/getRegGoodStockList.htm";
        // The URL must be set before reload so that the first load uses this endpoint.
        stockRecyclerView.setUrl(url);
        stockRecyclerView.reload();
    }

    public void addStocksRequest() {
        // Builds the id list with a comma before every entry. For example, ticked ids 12 and 34
        // give ",12,34", which the trim below turns into "12,34".
        String stocks = "";
        for (int i = 0; i < stockRecyclerView.mData.size(); i++) {
            OptionStockDetails details = stockRecyclerView.mData.get(i);
            if (details.getTick()) {
                stocks = stocks + "," + details.getStockDetail().getStock_object_id();
            }
        }
        // drop the leading comma
        if (stocks.length() > 0) {
            // Runs only when at least one row is ticked; with none ticked an empty string is sent
            // as stockObjectId.
            stocks = stocks.substring(1);
        }

        Map<String, String> params = new HashMap<>();
        params.put("stockObjectId",stocks);
        RequestDataUtils.getData("/mobile/user/addfreestock.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // The reply is logged but not parsed, so any successful response moves the user on
                // to the user-recommendation step.
                Log.v("", resultString);
                Intent intent = new Intent(RecommendStockActivity.this, RecommendUserActivity.class);
                startActivity(intent);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }
}
