/*
 * Shows one Weex page as a tab inside the tab container and tracks whether its tab is selected.
 * Selection fires Weex global events and the enter and leave page hooks, and it gates progress
 * dialogs and the hidden state. If selection comes before the Weex instance exists, the selected
 * event is fired once rendering succeeds. Nav bar calls from the page are recorded in a local
 * model and forwarded to the delegator the activity sets while this tab is selected, or else to
 * the base class. The activity can then re-apply the recorded model when the tab is selected
 * again.
 */
package com.norrerel.watlas.commonui.weex.tab;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.tabcontainer.ITabFragment;
import com.norrerel.watlas.commonui.weex.single.SingleWeexFragment;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.taobao.weex.WXSDKInstance;

import java.util.List;
import java.util.Map;

/**
 * 用于显示Tab weex界面的Fragment
 */

public class TabWeexFragment extends SingleWeexFragment implements ITabFragment {

    private String TAG = "TabWeexFragment";

    /**
     * Last nav bar state the page requested; the activity's applyNavBar reads it on selection.
     */
    private NavBarModel navBarModel;
    /**
     * Set by setNavBar or setNavBarLeftItem. Once true, the activity no longer adds its default
     * back item.
     */
    private boolean haveSetLeftTitle;
    /**
     * Set by the activity's selectTab: the activity while this tab is selected, null otherwise.
     */
    private ITitleBarFeature titleBarFeatureDelegator;

    /**
     * Drives visibility, dialog gating and which global events are fired.
     */
    private boolean tabSelected = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onWXViewRenderSuccess(WXSDKInstance wxsdkInstance) {
        super.onWXViewRenderSuccess(wxsdkInstance);
        // Covers a tab selected before its instance was ready: the selected event fires once
        // rendering finishes.
        if (tabSelected) {
            fireGlobalEvent("tabview::selected", null);
        }
    }

    @Override
    protected boolean enableNotifyWeexForVisiable() {
        // The base class's Weex visibility notifications are enabled only while this tab is
        // selected.
        return tabSelected;
    }

    public static TabWeexFragment checkCreateFragment(FragmentActivity activity, String fullUrl, Bundle args) {
        // An empty URL is only logged; creation continues with it.
        if (TextUtils.isEmpty(fullUrl)) {
            Logger.logError("Weex", "url == null");
        }
        String templatePath = null;
        // Unless remote URLs are forced, the bundle loader tries to resolve a local template for
        // the URL.
        if (!WatlasContext.getConfig().isForceRemoteUrl()) {
            templatePath = WeexFacade.getInstance().getBundleLoader().resolveTemplateUrl(fullUrl, true);
        } else {
            Logger.logInfo("Weex", "weex debug enable, use remote url");
        }
        if (WatlasContext.getConfig().isWeexInfoUrlEnabled()) {
            // When info URLs are enabled, the full URL is put in the args, creating a Bundle if
            // none was passed.
            if (args == null) {
                args = new Bundle();
            }
            args.putString("arg_weex_info_url", fullUrl);
        }
        // An empty resolved template path creates the fragment from the URL. Otherwise it loads
        // the local template, keeping the full URL alongside it.
        if (TextUtils.isEmpty(templatePath)) {
            return (TabWeexFragment) newInstanceWithUrl(activity, TabWeexFragment.class, fullUrl, fullUrl, -1, args);
        } else {
            return (TabWeexFragment) newInstanceWithTemplate(activity, TabWeexFragment.class, templatePath, fullUrl, -1, args);
        }
    }

    @Override
    protected View createTitleBar(LayoutInflater inflater) {
        // Provides no title bar view of its own; the hosting activity's title bar shows this tab's
        // nav bar.
        return null;
    }

    @Override
    protected boolean performanceIsTabFragment() {
        return true;
    }

    @Override
    public void notifyTabViewSelected() {
        // Set even when there is no instance yet, so onWXViewRenderSuccess can fire the selected
        // event later.
        tabSelected = true;
        if (getWXSDKInstance() != null) {
            Logger.logInfo(TAG, "notifyTabViewSelected");
            fireGlobalEvent("tabview::selected", null);
            fireGlobalEvent("onWindowResume", null);
            enterPage();
        } else {
            Logger.logError(TAG, "notifyTabViewSelected, mWXSDKInstance == null");
        }
    }

