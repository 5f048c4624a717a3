package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's request base; it is sent as the served open SDK's request.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    /** The served open SDK's form of this request. */
    public abstract com.tencent.mm.opensdk.modelbase.BaseReq toOpenSdk();
}
