package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.MallInfoMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that MallRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class MallApi extends ShawshankService {

    public abstract void getMallInfo(int requestId, String mallId, String cinemaId, MtopResultListener<MallInfoMo> listener);
}
