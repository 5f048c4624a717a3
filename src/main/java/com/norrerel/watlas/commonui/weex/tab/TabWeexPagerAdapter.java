/*
 * Builds one TabWeexFragment per tab config for a FragmentPagerAdapter and caches it by position.
 * getItem goes through getFragment to createFragment. That method returns a cached fragment when
 * there is one. Otherwise it wraps the tab's remote URL in a single-weex scheme config with the
 * title bar hidden and passes it in a Bundle under "schemeConfig". Page count and titles are read
 * directly from tabConfigs, and the fragments list is the only state the calls share.
 */
package com.norrerel.watlas.commonui.weex.tab;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerType;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.TabWeexSchemeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * tab weex pager 适配器.
 */
public class TabWeexPagerAdapter extends FragmentPagerAdapter {

    private String tag = "TabWeexPagerAdapter";

    private TabWeexActivity activity;

    private List<TabWeexSchemeConfig.TabConfig> tabConfigs;

    /**
     * Cache indexed by pager position; slots for positions not yet built hold null.
     */
    private List<TabWeexFragment> fragments = new ArrayList<>();

    public TabWeexPagerAdapter(TabWeexActivity activity, FragmentManager fm,
            List<TabWeexSchemeConfig.TabConfig> tabConfigs) {
        super(fm);
        this.activity = activity;
        this.tabConfigs = tabConfigs;
    }

    /**
     * Returns the cached fragment for the position, or builds and caches a new one; returns null
     * when the position has no tab config.
     */
    public TabWeexFragment getFragment(int position) {
        return createFragment(position);
    }

    private TabWeexFragment createFragment(int position) {

        TabWeexFragment fragment = null;

        // A non-null cached fragment is returned before tabConfigs is checked, so a cached tab
        // survives later changes to the config list.
        if (position >= 0 && position < fragments.size()) {
            fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        // The fragment is still null at this point (cache miss or null slot), so an out-of-range
        // position yields null.
        if (tabConfigs == null || position < 0 || position >= tabConfigs.size()) {
            Logger.error(tag, "position error. position:" + position);
            return fragment;
        }

        SingleWeexSchemeConfig schemeConfig = null;
        String url = null;
        if (tabConfigs != null) {
            // 通过 url 创建 fragment
            TabWeexSchemeConfig.TabConfig tabConfig = tabConfigs.get(position);
            if (tabConfig != null) {
                url = tabConfig.remoteUrl;
                schemeConfig = createSchemeConfig(tabConfig);
            }
        }

        // A null TabConfig entry falls back to the error config, which also hides the title bar
        // and supplies its own URL.
        if (schemeConfig == null) {
            schemeConfig = SingleWeexSchemeConfig.createErrorConfig();
            schemeConfig.uiConfig.hideTitlebar = true;
            url = schemeConfig.remoteUrl;
        }

        // A tab whose remoteUrl is empty still gets a scheme config holding the empty URL, but the
        // fragment itself is created with the default URL.
        if (TextUtils.isEmpty(url)) {
            url = WeexDefaults.getDefaultUrl();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("schemeConfig", schemeConfig);
        fragment = TabWeexFragment.checkCreateFragment(activity, url, bundle);

        // The hosting activity serves as the title bar delegate for every tab fragment.
        fragment.setTitleBarFeatureDelegator(activity);

        // The lookup at the top reads this list by position, so each fragment is stored at the
        // index equal to its position.
        while (fragments.size() <= position) {
            // For example, building position 3 into an empty list pads indices 0 to 2 with null
            // before index 3 is set.
            fragments.add(null);
        }
        fragments.set(position, fragment);

        return fragment;
    }

    /**
     * Bounds-checked lookup that returns null for a null list or an out-of-range position.
     */
    private TabWeexSchemeConfig.TabConfig getTabConfig(int position) {
        if (tabConfigs != null && position >= 0 && position < tabConfigs.size()) {
            return tabConfigs.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final TabWeexSchemeConfig.TabConfig tabConfig = getTabConfig(position);
        // Positions without a config get an empty title rather than null.
        return tabConfig != null ? tabConfig.title : "";
    }

    @Override
    public int getCount() {
        // A null config list shows an empty pager.
        return tabConfigs == null ? 0 : tabConfigs.size();
    }

    /**
     * Copies only remoteUrl and utPageName from the tab, marks the container as single weex and
     * uses a fresh UiConfig whose title bar is hidden.
     */
    private SingleWeexSchemeConfig createSchemeConfig(@NonNull TabWeexSchemeConfig.TabConfig tabConfig) {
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
