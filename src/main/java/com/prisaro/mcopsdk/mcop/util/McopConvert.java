package com.prisaro.mcopsdk.mcop.util;

import com.prisaro.mcopsdk.mcop.domain.McopRequest;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 * Turns a request object into a McopRequest. Both clients read request objects alike (API_NAME and
 * VERSION name the call, the other fields are the data params), so the gateway SDK's reading is used.
 */
public class McopConvert {

    public static McopRequest inputDoToMcopRequest(Object inputDo) {
        MtopRequest mtopRequest = new MtopBuilder(inputDo, null).request;
        McopRequest request = new McopRequest();
        request.setApiName(mtopRequest.getApiName());
        request.setVersion(mtopRequest.getVersion());
        request.setData(mtopRequest.getData());
        request.dataParams.putAll(mtopRequest.dataParams);
        return request;
    }
}
