/*
 * Groups three child skin selector modules under indices 0, 1 and 2, in a three-slot array that is
 * null until setSkins fills it.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;


import java.util.HashMap;

public final class TripleSkinHolder extends SkinSelectorModule {

    public TripleSkinHolder(Context context, HashMap<String, Integer> attributeMapping) {
        this.type = 1;
        this.indices = new Integer[]{0, 1, 2};
        this.skins = new SkinSelectorModule[3];
    }

    public void setSkins(SkinSelectorModule skin0, SkinSelectorModule skin1,
                         SkinSelectorModule skin3) {
        this.skins[0] = skin0;
        this.skins[1] = skin1;
        // The parameter skin3 fills array position 2, which lines up with the third entry, 2, in
        // indices.
        this.skins[2] = skin3;
    }
}
