package com.prisaro.movie.seat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prisaro.movie.seat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 691;
  public static final String VERSION_NAME = "4.9.1";
}
