// Stand-in for UC's WebChromeClient.
package com.uc.webview.export;

/**
 * Only two of UC's callbacks exist here.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
