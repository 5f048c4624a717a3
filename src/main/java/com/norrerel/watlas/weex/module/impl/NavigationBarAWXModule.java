/*
 * Weex module that forwards title-bar changes from a page to the "provider_title_bar" feature on
 * the instance's feature bridge. Each method checks its argument first, then looks the feature up
 * anew, and does nothing when either is missing.
 */
package com.norrerel.watlas.weex.module.impl;

import android.text.TextUtils;

import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.INavigationBarAWXModule;
import com.taobao.weex.annotation.JSMethod;

import java.util.List;

public class NavigationBarAWXModule extends WatlasWXModule implements INavigationBarAWXModule {

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }

    @Override
    @JSMethod
    public void setupTitleBar(String title) {
        // An empty or null title is ignored, so this path cannot clear a title that was already
        // set.
        if (!TextUtils.isEmpty(title)) {
            ITitleBarFeature feature = getFeature("provider_title_bar");
            if (feature != null) {
                feature.setNavBar(title);
            }
        }
    }

    @Override
    @JSMethod
    public void setNavBarRightItem(List<NavBarItem> items) {
        // Only null is filtered; an empty list is still forwarded to the feature.
        if (items != null) {
            ITitleBarFeature feature = getFeature("provider_title_bar");
            if (feature != null) {
                feature.setNavBarRightItem(items);
            }
        }
    }

    @Override
    @JSMethod
    public void setNavBarLeftItem(List<NavBarItem> items) {
        if (items != null) {
            ITitleBarFeature feature = getFeature("provider_title_bar");
            if (feature != null) {
                feature.setNavBarLeftItem(items);
            }
        }
    }

    @Override
    @JSMethod
    public void setNavBarTitle(NavBarItem item) {
        // Unlike setupTitleBar, which passes plain text, this forwards a whole NavBarItem.
        if (item != null) {
            ITitleBarFeature feature = getFeature("provider_title_bar");
            if (feature != null) {
                feature.setNavBarTitle(item);
            }
        }
    }

}
