// Stand-in for the Phenix image loader's disk cache com.taobao.phenix.compat.c (outside code; the
// name is the one its callers use). The stand-in loader keeps no disk cache.
package com.taobao.phenix.compat;

public class c {
}
