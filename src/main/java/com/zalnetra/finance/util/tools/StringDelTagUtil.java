/*
 * Removes everything from each < up to the next >, so "<b>hi</b>" becomes "hi".
 */
package com.zalnetra.finance.util.tools;

/**
 * @Description 去掉 HTML 标签, leaving the text between them.
 */
public class StringDelTagUtil {

    public static String delHtmlTags(String htmlStr) {
        return htmlStr.replaceAll("<[^>]*>", "");
    }
}
