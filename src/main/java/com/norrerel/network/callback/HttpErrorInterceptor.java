package com.norrerel.network.callback;

/**
 * An interceptor that may also take an error; returning true stops the error handler and onFail.
 */
public interface HttpErrorInterceptor<T> extends HttpInterceptor<T> {

    boolean onError(int errorCode, String errorMsg);
}
