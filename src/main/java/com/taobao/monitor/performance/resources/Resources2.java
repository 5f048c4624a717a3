/*
 * Holds a single int resource constant in a nested class; neither class can be instantiated.
 */
package com.taobao.monitor.performance.resources;

public final class Resources2 {

  private  Resources2() {}

  public static final class StringRes {

    public static final int app_name = 2131689593;

    private  StringRes() {}

  }

}
