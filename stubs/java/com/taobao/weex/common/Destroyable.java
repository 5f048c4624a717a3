// Stand-in for the Weex engine's Destroyable.
package com.taobao.weex.common;

public interface Destroyable {
    void destroy();
}
