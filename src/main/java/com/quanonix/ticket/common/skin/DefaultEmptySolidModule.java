/*
 * Sets only a stroke: skinThemeColor, about one dp wide because density is rounded, e.g. 2.625
 * gives 3 pixels; color stays null.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class DefaultEmptySolidModule extends SkinSelectorModule {
    public DefaultEmptySolidModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 2; // gradient skin
        this.strokeColor = colorMap.get("skinThemeColor");
        this.strokeWidth = Math.round(context.getResources().getDisplayMetrics().density);
    }
}
