package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's message of text and one media object.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
