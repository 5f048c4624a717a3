// Stand-in for the Phenix image loader's success event com.taobao.phenix.intf.event.f (outside
// code; the name is the one its callers use).
package com.taobao.phenix.intf.event;

import android.graphics.drawable.BitmapDrawable;

import com.taobao.phenix.intf.e;

public class f extends PhenixEvent {

    private final BitmapDrawable drawable;
    private final boolean intermediate;
    private final boolean fromMemoryCache;

    public f(e ticket, String url, BitmapDrawable drawable, boolean intermediate, boolean fromMemoryCache) {
        super(ticket, url);
        this.drawable = drawable;
        this.intermediate = intermediate;
        this.fromMemoryCache = fromMemoryCache;
    }

    /** The loaded image. */
    public BitmapDrawable do__3() {
        return drawable;
    }

    /** True for an intermediate (progressive) image. */
    public boolean for__2() {
        return intermediate;
    }

    /** True when the image came from the memory cache. */
    public boolean case_() {
        return fromMemoryCache;
    }
}
