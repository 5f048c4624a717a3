/*
 * Serializable record for one ticket order: cinema, hall, film, seats, status and price, fee and
 * payment amounts.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class TicketOrderMo extends BaseMo implements Serializable {
    public String activityTag;
    public String cinemaName;
    public String duration;
    /**
     * endTime and showDate are longs, while duration is a String.
     */
    public long endTime;
    public String filmLanguage;
    public String filmName;
    public String filmVersion;
    public String hallName;
    public String orderStatus;
    public String privilegeTag;
    public String seatNames;
    public String serviceFee;
    public long showDate;
    public String ticketCost;
    /**
     * Boxed Integer, so a missing count is null and auto-unboxing it throws a
     * NullPointerException.
     */
    public Integer ticketCount;
    public String ticketPrivilegePrice;
    public String ticketPrice;
    public String totalTicketAmount;
    public String payAmount;
    public String confirmationId;
}
