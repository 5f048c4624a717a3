package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share client. Weibo is not on this device: shareMessage sends
 * nothing, and doResultIntent reads the answer code that Weibo puts in the returning intent (0
 * success, 1 cancel, anything else or none a failure).
 */
public class WbShareHandler {
    public static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return activity != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // no Weibo app to hand the message to
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int code = intent == null ? -1 : intent.getIntExtra(EXTRA_ERRCODE, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
