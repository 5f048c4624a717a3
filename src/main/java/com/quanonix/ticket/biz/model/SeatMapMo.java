/*
 * Extends the seat library's SeatMap rather than BaseMo, and adds notice texts and a list of
 * OrderMo unpaid orders.
 */
package com.quanonix.ticket.biz.model;

import com.prisaro.movie.seat.model.SeatMap;
import java.io.Serializable;
import java.util.List;

public class SeatMapMo extends SeatMap implements Serializable {
    public String notice;
    public List<String> popupNoticeMsg;
    public String tdNoticeMsg;
    public List<OrderMo> unpaidOrders;
}
