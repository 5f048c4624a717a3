package com.huawei.updatesdk.sdk.service.common.log.impl;

import android.util.Log;

/**
 * Stand-in for the update SDK's logger: writes to the platform log.
 */
public final class UpdateSdkLog {
    private UpdateSdkLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
