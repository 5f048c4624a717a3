package com.alipay.security.mobile.module.http.b;

/**
 * Base of the data exchange states: whether the answer must be checked, and the result code.
 */
public class a_2 {
    public boolean do__2;

    public String if__2;
}
