// Stand-in for WindVane's WVCallBackContext: hands a plugin's answer back to the page's success or
// failure function of the call that token names.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webView;
    private final String token;

    public WVCallBackContext(IWVWebView webView, String token) {
        this.webView = webView;
        this.token = token;
    }

    public IWVWebView getWebview() {
        return webView;
    }

    public void success() {
        success(WVResult.RET_SUCCESS);
    }

    public void success(WVResult result) {
        success(result == null ? "{}" : result.toJsonString());
    }

    public void success(String data) {
        answer("onSuccess", data);
    }

    public void error() {
        error(WVResult.fail("HY_FAILED"));
    }

    public void error(WVResult result) {
        error(result == null ? "{}" : result.toJsonString());
    }

    public void error(String data) {
        answer("onFailure", data);
    }

    private void answer(String function, String data) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:window.WindVane&&window.WindVane." + function + "("
                    + JSONObject.quote(token) + "," + (data == null || data.isEmpty() ? "{}" : data) + ")");
        }
    }
}
