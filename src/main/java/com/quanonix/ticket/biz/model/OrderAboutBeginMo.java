/*
 * Wraps the TicketOrderMo of one order.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderAboutBeginMo extends BaseMo implements Serializable {
    public TicketOrderMo ticketInfo;
}
