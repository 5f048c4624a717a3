/*
 * Gives each weex instance it creates this fragment as both feature bridge and dialog, so the
 * page's modules reach the title bar and the other features through getFeature. Title bar settings
 * from the page go to baseTitleBar along with two listeners. Those listeners turn menu clicks into
 * global events on the current instance, and they are dropped when no instance exists. Back
 * presses go to the page while the back key is hooked, and otherwise to the superclass.
 */
package com.norrerel.watlas.commonui.weex;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.IFeature;
import com.norrerel.watlas.base.featurebridge.IFeatureBridge;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.titlebar.WatlasColorfulTitleBar;
import com.norrerel.watlas.commonui.titlebar.WatlasTitleBar;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.WatlasWeexInstance;
import com.taobao.weex.WXSDKInstance;

import java.util.List;
import java.util.Map;

/**
 * A weex page fragment whose modules reach the page's features (title bar, tips bar, back key) and
 * dialogs; title bar clicks go to the page as "navbar::left-item-click" and
 * "navbar::right-item-click" global events.
 */
public class WatlasWeexFragment extends BaseWatlasWeexFragment implements IFeatureBridge, ITitleBarFeature {

    /**
     * Passes the click params through unchanged as the event's data.
     */
    private final IWatlasTitleBarMenuClickListener leftMenuClickListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            fireGlobalEvent("navbar::left-item-click", params);
        }
    };

    private final IWatlasTitleBarMenuClickListener rightMenuClickListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            fireGlobalEvent("navbar::right-item-click", params);
        }
    };

    @Override
    protected WXSDKInstance createWXSDKInstance() {
        // Runs for every render, so each new instance is wired to this fragment again.
        WatlasWeexInstance instance = new WatlasWeexInstance(getActivity());
        instance.setFeatureBridge(this);
        instance.setDialog(this);
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IFeature> T getFeature(String key) {
        // Keys match without regard to case. The title bar check always passes, since this class
        // implements ITitleBarFeature. The tips bar and keyboard hook keys return this only when
        // its type implements those interfaces, and any other key gives null.
        if ("provider_title_bar".equalsIgnoreCase(key) && (this instanceof ITitleBarFeature)) {
            return (T) this;
        }
        if ("provider_tips_bar".equalsIgnoreCase(key) && (this instanceof ITipsBarFeature)) {
            return (T) this;
        }
        if ("provider_keyboard_hook".equalsIgnoreCase(key) && (this instanceof IKeyboardHookFeature)) {
            return (T) this;
        }
        return null;
    }

    @Override
    public void setNavBar(String navBarJson) {
        NavBarModel model = JsonUtils.parseObject(navBarJson, NavBarModel.class);
        // When parsing yields null, the title bar is left as it was.
        if (baseTitleBar != null && model != null) {
            baseTitleBar.setNavBar(model, leftMenuClickListener, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem item) {
        if (baseTitleBar != null) {
            // The title takes no click listener, unlike the left and right items.
            baseTitleBar.setNavBarTitle(item);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> items) {
        if (baseTitleBar != null) {
            // Right items are wired to the right listener, so their clicks fire
            // "navbar::right-item-click".
            baseTitleBar.setNavBarRightItemList(items, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> items) {
        if (baseTitleBar != null) {
            baseTitleBar.setNavBarLeftItemList(items, leftMenuClickListener);
        }
    }

    /**
     * With the back key hooked (setHookBackKey), back is the page's: it is told as the
     * "navbar::back-click" event and stays, as an H5 page is.
     */
    @Override
    public boolean onBackPressed() {
        if (isBackHooked()) {
            fireGlobalEvent("navbar::back-click", null);
            // Returning true marks the back press as consumed, so the page stays open.
            return true;
        }
        return super.onBackPressed();
    }

    /** Fires an event to the page, as a tab's container does. */
    public void fireEvent(String type, Map<String, Object> data) {
        // Takes the same path as fireGlobalEvent, so nothing happens while no instance exists.
        fireGlobalEvent(type, data);
    }

    /** In debug builds the title bar's debug line shows the page URL. */
    protected void debugTryShowWeexUrlInTitle(String url) {
        // Outside debug mode the title bar is never touched.
        if (!WatlasContext.getConfig().isDebugMode()) {
            return;
        }
        // Only these two title bar types get the debug line. Any other title bar type, or none, is
        // left unchanged.
        if (baseTitleBar instanceof WatlasColorfulTitleBar) {
            ((WatlasColorfulTitleBar) baseTitleBar).setDebugInfo(url);
        } else if (baseTitleBar instanceof WatlasTitleBar) {
            ((WatlasTitleBar) baseTitleBar).setDebugInfo(url);
        }
    }
}
