package com.quanonix.ticket.common.shawshank;

/**
 * What the app's screens get from a gateway request, on the main thread: the business value on
 * success, or the result code (see ShawshankResponse), the business code and the message.
 */
public interface MtopResultListener<T> {

    void onPreExecute();

    void hitCache(boolean used, T cacheResult);

    void onSuccess(T result);

    void onFail(int resultCode, int errorCode, String message);
}