    @Override
    public void notifyTabUnselected() {
        // Acts only on a selected-to-unselected change. selectTab calls this on every non-selected
        // fragment each time, and this check keeps pause events from repeating.
        if (tabSelected) {
            tabSelected = false;
            if (getWXSDKInstance() != null) {
                Logger.logInfo(TAG, "notifyTabUnselected");
                fireGlobalEvent("onWindowPause", null);
                leavePage();
            } else {
                Logger.logError(TAG, "notifyTabUnselected, mWXSDKInstance == null");
            }
        }
    }

    @Override
    public boolean isWatlasHidden() {
        // With a parent fragment, the parent's hidden state replaces the base check. In both
        // branches, an unselected tab counts as hidden.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            return getParentFragment().isHidden() || !tabSelected;
        } else {
            return super.isWatlasHidden() || !tabSelected;
        }
    }

    @Override
    public void showProgressDialog(boolean cancelable, CharSequence message) {
        // Progress dialogs from a tab that is not selected are dropped and only logged, so
        // background tabs cannot cover the visible one.
        if (tabSelected) {
            super.showProgressDialog(cancelable, message);
        } else {
            Logger.logInfo(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        if (tabSelected) {
            super.showProgressDialog(message);
        } else {
            Logger.logInfo(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void showProgressDialog(CharSequence message,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean canceledOnTouchOutSide) {
        if (tabSelected) {
            super.showProgressDialog(message, cancelable, cancelListener, canceledOnTouchOutSide);
        } else {
            Logger.logInfo(TAG, "tab is not selected, ignore show progress dialog");
        }
    }

    @Override
    public void notifyMenuClicked(String eventName, Map<String, Object> eventData) {
        // The event name and data are passed straight through as a Weex global event.
        fireGlobalEvent(eventName, eventData);
    }

    @Override
    public void onDestroyView() {
        // Weex is destroyed only while the activity is still alive: not finishing and, from API 17
        // where isDestroyed exists, not destroyed. Exceptions are logged and swallowed.
        super.onDestroyView();
        Logger.logInfo(TAG, "onDestroyView" + this);
        try {
            if (getActivity() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        destroyWeex();
                    } else {
                        Logger.logInfo(TAG, "activity destroyed, ignore destroy weex");
                    }
                } else {
                    if (!getActivity().isFinishing()) {
                        destroyWeex();
                    } else {
                        Logger.logInfo(TAG, "activity destroyed, ignore destroy weex");
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, "" + e);
        }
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
    public void setTitleBarFeatureDelegator(ITitleBarFeature titleBarFeatureDelegator) {
        Logger.logInfo(TAG, "set title bar feature delegator:" + titleBarFeatureDelegator);
        this.titleBarFeatureDelegator = titleBarFeatureDelegator;
    }

    @Override
    public void setNavBar(String navJson) {
        // Marks the left side as set even if the JSON has no left items, so the activity stops
        // adding its back item for this tab.
        haveSetLeftTitle = true;
        this.navBarModel = JsonUtils.parseObject(navJson, NavBarModel.class);
        ITitleBarFeature delegator = this.titleBarFeatureDelegator;
        if (delegator != null) {
            delegator.setNavBar(navJson);
        } else {
            super.setNavBar(navJson);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem item) {
        // Setting the title alone does not affect haveSetLeftTitle, so the default back item can
        // still be added.
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        navBarModel.title = item;
        ITitleBarFeature delegator = this.titleBarFeatureDelegator;
        if (delegator != null) {
            delegator.setNavBarTitle(item);
        } else {
            super.setNavBarTitle(item);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> list) {
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        // The list is stored as given, so a null list clears the right side of the recorded model.
        navBarModel.right = list;
        ITitleBarFeature delegator = this.titleBarFeatureDelegator;
        if (delegator != null) {
            delegator.setNavBarRightItem(list);
        } else {
            super.setNavBarRightItem(list);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> list) {
        // Custom left items replace the default back item when the activity next applies this
        // tab's nav bar.
        haveSetLeftTitle = true;
        if (navBarModel == null) {
            navBarModel = new NavBarModel();
        }
        navBarModel.left = list;
        ITitleBarFeature delegator = this.titleBarFeatureDelegator;
        if (delegator != null) {
            delegator.setNavBarLeftItem(list);
        } else {
            super.setNavBarLeftItem(list);
        }
    }
}
