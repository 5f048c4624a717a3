package com.norrerel.watlas.base.featurebridge;

/**
 * A capability that a page offers to its JS modules and bridges.
 */
public interface IFeature {
}
