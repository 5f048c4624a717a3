/*
 * Groups three child skin selector modules under indices 0, 1 and 2. The three-slot array holds
 * nulls until setSkins stores skin0, skin1 and skin2 in that order.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;


import java.util.HashMap;

public final class TripleSkinHolderC extends SkinSelectorModule {

    public TripleSkinHolderC(Context context, HashMap<String, Integer> attributeMapping) {
        this.type = 1;
        this.indices = new Integer[]{0, 1, 2};
        this.skins = new SkinSelectorModule[3];
    }

    public void setSkins(SkinSelectorModule skin0, SkinSelectorModule skin1,
                         SkinSelectorModule skin2) {
        this.skins[0] = skin0;
        this.skins[1] = skin1;
        this.skins[2] = skin2;
    }
}
