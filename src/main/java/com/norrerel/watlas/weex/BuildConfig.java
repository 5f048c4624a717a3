package com.norrerel.watlas.weex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String PACKAGE_NAME = "com.norrerel.watlas.weex";
  public static final String EMPTY = "";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10403;
  public static final String VERSION_NAME = "1.4.3";
}
