/*
 * Sends a registration call: register converts the RegisterRequestMo with toRegisterRequest and
 * queues it, parsed as RegisterResponse, on the Shawshank prepared for taskId, and the BaseMo
 * result comes back only through the listener.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.biz.response.RegisterResponse;
import com.quanonix.ticket.biz.service.RegisterService;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class RegisterApi extends RegisterService {
    @Override
    public void register(int taskId, RegisterRequestMo registerRequestMo, MtopResultListener<BaseMo> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(registerRequestMo.toRegisterRequest(),
                RegisterResponse.class, true, 271, resultListener));
    }
}
