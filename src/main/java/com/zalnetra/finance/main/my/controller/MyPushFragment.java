/*
 * Shows three lists on one page, for dynamics, analysis and achievements, with a tab-like TextView
 * for each. Tapping a TextView shows its matching LinearLayout and list, hides the other two pairs
 * and marks only that TextView as selected. onCreateView runs bindUI before setUp because setUp
 * uses the list fields that bindUI looks up. setUp gives each list its own request URL, query
 * parameters and adapter type, and then starts an automatic refresh on all three.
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

public class MyPushFragment extends Fragment {

    private MyPushRecyclerView dynamicRecyclerView; //动态
    private MyAnalyzeInteractRecyclerView analyzeRecylerView;//分析
    private MyAnalyzeInteractRecyclerView achievementRecylerView;//成绩

    private LinearLayout dyanmicLinearLayout;
    private TextView dyanmicTextView;

    private LinearLayout analyzeLinearLayout;
    private TextView analyzeTextView;

    private LinearLayout achievementLinearLayout;
    private TextView achievementTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is the fragment_pushme layout with PushMeFragment_* view ids, so a change to that
        // layout affects this fragment too.
        View view = inflater.inflate(R.layout.fragment_pushme, container, false);
        bindUI(view);
        setUp();
        return view;
    }

    public void bindUI(View view){
        dynamicRecyclerView = (MyPushRecyclerView) view.findViewById(R.id.PushMeFragment_dynamic);
        analyzeRecylerView = (MyAnalyzeInteractRecyclerView) view.findViewById(R.id.PushMeFragment_analyze);
        achievementRecylerView = (MyAnalyzeInteractRecyclerView) view.findViewById(R.id.PushMeFragment_achievement);

        dyanmicTextView = (TextView)view.findViewById(R.id.PushMeFragment_dynamicTextView);
        dyanmicLinearLayout = (LinearLayout)view.findViewById(R.id.PushMeFragment_dynamicLinearLayout);

        analyzeTextView = (TextView)view.findViewById(R.id.PushMeFragment_analyzeTextView);
        analyzeLinearLayout = (LinearLayout)view.findViewById(R.id.PushMeFragment_analyzeLinearLayout);

        achievementTextView = (TextView)view.findViewById(R.id.PushMeFragment_achievementTextView);
        achievementLinearLayout = (LinearLayout)view.findViewById(R.id.PushMeFragment_achievementLinearLayout);



        // Only the selected state of the analysis tab is set at start, and the starting visibility
        // of each layout and list is whatever the layout file declares.
        analyzeTextView.setSelected(true);

        // The three click handlers use the same pattern, each setting one of the three groups
        // (layout, TextView, list) visible or selected and the other two GONE or unselected. A
        // fourth tab would need to be added to all of them.
        dyanmicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Each list gets its adapter setting, URL and parameters before autoRefresh is called, so they
     * are already set when the refresh starts.
     */
    public void setUp(){

        // Only the dynamics list uses a MyPushRecyclerView, and setMyPush(true) is the only
        // setting its adapter gets here.
        dynamicRecyclerView.mAdapter.setMyPush(true);

        //动态
        dynamicRecyclerView.setUrl("/mobile/finance/stock/my/getRecommendList.htm");
        // Only the dynamics request gets appLimit, and it sends tagType "1".
        dynamicRecyclerView.getParams().put("appLimit","2000");
        dynamicRecyclerView.getParams().put("tagType","1");

        // autoRefresh goes through the refresh layout nested inside the custom list view rather
        // than a method on the list itself.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        //分析
        analyzeRecylerView.mAdapter.setType("1");
        analyzeRecylerView.setUrl("/mobile/common/getRecAll.htm");
        analyzeRecylerView.getParams().put("tagType","1");
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        //成就
        achievementRecylerView.mAdapter.setType("5");
        achievementRecylerView.setUrl("/mobile/common/getRecAllHonor.htm");
        achievementRecylerView.getParams().put("tagType","5");
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }



}
