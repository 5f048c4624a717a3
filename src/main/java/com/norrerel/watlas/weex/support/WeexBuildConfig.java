/*
 * Holds fixed build constants for this module: a release build with debugging off, no flavor, and
 * its version code and version name.
 */
package com.norrerel.watlas.weex.support;

public final class WeexBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norrerel.watlas.weex.support";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10403;
    public static final String VERSION_NAME = "1.4.3";
}
