/*
 * Shows two pages of records from getRecAllHonor.htm behind a two-tag segment control; each page
 * is a MyAnalyzeInteractRecyclerView that uses a different tagType. The segment and the ViewPager
 * are kept in step both ways: tapping a tag selects the matching page, and swiping to a page
 * highlights its tag. onCreate runs bindUI before setUp and pageChange because both use the views
 * looked up there.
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

public class AchievementPushActivity extends AppCompatActivity {
       private Toolbar toolBar;//定制的toolbar
       /**
        * The tag order matches the page order, so index 0 ("推送我") is the first page.
        */
       private NavigationSegment segment;
       private ViewPager viewPager;
       /**
        * Holds the page views in page order; the recycler wrappers are stored here as
        * LinearLayout.
        */
       private List<LinearLayout> mList; //recyclview的视图数组
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_achievementpush);
            StatusBarTextColorUtil.setStatusBarTextColor(this,true); //沉浸式标题
            bindUI();
            setUp();
            pageChange();//页面改变监听事件
        }
        //绑定控件
        public void bindUI(){
            toolBar =  (Toolbar)findViewById(R.id.AchievementPushActivity_toolbar);//定制的toolbar
            segment = (NavigationSegment) findViewById(R.id.AchievementPushActivity_NavigationSegment);
            viewPager = (ViewPager) findViewById(R.id.AchievementPushActivity_ViewPager);
            String[] titles = {"推送我","我推送"};
            segment.setTagNames(Arrays.asList(titles));
            segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
                @Override
                public void action(int index) {
                    // A tapped tag moves the pager to the same index.
                    viewPager.setCurrentItem(index);
                }
            });
            toolBarAction();//toolBar处理

        }
        //toolBar处理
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
            for (int i = 0; i < 2 ; i++) {
                MyAnalyzeInteractRecyclerView recyclerView = new MyAnalyzeInteractRecyclerView(this,null);
                // Page 0 uses type "6" and page 1 type "5"; the value goes both to the adapter and
                // to the tagType request parameter.
                String type = (i == 0 ? "6": "5");//切换种类
                recyclerView.mAdapter.setType(type);

                recyclerView.setUrl("/mobile/common/getRecAllHonor.htm");
                recyclerView.getParams().put("tagType",type);
                // Starts a refresh at once, so both pages load without waiting to be shown.
                recyclerView.recyclerView.mRefreshLayout.autoRefresh();
                mList.add(recyclerView);
            }
            // The adapter receives the list in order, so page positions line up with the segment
            // tags.
            WXXLinearlayoutPagerAdapter adapter = new WXXLinearlayoutPagerAdapter(mList);
            viewPager.setAdapter(adapter);
        }

        //返回按钮判断
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The up arrow enabled in toolBarAction closes the screen.
                    finish();
                           return true;
                            }
            return super.onOptionsItemSelected(item);
            }

        //页面改变监听事件
        public void pageChange(){
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the highlighted tag in step when the user swipes.
                    segment.setIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }



    }
