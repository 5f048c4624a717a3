/*
 * State-list skin that recolours only child 0 of a StateListDrawable with the single module passed
 * to setState.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.util.HashMap;

public final class CircleCornerBtnSelectorModule extends SkinSelectorModule {
    public CircleCornerBtnSelectorModule(Context context, HashMap<String, Integer> colorMap) {
        this.type = 1; // state list skin
        this.indices = new Integer[]{
                0
        };
        this.skins = new SkinSelectorModule[1];
    }

    public void setState(SkinSelectorModule state1) {
        // SkinModule calls this right after construction; until then the only slot holds null.
        this.skins[0] = state1;
    }
}
