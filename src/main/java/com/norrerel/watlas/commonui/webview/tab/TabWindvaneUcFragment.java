/*
 * Gives the UC web view the same tab behaviour as the system web view tab fragment: no own title
 * bar, edge-only pager swipes, and nav-bar requests forwarded to an injected delegator when
 * present. Every nav-bar call is also recorded in navBarModel for the container to read through
 * getNavBarModel and hasSetLeftTitle. Selection callbacks toggle the flag that gates progress
 * dialogs, and they post visibility events to the page.
 */
package com.norrerel.watlas.commonui.webview.tab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ViewUtils;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.tabcontainer.ITabFragment;
import com.norrerel.watlas.commonui.webview.single.WindvaneUCFragment;
import com.norrerel.watlas.util.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Tab容器 UC Fragment
 */
public class TabWindvaneUcFragment extends WindvaneUCFragment implements ITabFragment {
    private String TAG = "TabWindvaneFragment";

    /**
     * Starts false, so progress dialogs are suppressed until the tab has been selected once.
     */
    private boolean tabSelected = false;
    /**
     * Nav-bar state last requested by the page; stays null until a setter runs.
     */
    private NavBarModel navBarModel;
    /**
     * Becomes true after setNavBar or setNavBarLeftItem and is never reset.
     */
    private boolean haveSetLeftTitle;
    /**
     * Non-null means nav-bar requests bypass the base class and go here.
     */
    private ITitleBarFeature titleBarFeatureDelegator;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = super.onCreateContentView(inflater, container, savedInstanceState);
        // The listener needs the web view that super has just created.
        handleTouchIntercept();
        return contentView;
    }

    private void handleTouchIntercept() {
        final int width = ViewUtils.getScreenWidth(WatlasContext.getApplication());
        // The listener is attached only to a WVUCWebView; with any other view the pager keeps its
        // default interception.
        if (!(mWebView instanceof WVUCWebView)) {
            return;
        }
        final WVUCWebView webView = (WVUCWebView) mWebView;
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int curX = (int) event.getX();
                    // Each edge band is 80 pixels, bounds excluded: at a width of 720, an x of 10
                    // or 700 leaves the gesture to the pager, while an x of 360 keeps it in the
                    // page.
                    if ((curX > 0 && curX < 80) || (curX > width - 80 && curX < width)) {
                        // tab 容器需要禁用滑动操作，但是滑动到边界时需要恢复
                        webView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        webView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                }
                // The listener never consumes the event, so the web view still processes the
                // touch.
                return false;
            }
        });
    }

    @Override
    public NavBarModel getNavBarModel() {
        return navBarModel;
    }

    @Override
    public boolean hasSetLeftTitle() {
        return haveSetLeftTitle;
    }

    @Override
    protected boolean performanceIsTabFragment() {
        return true;
    }

    @Override
    public void showProgressDialog(boolean cancelable, CharSequence message) {
        // The same selected-tab gate guards each of the three dialog overloads.
        if (tabSelected) {
            super.showProgressDialog(cancelable, message);
        } else {
            Logger.log(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        if (tabSelected) {
            super.showProgressDialog(message);
        } else {
            Logger.log(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean isCustomization, DialogInterface.OnCancelListener cancelListener, boolean isFullscreen) {
        if (tabSelected) {
            super.showProgressDialog(message, isCustomization, cancelListener, isFullscreen);
        } else {
            Logger.log(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void fireEvent(String type, Map<String, Object> data) {
        // Events with an empty type are dropped; the map is turned into JSON first.
        if (!TextUtils.isEmpty(type)) {
            final String jsonData = JsonUtils.toJsonString(data);
            Logger.log(TAG, "fireEvent, type: " + type + " data:" + jsonData);
            postEvent(type, jsonData);
        }
    }

    @Override
    public void notifyMenuClicked(String url, Map<String, Object> menuItem) {
        onMenuItemClicked(menuItem);
    }

    @Override
    public void notifyTabViewSelected() {
        tabSelected = true;
        Logger.log(TAG, "notifyTabViewSelected");
        // Two events go out on selection, tab-specific first and then app-active; unselection
        // sends only the background event.
        fireEvent("tabview::selected", null);
        fireEvent("WV.Event.APP.Active", null);
    }

    @Override
    public void notifyTabUnselected() {
        tabSelected = false;
        Logger.log(TAG, "notifyTabUnselected");
        fireEvent("WV.Event.APP.Background", null);
    }

    @Override
    public void setTitleBarFeatureDelegator(ITitleBarFeature delegator) {
        Logger.log(TAG, "set title bar feature delegator:" + delegator);
        titleBarFeatureDelegator = delegator;
    }

    @Override
    public void setNavBar(String data) {
        haveSetLeftTitle = true;
        // The full model is rebuilt from the JSON, overwriting parts set earlier by the per-part
        // setters.
        navBarModel = JsonUtils.parseObject(data, NavBarModel.class);
        if (titleBarFeatureDelegator != null) {
            titleBarFeatureDelegator.setNavBar(data);
        } else {
            super.setNavBar(data);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem titleItem) {
        // The model is created on first use here, and only the title is changed.
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        navBarModel.title = titleItem;
        if (titleBarFeatureDelegator != null) {
            titleBarFeatureDelegator.setNavBarTitle(titleItem);
        } else {
            super.setNavBarTitle(titleItem);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> rightItems) {
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        navBarModel.right = rightItems;
        if (titleBarFeatureDelegator != null) {
            titleBarFeatureDelegator.setNavBarRightItem(rightItems);
        } else {
            super.setNavBarRightItem(rightItems);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> leftItems) {
        haveSetLeftTitle = true;
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        navBarModel.left = leftItems;
        if (titleBarFeatureDelegator != null) {
            titleBarFeatureDelegator.setNavBarLeftItem(leftItems);
        } else {
            super.setNavBarLeftItem(leftItems);
        }
    }

    @Override
    protected View createTitleBar(LayoutInflater inflater) {
        // A null title bar means this fragment shows none of its own.
        return null;
    }
}
