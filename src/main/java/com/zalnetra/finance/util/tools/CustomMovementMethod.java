/*
 * Gives a TextView a movement method that passes taps on to links only. onTouchEvent maps the
 * touch point to a character offset and hands the event to LinkMovementMethod only when a
 * ClickableSpan covers that offset.
 */
package com.zalnetra.finance.util.tools;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * @Description 只响应链接的点击: a tap on a ClickableSpan goes to the span, any other tap is left to
 * the TextView's own click listener, and the text does not scroll.
 */
public class CustomMovementMethod extends LinkMovementMethod {

    private static CustomMovementMethod instance;

    public static CustomMovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates are relative to the view, so padding is subtracted and scroll is added
        // to match the coordinates of the text layout.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int off = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        // Returning false leaves the event unhandled, so the view's own click handling still runs.
        // Clearing the selection stops a link from staying highlighted.
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
