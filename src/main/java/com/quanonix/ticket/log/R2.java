/*
 * Holds fixed integer resource ids for this module's string, view and layout, grouped by kind in
 * non-instantiable nested classes; LogActivity reads the layout and view ids.
 */
package com.quanonix.ticket.log;

public final class R2 {
    private R2() {
    }

    public static final class StringRes {
        public static final int app_name = 2131689593;

        private StringRes() {
        }
    }

    public static final class IdRes {
        public static final int log = 2131297267;

        private IdRes() {
        }
    }

    public static final class LayoutRes {
        public static final int activity_log = 2131492926;

        private LayoutRes() {
        }
    }
}
