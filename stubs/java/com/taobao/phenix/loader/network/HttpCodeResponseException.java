// Stand-in for the Phenix image loader's com.taobao.phenix.loader.network.HttpCodeResponseException
// (outside code): a download answered with another status than 200.
package com.taobao.phenix.loader.network;

import java.io.IOException;

public class HttpCodeResponseException extends IOException {

    private final int httpCode;

    public HttpCodeResponseException(int httpCode) {
        super("http code " + httpCode);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
