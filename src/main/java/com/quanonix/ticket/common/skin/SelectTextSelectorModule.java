package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class SelectTextSelectorModule extends SkinSelectorModule {
    public SelectTextSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin: selected, then normal text color
        this.stateColors = new int[]{colorMap.get("skinThemeColor"), TEXT_NORMAL};
    }
}
