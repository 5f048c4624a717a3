/*
 * Told whether a logout succeeded or failed; no result data is passed.
 */
package com.quanonix.ticket.common.login.listener;

public interface LogoutResultListener {
    void onLogoutSuccess();

    void onLogoutFail();
}
