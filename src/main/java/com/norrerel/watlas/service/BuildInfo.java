/*
 * Compile-time constants for this build: a release build with debugging off, version code 10403
 * and version name 1.4.3.
 */
package com.norrerel.watlas.service;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.norrerel.watlas.service";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10403;
  public static final String VERSION_NAME = "1.4.3";
}
