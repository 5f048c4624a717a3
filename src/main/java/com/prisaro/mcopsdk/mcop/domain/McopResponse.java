package com.prisaro.mcopsdk.mcop.domain;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Answer of the gateway client. The gateway answers both clients in one envelope
 * ({"ret":["CODE::msg"],"data":{..}}), so this reads it as the gateway SDK's response does.
 */
public class McopResponse extends MtopResponse {

    public McopResponse() {
    }

    public McopResponse(String retCode, String retMsg) {
        super(retCode, retMsg);
    }

    public boolean isIllegelSign() {
        return "FAIL_SYS_ILLEGAL_SIGN".equals(getRetCode());
    }
}
