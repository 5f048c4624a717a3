package com.norrerel.network.domain;

/**
 * Base of HttpEngine requests: the login token and the app version go with every call.
 */
public class HttpRequest implements IHttpDataObject {
    public String token;
    public String appVersion;
}
