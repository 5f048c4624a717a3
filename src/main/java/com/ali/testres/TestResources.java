/*
 * Holds integer and string resource identifiers as static constants in nested classes whose
 * private constructors prevent instantiation.
 */
package com.ali.testres;

public final class TestResources {

    private TestResources() {
    }

    public static final class Integers {

        private Integers() {
        }

        public static final int alihacore_test = 0x7f050003;

        public static final int tbrest_test = 0x7f050008;

    }

    public static final class Strings {

        private Strings() {
        }

        public static final int app_name = 0x7f0f0079;

    }

}
