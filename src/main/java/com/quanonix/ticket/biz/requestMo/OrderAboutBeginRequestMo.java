/*
 * Builds the parameterless Request for ykse.order.getOrderAboutBegin, version 1.0, which needs
 * login. Each toOrderAboutBeginRequest call returns a new instance.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class OrderAboutBeginRequestMo implements Serializable {
    public Request toOrderAboutBeginRequest() {
        return new Request();
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.order.getOrderAboutBegin";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
    }
}
