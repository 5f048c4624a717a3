/*
 * Writes the bundle support's monitoring events through LogService under the tag "weex.monitor",
 * passing the module through and building the message from the point, optionally with " success"
 * and an arg=value pair.
 */
package com.norrerel.watlas.weex.support.util;

import com.norrerel.watlas.base.service.LogService;

/**
 * Records the bundle support's events (hot-patch outcomes, versions) in the log.
 */
public class WeexMonitor {

    public static void commitSuccess(String module, String point) {
        LogService.log("weex.monitor", module, point + " success");
    }

    public static void commitSuccess(String module, String point, String arg, String value) {
        // For example, point "patch", arg "ver" and value "3" log the message "patch success
        // ver=3".
        LogService.log("weex.monitor", module, point + " success " + arg + "=" + value);
    }

    public static void report(String module, String point) {
        LogService.log("weex.monitor", module, point);
    }
}
