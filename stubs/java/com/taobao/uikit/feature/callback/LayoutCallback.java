// Stand-in for the UIKit library's com.taobao.uikit.feature.callback.LayoutCallback (outside code).
package com.taobao.uikit.feature.callback;

public interface LayoutCallback {
    void beforeOnLayout(boolean changed, int left, int top, int right, int bottom);

    void afterOnLayout(boolean changed, int left, int top, int right, int bottom);
}
