// Stand-in for the Orange remote-config client's com.taobao.orange.OrangeConfigListenerV1 (outside code).
package com.taobao.orange;

public interface OrangeConfigListenerV1 {
    void onConfigUpdate(String namespace, boolean fromCache);
}
