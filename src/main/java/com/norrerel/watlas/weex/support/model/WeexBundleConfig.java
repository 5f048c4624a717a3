package com.norrerel.watlas.weex.support.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One biz's weex bundle: its version, its scheme configs (scheme name to config) and the local files
 * of its page URLs (URL to path inside the bundle zip). appVersion is the app version it was kept
 * under.
 */
public class WeexBundleConfig implements Serializable {
    public String bizName;
    public String bundleVersion;
    public String minAWeexVersion;
    public String appVersion;
    public boolean useLocalPrePath;
    public Map<String, Object> schemeConfig;
    public Map<String, String> localFileMap;
}
