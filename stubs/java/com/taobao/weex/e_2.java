// Stand-in for the Weex engine's environment flags (debug proxy switch and address), under the name
// that the callers use.
package com.taobao.weex;

public class e_2 {
    public static boolean final_;
    public static String float_;
}
