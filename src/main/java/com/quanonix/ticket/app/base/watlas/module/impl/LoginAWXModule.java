package com.quanonix.ticket.app.base.watlas.module.impl;

import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.quanonix.ticket.common.login.LoginManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.Serializable;

/**
 * The login module of the Weex pages: tells a page whether the user is signed in.
 */
public class LoginAWXModule extends WatlasWXModule {

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }

    @JSMethod
    public void isLogin(JSCallback callback) {
        LoginState state = new LoginState();
        state.isLogin = LoginManager.getInstance().isLoggedIn();
        if (callback != null) {
            callback.invoke(state);
        }
    }

    /**
     * Payload handed to the callback; JS sees one "isLogin" field.
     */
    public static class LoginState implements Serializable {
        public boolean isLogin;
    }
}
