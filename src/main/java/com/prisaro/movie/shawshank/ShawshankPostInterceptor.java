package com.prisaro.movie.shawshank;

/**
 * Sees a successful result (the parsed model, or the whole HTTP response of a plain HTTP request)
 * on the worker thread before the listener gets it.
 */
public interface ShawshankPostInterceptor {

    void process(Object result);
}
