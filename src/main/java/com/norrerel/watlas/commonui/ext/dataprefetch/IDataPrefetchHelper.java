package com.norrerel.watlas.commonui.ext.dataprefetch;

/**
 * What the app gives data prefetch: the prefetch config (newer than the version held) and the
 * user's token for requests that need it.
 */
public interface IDataPrefetchHelper {
    void getPrefetchConfig(String currentConfigVersion, IPrefetchConfigUpdateCallback callback);

    String getToken();
}
