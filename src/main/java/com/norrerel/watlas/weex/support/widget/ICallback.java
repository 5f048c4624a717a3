package com.norrerel.watlas.weex.support.widget;

/**
 * Told how a download ended.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFail(int errorCode, String msg, Object tag);
}
