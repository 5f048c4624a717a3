package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's web page content.
 */
public class WebpageObject extends BaseMediaObject {
}
