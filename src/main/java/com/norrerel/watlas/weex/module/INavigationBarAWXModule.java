/*
 * Declares the title-bar calls a page makes: setting the title text, the left and right item
 * lists, and a single title item.
 */
package com.norrerel.watlas.weex.module;

import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import java.util.List;

/**
 * The title bar of the page.
 */
public interface INavigationBarAWXModule {
    void setupTitleBar(String title);

    void setNavBarRightItem(List<NavBarItem> items);

    void setNavBarLeftItem(List<NavBarItem> items);

    void setNavBarTitle(NavBarItem item);
}
