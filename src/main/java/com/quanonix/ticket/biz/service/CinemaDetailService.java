package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls beside the cinema screens: whether sign-in asks for a captcha, and the upload of a picture.
 */
public abstract class CinemaDetailService extends ShawshankService {

    public abstract void queryCaptchaSwitch(int requestId, MtopResultListener<Boolean> listener);

    public abstract void uploadMedia(int requestId, UploadMediaRequest request, MtopResultListener<UploadMediaMo> listener);
}
