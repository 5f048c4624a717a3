package com.alibaba.aliweex.interceptor;

import com.pnf.dex2jar2;

public class DetailedHttpRequestInfo extends HttpRequestInfo {

    public void setFriendlyNameExtra(Integer extra) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("friendlyNameExtra", extra);
    }

    /**
     * Writes the same "url" key as the inherited method.
     */
    @Override
    public void setUrl(String url) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("url", url);
    }

    public void setMethod(String method) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("method", method);
    }

    public void setBody(String body) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("body", body);
    }

    /**
     * Shares the "body" key with setBody, so the last call wins and readers may get a String or a
     * byte[].
     */
    public void setBinaryBody(byte[] body) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("body", body);
    }

    public void setFriendlyName(String friendlyName) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        params.put("friendlyName", friendlyName);
    }

}
