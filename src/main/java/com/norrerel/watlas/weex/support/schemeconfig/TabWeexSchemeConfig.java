/*
 * Describes a container whose tabs are all Weex pages, with selectedIndex choosing the first tab
 * shown. TabConfig carries no tab type, so applyLocalPrePath rewrites every tab that has a
 * non-empty URL. clone copies each tab so the copy is independent of the source. createErrorConfig
 * builds a single tab that points at the default error URL.
 */
package com.norrerel.watlas.weex.support.schemeconfig;

import android.text.TextUtils;

import com.norrerel.watlas.weex.support.util.UrlHelper;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.helen.obfuscator.ObfuscateKeepAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ObfuscateKeepAll
public class TabWeexSchemeConfig extends BaseSchemeConfig {
    private static final long serialVersionUID = 1L;

    public String utPageName; // ut 页面名称
    public List<TabConfig> tabConfigList; // tab 配置
    public int selectedIndex; // 指定哪个 tab 选中,默认为0

    @Override
    public void applyLocalPrePath(String prePath) {
        if (tabConfigList != null) {
            for (TabConfig config : tabConfigList) {
                // With no tab type to check, every tab with a non-empty URL is normalized and then
                // prefixed; tabs with a null or empty URL are skipped.
                if (!TextUtils.isEmpty(config.remoteUrl)) {
                    config.remoteUrl = UrlHelper.normalizeUrl(config.remoteUrl);
                    config.remoteUrl = UrlHelper.joinPrePath(prePath, config.remoteUrl);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        TabWeexSchemeConfig clone = (TabWeexSchemeConfig) super.clone();
        if (clone.uiConfig != null) {
            clone.uiConfig = (UiConfig) clone.uiConfig.clone();
        }
        if (clone.tabConfigList != null) {
            // Order and null entries are kept, and each tab is cloned, so edits to the copy's tabs
            // never reach the source list.
            List<TabConfig> list = new ArrayList<>();
            for (TabConfig config : clone.tabConfigList) {
                list.add(config == null ? null : (TabConfig) config.clone());
            }
            clone.tabConfigList = list;
        }
        return clone;
    }


    /**
     * 创建错误页
     *
     * @return 错误页的 scheme 配置
     */
    public static TabWeexSchemeConfig createErrorConfig() {
        TabWeexSchemeConfig schemeConfig = new TabWeexSchemeConfig();

        schemeConfig.utPageName = "weex404";
        // containerType is set to the TAB_WEEX name, so the parser maps this config back to this
        // class.
        schemeConfig.containerType = SchemeContainerType.TAB_WEEX.getContainerName();

        List<TabConfig> tabConfigList = new ArrayList<>();

        // A single tab holds the error URL; selectedIndex keeps its default of 0, which selects
        // it.
        TabConfig tab1 = new TabConfig();
        tab1.utPageName = "weex404";
        tab1.remoteUrl = WeexDefaults.getErrorUrl();
        tab1.title = "出错";

        tabConfigList.add(tab1);

        schemeConfig.tabConfigList = tabConfigList;

        return schemeConfig;
    }

    @ObfuscateKeepAll
    public static class TabConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;

        public String pageName; // weex bundle 对应的 js 名字
        public String utPageName;
        public String title; // 底部 tab 的标题，可选
        public String remoteUrl; // weex bundle url

        @Override
        public Object clone() throws CloneNotSupportedException {
            // A shallow copy is enough here because every field is an immutable String.
            return super.clone();
        }
    }
}
