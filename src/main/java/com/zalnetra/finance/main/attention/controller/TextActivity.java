/*
 * Shows a single dynamic event list configured with a fixed URL and parameters, then loads its
 * first page.
 */
package com.zalnetra.finance.main.attention.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;


public class TextActivity extends AppCompatActivity {

    private DynamicRecyclerView dynamicListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        dynamicListView = findViewById(R.id.text_DynamicRecyclerView);

        dynamicListView.setUrl("/mobile/finance/stock/my/getMyEventList.htm");
        dynamicListView.getParams().put("eventType","0");
        dynamicListView.getParams().put("tagChannelId","0");
        dynamicListView.getParams().put("keyword","");

        // The params must be set before loadMore, which sends them with the request.
        dynamicListView.loadMore();

    }
}
