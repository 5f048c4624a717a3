package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class FilmTypeSelectorModule extends SkinSelectorModule {
    public FilmTypeSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin: selected, then normal text color
        this.stateColors = new int[]{colorMap.get("skinFilmTypeSelected"), TEXT_NORMAL};
    }
}
