// Stand-in for the storage SDK's database storage factory com.taobao.alivfsadapter.a.a_2 (outside
// code; the name is the one its callers use). The caches of the stand-in keep their own files.
package com.taobao.alivfsadapter.a;

public class a_2 {
}
