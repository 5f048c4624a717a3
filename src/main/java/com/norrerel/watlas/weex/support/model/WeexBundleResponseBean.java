package com.norrerel.watlas.weex.support.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One biz's bundle in a hot-patch answer: its version, scheme configs and zip URL.
 */
public class WeexBundleResponseBean implements Serializable {
    public String bizName;
    public String bundleVersion;
    public String minAWeexVersion;
    public boolean useLocalPrePath;
    public boolean needForceUpdate;
    public String weexBundleUrl;
    public Map<String, Object> schemeConfig;
}
