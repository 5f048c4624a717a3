/*
 * Two client calls, the captcha switch and a media upload. Each hands a ShawshankCallTask, holding
 * its request, response class, a true flag and its own constant, to the inherited request method
 * under the caller's requestId.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequest;
import com.quanonix.ticket.biz.service.CinemaDetailService;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class CinemaDetailServiceImpl extends CinemaDetailService {

    @Override
    public void queryCaptchaSwitch(int requestId, MtopResultListener<Boolean> listener) {
        request(requestId, new ShawshankCallTask<>(new CaptchaSwitchRequest(), CaptchaSwitchResponse.class, true, 251, listener));
    }

    @Override
    public void uploadMedia(int requestId, UploadMediaRequest request, MtopResultListener<UploadMediaMo> listener) {
        // The caller's UploadMediaRequest is converted by toRequest before sending, so a null
        // request throws NullPointerException here.
        request(requestId, new ShawshankCallTask<>(request.toRequest(), UploadMediaResponse.class, true, 252, listener));
    }

    /**
     * Has no parameters beyond the API name, version and login flag.
     */
    public static class CaptchaSwitchRequest extends BaseRequest {
        public String API_NAME = "ykse.account.getCaptchaSwitch";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
    }

    public static class CaptchaSwitchResponse extends BaseResponseEx<Boolean> {
    }

    public static class UploadMediaResponse extends BaseResponseEx<UploadMediaMo> {
    }
}
