/*
 * Shows two pages of users, 屏蔽用户 and 隐藏动态, in a ViewPager driven by a NavigationSegment. Each page
 * is a UserRecyclerView with its own URL and a flag passed to its adapter: 0 for the first page
 * and 1 for the second. Tapping a segment moves the pager, and swiping the pager updates the
 * segment index, so the two stay in step. The segment tag order, the page order in mList and the
 * flag values must stay aligned by index.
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
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.util.common.WXXLinearlayoutPagerAdapter;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPingbiActivity extends AppCompatActivity {
    private Toolbar toolBar;
    private NavigationSegment segment;
    private ViewPager viewPager;

    /**
     * Pages in tab order; the page at index 0 must match the first segment tag.
     */
    private List<LinearLayout> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingbi);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // bindUI also sets up the toolbar and registers the segment callback that moves the pager;
        // setUp then fills the pager with its two pages.
        bindUI();
        setUp();
        pageChange();
    }

    public void bindUI(){
        toolBar = (Toolbar)findViewById(R.id.MyCommentsActivity_toolbar);
        segment = (NavigationSegment)findViewById(R.id.MyCommentsActivity_NavigationSegment);
        viewPager = (ViewPager)findViewById(R.id.MyCommentsActivity_ViewPager);

        // Tag order sets the indices passed to the callback below, and those indices pick pages
        // from mList.
        String[] arr = {"屏蔽用户","隐藏动态"};
        segment.setTagNames(Arrays.asList(arr));
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {

                viewPager.setCurrentItem(index);
            }
        });
        toolBarAction();
    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        mList = new ArrayList<>();
        for(int i = 0;i<2;i++){
            // Built in code with null attributes instead of being inflated from XML.
            UserRecyclerView userRecyclerView = new UserRecyclerView(this,null);
            if(i==0){
                userRecyclerView.setUrl("/mobile/user/getUserBan.htm");
                userRecyclerView.mAdapter.setPingbiYingcang("0");
            }else{
                userRecyclerView.setUrl("/mobile/user/getUserShield.htm");
                userRecyclerView.mAdapter.setPingbiYingcang("1");
            }

            // Each page starts loading right away, so both lists load when the screen opens, not
            // when a page is first selected.
            userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
            mList.add(userRecyclerView);
        }
        WXXLinearlayoutPagerAdapter adapter = new WXXLinearlayoutPagerAdapter(mList);
        viewPager.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    public void pageChange(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes swipes back to the segment so that its index follows the visible page.
                segment.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
