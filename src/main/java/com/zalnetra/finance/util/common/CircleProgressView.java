/*
 * Custom view that draws a ring split into coloured arcs, with an optional filled disc inside.
 * Callers set colours with initPaint and sweeps with setAngles, then call showViewWithAnimation or
 * showViewWithoutAnimation. Every setter invalidates, so the view redraws with the new values.
 * progress scales every sweep and is the only state the animator changes.
 */
package com.zalnetra.finance.util.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of coloured arcs: initPaint gives the colours, setAngles the sweep of each arc in
 * degrees, drawn one after the other clockwise from the top. Where no arc has a sweep the ring
 * is drawn whole in the no-data colour; the inner circle, if given a colour, fills the middle.
 */
public class CircleProgressView extends View {

    private static final int DEFAULT_SIZE_DP = 80;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int[] colors = new int[0];
    private int[] angles = new int[0];
    private int noDataColor = Color.parseColor("#e2e2e2");
    private boolean hasInnerColor;
    // share of each sweep drawn, 0 to 1, grows while animating
    private float progress = 1f;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The default stroke is 10dp in pixels, for example 20px at density 2. setRingStrokeWidth
        // takes pixels as given.
        arcPaint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        innerPaint.setStyle(Paint.Style.FILL);
    }

    public void initPaint(String[] colorStrings) {
        colors = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it can't read, so one
            // bad entry fails the whole call.
            colors[i] = Color.parseColor(colorStrings[i]);
        }
        invalidate();
    }

    public void setRingStrokeWidth(int width) {
        arcPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setNoDataPaintColor(String color) {
        noDataColor = Color.parseColor(color);
        invalidate();
    }

    public void setInnerCirclePaintColor(String color) {
        innerPaint.setColor(Color.parseColor(color));
        hasInnerColor = true;
        invalidate();
    }

    public void setAngles(int first, int second) {
        setAngleArray(new int[]{first, second});
    }

    public void setAngles(int first, int second, int third, int fourth, int fifth) {
        setAngleArray(new int[]{first, second, third, fourth, fifth});
    }

    private void setAngleArray(int[] newAngles) {
        angles = newAngles;
        invalidate();
    }

    /** Draws the arcs growing from nothing to their sweeps. */
    public void showViewWithAnimation() {
        // A running animation is cancelled first so that two animators don't both write progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Over 1000 ms progress goes from 0 to 1. At 0.5, sweeps of 90 and 270 are drawn as 45 and
        // 135.
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void showViewWithoutAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        progress = 1f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the view asks for 80dp, for example 160px at density 2; an exact size
        // from the layout wins through resolveSize.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - diameter) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - diameter) / 2;
        // The ring's path is inset by half the stroke so the stroke stays inside the square. On a
        // 200 by 160 view with no padding and a 30px stroke, diameter is 160, left is 20 and the
        // ring runs from 35,15 to 165,145.
        ring.set(left + stroke / 2, top + stroke / 2, left + diameter - stroke / 2, top + diameter - stroke / 2);
        if (hasInnerColor) {
            // The disc's radius stops at the stroke's inner edge: 130 / 2 - 15 = 50 in the example
            // above.
            canvas.drawCircle(ring.centerX(), ring.centerY(), ring.width() / 2 - stroke / 2, innerPaint);
        }
        int total = 0;
        for (int angle : angles) {
            total += angle;
        }
        // When no arc has a sweep, as before setAngles or with all zeros, one full ring is drawn
        // in the no-data colour.
        if (total == 0) {
            arcPaint.setColor(noDataColor);
            canvas.drawArc(ring, 0, 360, false, arcPaint);
            return;
        }
        // -90 degrees is the top, and drawArc measures clockwise. With sweeps of 90 and 270, the
        // first arc runs from the top to three o'clock and the second from there back round to the
        // top.
        float start = -90;
        for (int i = 0; i < angles.length; i++) {
            // Non-positive sweeps are skipped without advancing start, so the next arc begins
            // where the last drawn one ended.
            if (angles[i] <= 0) {
                continue;
            }
            // Arc i takes colour i. Arcs past the end of colors reuse the last colour, and with no
            // colours set they use the no-data colour.
            arcPaint.setColor(colors.length > 0 ? colors[Math.min(i, colors.length - 1)] : noDataColor);
            float sweep = angles[i] * progress;
            canvas.drawArc(ring, start, sweep, false, arcPaint);
            start += sweep;
        }
    }
}
