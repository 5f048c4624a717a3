/*
 * Fixed release build constants for the common module: no debug, empty flavor, plus version code
 * and name.
 */
package com.quanonix.ticket.common;

public final class CommonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.quanonix.ticket.common";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 691;
  public static final String VERSION_NAME = "4.9.1";
}
