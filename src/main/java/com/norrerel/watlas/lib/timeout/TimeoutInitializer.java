/*
 * Stores the connect timeout, read timeout and retry count as extras of the app config, under the
 * three timeout keys below.
 */
package com.norrerel.watlas.lib.timeout;

import android.app.Application;

import com.norrerel.watlas.base.WatlasContext;

/**
 * Keeps the request timeouts and retry count in the app config's extras.
 */
public class TimeoutInitializer {
    /**
     * Keys of the config extras; code that reads the values back must use these same strings.
     */
    public static final String KEY_CONNECT_TIMEOUT = "timeout.connect";
    public static final String KEY_READ_TIMEOUT = "timeout.read";
    public static final String KEY_RETRY_COUNT = "timeout.retry";

    public static void init(Application application, int connectTimeout, int readTimeout, int retryCount) {
        WatlasContext.getConfig().putExtra(KEY_CONNECT_TIMEOUT, connectTimeout);
        WatlasContext.getConfig().putExtra(KEY_READ_TIMEOUT, readTimeout);
        WatlasContext.getConfig().putExtra(KEY_RETRY_COUNT, retryCount);
    }
}
