package com.quanonix.ticket.app.presenter.vModel;

/**
 * The order types the gateway names.
 */
public final class OrderTypes {
    public static final String TICKET = "TICKET";
    public static final String TICKET_GOODS = "TICKET_GOODS";

    private OrderTypes() {
    }
}
