// Stand-in for the Weex engine's JSCallback: the callback a module method hands its result to.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
