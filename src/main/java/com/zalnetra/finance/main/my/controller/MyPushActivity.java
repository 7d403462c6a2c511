/*
 * Shows a two-page screen where a NavigationSegment tab strip and a ViewPager stay in step,
 * holding a PushMeFragment page and a MyPushFragment page. onCreate calls bindUI, setUp and
 * pageChange in that order. bindUI wires the segment so that a tapped index moves the pager, and
 * pageChange makes the pager report each selected page back to the segment. The toolbar shows an
 * up arrow, and tapping it finishes the activity.
 */
package com.zalnetra.finance.main.my.controller;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPushActivity extends AppCompatActivity{

    private Toolbar toolBar;
    private ViewPager viewPager;
    private NavigationSegment segment;
    private WXXFragmentPagerAdapter pageAdapter;
    /**
     * Page order comes from insertion order in setUp, so index 0 is pushMeFragment and index 1 is
     * myPushFragment.
     */
    private List<Fragment> fragmentList;
    private PushMeFragment pushMeFragment;
    private MyPushFragment myPushFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_push);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);

        // bindUI must run first because setUp and pageChange use viewPager and segment, and those
        // fields stay null until bindUI looks them up.
        bindUI();
        setUp();
        pageChange();
    }

    public void bindUI(){
        toolBar = (Toolbar)findViewById(R.id.MyPushActivity_toolbar);
        segment = (NavigationSegment)findViewById(R.id.MyPushActivity_NavigationSegment);
        viewPager = (ViewPager)findViewById(R.id.MyPushActivity_ViewPager);

        // Tag position has to match page position in fragmentList, because the segment callback
        // passes its index straight to the pager.
        List<String> tagNameList = Arrays.asList(new String[]{"推送我","我推送"});
        segment.setTagNames(tagNameList);
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                // Moving the pager here also fires onPageSelected, which calls segment.setIndex
                // with the same index.
                viewPager.setCurrentItem(index);
            }
        });

        toolBarAction();
    }

    //顶部导航栏
    public void toolBarAction(){
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up-arrow settings.
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp(){
        fragmentList = new ArrayList<>();
        pushMeFragment = new PushMeFragment();
        myPushFragment = new MyPushFragment();
        fragmentList.add(pushMeFragment);
        fragmentList.add(myPushFragment);

        pageAdapter = new WXXFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(pageAdapter);
        // Page 0 (pushMeFragment) is selected explicitly when the pager first appears.
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home is the up arrow enabled in toolBarAction, so it closes this screen instead of
            // moving up a hierarchy.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void pageChange(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Keeps the segment highlight matched to the page after a swipe, which does not go
                // through the segment callback.
                segment.setIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }



}
