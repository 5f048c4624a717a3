/*
 * State-list skin that recolours children 0, 1 and 3 of a StateListDrawable, leaving child 2
 * untouched.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class NextSelectorModule extends SkinSelectorModule {
    public NextSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin

        this.indices = new Integer[]{

                0, 1, 3
        };
        this.skins = new SkinSelectorModule[3];
    }

    /**
     * skins[i] pairs with indices[i], so state3 lands on child 3; SkinModule passes the press
     * module twice and then the normal module.
     */
    public void setStates(SkinSelectorModule state1, SkinSelectorModule state2, SkinSelectorModule state3) {
        this.skins[0] = state1;
        this.skins[1] = state2;
        this.skins[2] = state3;
    }
}
