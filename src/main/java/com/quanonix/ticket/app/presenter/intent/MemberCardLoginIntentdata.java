/*
 * Holds a member card number, a password and a cinema link id for one card login.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class MemberCardLoginIntentdata {
    public String memberCardNo;
    public String password;
    public String cinemaLinkId;
}
