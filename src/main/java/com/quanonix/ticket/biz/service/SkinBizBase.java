/*
 * Declares three skin and theme calls, each taking an int category and a request object, plus a
 * builder and an alias for getSkin.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.SkinMo;
import com.quanonix.ticket.biz.model.SkinSeatMo;
import com.quanonix.ticket.biz.request.GetSeatImgsRequest;
import com.quanonix.ticket.biz.request.GetSkinRequest;
import com.quanonix.ticket.biz.request.GetThemeConfigsRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that SkinApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class SkinBizBase extends ShawshankService {

    public abstract void getSkin(int category, GetSkinRequest request, MtopResultListener<SkinMo> listener);

    public abstract void getThemeConfigs(int category, GetThemeConfigsRequest request, MtopResultListener<SkinMo> listener);

    public abstract void getSeatImgs(int category, GetSeatImgsRequest request, MtopResultListener<SkinSeatMo> listener);

    /**
     * Forwards to getSkin only; getThemeConfigs also yields a SkinMo but has no alias.
     */
    public void querySkin(int category, GetSkinRequest request, MtopResultListener<SkinMo> listener) {
        getSkin(category, request, listener);
    }

    /**
     * Sets only cinemaLinkId on a fresh request, leaving any other field as the constructor made
     * it, and does not send the request.
     */
    public GetSkinRequest createSkinRequest(String cinemaLinkId) {
        GetSkinRequest request = new GetSkinRequest();
        request.cinemaLinkId = cinemaLinkId;
        return request;
    }
}
