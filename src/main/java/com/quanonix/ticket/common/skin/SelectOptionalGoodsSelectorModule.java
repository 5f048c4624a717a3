/*
 * State-list skin that recolours children 0, 1 and 3 of a StateListDrawable, skipping child 2.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class SelectOptionalGoodsSelectorModule extends SkinSelectorModule {
    public SelectOptionalGoodsSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin

        this.indices = new Integer[]{
                0, 1, 3
        };
        this.skins = new SkinSelectorModule[3];
    }

    /**
     * The third argument goes to child 3, because it pairs with indices[2], which is 3; SkinModule
     * passes press, press, then normal.
     */
    public void setStates(SkinSelectorModule state1, SkinSelectorModule state2, SkinSelectorModule state3) {
        this.skins[0] = state1;
        this.skins[1] = state2;
        this.skins[2] = state3;
    }
}
