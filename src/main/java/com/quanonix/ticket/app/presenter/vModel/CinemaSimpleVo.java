package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;

/**
 * A cinema as coupon and gift pages list it: name and address.
 */
public class CinemaSimpleVo implements Serializable {
    private String cinemaName;
    private String address;

    public String getCinemaName() {
        return cinemaName;
    }

    public String getAddress() {
        return address;
    }
}
