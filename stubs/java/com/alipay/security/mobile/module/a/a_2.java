package com.alipay.security.mobile.module.a;

/**
 * Stand-in for the security module's string helper: do__5 tells whether a string is blank.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean do__5(String s) {
        return s == null || s.trim().length() == 0;
    }
}
