/*
 * Declares two goods lookups for one schedule and seat selection, one returning GoodsMo and the
 * other GoodListMo, with queryGoods as the entry point.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.GoodListMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that GoodsRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class GoodsApi extends ShawshankService {

    public abstract void getGoods(int requestId, String cinemaLinkId, String scheduleId, String seatIds, MtopResultListener<GoodsMo> listener);

    public abstract void getGoodsListNew(int requestId, String cinemaLinkId, String scheduleId, String seatIds, MtopResultListener<GoodListMo> listener);

    /**
     * Routes only to getGoodsListNew, so getGoods is never reached through this helper; the four
     * arguments pass through unchanged.
     */
    public void queryGoods(int requestId, String cinemaLinkId, String scheduleId, String seatIds, MtopResultListener<GoodListMo> listener) {
        getGoodsListNew(requestId, cinemaLinkId, scheduleId, seatIds, listener);
    }
}
