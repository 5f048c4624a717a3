package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's media message; sent as the served open SDK's message.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mediaObject;

    public WXMediaMessage(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    com.tencent.mm.opensdk.modelmsg.WXMediaMessage toOpenSdk() {
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(mediaObject);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        return msg;
    }
}
