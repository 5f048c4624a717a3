/*
 * Told whether a login flow succeeded, was cancelled or failed.
 */
package com.quanonix.ticket.common.login.listener;

public interface LoginResultListener {
    void onLoginSuccess();

    void onLoginCancel();

    void onLoginFail();
}
