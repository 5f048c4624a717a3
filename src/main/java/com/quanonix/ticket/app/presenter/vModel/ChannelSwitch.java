package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;

/**
 * The account's channel switches, read from the JSON that the account extension carries.
 */
public class ChannelSwitch implements Serializable {
    public boolean openCinemaNearBy;
    public boolean openPointMall;
    public boolean openStarCard;
    public boolean openOnlineCoupon;
}
