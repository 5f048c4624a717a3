// Stand-in for WindVane's WVEventContext: the web view and URL an event came from.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;

public class WVEventContext {
    public IWVWebView webView;
    public String url;
}
