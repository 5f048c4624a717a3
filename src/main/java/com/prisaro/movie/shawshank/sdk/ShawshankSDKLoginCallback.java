package com.prisaro.movie.shawshank.sdk;

import com.prisaro.movie.shawshank.ShawshankLoginListener;

/**
 * The app's login: whether a session exists, and a login run that reports to the listener.
 */
public interface ShawshankSDKLoginCallback {

    void login(boolean showLoginUI, ShawshankLoginListener loginListener);

    boolean isSessionValid();
}
