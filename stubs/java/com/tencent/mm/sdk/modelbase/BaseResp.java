package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's response base, read from the served open SDK's response.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    private final int type;

    public BaseResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        this.type = resp.getType();
        this.errCode = resp.errCode;
        this.errStr = resp.errStr;
        this.transaction = resp.transaction;
    }

    public int getType() {
        return type;
    }
}
