/*
 * Groups three child skin selector modules under indices 0, 1 and 3, in a three-slot array that
 * stays empty until setSkins fills it.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;


import java.util.HashMap;

public final class SparseTripleSkinHolder extends SkinSelectorModule {

    public SparseTripleSkinHolder(Context context, HashMap<String, Integer> attributeMapping) {
        this.type = 1;
        this.indices = new Integer[]{0, 1, 3};
        this.skins = new SkinSelectorModule[3];
    }

    public void setSkins(SkinSelectorModule skin0, SkinSelectorModule skin1,
                         SkinSelectorModule skin3) {
        this.skins[0] = skin0;
        this.skins[1] = skin1;
        // The third index is 3, but skin3 goes to array position 2.
        this.skins[2] = skin3;
    }
}
