package com.zenvelix.thunderbird.api;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Result of a ThunderBird request. Serializable because results are handed to the main thread
 * inside a Bundle.
 */
public interface ThunderBirdCallback extends Serializable {
    void onResponse(JSONObject response);

    void onError(MtopResponse response);
}
