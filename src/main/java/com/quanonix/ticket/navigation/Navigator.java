package com.quanonix.ticket.navigation;

import android.content.Context;
import android.content.Intent;

import com.quanonix.ticket.common.util.ApkInstaller;

/**
 * Opens links in the app's web page screen: the same action and extras that the CTBC pay page
 * uses ("com.quanonix.ticket.webview" with webviewLinkUrl and webviewTitle).
 */
public final class Navigator {
    private Navigator() {
    }

    public static void openWebPage(String url, String title) {
        Context app = ApkInstaller.app();
        Intent intent = new Intent("com.quanonix.ticket.webview");
        intent.setPackage(app.getPackageName());
        intent.putExtra("webviewLinkUrl", url);
        intent.putExtra("webviewTitle", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
