/*
 * Hosts three event-list pages in a ViewPager under a three-title NavigationSegment and keeps the
 * two in step both ways. A tap on the segment moves the pager, and a swipe updates the segment's
 * index. The pages are created once in addViewPager, in the order that matches the segment titles.
 */
package com.zalnetra.finance.main.attention.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.NavigationSegment;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class AttentionFragment extends Fragment implements View.OnClickListener {
    private NavigationSegment segment;
    private LinearLayout screenLinearLayout;
    private ViewPager viewPager;
    private WXXFragmentPagerAdapter pageAdapter;
    /**
     * Its order sets the page indices, and these must line up with the segment titles in bindUI.
     */
    private ArrayList<Fragment> aList;
    private DynamicOptionFragment optionFragment;
    private DynamicAttentionFragment attentionFragment;
    private DynamicDiscoverFragment discoverFragment;

    public AttentionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, container, false);
        bindUI(view);
        addViewPager(view);
        pageChange();
        return view;
    }

    public void bindUI(View sender) {
        segment = (NavigationSegment) sender.findViewById(R.id.attentionFragment_NavigationSegment);
        screenLinearLayout = (LinearLayout) sender.findViewById(R.id.attentionFragment_screenLinearLayout);
        viewPager = (ViewPager) sender.findViewById(R.id.attentionFragment_ViewPager);
        screenLinearLayout.setOnClickListener(this);

        // Title order must match the order of fragments in aList, since a segment index is used
        // directly as the page index.
        String[] titleArray = {"自选", "关注", "发现"};
        segment.setTagNames(Arrays.asList(titleArray));

        segment.setCallBack(new NavigationSegment.NavigationSegmentCallBack() {
            @Override
            public void action(int index) {
                viewPager.setCurrentItem(index);
            }
        });
    }


    public void addViewPager(View sender) {
        aList = new ArrayList<Fragment>();
        optionFragment = new DynamicOptionFragment();
        attentionFragment = new DynamicAttentionFragment();
        discoverFragment = new DynamicDiscoverFragment();

        aList.add(optionFragment);
        aList.add(attentionFragment);
        aList.add(discoverFragment);

        // The pages are managed by this fragment's child fragment manager.
        FragmentManager fragmentManager = getChildFragmentManager();
        // The adapter gets the list in that order, so page 0 is optionFragment and page 0 is also
        // shown first.
        pageAdapter = new WXXFragmentPagerAdapter(fragmentManager, aList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
    }


    public void pageChange() {
        // This setter keeps a single listener, so a later call would replace this segment sync.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the segment highlight in line when the page changes by swipe rather than
                // by tap.
                segment.setIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the screen layout is registered with this listener in bindUI. The branch reads the
        // current page index.
        switch (view.getId()) {
            case R.id.attentionFragment_screenLinearLayout:
                int index = viewPager.getCurrentItem();
                switch (index) {
                    case 0:

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void toTop() {
        int index = viewPager.getCurrentItem();
        switch (index) {
            case 0:
                break;
            default:
                break;
        }
    }


    public void changeNetStatus() {
    }

}
