package com.prisaro.movie.shawshank;

/**
 * Outcome of the login that a request needing a session started.
 */
public interface ShawshankLoginListener {

    void onLoginSuccess();

    void onLoginFail();

    void onLoginCancel();
}
