package com.quanonix.ticket.common.login;

import com.quanonix.ticket.common.login.model.LoginMo;

/**
 * Told by LoginManager how a login request from a screen ended.
 */
public interface LoginViewListener {
    void onSuccess(LoginMo loginMo);

    void onFail(int errorType, int code, String message);
}
