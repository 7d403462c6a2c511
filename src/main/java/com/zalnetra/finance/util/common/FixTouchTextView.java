/*
 * Decides on the first touch of each gesture whether this TextView takes it. onTouchEvent asks
 * isOnLink, which maps the touch point to a character offset and looks for a ClickableSpan there.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView for text with link spans: a touch that starts on a link goes to the link (through
 * the movement method set on it), any other touch is left to the views around it, so a tap
 * beside the links still clicks the cell. Disabled, it takes no touch at all.
 */
public class FixTouchTextView extends TextView {

    public FixTouchTextView(Context context) {
        super(context);
    }

    public FixTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !(isEnabled() && isOnLink(event))) {
            // Refusing ACTION_DOWN sends the touch to the parent, and the rest of that gesture
            // never comes here. Later events of an accepted gesture reach the TextView's own
            // handling.
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnLink(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) {
            return false;
        }
        // Touch coordinates become layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        return ((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
