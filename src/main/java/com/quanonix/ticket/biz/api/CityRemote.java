/*
 * Sends a cities request with no fields set through the Shawshank instance prepared for the
 * caller's request id, and the listener receives the parsed CitiesMo.
 */
package com.quanonix.ticket.biz.api;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.request.GetCitiesRequest;
import com.quanonix.ticket.biz.response.CityListResponseEx;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class CityRemote extends CityService {
    @Override
    public void getCities(int requestId, MtopResultListener<CitiesMo> listener) throws IllegalArgumentException {
        Shawshank shawshank = prepareShawshank(requestId);
        // Nothing is set on this fresh request, so every call sends the same parameterless query.
        GetCitiesRequest request = new GetCitiesRequest();
        shawshank.asyncRequest(new ShawshankCallTask(request, CityListResponseEx.class, true, 1, listener));
    }
}
