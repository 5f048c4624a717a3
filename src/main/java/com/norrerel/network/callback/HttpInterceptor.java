package com.norrerel.network.callback;

import com.norrerel.network.domain.HttpResponseProxy;

/**
 * Sees an answer before the callbacks; returning true consumes it.
 */
public interface HttpInterceptor<T> {

    boolean process(HttpResponseProxy<T> response);
}
