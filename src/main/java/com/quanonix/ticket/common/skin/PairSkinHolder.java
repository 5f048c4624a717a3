/*
 * Groups two child skin selector modules: the constructor sets type 1, indices 0 and 1, and an
 * empty two-slot array that setSkins fills in argument order.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;


import java.util.HashMap;

public final class PairSkinHolder extends SkinSelectorModule {

    public PairSkinHolder(Context context, HashMap<String, Integer> attributeMapping) {
        this.type = 1;
        this.indices = new Integer[]{0, 1};
        this.skins = new SkinSelectorModule[2];
    }

    public void setSkins(SkinSelectorModule skin0, SkinSelectorModule skin1) {
        this.skins[0] = skin0;
        this.skins[1] = skin1;
    }
}
