package com.norrerel.network.time;

import com.norrerel.network.domain.HttpRequest;

/**
 * Asks the gateway for its time; the answer's data is {"t": server ms}.
 */
public class TimeStampGetRequest extends HttpRequest {
    public String API_NAME = "ykse.common.getTimestamp";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
}
