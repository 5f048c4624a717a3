package com.zenvelix.thunderbird.api;

import android.content.Context;

import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Sends one request synchronously; null when it could not be sent.
 */
public interface NetworkAdapter {
    MtopResponse syncRequest(Context context, Map<String, Object> requestParams);
}
