// Stand-in for WindVane's WVApiPlugin: a JS bridge plugin; execute answers "plugin.action" calls.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;
    protected Object paramObj;

    public void initialize(Context context, IWVWebView webView, Object paramObj, String objName) {
        this.mContext = context;
        this.mWebView = webView;
        this.paramObj = paramObj;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callbackContext);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
