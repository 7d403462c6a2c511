/*
 * Sets a TextView's line height in pixels through TextViewCompat, which adjusts the line spacing
 * so that each line takes that height.
 */
package com.zalnetra.finance.util.tools;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * @Description 设置行高: every line of the text view is lineHeight pixels high.
 */
public class TextViewMyLineHeightUtil {

    public static void setMyLineHeight(TextView textView, int lineHeight) {
        TextViewCompat.setLineHeight(textView, lineHeight);
    }
}
