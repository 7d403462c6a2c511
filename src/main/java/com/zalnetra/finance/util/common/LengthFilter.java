/*
 * InputFilter that limits a text field's total length by working out how much of each insertion
 * still fits.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.zalnetra.finance.util.tools.ToastUtil;

/**
 * Caps a field at max characters, each character counting 1. Input past the cap is cut to what
 * still fits, and a toast tells the limit.
 */
public class LengthFilter implements InputFilter {

    private int max;
    private Context context;

    public LengthFilter(int max, Context context) {
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is taken out. With max 10, 8 characters
        // present and nothing selected, typing "abcd" gives keep 2, so "ab" is kept.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtil.show(context, "最多输入" + max + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // a surrogate pair is not split
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            // If the cut would end between the two halves of an emoji, the high half is dropped
            // too. Nothing is inserted when that leaves no characters.
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
