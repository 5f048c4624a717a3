package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK. No payment is made: pay answers "user cancelled"
 * (resultStatus 6001) unless a test has called setPaid(true), which makes it answer 9000.
 */
public class PayTask {
    private static volatile boolean paid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether pay answers success. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status = paid ? "9000" : "6001";
        return "resultStatus={" + status + "};memo={};result={" + (paid ? orderInfo : "") + "}";
    }
}
