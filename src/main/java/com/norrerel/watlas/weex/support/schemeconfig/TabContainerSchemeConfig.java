/*
 * Describes a tab container whose tabs can each be a Weex page or an H5 link, with selectedIndex
 * choosing the first tab shown. applyLocalPrePath rewrites only the URLs of Weex tabs against a
 * prefix. clone copies the tab list item by item so the copy's tabs can be edited on their own.
 * createErrorConfig builds a fallback with one tab. TabItemConfig.isValid marks tabs whose type is
 * unknown or whose URL is empty.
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
public class TabContainerSchemeConfig extends BaseSchemeConfig {
    private static final long serialVersionUID = 1L;

    public String utPageName; // ut 页面名称
    public List<TabItemConfig> tabConfigList; // tab 配置
    public int selectedIndex; // 指定哪个 tab 选中，默认为0

    @Override
    public void applyLocalPrePath(String prePath) {
        if (tabConfigList != null) {
            for (TabItemConfig config : tabConfigList) {
                // H5 tabs keep their URL untouched; only Weex tabs with a non-empty URL are
                // normalized and then prefixed.
                if (!TextUtils.isEmpty(config.remoteUrl)
                        && config.tabType == TabItemConfig.TYPE_WEEX) {
                    config.remoteUrl = UrlHelper.normalizeUrl(config.remoteUrl);
                    config.remoteUrl = UrlHelper.joinPrePath(prePath, config.remoteUrl);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        TabContainerSchemeConfig clone = (TabContainerSchemeConfig) super.clone();
        if (clone.uiConfig != null) {
            clone.uiConfig = (UiConfig)clone.uiConfig.clone();
        }
        if (clone.tabConfigList != null) {
            // A new list is built with one cloned TabItemConfig per entry, keeping order and null
            // entries, so the copy shares neither the list nor its items with the source.
            List<TabItemConfig> list = new ArrayList<>(clone.tabConfigList.size());
            for (TabItemConfig item : clone.tabConfigList) {
                list.add(item == null ? null : (TabItemConfig) item.clone());
            }
            clone.tabConfigList = list;
        }
        return clone;
    }

    /**
     * 创建错误页
     */
    public static TabContainerSchemeConfig createErrorConfig() {
        TabContainerSchemeConfig schemeConfig = new TabContainerSchemeConfig();

        schemeConfig.utPageName = "weex404";
        // containerType is set to the TAB_CONTAINER name, so the parser maps this config back to
        // this class.
        schemeConfig.containerType = SchemeContainerType.TAB_CONTAINER.getContainerName();

        List<TabItemConfig> tabConfigList = new ArrayList<>();

        // The tab is typed TYPE_WEEX and has a URL, so it passes isValid and is rewritten by
        // applyLocalPrePath. selectedIndex stays at its default of 0, which selects this only tab.
        TabItemConfig tab1 = new TabItemConfig();
        tab1.utPageName = "weex404";
        tab1.remoteUrl = WeexDefaults.getErrorUrl();
        tab1.tabType = TabItemConfig.TYPE_WEEX;
        tab1.title = "出错";

        tabConfigList.add(tab1);

        schemeConfig.tabConfigList = tabConfigList;

        return schemeConfig;
    }

    /**
     * tab 单项配置，包括 weex tab 和 h5 链接 tab
     */
    @ObfuscateKeepAll
    public static class TabItemConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;

        // type 分类，目前只支持 weex, h5
        public static final int TYPE_WEEX = 1;
        public static final int TYPE_H5 = 2;

        public int tabType; // tab 类型，weex, h5
        public String pageName; // weex bundle 对应的 js 名字
        public String utPageName;
        public String title; // 底部 tab 的标题，可选
        public String remoteUrl; // weex bundle 或者 h5 url

        /**
         * A tab is valid only when its type is one of the two constants and its URL is non-empty.
         * For example, tabType 0 (the default of an unset int) fails even with a URL, and tabType
         * 2 with an empty URL also fails.
         */
        public boolean isValid() {
            boolean isValidType = tabType == TYPE_WEEX || tabType == TYPE_H5;
            boolean isValidUrl = !TextUtils.isEmpty(remoteUrl);
            return isValidType && isValidUrl;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // A shallow copy is enough here because every field is either an int or an immutable
            // String.
            return super.clone();
        }
    }
}
