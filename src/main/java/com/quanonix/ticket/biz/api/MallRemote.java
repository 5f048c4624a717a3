/*
 * Fetches mall information for a mall and cinema pair. It builds a GetMallInfoRequest from both
 * ids and sends it with MallInfoResponse and the value 1300 through the inherited request helper,
 * and the listener receives a MallInfoMo.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.service.MallApi;
import com.quanonix.ticket.biz.model.MallInfoMo;
import com.quanonix.ticket.biz.request.GetMallInfoRequest;
import com.quanonix.ticket.biz.response.MallInfoResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class MallRemote extends MallApi {
    @Override
    public void getMallInfo(int requestId, String mallId, String cinemaId, MtopResultListener<MallInfoMo> listener) {
        GetMallInfoRequest request = new GetMallInfoRequest(mallId, cinemaId);
        request(requestId, new ShawshankCallTask<>(request, MallInfoResponse.class, true, 1300, listener));
    }
}
