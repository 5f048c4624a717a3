/*
 * Compile-time build constants: a non-debug release build, its package name, version code 10403
 * and version name 1.4.3.
 */
package com.norrerel.watlas;

public final class WatlasConstants {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.norrerel.watlas";
  public static final int VERSION_CODE = 10403;
  public static final String VERSION_NAME = "1.4.3";
  public static final String SUFFIX = "";
}
