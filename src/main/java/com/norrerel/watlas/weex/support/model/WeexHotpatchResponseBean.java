package com.norrerel.watlas.weex.support.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hot-patch answer: the app version it is for and its bundles.
 */
public class WeexHotpatchResponseBean implements Serializable {
    public String appVersion;
    public List<WeexBundleResponseBean> bundleList;
}
