// Stand-in for the cache SDK's cache config com.taobao.alivfssdk.cache.c (outside code; the name
// is the one its callers use): at most maxEntries objects per store, -1 for no limit.
package com.taobao.alivfssdk.cache;

public class c {
    public long maxEntries = -1;
}
