/*
 * Starts every pager inflated from a layout with swiping off, by calling setCanScroll(false) in
 * the constructor; a screen that wants swiping must turn it back on.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnetra.finance.classes.customview.NoScrollViewPager;

/**
 * A ViewPager whose pages are changed by the screen's tabs only: sliding is off until
 * setCanScroll(true).
 */
public class ViewPagerSlide extends NoScrollViewPager {

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(false);
    }
}
