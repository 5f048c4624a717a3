// Stand-in for the Phenix image loader's url helper com.taobao.phenix.request.c (outside code; the
// name is the one its callers use): the url of a resource id.
package com.taobao.phenix.request;

public class c {

    public static final String RES_SCHEME = "res://";

    public static String do__2(int resId) {
        return RES_SCHEME + resId;
    }
}
