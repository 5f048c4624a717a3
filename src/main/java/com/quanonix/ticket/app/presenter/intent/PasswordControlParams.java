/*
 * Holds two boxed flags that can be null; their extras keys come from the Key annotations rather
 * than the field names.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class PasswordControlParams {
    @Key("NeedControl")
    public Boolean needControl;
    @Key("isResetPassword")
    public Boolean resetPassword;
}
