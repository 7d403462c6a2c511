/*
 * Holds the site's base URL in a public, reassignable static string.
 */
package com.zalnetra.finance.util.tools;

public class DomainNameUtil {
    public static String domainName="https://www.finhub.example";
}
