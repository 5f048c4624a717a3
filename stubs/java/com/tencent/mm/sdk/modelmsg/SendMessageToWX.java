/*
 * Has no argument check or bundle form, unlike the old WeChat SDK's request; toOpenSdk copies its
 * fields into an open SDK request instead.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK's share request; sent as the served open SDK's one.
 */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
        public static final int WXSceneTimeline = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public com.tencent.mm.opensdk.modelbase.BaseReq toOpenSdk() {
            com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
            req.transaction = transaction;
            req.message = message == null ? null : message.toOpenSdk();
            req.scene = scene;
            return req;
        }
    }
}
