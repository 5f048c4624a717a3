// Stand-in for the Weex engine's WXRequest: one HTTP request handed to an IWXHttpAdapter.
package com.taobao.weex.common;

import java.util.Map;

public class WXRequest {
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
    public int timeoutMs;
}
