// Stand-in for UC's web view: with no UC core here it runs on Android's system WebView, and hands the
// system callbacks on to the UC-style clients.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;

public class WebView extends android.webkit.WebView {
    public static final int CORE_TYPE_SYSTEM = 2;

    public WebView(Context context) {
        super(context);
    }

    /** 2: the system core (1 and 3 are UC's own cores). */
    public int getCurrentViewCoreType() {
        // Fixed here, while UC's view reports the core it actually loaded.
        return CORE_TYPE_SYSTEM;
    }

    public void coreDestroy() {
        destroy();
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these six callbacks reach the client; other system callbacks keep Android's default
        // behaviour.
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                             String url) {
                return client.shouldInterceptRequest(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                           SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only progress and title reach the client; other chrome events keep Android's defaults.
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }
}
