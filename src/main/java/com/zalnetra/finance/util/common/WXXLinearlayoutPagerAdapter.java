/*
 * Pages a ViewPager through a list of LinearLayouts by position. getCount reads the list's size on
 * each call, so a changed list needs notifyDataSetChanged.
 */
package com.zalnetra.finance.util.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows the given pages in a ViewPager, one view a page, in list order.
 */
public class WXXLinearlayoutPagerAdapter extends PagerAdapter {

    private List<LinearLayout> views;

    public WXXLinearlayoutPagerAdapter(List<LinearLayout> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the view itself is the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position must be below the list's size, or get throws.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
