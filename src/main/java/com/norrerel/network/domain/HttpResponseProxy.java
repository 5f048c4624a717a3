package com.norrerel.network.domain;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * What an interceptor sees: the envelope with its data read as T, or, when the body could not be
 * read, only the error code and message.
 */
public class HttpResponseProxy<T> extends BaseOutDo {
    public int retCode;
    public String retMsg;
    public T data;

    @Override
    public T getData() {
        return data;
    }
}
