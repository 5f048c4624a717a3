/*
 * Solid skinNavBgColor fill, read once in the constructor; ToggleRightBtnColorSelectModule reads
 * skinThemeColor instead.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class ToggleRightBtnColorNormalModule extends SkinSelectorModule {
    public ToggleRightBtnColorNormalModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 2; // gradient skin
        this.color = colorMap.get("skinNavBgColor");
    }
}
