/*
 * Requests the goods for a cinema, schedule and seat selection in two forms. getGoods sends a
 * GoodsListRequest by calling asyncRequest on the prepared Shawshank, while getGoodsListNew sends
 * a GoodListNewRequest through the inherited request helper. Both copy the same three string
 * arguments onto a newly built request.
 */
package com.quanonix.ticket.biz.api;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.service.GoodsApi;
import com.quanonix.ticket.biz.model.GoodListMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.request.GoodListNewRequest;
import com.quanonix.ticket.biz.request.GoodsListRequest;
import com.quanonix.ticket.biz.response.GoodsListNewResponse;
import com.quanonix.ticket.biz.response.GoodsListResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class GoodsRemote extends GoodsApi {
    @Override
    public void getGoods(int requestId, String cinemaLinkId, String scheduleId, String seatIds, MtopResultListener<GoodsMo> listener) {
        Shawshank shawshank = prepareShawshank(requestId);
        GoodsListRequest request = new GoodsListRequest();
        // Each id is assigned exactly as given, null included, and no checking happens here.
        request.cinemaLinkId = cinemaLinkId;
        request.seatIds = seatIds;
        request.scheduleId = scheduleId;
        shawshank.asyncRequest(new ShawshankCallTask(request, GoodsListResponse.class, true, 201, listener));
    }

    @Override
    public void getGoodsListNew(int requestId, String cinemaLinkId, String scheduleId, String seatIds, MtopResultListener<GoodListMo> listener) {
        GoodListNewRequest request = new GoodListNewRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.seatIds = seatIds;
        request.scheduleId = scheduleId;
        // The value 202 and GoodsListNewResponse make the listener receive a GoodListMo instead of
        // the GoodsMo that getGoods delivers.
        request(requestId, new ShawshankCallTask<>(request, GoodsListNewResponse.class, true, 202, listener));
    }
}
