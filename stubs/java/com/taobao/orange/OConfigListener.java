// Stand-in for the Orange remote-config client's com.taobao.orange.OConfigListener (outside code).
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String namespace, Map<String, String> args);
}
