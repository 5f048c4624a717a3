/*
 * Holds one string resource identifier in a nested constant-only class; neither class can be
 * instantiated.
 */
package com.ali.res;

public final class AppResources {

    private AppResources() {
    }

    public static final class Strings {

        private Strings() {
        }

        public static final int app_name = 0x7f0f0079;

    }

}
