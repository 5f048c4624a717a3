/*
 * Sends SMS verification-code and phone-binding calls. Each method turns its input into a
 * ShawshankCallTask with the matching response class and the caller's listener. That input is
 * either a requestMo converted with toRequest or a ready request object. The task is sent
 * asynchronously through a client from prepareShawshank or through the inherited request helper.
 * Callers learn the outcome only through the listener.
 */
package com.quanonix.ticket.biz.api;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.request.SendCardLoginSMSCodeRequest;
import com.quanonix.ticket.biz.request.SendCardOperSMSCodeRequest;
import com.quanonix.ticket.biz.requestMo.BindPhoneMo;
import com.quanonix.ticket.biz.requestMo.SendCodeMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.biz.response.BindPhoneResponse;
import com.quanonix.ticket.biz.response.MsgCodeResponse;
import com.quanonix.ticket.biz.response.SendSMSCodeResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class VerifyCodeApi extends VerifyCodeBizBase {

    /**
     * getMsgCode and getMsgCodeByU both pair MsgCodeResponse with a VerifyCodeMo listener. They
     * differ only in input type, SendCodeMo versus SendSmsCodeMo, and in the numeric argument
     * given to the task.
     */
    @Override
    public void getMsgCode(int category, SendCodeMo requestMo, MtopResultListener<VerifyCodeMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), MsgCodeResponse.class,true,272,listener);
        api.asyncRequest(task);
    }

    @Override
    public void getMsgCodeByU(int category, SendSmsCodeMo requestMo, MtopResultListener<VerifyCodeMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), MsgCodeResponse.class,true,276,listener);
        api.asyncRequest(task);
    }

    /**
     * The request comes from BindPhoneMo.toRequest(), and the listener receives a BaseMo rather
     * than a dedicated model.
     */
    @Override
    public void bindPhone(int category, BindPhoneMo requestMo, MtopResultListener<BaseMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), BindPhoneResponse.class,true,274,listener);
        api.asyncRequest(task);
    }

    /**
     * The caller supplies a ready SendCardLoginSMSCodeRequest, which is sent unchanged; the result
     * comes through SendSMSCodeResponse.
     */
    @Override
    public void sendCardLoginSmsCode(int category,SendCardLoginSMSCodeRequest request,MtopResultListener<VerifyCodeMo> listener){
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(request, SendSMSCodeResponse.class,true,295,listener);
        api.asyncRequest(task);
    }

    /**
     * Shares SendSMSCodeResponse with sendCardLoginSmsCode but sends through the typed request
     * helper instead of prepareShawshank and asyncRequest.
     */
    @Override
    public void sendCardOperSmsCode(int category,SendCardOperSMSCodeRequest request,MtopResultListener<VerifyCodeMo> listener){
        request(category,new ShawshankCallTask<>(request, SendSMSCodeResponse.class,true,296,listener));
    }
}
