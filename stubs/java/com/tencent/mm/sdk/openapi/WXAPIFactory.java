/*
 * Forwards every call to an open SDK API made with the same arguments, rather than talking to
 * WeChat itself as the old SDK does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the old WeChat SDK's factory: the API it makes passes every call on to the served
 * open SDK (com.tencent.mm.opensdk), which talks to the WeChat app when it is installed.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, checkSignature);
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return api.isWXAppInstalled();
            }

            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return api.sendReq(req.toOpenSdk());
            }

            @Override
            public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
                return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                    @Override
                    public void onReq(final com.tencent.mm.opensdk.modelbase.BaseReq req) {
                        handler.onReq(new BaseReq() {
                            @Override
                            public int getType() {
                                return req.getType();
                            }

                            @Override
                            public com.tencent.mm.opensdk.modelbase.BaseReq toOpenSdk() {
                                return req;
                            }
                        });
                    }

                    @Override
                    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                        // Handlers get a plain BaseResp here, never a typed answer such as the old
                        // SDK's PayResp.
                        handler.onResp(new BaseResp(resp));
                    }
                });
            }
        };
    }
}
