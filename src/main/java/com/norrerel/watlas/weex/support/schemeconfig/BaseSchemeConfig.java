package com.norrerel.watlas.weex.support.schemeconfig;

import android.text.TextUtils;

import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;
import com.norrerel.watlas.weex.support.util.JsonUtil;

import java.io.Serializable;

/**
 * What a scheme opens: its container type and page look; subclasses add the pages.
 */
public class BaseSchemeConfig implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public String containerType;
    public UiConfig uiConfig;

    /** Points the config's page URLs at the biz's local bundle files. */
    public void applyLocalPrePath(String prePath) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** The title bar settings of a scheme config; null without one. */
    public static WatlasTitleBarConfig sParseTitleBarConfig(BaseSchemeConfig config) {
        return config == null ? null : toTitleBarConfig(config.uiConfig);
    }

    /** The title bar settings of a UiConfig given as JSON; null without one. */
    public static WatlasTitleBarConfig sParseTitleBarConfig(String uiConfigJson) {
        if (TextUtils.isEmpty(uiConfigJson)) {
            return null;
        }
        return toTitleBarConfig(JsonUtil.getInstance().fromJson(uiConfigJson, UiConfig.class));
    }

    private static WatlasTitleBarConfig toTitleBarConfig(UiConfig uiConfig) {
        if (uiConfig == null) {
            return null;
        }
        WatlasTitleBarConfig config = new WatlasTitleBarConfig();
        config.title = uiConfig.title;
        config.titleTheme = uiConfig.titleTheme;
        config.showUnderStatusBarInAndroid = uiConfig.showUnderStatusBarInAndroid;
        return config;
    }

    /**
     * Look of a container page. titlebarConfig is a NavBarModel as JSON; animationType a
     * SchemeContainerAnimationType name.
     */
    public static class UiConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String titleTheme;
        public String titlebarConfig;
        public String animationType;
        public boolean hideTitlebar;
        public boolean hideBackButton;
        public boolean hideDividerLine;
        public boolean showUnderStatusBarInAndroid;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
