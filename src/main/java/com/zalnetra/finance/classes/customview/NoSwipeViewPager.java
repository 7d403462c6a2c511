/*
 * Lets swiping between pages be switched off: while canSwipe is false, both touch hooks return
 * false before ViewPager's own handling runs.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swipe can be turned off with setCanSwipe(false); pages can still
 * be changed with setCurrentItem.
 */
public class NoSwipeViewPager extends ViewPager {
    private boolean canSwipe = true;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canSwipe false the super call is skipped entirely, so the pager never starts a drag
        // and the touch is left to the child views of the page.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe && super.onTouchEvent(ev);
    }
}
