/*
 * Pages a ViewPager through a list of ImageViews. Each view is added to the pager when its page is
 * made and removed when the page is destroyed, so a view sits in the pager only while its page is
 * alive.
 */
package com.zalnetra.finance.util.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows the given images in a ViewPager, one view a page, in list order.
 */
public class WXXViewPageAdapter extends PagerAdapter {

    private List<ImageView> views;

    public WXXViewPageAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned view is itself the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
