package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

/**
 * The WeChat Pay order that the gateway signed, as WEIXINPay reads it from the pay result.
 */
public class PayReqResponse implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
