// Stand-in for WindVane's WVUCWebChromeClient.
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebChromeClient;

/**
 * Only stores the context and overrides no WebChromeClient callbacks, unlike WindVane's client.
 */
public class WVUCWebChromeClient extends WebChromeClient {
    protected Context mContext;

    public WVUCWebChromeClient(Context context) {
        this.mContext = context;
    }
}
