/*
 * Shows two paged comment lists, one behind each segment tab. Both load from the same endpoint and
 * differ only in tagType and the adapter's comment mode. setUp creates both pages and starts their
 * loads at once. A segment tap sets the ViewPager page and a swipe sets the segment index, so the
 * two stay in step.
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
import com.zalnetra.finance.classes.recyclerview.MyCommentRecyclerView;
import com.zalnetra.finance.util.common.WXXLinearlayoutPagerAdapter;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCommentActivity extends AppCompatActivity {
    private NavigationSegment segment;
    private ViewPager viewPager;
    private List<LinearLayout> mList;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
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

    public void bindUI(){
        toolBar = (Toolbar)findViewById(R.id.MyCommentsActivity_toolbar);
        segment = (NavigationSegment) findViewById(R.id.MyCommentsActivity_NavigationSegment);
        viewPager = (ViewPager) findViewById(R.id.MyCommentsActivity_ViewPager);

        // The order must match the pages built in setUp: index 0 is the first tab and index 1 the
        // second.
        String[] tagNames = new String[]{"评论我", "我评论"};
        segment.setTagNames(Arrays.asList(tagNames));
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                // Works because segment indexes and page indexes line up one to one.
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
        // Page 0 sends tagType "1" with setMyComment(false), and page 1 sends tagType "2" with
        // setMyComment(true), matching the tab labels by index.
        for (int i = 0; i < 2; i++){
            MyCommentRecyclerView myCommentRecyclerView = new MyCommentRecyclerView(this, null);
            myCommentRecyclerView.mAdapter.setMyComment(i != 0);
            myCommentRecyclerView.setUrl("/mobile/finance/stock/my/praise.htm");
            // appLimit and type are fixed and identical for both pages; only tagType and the
            // adapter mode differ.
            myCommentRecyclerView.getParams().put("appLimit","2000");
            myCommentRecyclerView.getParams().put("tagType",String.valueOf(i + 1));
            myCommentRecyclerView.getParams().put("type","0");
            // Loading starts now for both pages rather than when each is first viewed.
            myCommentRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
            mList.add(myCommentRecyclerView);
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
                // Swipes update the segment, the reverse direction of the tap callback set in
                // bindUI.
                segment.setIndex(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
