// Stand-in for the storage SDK's file storage factory com.taobao.alivfsadapter.b.a.b (outside
// code; the name is the one its callers use). The caches of the stand-in keep their own files.
package com.taobao.alivfsadapter.b.a;

public class b {
}
