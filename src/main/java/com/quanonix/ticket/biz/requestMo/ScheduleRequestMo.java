/*
 * Subclass of ScheduleListRequestMo whose constructor sets cinemaLinkId in one step.
 */
package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

public class ScheduleRequestMo extends ScheduleListRequestMo implements Serializable {
    public ScheduleRequestMo(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
    }
}
