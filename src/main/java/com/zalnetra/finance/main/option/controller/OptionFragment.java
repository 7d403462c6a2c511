/*
 * Hosts a two-page section: a two-item segment control drives a pager that cannot be swiped, and
 * the pager holds an OptionJoinFragment and an OptionOptionPageFragment. The header buttons open
 * the visible page's filter screen, the search screen or the achievement screen. The pages are
 * created once in addViewPager and kept as fields, so the header and the segment can call into
 * them directly.
 */
package com.zalnetra.finance.main.option.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.classes.customview.NoSwipeViewPager;
import com.zalnetra.finance.main.homepage.controller.SearchActivity;
import com.zalnetra.finance.main.my.controller.MyAchievementActivity;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionFragment extends Fragment implements View.OnClickListener{

    private LinearLayout screenLinearLayout, searchLinearLayout;
    private NoSwipeViewPager viewPager;
    private NavigationSegment segment;
    private WXXFragmentPagerAdapter pageAdapter;
    private ArrayList<Fragment> aList;
    private OptionJoinFragment joinPage;
    private OptionOptionPageFragment optionPage;
    private OptionAnalyzePageFragment analyzePage;
    private OptionDynamicPageFragment dynamicPage;
    private TextView achievementTextView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_option, container, false);
        bindUI(view);
        addViewPager(view);
        pageChange();
        return view;
    }

    public void bindUI(View view) {
        screenLinearLayout = view.findViewById(R.id.optionFragment_screenLinearLayout);
        searchLinearLayout = view.findViewById(R.id.optionFragment_searchLinearLayout);
        viewPager = view.findViewById(R.id.optionFragment_viewPager);
        segment = view.findViewById(R.id.optionFragment_NavigationSegment);
        achievementTextView = view.findViewById(R.id.optionFragment_achievementTextView);
        screenLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        achievementTextView.setOnClickListener(this);
        // The achievement entry starts hidden, although its click listener stays registered.
        achievementTextView.setVisibility(View.GONE);

        // With swiping turned off, the segment callback is how pages change.
        viewPager.setCanSwipe(false);

        List titles = Arrays.asList(new String[]{ "参与",  "自选"});
        segment.setTagNames(titles);
        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int pos) {
                viewPager.setCurrentItem(pos);
                // Selecting the second page makes it re-check its stock groups every time.
                if (pos == 1){
                    optionPage.updateGroup();
                }
            }
        });
        // A limit of two keeps both pages' views alive, so their bound fields are still valid when
        // the header calls into them.
        viewPager.setOffscreenPageLimit(2);
    }

    public void addViewPager(View view) {
        aList = new ArrayList();

        joinPage = new OptionJoinFragment();
        optionPage = new OptionOptionPageFragment();
        dynamicPage = new OptionDynamicPageFragment();
        aList.add(joinPage);
        aList.add(optionPage);

        // The child manager is used because these pages live inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        pageAdapter = new WXXFragmentPagerAdapter(fragmentManager, aList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.optionFragment_screenLinearLayout:
                // The screen button opens the filter screen of whichever page is currently
                // showing.
                if (viewPager.getCurrentItem() == 0){
                    joinPage.toScreenDetail();
                }
                else if (viewPager.getCurrentItem() == 1){
                    optionPage.toScreenDetail();
                }
                else {
                    dynamicPage.toScreenDetail();
                }
                break;
            case R.id.optionFragment_searchLinearLayout:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.optionFragment_achievementTextView:
                startActivity(new Intent(getActivity(), MyAchievementActivity.class));
                break;
        }
    }

    public void pageChange(){


    }

    public void toTop(){
        if (viewPager.getCurrentItem() == 0)
        {
            optionPage.toTop();
        }
        else  if (viewPager.getCurrentItem() == 1)
        {
            optionPage.toTop();
        }
        else {
            dynamicPage.toTop();
        }

    }

    public void changeNetStatus(){
    }

}
