package com.norrerel.network.domain;

/**
 * The envelope whose data is an HttpResponse carrying a T: {"data":{"code":..,"data":<T>,"ts":..}}.
 */
public class HttpResponsewrapperProxy<T> extends HttpResponseWrapper<HttpResponse<T>> {
}
