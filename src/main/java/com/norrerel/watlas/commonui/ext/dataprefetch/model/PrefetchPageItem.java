package com.norrerel.watlas.commonui.ext.dataprefetch.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page (URL without parameters, and the parameter values it must have; null for any) and the
 * requests prefetched when it is opened.
 */
public class PrefetchPageItem implements Serializable {
    public String urlWithoutParameter;
    public Map<String, String> paramsMap;
    public List<PrefetchItem> prefetchList;
}
