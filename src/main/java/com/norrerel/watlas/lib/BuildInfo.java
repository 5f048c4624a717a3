/*
 * Fixed build constants for the library: a release build, version name 1.4.3 with code 10403,
 * debug off, no flavor.
 */
package com.norrerel.watlas.lib;

public final class BuildInfo {
    public static final String buildType = "release";
    public static final String packageName = "com.norrerel.watlas.lib";
    public static final String flavor = "";
    public static final int versionCode = 10403;
    public static final String versionName = "1.4.3";
    public static final boolean debug = false;
}
