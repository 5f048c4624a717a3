// Stand-in for the image strategy SDK's com.taobao.tao.image.ImageStrategyConfig (outside code): the
// business an image url belongs to.
package com.taobao.tao.image;

public class ImageStrategyConfig {

    private final int bizId;

    public ImageStrategyConfig(int bizId) {
        this.bizId = bizId;
    }

    /** The business id. */
    public int int_() {
        return bizId;
    }
}
