// Stand-in for the Pexode decoder's format constants com.taobao.pexode.mimetype.a_2 (outside code;
// the names are the ones its callers use): if__2 is WebP, for_ is WebP with alpha.
package com.taobao.pexode.mimetype;

public class a_2 {
    public static final MimeType if__2 = new MimeType("WEBP", "webp");
    public static final MimeType for_ = new MimeType("WEBP_A", "webp");
}
