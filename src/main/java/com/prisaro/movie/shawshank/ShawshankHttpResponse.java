package com.prisaro.movie.shawshank;

/**
 * Result of a plain HTTP request: the response of the shawshank path plus the raw body.
 */
public class ShawshankHttpResponse<T> extends ShawshankResponse<T> {
    public String httpResponse;
}
