/*
 * Solid skinFilmTypeNotSelect fill; FilmTypeSelectorModule applies it to child 1, the normal state
 * of its state list.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class HotFilmTypeNormalModule extends SkinSelectorModule {
    public HotFilmTypeNormalModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 2; // gradient skin
        this.color = colorMap.get("skinFilmTypeNotSelect");
    }
}
