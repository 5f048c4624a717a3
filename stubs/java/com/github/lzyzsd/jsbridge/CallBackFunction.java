/* Stands in for com.github.lzyzsd.jsbridge.CallBackFunction of the JsBridge library (not served by Maven Central):
   the callback through which a native handler answers a web page's call with its JSON data. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
