/*
 * Shows the in-memory SimpleLog entries as HTML in a WebView and lets the user wipe them. showLogs
 * re-reads the whole list on every call, so clearing and then redisplaying shows the placeholder
 * text.
 */
package com.quanonix.ticket.log;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;


public class LogActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.LayoutRes.activity_log);
        this.webView = (WebView) findViewById(R2.IdRes.log);
        showLogs();
    }

    public void clearLogs(View v) {
        SimpleLog.clear();
        showLogs();
    }

    void showLogs() {
        String html = SimpleLog.getLogHtml();
        // getLogHtml returns null only when the list is empty.
        if (html == null) {
            html = "当前无Log。";
        }
        this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        this.webView.destroy();
        super.onDestroy();
    }
}
