/*
 * A page capability with a single call, share, taking string parameters by key.
 */
package com.norrerel.watlas.base.featurebridge.share;

import com.norrerel.watlas.base.featurebridge.IFeature;

import java.util.Map;

public interface IShareFeature extends IFeature {
    void share(Map<String, String> params);
}
