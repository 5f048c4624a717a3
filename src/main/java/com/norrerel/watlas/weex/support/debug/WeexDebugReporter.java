package com.norrerel.watlas.weex.support.debug;

import com.norrerel.watlas.base.service.LogService;

/**
 * Reports debug data of the weex support (named by dataName) to the log.
 */
public class WeexDebugReporter {
    public static void sendData(String tag, String data, String dataName) {
        LogService.log("weex.debug", tag, dataName + ": " + data);
    }
}
