/*
 * Builds a three-tab view of the user's pushed items: dynamic, analysis and achievement lists,
 * each in a custom recycler view with its own endpoint. bindUI wires each tab label so a tap shows
 * that tab's header layout and list and hides the other two. setUp then gives each list its URL
 * and parameters and triggers autoRefresh on all three, so all load on creation whichever tab is
 * showing.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.MyAnalyzeInteractRecyclerView;
import com.zalnetra.finance.classes.recyclerview.MyPushRecyclerView;

public class PushMeFragment extends Fragment {
    private MyPushRecyclerView dynamicRecyclerView;//动态
    private MyAnalyzeInteractRecyclerView achievementRecylerView;//成就
    private MyAnalyzeInteractRecyclerView analyzeRecylerView;//分析

    private TextView dyanmicTextView;
    private LinearLayout dyanmicLinearLayout;
    private TextView analyzeTextView;
    private LinearLayout analyzeLinearLayout;
    private TextView achievementTextView;
    private LinearLayout achievementLinearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pushme, container, false);
        bindUI(view);
        setUp();
        return view;
    }

    public void bindUI(View view){
        dynamicRecyclerView = (MyPushRecyclerView) view.findViewById(R.id.PushMeFragment_dynamic);
        achievementRecylerView = view.findViewById(R.id.PushMeFragment_achievement);
        analyzeRecylerView = (MyAnalyzeInteractRecyclerView) view.findViewById(R.id.PushMeFragment_analyze);

        dyanmicTextView = view.findViewById(R.id.PushMeFragment_dynamicTextView);
        dyanmicLinearLayout = view.findViewById(R.id.PushMeFragment_dynamicLinearLayout);
        analyzeTextView = view.findViewById(R.id.PushMeFragment_analyzeTextView);
        analyzeLinearLayout = view.findViewById(R.id.PushMeFragment_analyzeLinearLayout);
        achievementTextView = view.findViewById(R.id.PushMeFragment_achievementTextView);
        achievementLinearLayout = view.findViewById(R.id.PushMeFragment_achievementLinearLayout);

        // Only the selection state is set here, and no visibility changes. The list shown first is
        // whatever the layout declares.
        analyzeTextView.setSelected(true);
        dyanmicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler sets all six views and all three labels explicitly. This keeps the
                // tabs mutually exclusive whatever the previous state was.
                dyanmicLinearLayout.setVisibility(View.VISIBLE);
                analyzeLinearLayout.setVisibility(View.GONE);
                achievementLinearLayout.setVisibility(View.GONE);
                dyanmicTextView.setSelected(true);
                analyzeTextView.setSelected(false);
                achievementTextView.setSelected(false);

                dynamicRecyclerView.setVisibility(View.VISIBLE);
                analyzeRecylerView.setVisibility(View.GONE);
                achievementRecylerView.setVisibility(View.GONE);
            }
        });
        analyzeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dyanmicLinearLayout.setVisibility(View.GONE);
                analyzeLinearLayout.setVisibility(View.VISIBLE);
                achievementLinearLayout.setVisibility(View.GONE);
                dyanmicTextView.setSelected(false);
                analyzeTextView.setSelected(true);
                achievementTextView.setSelected(false);

                dynamicRecyclerView.setVisibility(View.GONE);
                analyzeRecylerView.setVisibility(View.VISIBLE);
                achievementRecylerView.setVisibility(View.GONE);
            }
        });
        achievementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dyanmicLinearLayout.setVisibility(View.GONE);
                analyzeLinearLayout.setVisibility(View.GONE);
                achievementLinearLayout.setVisibility(View.VISIBLE);
                dyanmicTextView.setSelected(false);
                analyzeTextView.setSelected(false);
                achievementTextView.setSelected(true);

                dynamicRecyclerView.setVisibility(View.GONE);
                analyzeRecylerView.setVisibility(View.GONE);
                achievementRecylerView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setUp(){
        // The URL and params are set before autoRefresh, so the first request already carries
        // them.
        dynamicRecyclerView.setUrl("/mobile/finance/stock/my/getRecommendList.htm");
        dynamicRecyclerView.getParams().put("appLimit","2000");
        dynamicRecyclerView.getParams().put("tagType","2");
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        // The analysis and achievement lists share one recycler class. Each adapter type ("2" or
        // "6") matches the tagType its list sends.
        analyzeRecylerView.mAdapter.setType("2");
        analyzeRecylerView.setUrl("/mobile/common/getRecAll.htm");
        analyzeRecylerView.getParams().put("tagType","2");
        // All three refreshes start together, so hidden tabs are already loaded when first tapped.
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        achievementRecylerView.mAdapter.setType("6");
        achievementRecylerView.setUrl("/mobile/common/getRecAllHonor.htm");
        achievementRecylerView.getParams().put("tagType","6");
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }
}
