/*
 * Builds a WindVane WebView that may run on the UC engine or the system one, for
 * BaseWindvaneFragment. onCreateWebView applies the settings and user agent and picks software
 * rendering for a listed system engine. It also reports which engine runs and stores the view in
 * mWebView. onActivityCreated then attaches a chrome client that forwards progress. The WebView
 * client drives the base class's loading and render-timing hooks and passes navigations to
 * WindVane's URL interceptor and isInterceptUrl.
 */
package com.norrerel.watlas.commonui.webview.single;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.taobao.windvane.urlintercept.WVURLIntercepterInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.webview.BaseWindvaneFragment;
import com.norrerel.watlas.h5.H5Environment;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

public class WindvaneUCFragment extends BaseWindvaneFragment {

    private static final String TAG = "WvUC";

    /**
     * The cast holds for the WVUCWebView that onCreateWebView stores in mWebView, so that view
     * must exist before this runs. The chrome client is set before the superclass continues.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((WVUCWebView)mWebView).setWebChromeClient(new WVUCWebChromeClient(getActivity()){
            @Override public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                updateProgress(newProgress);
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected View onCreateWebView() {
        WVUCWebView webView = new WVUCWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Drops JavaScript interfaces that some older system WebViews add by themselves, so page
        // scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(mWebClient);

        // Software rendering applies only when the view did not get a UC core and
        // isInBackListForHardwareAcceleration holds. In that case the h5_core event reports
        // webkit; otherwise it reports uc.
        if (!isUcCore(webView) && isInBackListForHardwareAcceleration()) {
            Logger.i("morgan", "当前内核：系统内核");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            utService.buttonClick("h5_core", "webkit");
        } else {
            Logger.i("morgan", "当前内核：UC内核");
            utService.buttonClick("h5_core", "uc");
        }

        // The engine's user agent goes through buildUserAgent with the
        // isInBackListForHardwareAcceleration flag, whichever core runs.
        String ua = webView.getSettings().getUserAgentString();
        Logger.d(TAG, "initWebview ua:" + ua);
        webView.getSettings()
                .setUserAgentString(H5Environment.getInstance()
                        .buildUserAgent(isInBackListForHardwareAcceleration(), ua));
        if (WatlasContext.getConfig().isDebugMode()) {
            enableDebug();
        }
        mWebView = webView;
        return webView;
    }

    /**
     * Core types 1 and 3 count as UC; any other value counts as the system core.
     */
    private boolean isUcCore(WVUCWebView webView) {
        return webView.getCurrentViewCoreType() == 1 ||
                webView.getCurrentViewCoreType() == 3;
    }

    private WVUCWebViewClient mWebClient = new WVUCWebViewClient(getContext()) {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Render timing starts before the superclass sees the page start.
            performanceNotifyRenderStart();
            super.onPageStarted(webView, url, bitmap);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Each ending callback (finished, error, SSL error) calls reloadTimeOut(false),
            // performanceNotifyRenderFinished and dismissLoading, closing the state opened in
            // onPageStarted.
            super.onPageFinished(webView, url);
            performanceNotifyRenderFinished();
            reloadTimeOut(false);
            dismissLoading();
            Logger.d(TAG, "H5Progress onPageFinished:" + url);
            notifyProgressEnd();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                String failingUrl) {
            performanceNotifyRenderFinished();
            showErrorEmptyView();
            reloadTimeOut(false);
            super.onReceivedError(webView, errorCode, description, failingUrl);
            dismissLoading();
            // Empties the body so the engine's own error content does not sit behind the error
            // view.
            webView.loadUrl("javascript:document.body.innerHTML=\"\"");
            Logger.d(TAG, "H5Progress onReceivedError:" + description);
        }

        @Override public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            Logger.d("alex", "shouldInterceptRequest" + webView + "url:" + url);
            return super.shouldInterceptRequest(webView, url);
        }

        // Decisions run in order: WindVane's URL interceptor, with its rules refreshed first when
        // it asks, then isInterceptUrl. An interceptor failure is logged and falls through. A true
        // result keeps the WebView from loading the URL.
        @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.d("alex", "shouldOverrideUrlLoading" + webView + "url:" + url);
            //判断是否要进行拦截
            try {
                WVURLIntercepterInterface multiIntercepter =
                        WVURLInterceptService.getWVURLIntercepter();
                if (multiIntercepter != null && multiIntercepter.isOpenURLIntercept()) {
                    if (multiIntercepter.isNeedupdateURLRule(false)) {
                        multiIntercepter.updateURLRule();
                    }
                    if (multiIntercepter.shouldOverrideUrlLoading(getActivity(), mWebView, url)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger.e("webview",
                        "shouldOverrideUrlLoading: doFilter error, " + e.getMessage());
            }
            return isInterceptUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            reloadTimeOut(false);
            dismissLoading();
            performanceNotifyRenderFinished();
            // Only debug mode proceeds past certificate errors; otherwise WindVane's default
            // handling applies.
            if (WatlasContext.getConfig().isDebugMode() && sslErrorHandler != null) {
                sslErrorHandler.proceed();
            } else {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
            Logger.d(TAG, "H5Progress onReceivedSslError");
        }
    };
}
