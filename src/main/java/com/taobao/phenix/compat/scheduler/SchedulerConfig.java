/*
 * Holds compile-time build constants for the scheduler compat module: debug off, a release build
 * type, its package name, and empty or -1 defaults.
 */
package com.taobao.phenix.compat.scheduler;

public final  class SchedulerConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String MODULE_PACKAGE = "com.taobao.phenix.compat.tbscheduler";
    public static final String VERSION_NAME = "";
    public static final int INVALID_VERSION = -1;
    public static final String DEFAULT_TAG = "";
}
