/*
 * Encodes one parameter value with URLEncoder in UTF-8, so a space becomes "+" and "a&b" becomes
 * "a%26b".
 */
package com.zalnetra.finance.util.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @Description 参数 UTF-8 URL 编码
 */
public class URLEncodingUtil {

    /**
     * A null or empty value encodes as "".
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.length() == 0) {
            return "";
        }
        try {
            return URLEncoder.encode(paramString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
