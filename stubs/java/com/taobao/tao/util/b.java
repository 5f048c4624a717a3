// Stand-in for the image strategy SDK's url sizing com.taobao.tao.util.b (outside code; the name is
// the one its callers use). There is no image CDN that resizes by url here, so the url stays as it
// is.
package com.taobao.tao.util;

import com.taobao.tao.image.ImageStrategyConfig;

public class b {

    public static String do__2(String url, int width, int height, ImageStrategyConfig config) {
        return url;
    }
}
