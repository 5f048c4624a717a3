/*
 * Declares what a page can do with its title bar: set the whole nav bar from a NavBarModel, or set
 * the title and the left or right items singly or as lists. It also exposes the tab layout and
 * toggles the divider line.
 */
package com.norrerel.watlas.base.customui.titlebar;

import android.view.View;

import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;

import java.util.List;

/**
 * A page's title bar: title, left and right menu items and an optional tab layout.
 */
public interface IWatlasTitleBar {
    SegmentedTabLayout getTabLayout();

    void setDividerLineVisible(boolean visible);

    void setEnableTabLayout(boolean enable);

    void setCenterCommonClickListener(View.OnClickListener listener);

    /**
     * One listener serves all left items and another all right items; the per-item setters each
     * take their own listener.
     */
    void setNavBar(NavBarModel model, IWatlasTitleBarMenuClickListener leftListener,
                   IWatlasTitleBarMenuClickListener rightListener);

    void setNavBarTitle(NavBarItem title);

    void setNavBarRightItem(NavBarItem item, IWatlasTitleBarMenuClickListener listener);

    void setNavBarRightItemList(List<NavBarItem> items, IWatlasTitleBarMenuClickListener listener);

    void setNavBarLeftItemList(List<NavBarItem> items, IWatlasTitleBarMenuClickListener listener);

    void setNavBarLeftItem(NavBarItem item, IWatlasTitleBarMenuClickListener listener);
}
