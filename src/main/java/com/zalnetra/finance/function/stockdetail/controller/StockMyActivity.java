/*
 * Shows two swipeable pages, achievements at index 0 and analysis at index 1, under a
 * NavigationSegment that stays in step with the ViewPager in both directions. A segment tap moves
 * the pager, and a swipe moves the segment highlight. onCreate calls bindUI before pageChange,
 * because bindUI (through addViewPager) assigns the viewPager and fragments that later calls use.
 * The AchievementDetailSingleton flag picks the starting page. The info text opens the help detail
 * screen after filling HelpCenterSingleton.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class StockMyActivity extends AppCompatActivity {

    private NavigationSegment segment;
    private ViewPager viewPager;
    private LinearLayout screenItemLinearLayout;
    private TextView infoTextView;
    private Toolbar toolBar;

    /**
     * Kept as a field so the screen-row click listener can call toScreenDetail on the same
     * fragment instance that the pager shows.
     */
    private StockMyAnalyzeFragment myAnalyzeFragment;
    private StockMyAchievementFragment myAchievementFragment;
    private ArrayList<Fragment> fragmentList;
    private WXXFragmentPagerAdapter pageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_my);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        // Must run before pageChange: bindUI assigns viewPager, and pageChange attaches its
        // listener to it.
        bindUI();
        pageChange();
    }


    /**
     * 布局绑定
     */
    public void bindUI(){
        toolBar = findViewById(R.id.StockMY_toolbar);
        segment = findViewById(R.id.StockMY_NavigationSegment);
        screenItemLinearLayout = findViewById(R.id.StockMY_screenLinearLayout);
        viewPager = findViewById(R.id.StockMY_ViewPager);
        infoTextView = findViewById(R.id.StockMY_infoTextView);

        screenItemLinearLayout.setVisibility(View.GONE);

        // Tag order must match the fragmentList order in addViewPager, because a tapped segment
        // index is passed straight to setCurrentItem.
        String[] list = {"我的成就","我的分析"};
        segment.setTagNames(Arrays.asList(list));
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                // The segment index is used directly as the page index, so tapping the second tag
                // (index 1) shows myAnalyzeFragment.
                viewPager.setCurrentItem(index);
                if(index == 1){
                    screenItemLinearLayout.setVisibility(View.GONE);
                }else {
                    screenItemLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        screenItemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myAnalyzeFragment is assigned in addViewPager, which runs at the end of bindUI,
                // before any click can arrive.
                myAnalyzeFragment.toScreenDetail();
            }
        });

        infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type and showMore values are placed on the shared singleton, not in the
                // Intent, so they must be set before the activity starts.
                HelpCenterSingleton.getInstance().setType("成就总页面");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent intent = new Intent(v.getContext(), HelpCenterDetailActivity.class);
                v.getContext().startActivity(intent);
            }
        });

        toolBarAction();
        addViewPager();
    }

    /**
     * 添加 viewPager
     */
    public void addViewPager(){
        fragmentList = new ArrayList<>();

        myAnalyzeFragment = new StockMyAnalyzeFragment();
        myAchievementFragment = new StockMyAchievementFragment();

        // Insertion order fixes the page indices: achievements is 0 and analysis is 1.
        fragmentList.add(myAchievementFragment);
        fragmentList.add(myAnalyzeFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();

        pageAdapter = new WXXFragmentPagerAdapter(fragmentManager,fragmentList);

        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);

        // The page listener from pageChange is not attached yet at this point, so the segment is
        // moved by hand to match page 1.
        if(AchievementDetailSingleton.getInstance().isToAnalyze()){
            segment.setIndex(1);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 滑动动作
     */
    public void pageChange(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the segment highlight on the same index as a page reached by swiping.
                segment.setIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 导航栏动作
     */
    public void toolBarAction(){
        // Installing the toolbar as the action bar makes its up arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
