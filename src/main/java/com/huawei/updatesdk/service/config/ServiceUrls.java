/*
 * UrlHolder takes its store URL from ServerConfig when first initialized, and applyHostIndex may
 * rewrite that URL at most once. resolveUrl returns a non-empty custom URL from UrlSettings while
 * override is enabled.
 */
package com.huawei.updatesdk.service.config;

import android.text.TextUtils;

public interface ServiceUrls {
    static class UrlHolder {
        private static boolean overrideEnabled = false;
        private static String url = ServerConfig.getInstance().getStoreUrl();
        private static boolean urlResolved = false;

        public static String getUrl() {
            return url;
        }

        // Appends the index to the first host label once, unless the URL contains "192".
        public static void applyHostIndex(int index) {
            // After one rewrite, later calls do nothing. Index 0 leaves the URL unchanged and
            // still open to a later rewrite.
            if (!urlResolved && index != 0 && !url.contains("192")) {
                urlResolved = true;
                // For example, index 3 turns store.example.com into store3.example.com.
                url = url.replaceFirst("\\.", index + ".");
            }
        }

        public static void setOverrideEnabled(boolean enabled) {
            overrideEnabled = enabled;
        }

        public static boolean isOverrideEnabled() {
            return overrideEnabled;
        }

        public static String resolveUrl() {
            String resolved = url;
            if (overrideEnabled) {
                resolved = UrlSettings.getInstance().getCustomUrl();
                if (TextUtils.isEmpty(resolved)) {
                    resolved = url;
                }
            }
            return resolved;
        }
    }
}
