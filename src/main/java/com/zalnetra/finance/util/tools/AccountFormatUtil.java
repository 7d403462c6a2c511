/*
 * Checks an account string against two fixed regular expressions, one for a mobile number and one
 * for an e-mail address. Each method requires the whole string to match.
 */
package com.zalnetra.finance.util.tools;

import java.util.regex.Pattern;

/**
 * @Description 账号格式校验: mobile number or e-mail.
 */
public class AccountFormatUtil {

    /** 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNumber(String mobiles) {
        return MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
