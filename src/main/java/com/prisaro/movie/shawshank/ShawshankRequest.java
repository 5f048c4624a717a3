package com.prisaro.movie.shawshank;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * One gateway request of the shawshank layer: the request object (an IMTOPDataObject or an
 * MtopRequest), the class its answer's data is parsed into, the task type (a newer task of the same
 * type cancels the older one), and how it is sent, cached and reported.
 */
public class ShawshankRequest<T> {
    public Object request;
    public Class<T> clz;
    public boolean isAutoCancel;
    public int type;
    public ShawshankListener<T> listener;

    public ShawshankCacheProperty shawshankCacheProperty;
    public ShawshankInterceptor shawshankInterceptor;
    public ShawshankPostInterceptor shawshankPostInterceptor;

    public boolean isMovieApi = true;
    public boolean needHttps;
    public MethodEnum method;
    public boolean isUseWua;
    public boolean showLoginUI = true;

    public ShawshankRequestWrapper wrapper;

    public ShawshankRequest(Object request, Class<T> clz, boolean isAutoCancel, int type, ShawshankListener<T> listener) {
        this.request = request;
        this.clz = clz;
        this.isAutoCancel = isAutoCancel;
        this.type = type;
        this.listener = listener;
    }

    public void setShawshankCacheProperty(ShawshankCacheProperty shawshankCacheProperty) {
        this.shawshankCacheProperty = shawshankCacheProperty;
    }
}
