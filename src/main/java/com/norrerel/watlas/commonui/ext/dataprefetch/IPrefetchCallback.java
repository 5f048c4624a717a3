package com.norrerel.watlas.commonui.ext.dataprefetch;

import com.zenvelix.thunderbird.api.ThunderBirdCallback;

/**
 * Gets the answer of a prefetched request from the prefetch engine.
 */
public interface IPrefetchCallback extends ThunderBirdCallback {
}
