// Stand-in for the Phenix image loader com.taobao.phenix.intf.c (outside code; the names are the
// ones its callers use): the entry that makes load requests. It keeps no memory or disk cache.
package com.taobao.phenix.intf;

import android.content.Context;

public class c {

    private static final c INSTANCE = new c();

    private volatile Context context;

    public static c do__2() {
        return INSTANCE;
    }

    /** Sets the application context. */
    public c do__9(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /** Switch of the loader's own features; the stand-in has none to switch. */
    public void do__3(boolean enable) {
    }

    public DiskCacheBuilder diskCacheBuilder() {
        return new DiskCacheBuilder();
    }

    /** Builds the loader. */
    public void this_() {
    }

    /** Its decoder settings, which the decoder is handed. */
    public DecoderSettings goto_() {
        return new DecoderSettings();
    }

    /** Clears the caches; there are none. */
    public void catch_() {
    }

    /** A load of url for a business. */
    public d do__12(String bizName, String url) {
        return new d(context, bizName, url);
    }

    /** A load of url. */
    public d do__13(String url) {
        return new d(context, null, url);
    }

    /** Cancels a load. */
    public void do__16(e ticket) {
        if (ticket != null) {
            ticket.cancel();
        }
    }

    /** The description of a request for url. */
    public com.taobao.phenix.b.e do__17(String bizName, String url, int bizId, boolean skipCache) {
        return new com.taobao.phenix.b.e(bizName, url);
    }

    public static class DiskCacheBuilder {
        public DiskCacheBuilder do__2(com.taobao.phenix.compat.c diskCache) {
            return this;
        }

        public DiskCacheBuilder do__3(int priority, int maxSize) {
            return this;
        }
    }

    public static class DecoderSettings {
        public Object do__4() {
            return null;
        }
    }
}
