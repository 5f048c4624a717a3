/*
 * Wraps one child skin selector module: the constructor sets type 1, index 0 and a one-slot array
 * that stays null until setSkins fills it.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;


import java.util.HashMap;

public final class SingleSkinHolder extends SkinSelectorModule {

    public SingleSkinHolder(Context context, HashMap<String, Integer> attributeMapping) {
        this.type = 1;
        this.indices = new Integer[]{0};
        this.skins = new SkinSelectorModule[1];
    }

    public void setSkins(SkinSelectorModule skin0) {
        this.skins[0] = skin0;
    }
}
