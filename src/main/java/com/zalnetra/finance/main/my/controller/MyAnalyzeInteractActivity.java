/*
 * Shows two paged lists of analysis push or invitation records, chosen by the launching intent's
 * "type" extra. The extra is read first because bindUI picks the segment labels from it and setUp
 * picks each page's tagType from it, and both call type.equals. setUp builds both pages up front
 * and starts their loads. The segment and the ViewPager keep each other in step: a segment tap
 * sets the page, and a swipe sets the segment index.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.classes.recyclerview.MyAnalyzeInteractRecyclerView;
import com.zalnetra.finance.util.common.WXXLinearlayoutPagerAdapter;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAnalyzeInteractActivity extends AppCompatActivity {
    private NavigationSegment segment;
    private ViewPager viewPager;
    private List<LinearLayout> mList;
    private Toolbar toolBar;
    /**
     * Mode taken from the launching intent; "分析推送" selects the push labels and tag types, and any
     * other value selects the invitation ones.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_analyzeinteract);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with a "type" string extra.
        setType(getIntent().getExtras().getString("type"));
        bindUI();
        setUp();
        pageChange();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void bindUI(){
        toolBar = (Toolbar)findViewById(R.id.MyAnalyzeInteractActivity_toolbar);
        segment = (NavigationSegment) findViewById(R.id.MyAnalyzeInteractActivity_NavigationSegment);
        viewPager = (ViewPager) findViewById(R.id.MyAnalyzeInteractActivity_ViewPager);

        // Labels match the pages built in setUp by index: index 0 is the "…我" tab and index 1 is
        // the "我…" tab.
        String[] tagNames = new String[]{"推送我","我推送"};

        if (!type.equals("分析推送")){
            tagNames = new String[]{"邀请我","我邀请"};
        }

        segment.setTagNames(Arrays.asList(tagNames));
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                // The segment index can be used directly as the page index because both hold two
                // entries in the same order.
                viewPager.setCurrentItem(index);
            }
        });
        toolBarAction();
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
        mList = new ArrayList<>();
        // Both pages are created, and their loads started, now rather than when each page is first
        // shown.
        for (int i = 0; i < 2; i++){
            MyAnalyzeInteractRecyclerView myAnalyzeInteractRecyclerView = new MyAnalyzeInteractRecyclerView(this, null);
            String tagType = "";
            // Page 0 gets "2" in push mode and "4" otherwise, and page 1 gets "1" or "3". The same
            // value goes to the adapter and is sent as the tagType request parameter.
            if (i == 0){
                if (type.equals("分析推送")){
                    tagType = "2";
                }else {
                    tagType = "4";
                }
            }else if (i == 1){
                if (type.equals("分析推送")){
                    tagType = "1";
                }else {
                    tagType = "3";
                }
            }
            myAnalyzeInteractRecyclerView.mAdapter.setType(tagType);
            myAnalyzeInteractRecyclerView.setUrl("/mobile/common/getRecAll.htm");
            myAnalyzeInteractRecyclerView.getParams().put("tagType",tagType);
            myAnalyzeInteractRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
            mList.add(myAnalyzeInteractRecyclerView);
        }
        WXXLinearlayoutPagerAdapter adapter = new WXXLinearlayoutPagerAdapter(mList);
        viewPager.setAdapter(adapter);
    }

    public void pageChange(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the segment highlight in step when the user swipes instead of tapping.
                segment.setIndex(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
