/*
 * Fetches a schedule list: getScheduleList converts the request Mo with toScheduleListRequest and
 * queues it, parsed as ScheduleListResponse under 231, on the Shawshank prepared for taskId.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.biz.response.ScheduleListResponse;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class ScheduleApi extends ScheduleService {

    /**
     * The conversion runs in the caller's thread before asyncRequest is called, so any
     * IllegalArgumentException it throws reaches the caller directly rather than the listener.
     */
    @Override
    public void getScheduleList(int taskId, ScheduleListRequestMo requestMo, MtopResultListener<ScheduleListMo> resultListener) throws IllegalArgumentException {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(requestMo.toScheduleListRequest(),
                ScheduleListResponse.class, true, 231, resultListener));
    }
}
