/*
 * Compile-time constants describing a release, non-debug build: application id, empty flavor,
 * version code and version name.
 */
package com.sdk.config;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.example.sdk_sample";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 691;
  public static final String VERSION_NAME = "4.9.1";
}
