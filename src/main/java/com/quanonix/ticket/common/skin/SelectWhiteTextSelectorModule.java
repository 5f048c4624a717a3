package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class SelectWhiteTextSelectorModule extends SkinSelectorModule {
    public SelectWhiteTextSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin: selected, then normal text color
        this.stateColors = new int[]{0xFFFFFFFF, TEXT_NORMAL};
    }
}
