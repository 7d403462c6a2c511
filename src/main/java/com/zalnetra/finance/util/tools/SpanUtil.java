/*
 * Builds styled text step by step. Each append records where the new text starts, and each style
 * setter spans from that start to the current end, so a style applies to the piece appended last.
 * create returns the same SpannableStringBuilder the builder writes into, so later appends still
 * change the text already returned.
 */
package com.zalnetra.finance.util.tools;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * @Description 富文本拼接: getBuilder(text).setForegroundColor(c).append(more).setBold().create().
 * Each setter styles the text appended last (or the text given to getBuilder).
 */
public class SpanUtil {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        // Start of the last appended text.
        private int start;

        public Builder append(CharSequence text) {
            // The start is taken before appending. For example, with "ab" already present,
            // appending "cd" sets start to 2, and a span set next covers 2 to 4.
            start = builder.length();
            builder.append(text);
            return this;
        }

        private Builder setSpan(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge outside the span.
            // Calling several setters in a row stacks their spans on the same range.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return setSpan(new ForegroundColorSpan(color));
        }

        public Builder setBold() {
            return setSpan(new StyleSpan(Typeface.BOLD));
        }

        public Builder setUnderline() {
            return setSpan(new UnderlineSpan());
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            return setSpan(clickSpan);
        }

        /** The bitmap is drawn in place of the last appended text. */
        public Builder setBitmap(Bitmap bitmap) {
            return setSpan(new ImageSpan(bitmap));
        }

        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
