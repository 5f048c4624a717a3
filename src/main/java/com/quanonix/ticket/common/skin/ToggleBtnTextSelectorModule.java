package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class ToggleBtnTextSelectorModule extends SkinSelectorModule {
    public ToggleBtnTextSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin: selected, then normal text color
        this.stateColors = new int[]{colorMap.get("skinNavBgColor"), TEXT_NORMAL};
    }
}
