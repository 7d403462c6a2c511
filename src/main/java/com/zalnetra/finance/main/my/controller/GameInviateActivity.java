/*
 * Shows two lists as pages of a ViewPager, with a NavigationSegment above them acting as tabs.
 * Both lists load from "/guess/getMobileGuessRec.htm" and differ only in adapter type and the
 * teamFlag parameter. The segment's callback moves the pager, and the pager's page listener moves
 * the segment, so the two stay in step whichever one the user touches. onCreate must run bindUI
 * before setUp and pageChange, because both use the views it looks up.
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

public class GameInviateActivity extends AppCompatActivity {
    private Toolbar toolBar;
    private NavigationSegment segment;
    private ViewPager viewPager;
    private List<LinearLayout> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_push);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        pageChange();
    }

    public void bindUI() {
        toolBar = findViewById(R.id.MyPushActivity_toolbar);
        segment = findViewById(R.id.MyPushActivity_NavigationSegment);
        viewPager = findViewById(R.id.MyPushActivity_ViewPager);
        // Tag order sets page order: the first tag here pairs with the first list built in setUp.
        String[] stringArr = {"邀请我","我邀请"};
        List<String> tagNames = Arrays.asList(stringArr);
        segment.setTagNames(tagNames);
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        toolBarAction();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {
        mList = new ArrayList<>();
        // Builds exactly two pages; i is 0 for the first and 1 for the second, matching the two
        // segment tags.
        for (int i = 0; i < 2; i++) {
            MyAnalyzeInteractRecyclerView pushRecyclerView = new MyAnalyzeInteractRecyclerView(this,null);
            // Page 0 gets adapter type "6" and teamFlag "1", and page 1 gets type "5" and teamFlag
            // "2".
            pushRecyclerView.mAdapter.setType(i == 0 ? "6" : "5");
            pushRecyclerView.setUrl("/guess/getMobileGuessRec.htm?");
            pushRecyclerView.getParams().put("teamFlag", (i == 0 ? "1" : "2"));
            // Each list starts loading as soon as it is built, so both pages begin loading at
            // creation, not when first selected.
            pushRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
            mList.add(pushRecyclerView);
        }
        WXXLinearlayoutPagerAdapter adapter = new WXXLinearlayoutPagerAdapter(mList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void pageChange() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the segment highlight on the page reached by swiping, the reverse of the
                // segment callback set in bindUI.
                segment.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
