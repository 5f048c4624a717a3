/*
 * Fixed release build constants for the security module, with the same version code and name as
 * the common module.
 */
package com.quanonix.ticket.security;

public final class SecurityBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.quanonix.ticket.security";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 691;
  public static final String VERSION_NAME = "4.9.1";
}
