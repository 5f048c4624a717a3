/*
 * Stores request method, body, friendly name and its extra number in the inherited params map
 * under fixed keys, so getParams returns them with headers and request id.
 */
package com.alibaba.aliweex.interceptor;


public class DetailedHttpRequestInfo extends HttpRequestInfo {

    public void setFriendlyNameExtra(Integer extra) {
        params.put("friendlyNameExtra", extra);
    }

    @Override
    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setMethod(String method) {
        params.put("method", method);
    }

    public void setBody(String body) {
        params.put("body", body);
    }

    /**
     * Shares the "body" key with setBody, so whichever setter runs last decides the stored body.
     */
    public void setBinaryBody(byte[] body) {
        params.put("body", body);
    }

    public void setFriendlyName(String friendlyName) {
        params.put("friendlyName", friendlyName);
    }

}
