/*
 * Builds a WindVane WebView on the system engine for BaseWindvaneFragment. onCreateWebView sets up
 * the settings, the user agent and both clients, then stores the view in mWebView. The WebView
 * client drives the base class's loading, progress and render-timing hooks through each page load
 * and decides which navigations to take over, closing the activity at a returnUrl argument. The
 * chrome client feeds progress and opens an image picker for file inputs. It parks the page's
 * callback in a field until onActivityResult answers it under request code 15.
 */
package com.norrerel.watlas.commonui.webview.single;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.taobao.windvane.urlintercept.WVURLIntercepterInterface;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.webview.BaseWindvaneFragment;
import com.norrerel.watlas.h5.H5Environment;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;

/*
 * WindvaneFragment 采用 WVWebView + WVWebViewClient，即封装的WindVane + 系统内核的模式
 */
public class WindvaneFragment extends BaseWindvaneFragment implements IGoTopAndRefresh {

    private static final String TAG = "SystemUC";

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 15;

    @Override protected View onCreateWebView() {
        WVWebView webView = new WVWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Mixed content mode exists only from API 21, so older devices keep the engine default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Drops JavaScript interfaces that some older system WebViews add by themselves, so page
        // scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebClient);

        // When isInBackListForHardwareAcceleration holds, the view renders in software; the same
        // flag is passed to buildUserAgent below.
        if (isInBackListForHardwareAcceleration()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The engine's own user agent is handed to buildUserAgent, and the result replaces it.
        String ua = webView.getSettings().getUserAgentString();
        Logger.d(TAG, "initWebview ua:" + ua);
        webView.getSettings()
                .setUserAgentString(H5Environment.getInstance()
                .buildUserAgent(isInBackListForHardwareAcceleration(), ua));
        if (WatlasContext.getConfig().isDebugMode()) {
            enableDebug();
        }
        // mWebView is stored here because the interceptor call in shouldOverrideUrlLoading passes
        // it on.
        mWebView = webView;
        return webView;
    }

    //H5订阅WebView事件
    private WebViewClient mWebClient = new WVWebViewClient(getActivity()) {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Render timing starts before the superclass handles the page start. showLoading and
            // the progress bar then mark the load as running.
            performanceNotifyRenderStart();
            super.onPageStarted(view, url, favicon);
            showLoading();
            showProgressIfEnable();
            Logger.d(TAG, "updateProgress onPageStarted:" + url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Each ending callback (finished, error, SSL error) calls reloadTimeOut(false),
            // performanceNotifyRenderFinished and dismissLoading, closing what onPageStarted
            // opened.
            super.onPageFinished(webView, url);
            performanceNotifyRenderFinished();
            reloadTimeOut(false);
            dismissLoading();
            Logger.d(TAG, "updateProgress onPageFinished:" + url);
            notifyProgressEnd();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                String failingUrl) {
            reloadTimeOut(false);
            performanceNotifyRenderFinished();
            dismissLoading();
            showErrorEmptyView();
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Empties the body so the engine's own error content does not sit behind the error
            // view.
            webView.loadUrl("javascript:document.body.innerHTML=\"\"");
            Logger.d(TAG, "updateProgress onReceivedError:" + description);
        }

        @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.d("alex", "shouldInterceptRequest" + view + "url:" + url);
            return super.shouldInterceptRequest(view, url);
        }

        // Decisions run in order: the return address, then WindVane's URL interceptor, then
        // isInterceptUrl. A true result keeps the WebView from loading the URL itself. For
        // example, with returnUrl R, the url R?status=1 matches by prefix and finishes the
        // activity.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("alex", "shouldOverrideUrlLoading" + view + "url:" + url);
            // a page opened with a return address (the CTBC pay page) closes when it gets there
            String returnUrl = getArguments() == null ? null : getArguments().getString("returnUrl");
            if (returnUrl != null && url != null && url.startsWith(returnUrl) && getActivity() != null) {
                getActivity().finish();
                return true;
            }
            //判断是否要进行拦截
            try {
                WVURLIntercepterInterface multiIntercepter =
                        WVURLInterceptService.getWVURLIntercepter();
                if (multiIntercepter != null && multiIntercepter.isOpenURLIntercept()) {
                    // The interceptor's rules are refreshed, when it asks for that, before this
                    // URL is checked against them.
                    if (multiIntercepter.isNeedupdateURLRule(false)) {
                        multiIntercepter.updateURLRule();
                    }
                    if (multiIntercepter.shouldOverrideUrlLoading(getActivity(), mWebView, url)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any interceptor failure is logged, and the decision falls through to
                // isInterceptUrl.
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
            Logger.d(TAG, "updateProgress onReceivedSslError");
        }
    };

    private WebChromeClient mWebChromeClient = new WVWebChromeClient(getActivity()) {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Each progress step is passed to the base class's progress display.
            updateProgress(newProgress);
        }

        // Hidden file chooser callbacks, not part of the public API
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Each legacy overload stores the single-Uri callback, which onActivityResult answers.
            // The accept type and capture hints are ignored.
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        // Returning true tells the WebView that this fragment will answer filePathCallback, which
        // onActivityResultAboveL does once the picker returns.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    };

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass.
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        // A cancelled or empty result becomes null, which is still delivered so the page's
        // callback is answered.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        // The array callback, from onShowFileChooser, is checked first.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            // Clearing the field ensures each callback is answered only once.
            uploadMessage = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        // Several picks arrive as clip data and a single pick as a data string. When both are
        // present the data string wins: for example, three clip items plus a data string yield an
        // array holding one URI.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[] { Uri.parse(dataString) };
            }
        }
        // The callback is delivered even when results stays null after a cancel, then dropped so
        // it is answered only once.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever the page's input accepts. Request code 15 pairs the
        // result with the checks in onActivityResult.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }
}
