package com.norrerel.watlas.commonui.ext.dataprefetch.validator;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * A page's gateway request can be prefetched when it names its API and version.
 */
public class H5ParamValidator {
    public static boolean validate(JSONObject params) {
        return params != null && !TextUtils.isEmpty(params.getString("api"))
                && !TextUtils.isEmpty(params.getString("v"));
    }
}
