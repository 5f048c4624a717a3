/*
 * Adds the request code as an intent extra, but only for code 32974; everything else is left to
 * the base SSO handler.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.BaseSsoHandler;

/**
 * 请求码为 32974 时，在 Intent 中附带该请求码的 SSO 处理器。
 */
public class SsoRequestHandler extends BaseSsoHandler {

    private static final String EXTRA_REQUEST_CODE = "com.sina.weibo.intent.extra.REQUEST_CODE";
    private static final int REQUEST_CODE = 32974;

    /**
     * 构造一个 SsoRequestHandler 对象。
     * 
     * @param activity
     *            . 调用SsoRequestHandler的Activity.
     */
    public SsoRequestHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected void release() {
        super.release();
    }

    @Override
    protected void prepareIntent(Intent intent, int requestCode) {
        // The base preparation runs first, so the extra is added after whatever it has already
        // set.
        super.prepareIntent(intent, requestCode);
        if (requestCode == REQUEST_CODE) {
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        }
    }
}
