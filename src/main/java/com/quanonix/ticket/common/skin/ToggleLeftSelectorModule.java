/*
 * State-list skin that recolours children 0 to 3 of a StateListDrawable, one module per child, in
 * order.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class ToggleLeftSelectorModule extends SkinSelectorModule {
    public ToggleLeftSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin

        this.indices = new Integer[]{
                0, 1, 2, 3
        };
        // Four slots match the four indices. SkinModule fills the first three with the left select
        // module and the last with the left normal module.
        this.skins = new SkinSelectorModule[4];
    }

    public void setStates(SkinSelectorModule state1, SkinSelectorModule state2, SkinSelectorModule state3, SkinSelectorModule state4) {
        this.skins[0] = state1;
        this.skins[1] = state2;
        this.skins[2] = state3;
        this.skins[3] = state4;
    }
}
