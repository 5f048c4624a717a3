/*
 * Builds a colorful title bar and configures it from a WatlasTitleBarConfig, or, when none is
 * given, from a config parsed from the "uiConfig" string in a Bundle. resolveConfig picks the
 * config, resolveTheme maps its titleTheme name to one of four preset themes and copies the
 * status-bar flag onto it, and createTitleBar applies that theme and the title to the inflated
 * view. createColorStateList and parseColorOrNull turn color strings into a pressed/normal color
 * list, giving null where the normal color cannot be parsed.
 */
package com.norrerel.watlas.commonui.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrerel.watlas.AppResources;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;

/**
 * 根据配置创建 titlebar 并设置主题.
 */
public class WatlasTitleBarFactory {
    public static IWatlasTitleBar createTitleBar(Context context, ViewGroup container, WatlasTitleBarConfig uiConfig, Bundle args) {
        // Inflated with a null root, so the returned view has no parent here.
        WatlasColorfulTitleBar ret = (WatlasColorfulTitleBar) LayoutInflater.from(context).inflate(AppResources.layout.view_watlas_colorful_titlebar, null);
        uiConfig = resolveConfig(context, uiConfig, args);
        final WatlasTitleBarTheme theme = resolveTheme(context, uiConfig);
        // An unknown or missing theme name leaves the layout's own styling in place.
        if (theme != null) {
            ret.setCustomTheme(theme);
        }

        if (uiConfig != null && uiConfig.title != null) {
            ret.setTitle(uiConfig.title);
        }

        return ret;
    }

    /**
     * An explicit config always wins over the bundle; with neither, the result is null and
     * createTitleBar then sets neither theme nor title.
     */
    public static WatlasTitleBarConfig resolveConfig(Context context, WatlasTitleBarConfig config, Bundle args) {
        if (config != null) {
            return config;
        }

        if (args != null) {
            return BaseSchemeConfig.sParseTitleBarConfig(args.getString("uiConfig"));
        }

        return null;
    }

    public static WatlasTitleBarTheme resolveTheme(Context context,
                                                   WatlasTitleBarConfig config) {
        WatlasTitleBarTheme theme = null;

        if (config != null) {
            final String type = config.titleTheme;
            final boolean showUnderStatusBar = config.showUnderStatusBarInAndroid;
            // Names match case-insensitively; any other name, including null, gives no theme, and
            // then the status-bar flag is not applied.
            if ("beacon_light_with_logo".equalsIgnoreCase(type)) {
                theme = createLightLogoTheme(context);
            } else if ("beacon_orange_with_logo".equalsIgnoreCase(type)) {
                theme = createOrangeLogoTheme(context);
            } else if ("beacon_orange".equalsIgnoreCase(type)) {
                theme = createOrangeTheme(context);
            } else if ("default".equalsIgnoreCase(type)) {
                theme = createDefaultTheme(context);
            }

            if (theme != null) {
                // Every preset sets showUnderStatusBar to false, so this replaces it with the
                // config's value.
                theme.showUnderStatusBar = showUnderStatusBar;
            }
        }

        return theme;
    }

