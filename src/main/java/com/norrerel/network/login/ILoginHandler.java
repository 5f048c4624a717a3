package com.norrerel.network.login;

/**
 * The app's login as HttpEngine needs it: the current token, and a blocking token refresh that
 * returns the new token or null.
 */
public interface ILoginHandler {

    String getToken();

    String syncRefreshAccessToken();
}
