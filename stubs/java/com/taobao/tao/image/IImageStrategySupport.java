// Stand-in for the image strategy SDK's com.taobao.tao.image.IImageStrategySupport (outside code).
package com.taobao.tao.image;

public interface IImageStrategySupport {
    boolean isSupportWebP();

    String getConfigString(String group, String key, String defaultValue);

    boolean isNetworkSlow();
}
