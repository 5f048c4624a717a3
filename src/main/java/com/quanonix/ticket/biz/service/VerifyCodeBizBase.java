/*
 * Declares the five SMS code and phone binding calls, each taking an int category, a request
 * object and a listener, with no concrete methods.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.request.SendCardLoginSMSCodeRequest;
import com.quanonix.ticket.biz.request.SendCardOperSMSCodeRequest;
import com.quanonix.ticket.biz.requestMo.BindPhoneMo;
import com.quanonix.ticket.biz.requestMo.SendCodeMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that VerifyCodeApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class VerifyCodeBizBase extends ShawshankService {

    /**
     * getMsgCode and getMsgCodeByU both yield a VerifyCodeMo but take different request types,
     * SendCodeMo and SendSmsCodeMo.
     */
    public abstract void getMsgCode(int category, SendCodeMo requestMo, MtopResultListener<VerifyCodeMo> listener);

    public abstract void getMsgCodeByU(int category, SendSmsCodeMo requestMo, MtopResultListener<VerifyCodeMo> listener);

    /**
     * bindPhone is the only call here that answers with a BaseMo rather than a VerifyCodeMo.
     */
    public abstract void bindPhone(int category, BindPhoneMo requestMo, MtopResultListener<BaseMo> listener);

    public abstract void sendCardLoginSmsCode(int category,SendCardLoginSMSCodeRequest request,MtopResultListener<VerifyCodeMo> listener);

    public abstract void sendCardOperSmsCode(int category,SendCardOperSMSCodeRequest request,MtopResultListener<VerifyCodeMo> listener);
}
