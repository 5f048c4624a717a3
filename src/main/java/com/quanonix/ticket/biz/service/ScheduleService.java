package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that ScheduleApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class ScheduleService extends ShawshankService {

    public abstract void getScheduleList(int taskId, ScheduleListRequestMo requestMo, MtopResultListener<ScheduleListMo> resultListener) throws IllegalArgumentException ;

    public void queryScheduleList(int taskId, ScheduleListRequestMo requestMo, MtopResultListener<ScheduleListMo> resultListener) {
        getScheduleList(taskId, requestMo, resultListener);
    }
}
