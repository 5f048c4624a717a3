/*
 * Declares the app_name integer resource identifier as a constant inside a nested string-resources
 * holder that cannot be instantiated.
 */
package com.ali.evaluator;

public final class AppResources {
    private AppResources() {
    }

    public static final class StringResources {
        private StringResources() {
        }

        public static final int app_name = 2131689593;
    }
}
