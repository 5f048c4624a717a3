/*
 * Holds a title bar theme's fields and nothing else. The fields are only ever read or written by
 * other code.
 */
package com.norrerel.watlas.commonui.titlebar;

import android.graphics.drawable.Drawable;

/**
 * Colours and pictures of a WatlasColorfulTitleBar.
 */
public class WatlasTitleBarTheme {
    public Drawable icLogo;
    public Drawable icTabLog;
    public Drawable backgroundDrawable;
    /**
     * An Integer rather than an int, so null can mean no background colour is set. The int colour
     * fields below default to 0 instead.
     */
    public Integer backgroundColor;
    public String menuColorNormal;
    public String menuColorPressed;
    public int centerTextColor;
    public int tabCheckedTextColor;
    public int tabTintColor;
    public int tabUncheckedTextColor;
    public int tabUncheckedTintColor;
    public int tabTintStrokeColor;
    public boolean showUnderStatusBar;
}
