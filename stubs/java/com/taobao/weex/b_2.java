// Stand-in for the Weex SDK helper type that the aliweex adapter set carries (nothing calls into it).
package com.taobao.weex;

public class b_2 {
}
