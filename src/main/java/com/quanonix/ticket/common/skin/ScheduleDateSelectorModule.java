/*
 * State-list skin that recolours only child 0 of a StateListDrawable with the module passed to
 * setState.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class ScheduleDateSelectorModule extends SkinSelectorModule {
    public ScheduleDateSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin

        this.indices = new Integer[]{
                0
        };
        this.skins = new SkinSelectorModule[1];
    }

    /**
     * SkinModule wires the selected schedule-date module here once all modules are constructed.
     */
    public void setState(SkinSelectorModule state1) {
        this.skins[0] = state1;
    }
}
