package com.prisaro.movie.shawshank;

/**
 * A plain HTTP GET of the URL httpRequest; the body, read in charset (UTF-8 when unset), goes to
 * the JSON converter with clz.
 */
public class ShawshankHttpRequest extends ShawshankRequest<String> {
    public String httpRequest;
    public String charset;

    public ShawshankHttpRequest(String httpRequest, boolean isAutoCancel, int type, ShawshankListener<String> listener) {
        super(null, String.class, isAutoCancel, type, listener);
        this.httpRequest = httpRequest;
    }
}
