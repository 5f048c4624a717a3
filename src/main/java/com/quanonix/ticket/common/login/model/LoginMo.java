package com.quanonix.ticket.common.login.model;

import java.io.Serializable;

/**
 * Result of a login or auto login: the session, its token and the account.
 */
public class LoginMo implements Serializable {
    public String sid;
    public String tid;
    public AccountMo account;
    public LoginActivityMo activity;

    public static class LoginActivityMo implements Serializable {
        public boolean hasRegisteredGift;
    }
}
