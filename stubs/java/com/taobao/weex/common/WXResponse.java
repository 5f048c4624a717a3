// Stand-in for the Weex engine's WXResponse: the answer an IWXHttpAdapter reports.
package com.taobao.weex.common;

public class WXResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
