package com.prisaro.movie.shawshank;

/**
 * Callbacks of one request, all on the main thread: before it runs, the cache lookup, and its
 * success or failure.
 */
public interface ShawshankListener<T> {

    void onPreExecute();

    void hitCache(boolean isHitCache, ShawshankResponse<T> result);

    void onSuccess(ShawshankResponse<T> result);

    void onFail(ShawshankResponse<T> result);
}
