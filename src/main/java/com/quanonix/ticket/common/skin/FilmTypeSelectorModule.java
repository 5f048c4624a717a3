package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

/**
 * The film type switch's background (SkinModule: changes the background colour when selected): a state
 * list whose child 0 (selected) takes skinFilmTypeSelected and child 1 (normal) skinFilmTypeNotSelect.
 */
public final class FilmTypeSelectorModule extends SkinSelectorModule {
    public FilmTypeSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin
        this.indices = new Integer[]{0, 1};
        this.skins = new SkinSelectorModule[]{new HotFilmTypeSelectModule(context, colorMap),
                new HotFilmTypeNormalModule(context, colorMap)};
    }
}
