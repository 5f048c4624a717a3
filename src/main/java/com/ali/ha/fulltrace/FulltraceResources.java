/*
 * Holds integer and string resource identifiers as constants in nested classes, none of which can
 * be instantiated.
 */
package com.ali.ha.fulltrace;

public final class FulltraceResources {

    private FulltraceResources() {
    }

    public static final class Integers {

        private Integers() {
        }

        public static final int tbrest_test = 0x7f050008;

    }

    public static final class Strings {

        private Strings() {
        }

        public static final int app_name = 0x7f0f0079;

    }

}
