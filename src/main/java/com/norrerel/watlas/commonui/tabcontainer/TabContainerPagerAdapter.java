/*
 * Builds one fragment per tab configuration for the ViewPager and caches it by position so later
 * requests reuse the same instance. Each fragment is built on first request by tab type: H5 tabs
 * become a web fragment whose class is chosen from the URL, Weex tabs a Weex fragment with a
 * single-Weex configuration, and any other type an error page. Each built fragment that is an
 * ITabFragment receives the title-bar delegate given to the constructor. Page count and titles are
 * read straight from the shared tab list.
 */
package com.norrerel.watlas.commonui.tabcontainer;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.commonui.weex.tab.TabWeexFragment;
import com.norrerel.watlas.commonui.webview.WebFragmentRouter;
import com.norrerel.watlas.util.UrlUtil;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerType;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.TabContainerSchemeConfig;

import java.util.ArrayList;
import java.util.List;

public class TabContainerPagerAdapter extends FragmentPagerAdapter {
    private FragmentActivity                        activity;
    private String                                  tag                = "TabWeexPagerAdapter";
    private ITitleBarFeature titleBarDelegator;
    private List<TabContainerSchemeConfig.TabItemConfig> tabConfigList;
    /**
     * Fragments are stored at their tab position as they are created. Positions not yet built
     * hold null.
     */
    private List<Fragment>                              fragments          = new ArrayList<Fragment>();

    public TabContainerPagerAdapter(FragmentActivity activity, ITitleBarFeature titleBarDelegator, FragmentManager fm, List<TabContainerSchemeConfig.TabItemConfig> tabConfigList) {
        super(fm);
        this.activity = activity;
        this.titleBarDelegator = titleBarDelegator;
        this.tabConfigList = tabConfigList;
    }


    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * A cached non-null fragment is returned as is; otherwise one is built and stored, and a
     * position outside the tab list returns null with a warning.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = null;

        // 已创建的页面直接复用
        if (position >= 0 && position < fragments.size()) {
            fragment = fragments.get(position);
            if(fragment != null) {
                return fragment;
            }
        }

        if (tabConfigList != null && position >= 0 && position < tabConfigList.size()) {
            TabContainerSchemeConfig.TabItemConfig tabConfig = tabConfigList.get(position);
            if (tabConfig.tabType == TabContainerSchemeConfig.TabItemConfig.TYPE_H5) {
                fragment = createWebViewFragment(tabConfig);
            } else if (tabConfig.tabType == TabContainerSchemeConfig.TabItemConfig.TYPE_WEEX) {
                fragment = createWeexFragment(tabConfig);
            } else {
                fragment = createErrorFragment();
            }

            // Pads the cache with nulls up to the position; for example an empty cache and
            // position 2 become three null slots, then slot 2 is filled.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            // A null result is stored too, so the next request for this position tries to build it
            // again.
            fragments.set(position, fragment);
        } else {
            Logger.logWarn(tag, "position error. position:" + position);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabContainerSchemeConfig.TabItemConfig tabConfig = getTabConfig(position);
        if (tabConfig != null) {
            return tabConfig.title;
        }

        // Out-of-range positions get an empty title rather than null.
        return "";
    }

    @Override
    public int getCount() {
        return tabConfigList == null ? 0 : tabConfigList.size();
    }

    private TabContainerSchemeConfig.TabItemConfig getTabConfig(int position) {
        TabContainerSchemeConfig.TabItemConfig tabConfig = null;
        if (tabConfigList != null && position >= 0 && position < tabConfigList.size()) {
            tabConfig = tabConfigList.get(position);
        }
        return tabConfig;
    }

