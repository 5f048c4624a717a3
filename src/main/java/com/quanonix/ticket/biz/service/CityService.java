package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that CityRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class CityService extends ShawshankService {

    public abstract void getCities(int requestId, MtopResultListener<CitiesMo> listener) throws IllegalArgumentException ;
}
