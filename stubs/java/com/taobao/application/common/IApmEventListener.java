// Stand-in for the APM monitor's com.taobao.application.common.IApmEventListener (outside code).
package com.taobao.application.common;

public interface IApmEventListener {
    void onEvent(int event);
}
