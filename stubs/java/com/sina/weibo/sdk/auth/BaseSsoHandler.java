package com.sina.weibo.sdk.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's single-sign-on handler base: keeps the calling activity and names
 * it in the sign-on intent. Weibo sign-in itself is not available.
 */
public class BaseSsoHandler {
    protected Activity mAuthActivity;

    public BaseSsoHandler(Activity activity) {
        this.mAuthActivity = activity;
    }

    protected void release() {
        mAuthActivity = null;
    }

    protected void prepareIntent(Intent intent, int requestCode) {
        if (mAuthActivity != null) {
            intent.putExtra("packagename", mAuthActivity.getPackageName());
        }
    }
}
