// Stand-in for the Pexode decoder's com.taobao.pexode.mimetype.MimeTypes (outside code): the formats
// it knows.
package com.taobao.pexode.mimetype;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MimeTypes {
    public static final MimeType JPEG = new MimeType("JPEG", "jpg", "jpeg");
    public static final MimeType PNG = new MimeType("PNG", "png");
    public static final MimeType GIF = new MimeType("GIF", "gif");
    public static final MimeType BMP = new MimeType("BMP", "bmp");

    public static final List<MimeType> ALL_TYPES = Collections.unmodifiableList(
            Arrays.asList(JPEG, PNG, a_2.if__2, GIF, BMP));
}
