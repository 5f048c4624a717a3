package com.norrerel.watlas.base.customui.titlebar;

import java.io.Serializable;

/**
 * Title bar settings of a page, read from its scheme config's uiConfig.
 */
public class WatlasTitleBarConfig implements Serializable {
    public String title;
    public String titleTheme;
    public boolean showUnderStatusBarInAndroid;
}
