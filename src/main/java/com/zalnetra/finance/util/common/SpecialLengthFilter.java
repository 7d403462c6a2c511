/*
 * Weighs the text a field would hold after an edit and, when the new input would push it past max,
 * shows a toast and keeps only the leading part of the input that still fits.
 */
package com.zalnetra.finance.util.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.zalnetra.finance.util.tools.CalculateByteCountTool;
import com.zalnetra.finance.util.tools.ToastUtil;

/**
 * Caps a field at max units counted as CalculateByteCountTool counts them: a character below 128
 * is 1, any other 2 (so 16 is 16 letters or 8 汉字). Input past the cap is cut to what still
 * fits, and a toast tells the limit.
 */
public class SpecialLengthFilter implements InputFilter {

    private int max;
    private Context context;

    public SpecialLengthFilter(int max, Context context) {
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The span being replaced (dstart to dend) is left out, so a replacement is weighed only
        // against the text that stays.
        String rest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = max - CalculateByteCountTool.deal(rest);
        if (CalculateByteCountTool.deal(source.subSequence(start, end).toString()) <= room) {
            // Returning null keeps the input exactly as typed.
            return null;
        }
        ToastUtil.show(context, "最多输入" + max / 2 + "个汉字或" + max + "个字母");
        int keep = start;
        // Example: room 2, source "xyz": x leaves 1, y leaves 0, z would leave -1, so "xy" is
        // kept.
        while (keep < end) {
            room -= source.charAt(keep) < 128 ? 1 : 2;
            if (room < 0) {
                break;
            }
            keep++;
        }
        // a surrogate pair is not split
        if (keep > start && Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
        }
        return source.subSequence(start, keep);
    }
}
