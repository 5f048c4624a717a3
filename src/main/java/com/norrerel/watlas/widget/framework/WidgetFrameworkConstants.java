/*
 * Holds the name string that identifies this widget framework module.
 */
package com.norrerel.watlas.widget.framework;

public class WidgetFrameworkConstants {
    public static final String MODULE_NAME = "watlas_widget_framework";
}
