package com.norrerel.watlas.commonui.ext.dataprefetch;

import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchPageItem;

import java.util.List;

/**
 * Gets the prefetch config: its version and the pages whose data is prefetched.
 */
public interface IPrefetchConfigUpdateCallback {
    void onSuccess(String prefetchConfigVersion, List<PrefetchPageItem> prefetchPageList);

    void onError(String error);
}