    /**
     * The presets differ in logo drawables, background (a plain color or a drawable) and text and
     * tab colors; menu colors are kept as strings, the form createColorStateList accepts.
     */
    public static WatlasTitleBarTheme createLightLogoTheme(Context context) {
        WatlasTitleBarTheme theme = new WatlasTitleBarTheme();
        theme.icLogo = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.ic_beacon_tab_theme_light);
        theme.icTabLog = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.ic_beacon_tab_theme_light);
        theme.menuColorNormal = "#333333";
        theme.menuColorPressed = "#999999";
        theme.backgroundColor = Color.WHITE;
        theme.centerTextColor = Color.BLACK;
        theme.tabCheckedTextColor = Color.WHITE;
        theme.tabTintColor = context.getResources().getColor(com.norrerel.watlas.commonui.AppResources.color.common_main_1);
        theme.tabUncheckedTextColor = Color.GRAY;
        theme.tabUncheckedTintColor = Color.TRANSPARENT;
        theme.tabTintStrokeColor = context.getResources().getColor(com.norrerel.watlas.commonui.AppResources.color.common_bg_6);
        theme.showUnderStatusBar = false;
        return theme;
    }

    public static WatlasTitleBarTheme createOrangeLogoTheme(Context context) {
        WatlasTitleBarTheme theme = new WatlasTitleBarTheme();
        theme.icLogo = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.ic_beacon_theme_dark);
        theme.icTabLog = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.ic_beacon_tab_theme_light);
        theme.backgroundDrawable = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.orange_titlebar_bg);
        theme.menuColorNormal = "#FFFFFF";
        theme.menuColorPressed = "#999999";
        theme.centerTextColor = Color.WHITE;
        theme.tabCheckedTextColor = Color.parseColor("#ff790c");
        theme.tabTintColor = Color.WHITE;
        theme.tabUncheckedTextColor = Color.WHITE;
        theme.tabUncheckedTintColor = Color.TRANSPARENT;
        theme.tabTintStrokeColor = Color.WHITE;
        theme.showUnderStatusBar = false;
        return theme;
    }

    /**
     * Same colors and background as the orange logo theme, but with no logo drawables.
     */
    public static WatlasTitleBarTheme createOrangeTheme(Context context) {
        WatlasTitleBarTheme theme = new WatlasTitleBarTheme();
        theme.backgroundDrawable = context.getResources().getDrawable(com.norrerel.watlas.commonui.AppResources.drawable.orange_titlebar_bg);
        theme.menuColorNormal = "#FFFFFF";
        theme.menuColorPressed = "#999999";
        theme.centerTextColor = Color.WHITE;
        theme.tabCheckedTextColor = Color.parseColor("#ff790c");
        theme.tabTintColor = Color.WHITE;
        theme.tabUncheckedTextColor = Color.WHITE;
        theme.tabUncheckedTintColor = Color.TRANSPARENT;
        theme.tabTintStrokeColor = Color.WHITE;
        theme.showUnderStatusBar = false;
        return theme;
    }

    /**
     * Same colors as the light logo theme, but with no logo drawables.
     */
    public static WatlasTitleBarTheme createDefaultTheme(Context context) {
        WatlasTitleBarTheme theme = new WatlasTitleBarTheme();
        theme.menuColorNormal = "#333333";
        theme.menuColorPressed = "#999999";
        theme.backgroundColor = Color.WHITE;
        theme.centerTextColor = Color.BLACK;
        theme.tabCheckedTextColor = Color.WHITE;
        theme.tabTintColor = context.getResources().getColor(com.norrerel.watlas.commonui.AppResources.color.common_main_1);
        theme.tabUncheckedTextColor = Color.GRAY;
        theme.tabUncheckedTintColor = Color.TRANSPARENT;
        theme.tabTintStrokeColor = context.getResources().getColor(com.norrerel.watlas.commonui.AppResources.color.common_bg_6);
        theme.showUnderStatusBar = false;
        return theme;
    }

    /**
     * Returns null when normal cannot be parsed, and a missing or bad pressed color falls back to
     * normal. The pressed state comes first because ColorStateList uses the first matching state
     * set and the empty set matches every state. Example: ("#333333", null) gives the same color
     * pressed and unpressed.
     */
    public static ColorStateList createColorStateList(String normal, String pressed) {
        Integer normalValue = parseColorOrNull(normal);
        Integer pressedValue = parseColorOrNull(pressed);
        ColorStateList colorList = null;
        if (normalValue != null) {
            int[] colors = new int[]{
                    pressedValue == null ? normalValue : pressedValue,
                    normalValue};
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_pressed};
            states[1] = new int[]{};
            colorList = new ColorStateList(states, colors);
        }
        return colorList;
    }

    /**
     * Empty, null or malformed strings give null; Color.parseColor throws IllegalArgumentException
     * on input it cannot parse, and the catch turns that into null.
     */
    public static Integer parseColorOrNull(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
