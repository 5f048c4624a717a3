package com.alibaba.motu.loader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean LOADER_ENABLED = Boolean.parseBoolean("true");
  public static final String LOADER_CLASS_NAME = "com.alibaba.motu.crashreportadapterLoader";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
}
