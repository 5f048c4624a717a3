/*
 * Holds the scheme config for a container that shows a single Weex page, found at remoteUrl and
 * tagged with utPageName. applyLocalPrePath rewrites that URL against a prefix. clone gives the
 * copy its own UiConfig. createErrorConfig builds a fallback that points at the default error URL.
 * ensureConfigValid fills in fields that were left null, for example after parsing.
 */
package com.norrerel.watlas.weex.support.schemeconfig;

import androidx.annotation.NonNull;

import com.norrerel.watlas.weex.support.util.UrlHelper;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.helen.obfuscator.ObfuscateKeepAll;

@ObfuscateKeepAll
public class SingleWeexSchemeConfig extends BaseSchemeConfig {
    private static final long serialVersionUID = 1L;

    public String utPageName;
    public String remoteUrl;

    @Override
    public void applyLocalPrePath(String prePath) {
        // The URL is normalized before the prefix is joined, so the join always works on the
        // normalized form. The result replaces remoteUrl in place.
        remoteUrl = UrlHelper.normalizeUrl(remoteUrl);
        remoteUrl = UrlHelper.joinPrePath(prePath, remoteUrl);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // uiConfig is swapped for its own clone so that the copy's UI settings can be changed
        // without touching the source's; a null uiConfig stays null.
        SingleWeexSchemeConfig clone = (SingleWeexSchemeConfig) super.clone();
        if (clone.uiConfig != null) {
            clone.uiConfig = (UiConfig)clone.uiConfig.clone();
        }
        return clone;
    }

    /**
     * 创建错误页配置
     */
    @NonNull
    public static SingleWeexSchemeConfig createErrorConfig() {
        SingleWeexSchemeConfig singleWeexSchemeConfig = new SingleWeexSchemeConfig();
        singleWeexSchemeConfig.remoteUrl = WeexDefaults.getErrorUrl();
        singleWeexSchemeConfig.utPageName = "weex404";
        // containerType gets the SINGLE_WEEX container name, the same kind of string the parser
        // reads back from containerType.
        singleWeexSchemeConfig.containerType = SchemeContainerType.SINGLE_WEEX.getContainerName();
        UiConfig uiConfig = new UiConfig();
        uiConfig.title = "出错";
        singleWeexSchemeConfig.uiConfig = uiConfig;
        return singleWeexSchemeConfig;
    }

    /**
     * Only utPageName and uiConfig are filled in: a null utPageName becomes "unknown" and a null
     * uiConfig becomes an empty UiConfig. remoteUrl is left as it is, and a null argument throws
     * NullPointerException.
     */
    public static void ensureConfigValid(SingleWeexSchemeConfig schemeConfig) {
        if (schemeConfig.utPageName == null) {
            schemeConfig.utPageName = "unknown";
        }

        if (schemeConfig.uiConfig == null) {
            schemeConfig.uiConfig = new UiConfig();
        }
    }
}
