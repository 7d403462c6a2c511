/*
 * Caps the height the ScrollView is measured with, and leaves width measuring to ScrollView.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that grows with its content up to a maximum height and scrolls beyond it. The
 * maximum is android:maxHeight when the layout gives one, else a third of the screen height.
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // The fallback uses the screen height at creation, for example 640px on a 1920px-tall
        // screen.
        maxHeight = array.getDimensionPixelSize(0, getResources().getDisplayMetrics().heightPixels / 3);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded height, or a limit above the cap, becomes at most maxHeight. With maxHeight
        // 600, EXACTLY 800 and AT_MOST 800 both become AT_MOST 600, while EXACTLY 400 is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
