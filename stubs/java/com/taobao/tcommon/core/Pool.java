// Stand-in for the tcommon library's com.taobao.tcommon.core.Pool (outside code): a pool that hands
// out and takes back elements.
package com.taobao.tcommon.core;

public interface Pool {
    Object offer();

    boolean recycle(Object elem);
}
