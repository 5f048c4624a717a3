package com.norrerel.network.callback;

import com.norrerel.network.domain.HttpResponse;

/**
 * Callbacks of an HttpEngine call, on the main thread.
 */
public interface HttpRequestBaseCallback {

    void onPrepare();

    void onSucess(HttpResponse response, Object requestContext);

    void onFail(int errorCode, String errorMsg, boolean needToast);

    void onInterceptered();

    void onHitCache(HttpResponse response, boolean isExpire);
}
