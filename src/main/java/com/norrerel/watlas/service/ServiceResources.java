/*
 * Holds the app name string's resource identifier in non-instantiable nested holder classes.
 */
package com.norrerel.watlas.service;

public final class ServiceResources {
  private ServiceResources() {}

  public final static class StringResourceIds {
    public static final int app_name = 2131689593;

    private StringResourceIds() {}
  }
}
