package com.prisaro.movie.shawshank.sdk;

import mtopsdk.mtop.domain.MtopRequest;

/**
 * Debug hooks of the app: API version for mocks, mock answers, and error reports.
 */
public interface ShawshankSDKDebugCallback {

    void setApiVersion(Object mtopReqOutDO);

    boolean isUseHttps();

    void sendExceptionToDebug(Object response);

    /**
     * Fills the response from a saved mock and returns true, or returns false to go to the network.
     */
    boolean queryMtopMockByKey(MtopRequest request, Object response);

    void saveOrUpdateMtopMockItem(MtopRequest request, Object response);
}
