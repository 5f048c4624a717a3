package com.norrerel.watlas.h5.bridge;

import android.taobao.windvane.webview.IWVWebView;

/**
 * Fires native events (title bar clicks and the like) to an H5 page.
 */
public class EventBridge {
    public static void sendEvent(IWVWebView webView, String event, String data) {
        if (webView != null) {
            webView.fireEvent(event, data);
        }
    }
}
