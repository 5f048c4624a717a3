/*
 * Holds one risk token, set at construction; it neither extends BaseRequest nor builds a request.
 */
package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

public class DataRiskMo implements Serializable {
    public String riskToken;

    public DataRiskMo(String riskToken) {
        this.riskToken = riskToken;
    }
}
