package com.norrerel.watlas.base.featurebridge.titlebar;

import com.norrerel.watlas.base.featurebridge.IFeature;

import java.util.List;

/**
 * Lets a page's JS set its title bar; setNavBar takes a NavBarModel as JSON.
 */
public interface ITitleBarFeature extends IFeature {
    void setNavBar(String navBarJson);

    void setNavBarTitle(NavBarItem item);

    void setNavBarRightItem(List<NavBarItem> items);

    void setNavBarLeftItem(List<NavBarItem> items);
}
