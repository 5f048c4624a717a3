package com.norrerel.watlas.commonui.ext.dataprefetch.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One request prefetched for a page: its id, request data, the data paths its answer is keyed by,
 * and whether it needs the user's token.
 */
public class PrefetchItem implements Serializable, Cloneable {
    public String prefetchId;
    public JSONObject data;
    public JSONArray prefetch;
    public boolean needToken;

    @Override
    public PrefetchItem clone() throws CloneNotSupportedException {
        PrefetchItem clone = (PrefetchItem) super.clone();
        if (data != null) {
            clone.data = JSONObject.parseObject(data.toJSONString());
        }
        if (prefetch != null) {
            clone.prefetch = new JSONArray();
            clone.prefetch.addAll(prefetch);
        }
        return clone;
    }
}
