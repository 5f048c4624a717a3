package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's web page object: the served open SDK's one.
 */
public class WXWebpageObject extends com.tencent.mm.opensdk.modelmsg.WXWebpageObject {
}
