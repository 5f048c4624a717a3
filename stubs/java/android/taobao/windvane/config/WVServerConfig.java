// Stand-in for WindVane's WVServerConfig: the trusted and third-party URL rules (regular expressions,
// none unless set).
package android.taobao.windvane.config;

import java.util.regex.Pattern;

public class WVServerConfig {
    public static String DOMAIN_PATTERN;
    public static String THIRD_PARTY_PATTERN;

    public static boolean isTrustedUrl(String url) {
        return matches(DOMAIN_PATTERN, url);
    }

    public static boolean isThirdPartyUrl(String url) {
        return matches(THIRD_PARTY_PATTERN, url);
    }

    private static boolean matches(String rule, String url) {
        return rule != null && url != null && Pattern.compile(rule, Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }
}
