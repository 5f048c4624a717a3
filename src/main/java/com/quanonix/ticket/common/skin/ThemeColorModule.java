/*
 * Gradient-type skin whose solid colour is the map's theme colour, applied through
 * GradientDrawable.setColor.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class ThemeColorModule extends SkinSelectorModule {
    public ThemeColorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 2; // gradient skin
        this.color = colorMap.get("skinThemeColor");

    }
}
