/*
 * Lets web pages set the native title bar's text title and its right-hand and left-hand menu
 * items. Each action parses its JSON params and looks up the title bar feature the web view
 * exposes as "provider_title_bar". It calls that feature and then answers success. A parse failure
 * or a missing provider is answered with error and changes nothing.
 */
package com.norrerel.watlas.h5.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置Title
 *
 */
public class NavigationBarJsBridge extends WVApiPlugin {
    private static final String TAG = "NavigationBarJsBridge";

    private static final String ACTION_SET_WEBVIEW_TITLE = "setWebViewTitle";

    private static final String ACTION_REG_NAV_MENU_ITEM = "regNavMenuItem";

    private static final String ACTION_REG_LEFT_MENU_ITEM = "regLeftMenuItem";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        Logger.debug(TAG, "execute/in action:" + action + " params = " + params);
        if (ACTION_SET_WEBVIEW_TITLE.equals(action)) {
            handleSetWebViewTitle(params, callbackContext);
            return true;
        } else if (ACTION_REG_NAV_MENU_ITEM.equals(action)) {
            handleRegNavMenuItem(params, callbackContext);
            return true;
        } else if (ACTION_REG_LEFT_MENU_ITEM.equals(action)) {
            handleRegLeftMenuItem(params, callbackContext);
            return true;
        }

        return false;
    }

    /**
     * 设置新标题
     *
     * @param params          {"title":"your-title"}
     * @param callbackContext 回调
     */
    private void handleSetWebViewTitle(String params, WVCallBackContext callbackContext) {
        TitleModel model = JsonUtils.parseObject(params, TitleModel.class);
        if (model != null) {
            ITitleBarFeature feature = getTitleBarFeature();
            if (feature != null) {
                // The plain title string is wrapped as a text-type nav bar item.
                NavBarItem navBarItem = new NavBarItem();
                navBarItem.content = model.title;
                navBarItem.type = NavBarItem.NAV_BAR_TYPE_TEXT;
                feature.setNavBarTitle(navBarItem);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
        } else {
            callbackContext.error();
        }
    }

    /**
     * 设置导航条的右上角按钮
     */
    private void handleRegNavMenuItem(String params, WVCallBackContext callbackContext) {
        NavMenuModel model = JsonUtils.parseObject(params, NavMenuModel.class);
        if (model != null) {
            ITitleBarFeature feature = getTitleBarFeature();
            if (feature != null) {
                // When the params carry no items array, null is passed on to the title bar.
                List<NavBarItem> items = null;
                // 按传入数组的相反顺序交给标题栏
                if (model.items != null) {
                    items = new ArrayList<>();
                    // For example, items [A, B, C] reach the title bar as [C, B, A].
                    for (int i = model.items.size() - 1; i >= 0; i--) {
                        items.add(model.items.get(i));
                    }
                }
                feature.setNavBarRightItem(items);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
        } else {
            callbackContext.error();
        }
    }

    /**
     * 设置导航条的左侧按钮
     */
    private void handleRegLeftMenuItem(String params, WVCallBackContext callbackContext) {
        NavMenuModel model = JsonUtils.parseObject(params, NavMenuModel.class);
        if (model != null) {
            ITitleBarFeature feature = getTitleBarFeature();
            if (feature != null) {
                // Left items are passed in the order received, with no reversal, and may be null.
                feature.setNavBarLeftItem(model.items);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
        } else {
            callbackContext.error();
        }
    }

    /**
     * Returns null when there is no web view or its "provider_title_bar" object is missing or of
     * another type.
     */
    private ITitleBarFeature getTitleBarFeature() {
        if (mWebView != null) {
            Object provider = mWebView.getJsObject("provider_title_bar");
            if (provider != null && provider instanceof ITitleBarFeature) {
                return (ITitleBarFeature) provider;
            }
        }
        return null;
    }

    public static class TitleModel implements Serializable {
        public String title;
    }

    /**
     * Shared by both menu actions.
     */
    public static class NavMenuModel implements Serializable {
        public List<NavBarItem> items;
    }
}
