/*
 * Holds static, mutable WebView allow-list settings and decides whether a URL is untrusted. A URL
 * counts as untrusted only when WindVane's server config accepts it neither as trusted nor as
 * third-party, and it also fails to match the regular expression in domainRule. The compiled
 * expression is cached in domainPattern and rebuilt whenever domainRule changes.
 */
package com.norrerel.watlas.commonui.webview.single;

import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class WhiteListConfig {

    public static boolean whiteListEnabled = false;
    public static boolean forceMode = false;
    public static String whiteList = "";
    public static String thirdPartyRule = "";
    public static String domainRule = "";
    private static Pattern domainPattern;

    /**
     * The checks short-circuit from left to right, so the domain expression is compiled and run
     * only when both WindVane checks reject the URL.
     */
    public static boolean isUntrustedUrl(String url) {
        return !WVServerConfig.isTrustedUrl(url) && !WVServerConfig.isThirdPartyUrl(url) && !matchesDomainRule(
                url);
    }

    private static boolean matchesDomainRule(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Compiled lazily, case-insensitive
            if (domainPattern == null || !TextUtils.equals(domainPattern.pattern(), domainRule)) {
                try {
                    domainPattern = Pattern.compile(domainRule, 2);
                    TaoLog.d("WhiteListConfig",
                            "compile pattern domainPat rule, " + domainRule);
                } catch (PatternSyntaxException e) {
                    // On a bad expression, the previous pattern (or null) stays cached, so the
                    // failing rule is compiled again on every call.
                    TaoLog.e("WhiteListConfig",
                            " PatternSyntaxException pattern:" + e.getMessage());
                }
            }

            try {
                if (domainPattern != null) {
                    // matches() needs the whole URL to fit the expression, not just part of it.
                    return domainPattern.matcher(url).matches();
                }
            } catch (Exception e) {
            }

            return false;
        }
    }
}
