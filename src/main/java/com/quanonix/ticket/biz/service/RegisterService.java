package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that RegisterApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class RegisterService extends ShawshankService {

    public abstract void register(int taskId, RegisterRequestMo registerRequestMo, MtopResultListener<BaseMo> resultListener);
}
