package com.norrerel.network.domain;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * The gateway envelope of an HttpEngine answer: {"ret":[..],"data":<T>}, T being an HttpResponse.
 */
public class HttpResponseWrapper<T> extends BaseOutDo {
    public T data;

    @Override
    public T getData() {
        return data;
    }
}