    /**
     * A null tabConfig falls back to the error configuration with its title bar hidden; an empty
     * URL from either path is replaced by the default Weex URL.
     */
    private Fragment createWeexFragment(TabContainerSchemeConfig.TabItemConfig tabConfig) {
        String url = null;
        SingleWeexSchemeConfig config = null;
        if (tabConfig != null) {
            config = buildSingleWeexConfig(tabConfig);
            url = config.remoteUrl;
        }

        if (config == null) {
            config = SingleWeexSchemeConfig.createErrorConfig();
            config.uiConfig.hideTitlebar = true;
            url = config.remoteUrl;
        }

        if (TextUtils.isEmpty(url)) {
            url = WeexDefaults.getDefaultUrl();
        }
        Bundle arguments = new Bundle();
        // The configuration is passed to the Weex fragment under the key "schemeConfig".
        arguments.putSerializable("schemeConfig", config);
        TabWeexFragment fragment = TabWeexFragment.checkCreateFragment(activity, url, arguments);
        if (fragment != null && fragment instanceof ITabFragment) {
            ((ITabFragment)fragment).setTitleBarFeatureDelegator(titleBarDelegator);
        }
        return fragment;
    }

    private Fragment createErrorFragment() {
        SingleWeexSchemeConfig config = null;
        // Always uses the error configuration with the title bar hidden, and the default Weex URL
        // when that configuration has no URL.
        config = SingleWeexSchemeConfig.createErrorConfig();
        config.uiConfig.hideTitlebar = true;
        String url = config.remoteUrl;
        if (TextUtils.isEmpty(url)) {
            url = WeexDefaults.getDefaultUrl();
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("schemeConfig", config);
        TabWeexFragment fragment = TabWeexFragment.checkCreateFragment(activity, url, arguments);
        if (fragment != null && fragment instanceof ITabFragment) {
            ((ITabFragment)fragment).setTitleBarFeatureDelegator(titleBarDelegator);
        }
        return fragment;
    }

    private Fragment createWebViewFragment(TabContainerSchemeConfig.TabItemConfig tabConfig) {
        Fragment fragment = null;
        // A non-empty URL and the H5 type are both required; anything else gets the error page.
        if (tabConfig != null
                && !TextUtils.isEmpty(tabConfig.remoteUrl)
                && tabConfig.tabType == TabContainerSchemeConfig.TabItemConfig.TYPE_H5) {
            TabTitleModel tabTitleModel = new TabTitleModel();
            tabTitleModel.name = tabConfig.pageName;
            tabTitleModel.url = tabConfig.remoteUrl;

            // The normalized URL is what selects the fragment class through WebFragmentRouter and
            // is passed as the "url" argument.
            String url = UrlUtil.normalizeUrl(tabTitleModel.url);

            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            String fragmentTag = WebFragmentRouter.getFragmentClassName(url);
            // Creates the fragment from the class name with the bundle as its arguments.
            fragment = Fragment.instantiate(activity, fragmentTag, bundle);
            if (fragment != null && fragment instanceof ITabFragment) {
                ((ITabFragment)fragment).setTitleBarFeatureDelegator(titleBarDelegator);
            }
        } else {
            fragment = createErrorFragment();
        }
        return fragment;
    }

    /**
     * Copies only the URL and statistics name from the tab entry and hides the page's own title
     * bar, leaving nav-bar updates to go through the title-bar delegate.
     */
    private SingleWeexSchemeConfig buildSingleWeexConfig(@NonNull TabContainerSchemeConfig.TabItemConfig tabConfig) {
        SingleWeexSchemeConfig schemeConfig = new SingleWeexSchemeConfig();
        schemeConfig.containerType = SchemeContainerType.SINGLE_WEEX.getContainerName();
        schemeConfig.remoteUrl = tabConfig.remoteUrl;
        schemeConfig.utPageName = tabConfig.utPageName;
        BaseSchemeConfig.UiConfig uiConfig = new BaseSchemeConfig.UiConfig();
        uiConfig.hideTitlebar = true;
        schemeConfig.uiConfig = uiConfig;
        return schemeConfig;
    }
}
