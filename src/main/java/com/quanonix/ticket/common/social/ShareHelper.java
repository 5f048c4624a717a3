/*
 * Sends a webpage link to WeChat, as a chat message or a timeline post, or to Weibo through a
 * caller-supplied WbShareHandler. The two WeChat methods build the same WXMediaMessage: a title
 * that falls back to the found_a_discount string, an optional description and a size-capped
 * thumbnail. They differ only in the request scene. The Weibo path pairs a text object with a
 * webpage object made by buildWebpageObject.
 */
package com.quanonix.ticket.common.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.ImageUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.UUID;

public class ShareHelper {

    public static final int SHARE_REQUEST_CODE = 2001;

    public static void setIntentAction(ShareContent content, String type, String extraText,
                                       Context context) {
        Intent intent = new Intent();
        if (content instanceof EmailMessage) {
            intent.setAction(Intent.ACTION_SEND);

        } else if (content instanceof EmailMessageMulti) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        }
    }

    public static void shareWebpageToWeixinSession(Context context,
                                                   String url, String title, String des, String appId, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // A null or empty title falls back to the localized found_a_discount string, so the card
        // still has a title.
        if (!StringUtil.isNullOrEmpty(title)) {
            msg.title = title;
        } else {
            msg.title = TicketBaseApplication.getStr(R.string.found_a_discount);
        }

        // With no description, the field stays unset instead of holding an empty string.
        if (!StringUtil.isNullOrEmpty(des)) {
            msg.description = des;
        }

        // The thumbnail is handed to ImageUtils with a byte limit of 32 * 1024 = 32768.
        msg.thumbData = ImageUtils.bitmapToLimitedBytes(thumb, 32 * 1024, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession posts into a chat. The timeline method is otherwise identical, so edits
        // here need mirroring there.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // A new IWXAPI is created for the given app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        api.sendReq(req);
    }

    public static void shareWebpageToWeixinTimeline(Context context,
                                                    String url, String title, String des, String appId, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        if (!StringUtil.isNullOrEmpty(title)) {
            msg.title = title;
        } else {
            msg.title = TicketBaseApplication.getStr(R.string.found_a_discount);
        }

        if (!StringUtil.isNullOrEmpty(des)) {
            msg.description = des;
        }

        msg.thumbData = ImageUtils.bitmapToLimitedBytes(thumb, 32 * 1024, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline targets the user's timeline instead of a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current millisecond count to type, so "webpage" becomes "webpage" followed
        // by that number. A null type gives the number alone, and two calls in the same
        // millisecond get the same string.
        return ((type == null) ? String.valueOf(System.currentTimeMillis())
                                      : (type + System.currentTimeMillis()));
    }

    public static void shareToWeibo(WbShareHandler shareClient, String openId, String title,
                                    String description, Bitmap bmp) {

        WeiboMultiMessage message = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        if (!StringUtil.isNullOrEmpty(title)) {
            textObject.title = title;
        } else {
            // The fallback title only reaches the text object. buildWebpageObject below still
            // receives the original, possibly empty, title.
            textObject.title = TicketBaseApplication.getStr(R.string.found_a_discount);
        }

        message.textObject = textObject;
        // openId is passed through as the webpage's actionUrl.
        message.mediaObject = buildWebpageObject(title, openId, description, bmp);

        shareClient.shareMessage(message, false);

    }
    public static WebpageObject buildWebpageObject(String title, String actionUrl,
                                            String description, Bitmap bmp) {
        WebpageObject webPage = new WebpageObject();

        webPage.setThumbImage(bmp);

        webPage.title = title;
        webPage.actionUrl = actionUrl;
        webPage.description = description;
        // A random UUID gives each webpage object its own identify value.
        webPage.identify = UUID.randomUUID().toString();
        return webPage;
    }

}
