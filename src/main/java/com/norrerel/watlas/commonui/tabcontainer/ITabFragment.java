package com.norrerel.watlas.commonui.tabcontainer;

import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;

import java.util.Map;

/**
 * A page inside a tab container: told when its tab is selected or left and of title bar clicks;
 * its title bar settings go to the container's title bar through the delegator.
 */
public interface ITabFragment {
    NavBarModel getNavBarModel();

    boolean hasSetLeftTitle();

    void setTitleBarFeatureDelegator(ITitleBarFeature delegator);

    void notifyMenuClicked(String eventName, Map<String, Object> eventData);

    void fireEvent(String type, Map<String, Object> data);

    void notifyTabViewSelected();

    void notifyTabUnselected();
}
