// Stand-in for the Phenix image loader's releasable drawable com.taobao.phenix.cache.memory.g
// (outside code; the name is the one its callers use).
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class g extends f {

    private boolean released;

    public g(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** Releases the drawable's hold on its bitmap. */
    public void if__3() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
