// Stand-in for WindVane's IWVWebView: what the JS bridges and the pages' hosts need of a web view.
package android.taobao.windvane.webview;

import android.content.Context;

public interface IWVWebView {
    void loadUrl(String url);

    String getUrl();

    Context getContext();

    void addJsObject(String name, Object object);

    Object getJsObject(String name);

    /** Runs a script in the page. */
    void evaluateJavascript(String script);

    /** Fires a named event with its JSON data to the page's listeners. */
    void fireEvent(String eventName, String data);
}
