package com.norrerel.watlas.weex.support.schemeconfig;

/**
 * A weex page shown as a popup over the current page.
 */
public class PopupWeexSchemeConfig extends SingleWeexSchemeConfig {
    private static final long serialVersionUID = 1L;
}
