package com.norrerel.watlas.base.featurebridge;

/**
 * Hands out a page's features by key; null when the page has none under that key.
 */
public interface IFeatureBridge {
    <T extends IFeature> T getFeature(String key);
}
