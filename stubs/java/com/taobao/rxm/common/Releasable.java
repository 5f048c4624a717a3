// Stand-in for the RxModel library's com.taobao.rxm.common.Releasable (outside code).
package com.taobao.rxm.common;

public interface Releasable {
    void release();
}
