/*
 * Hosts a set of tab pages described by a scheme configuration, shows them in a ViewPager driven
 * by a segmented tab bar, and routes title-bar clicks, back presses and scroll requests to
 * whichever tab is current. onCreate merges the custom bundle with the arguments, reads the
 * configuration and drops invalid tab entries, falling back to an error configuration when none
 * remain; onViewCreated then builds the pager adapter and tab layout and selects the starting tab.
 * currentTabIndex is the shared state: selectTab updates it, gives the title-bar delegate to the
 * selected fragment only, rebuilds the nav bar from that fragment and records page enter and leave
 * for statistics. The menu listeners, back handling and scroll methods all reach the current
 * fragment through getCurrFragment, which reads that index.
 */
package com.norrerel.watlas.commonui.tabcontainer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.commonui.AppResources;
import com.norrerel.watlas.commonui.framework.fragment.WatlasFragment;
import com.norrerel.watlas.commonui.titlebar.WatlasColorfulTitleBar;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerAnimationType;
import com.norrerel.watlas.weex.support.schemeconfig.TabContainerSchemeConfig;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabContainerFragment extends WatlasFragment implements ITitleBarFeature, IGoTopAndRefresh {
    private String TAG          = "TabContainerFragment";
    private ViewPager           pager;
    private SegmentedTabLayout  tabLayout;
    private TabContainerPagerAdapter adapter;
    private SchemeContainerAnimationType animationType = SchemeContainerAnimationType.DEFAULT;
    /**
     * -1 means no tab is selected yet, so the first selectTab call passes the equality guard even
     * for index 0; it stays -1 if the starting index is out of range.
     */
    private                 int                             currentTabIndex = -1;
    protected               TabContainerSchemeConfig        schemeConfig;
    private                 List<TabContainerSchemeConfig.TabItemConfig> tabConfigList;
    /**
     * Set from uiConfig.hideBackButton in initTitleBar; while true, updateTitleBar injects a back
     * item for any tab that has not set its own left item.
     */
    private boolean               defaultShowBackButton = true;
    /**
     * Id of the injected back item; the left menu listener compares against it, ignoring case, to
     * decide whether to finish the activity.
     */
    private final String          ID_NATIVE_BTN_BACK    = "native_btn_back";
    /**
     * Page name read from the bundle; when it matches a tab's pageName it overrides the configured
     * selectedIndex.
     */
    private       String          selectedPage          = null;
    /**
     * Statistics page name of the last selected tab, set in logUtPage and returned by
     * getUTPageName.
     */
    private       String          utPage                = null;
    protected     boolean         showUnderStatusBarInAndroid   = false;

    // 左侧菜单项点击事件
    private IWatlasTitleBarMenuClickListener leftMenuClickListener  = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            // A click on the injected back item finishes the activity and stops there; any other
            // click, or a back click while the activity is missing or already finishing, is
            // forwarded to the current tab as a left-item event.
            if(params != null) {
                Object item = params.get("item");
                if (item != null && item instanceof NavBarItem) {
                    NavBarItem backItem = (NavBarItem) item;
                    if (ID_NATIVE_BTN_BACK.equalsIgnoreCase(backItem.id)) {
                        // 返回键特殊处理
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().finish();
                            return;
                        }
                    }
                }
            }
            ITabFragment currFragment = getCurrFragment();
            if (currFragment != null) {
                currFragment.notifyMenuClicked("navbar::left-item-click", params);
            }
        }
    };
    // 右侧菜单项点击事件
    private IWatlasTitleBarMenuClickListener rightMenuClickListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            // Right-side clicks have no special case: they go to the current tab and are dropped
            // when getCurrFragment returns null.
            ITabFragment currFragment = getCurrFragment();
            if (currFragment != null) {
                currFragment.notifyMenuClicked("navbar::right-item-click", params);
            }
        }
    };


    // region 生命周期
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Parsing happens before super.onCreate, so schemeConfig and tabConfigList are already set
        // by the time any later base-class step runs.
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs both the layout inflated by onCreateContentView and the tab list
        // produced by parseIntent in onCreate.
        initViews(view);
    }
    
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.fragment_tab_container_layout, container, false);
    }
    // endregion


    // 移除禁用的二级页面
    private List<TabContainerSchemeConfig.TabItemConfig> getValidConfig(List<TabContainerSchemeConfig.TabItemConfig> srcConfigList) {
        // Returns a new list that is never null and keeps the original order; a null source gives
        // an empty list, which parseIntent then treats as invalid.
        List<TabContainerSchemeConfig.TabItemConfig> targetList = new ArrayList<>();
        if (srcConfigList != null) {
            for (TabContainerSchemeConfig.TabItemConfig itemConfig : srcConfigList) {
                if (itemConfig.isValid()) {
                    targetList.add(itemConfig);
                }
            }
        }
        return targetList;
    }


    private void parseIntent() {
        Bundle customBundle = getCustomBundle();
        Bundle arguments = getArguments();
        Bundle bundle = null;
        // Arguments are copied after the custom bundle, so for a key present in both the argument
        // wins; for example selectedPage "a" in the custom bundle and "b" in the arguments gives
        // "b".
        if (customBundle != null || arguments != null) {
            bundle = new Bundle();
            if (customBundle != null) {
                bundle.putAll(customBundle);
            }

            if (arguments != null) {
                bundle.putAll(arguments);
            }
        }

        if (bundle != null) {
            // A failure while reading is only logged; any value not read yet keeps its default,
            // and a null schemeConfig falls through to the error configuration below.
            try {
                if (bundle.containsKey("schemeConfig")) {
                    schemeConfig = BundleUtils.getValue(bundle, "schemeConfig", TabContainerSchemeConfig.class);
                }

                if (bundle.containsKey("selectedPage")) {
                    selectedPage = bundle.getString("selectedPage");
                }
            } catch (Exception e) {
                Logger.logWarn(TAG, "" + e);
            }
        }

        // 无效配置
        if (schemeConfig == null || schemeConfig.tabConfigList == null) {
            Logger.logWarn(TAG, "scheme config invalid, use default error config");
            schemeConfig = TabContainerSchemeConfig.createErrorConfig();
        } else {
            // 过滤无效二级入口
            schemeConfig.tabConfigList = getValidConfig(schemeConfig.tabConfigList);
            if (schemeConfig.tabConfigList.size() == 0) {
                Logger.logWarn(TAG, "scheme config invalid, use default error config");
                schemeConfig = TabContainerSchemeConfig.createErrorConfig();
            }
        }

        if (schemeConfig != null) {
            if (schemeConfig.uiConfig != null) {
                // Without a uiConfig, animationType keeps its DEFAULT value.
                animationType = SchemeContainerAnimationType.mapToValue(schemeConfig.uiConfig.animationType);
            }
            // The same list object is handed to the adapter and used for tab counts and statistics
            // names.
            tabConfigList = schemeConfig.tabConfigList;
        }
    }


    private void initViews(View root) {
        pager = (ViewPager) root.findViewById(AppResources.id.viewpager);
        tabLayout = (SegmentedTabLayout) root.findViewById(AppResources.id.tab_layout);
        initPager();
        initTabLayout();
    }

    @Override
    protected void initTitleBar(IWatlasTitleBar titlebar) {
        // A missing uiConfig is replaced by a fresh default UiConfig, so each flag takes that
        // class's default value.
        if (schemeConfig != null) {
            BaseSchemeConfig.UiConfig  uiConfig = schemeConfig.uiConfig;
            if (uiConfig == null) {
                uiConfig = new BaseSchemeConfig.UiConfig();
            }

            if (baseTitleBar != null) {
                // Updated only when a base title bar exists; otherwise the field keeps its initial
                // true.
                defaultShowBackButton = !uiConfig.hideBackButton;
                baseTitleBar.setEnableTabLayout(true);
                baseTitleBar.setDividerLineVisible(!uiConfig.hideDividerLine);
            }

            showUnderStatusBarInAndroid = uiConfig.showUnderStatusBarInAndroid;
        } else {
            Logger.logInfo(TAG, "no scheme config");
        }
    }

    private void initPager() {
        if (pager == null) {
            return;
        }

        // Keeps up to two pages on each side of the current one attached instead of having their
        // views destroyed.
        pager.setOffscreenPageLimit(2);
        // The adapter gets this fragment as the title-bar delegate and the child fragment manager,
        // so tab fragments are children of this fragment.
        adapter = new TabContainerPagerAdapter(getActivity(), this, getChildFragmentManager(), tabConfigList);
        pager.setAdapter(adapter);

        int defaultSelectedIndex = getDefaultSelectedIndex();
        // No smooth scroll for the initial selection; because currentTabIndex is still -1, this
        // call always passes the equality guard.
        selectTab(defaultSelectedIndex, false);
    }

    // 有配置选中的页面选中的页面
    private int getDefaultSelectedIndex() {
        // Example: config selectedIndex 0 and selectedPage "news" matching the tab at index 2
        // gives 2; with no match the configured index is kept, and an out-of-range result is
        // rejected later by selectTab.
        int selectedIndex = 0;
        if (schemeConfig != null) {
            selectedIndex = schemeConfig.selectedIndex;
        }

        // 如果指定了默认选中的二级页面
        if (!TextUtils.isEmpty(selectedPage)) {
            if (schemeConfig != null && schemeConfig.tabConfigList != null) {
                List<TabContainerSchemeConfig.TabItemConfig> tabConfigList = schemeConfig.tabConfigList;
                for (int i = 0; i < tabConfigList.size(); i++) {
                    if (selectedPage.equalsIgnoreCase(tabConfigList.get(i).pageName)) {
                        Logger.logInfo(TAG, "select page:" + selectedPage + "  index:" + i);
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }

        return selectedIndex;
    }

    private void initTabLayout() {
        if (baseTitleBar instanceof WatlasColorfulTitleBar) {
            WatlasColorfulTitleBar watlasColorfulTitleBar = (WatlasColorfulTitleBar) baseTitleBar;
            // Tells the colorful title bar how many tabs there are; other title bar types get no
            // count.
            int tabCount = tabConfigList == null ? 0 : tabConfigList.size();
            watlasColorfulTitleBar.setTabCount(tabCount);
        }
        tabLayout.setButtonLayout(AppResources.layout.item_segmented_tab);
        tabLayout.setupWithViewPager(pager);

        tabLayout.setOnTabSelectedListener(new SegmentedTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab taps select without smooth scroll; tapping the index that is already current
                // is a no-op because of the guard in selectTab.
                selectTab(index, false);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                // Reselecting a tab scrolls its page to the top when the fragment supports it;
                // getItem may build the fragment if it does not exist yet.
                Fragment fragment = adapter.getItem(index);
                if (fragment != null && fragment instanceof IGoTopAndRefresh) {
                    ((IGoTopAndRefresh) fragment).scrollToTop();
                }
            }
        });
    }

    /**
     * Example with three tabs and tab 0 current: selectTab(2) moves the pager to 2, gives tab 2
     * the delegate, rebuilds the nav bar from it and calls notifyTabViewSelected, while tabs 0 and
     * 1 lose the delegate and get notifyTabUnselected.
     */
    private void selectTab(int position, boolean smoothScroll) {
        Logger.logInfo(TAG, "selected TAB, new position:" + position + "  smoothScroll:" + smoothScroll);
        if (adapter == null || currentTabIndex == position || position >= adapter.getCount() || position < 0) {
            return;
        }
        currentTabIndex = position;
        if (pager != null) {
            pager.setCurrentItem(position, smoothScroll);
            int itemCount = adapter.getCount();
            // Looping over every position calls adapter.getItem for each, which builds any
            // fragment not created yet, so after a successful selection each tab has had a
            // fragment requested.
            for (int i = 0; i < itemCount; i++) {
                Fragment fragment = adapter.getItem(i);
                if (fragment != null && fragment instanceof ITabFragment) {
                    ITabFragment tabFragment = (ITabFragment) fragment;
                    // Only the selected tab holds this fragment as its delegate, so nav-bar calls
                    // from tabs that are not shown no longer reach the title bar.
                    tabFragment.setTitleBarFeatureDelegator(i==currentTabIndex? this : null);
                    if (i == currentTabIndex) {
                        updateTitleBar(tabFragment);
                        tabFragment.notifyTabViewSelected();
                    } else {
                        tabFragment.notifyTabUnselected();
                    }
                } else {
                    Logger.logWarn(TAG, "unsupported fragment type:" + fragment);
                }
            }
            // ut统计
            logUtPage(currentTabIndex);
        }
    }

    /**
     * A text-type item whose content is an icon-font string resource, tagged with the id the left
     * listener checks.
     */
    protected NavBarItem getBackButtonItem() {
        NavBarItem item = new NavBarItem();
        item.id = ID_NATIVE_BTN_BACK;
        item.type = NavBarItem.NAV_BAR_TYPE_TEXT;
        item.content = getString(AppResources.string.icon_font_watlas_back);
        return item;
    }

    /**
     * A tab without its own left item gets a left list holding only the back item, replacing any
     * left list in its model; a null model is created first so the back item can still be shown.
     */
    private void updateTitleBar(ITabFragment fragment) {
        if (baseTitleBar != null && fragment != null) {
            NavBarModel navBarModel = fragment.getNavBarModel();
            // 若无左上角button，则设置返回键
            if (!fragment.hasSetLeftTitle() && defaultShowBackButton) {
                if (navBarModel == null) {
                    navBarModel = new NavBarModel();
                }

                navBarModel.left = new ArrayList<>();
                navBarModel.left.add(getBackButtonItem());
                Logger.logInfo(TAG, "set default back button");
            }

            // The model passed may be null when the tab set its own left item and returns no
            // model, or the back button is hidden.
            baseTitleBar.setNavBar(navBarModel, leftMenuClickListener, rightMenuClickListener);
        }
    }

    /**
     * 通知当前Fragment离开 并进入下一个Fragment
     */
    private void logUtPage(int position) {
        // An out-of-range position changes nothing; otherwise the previous page is left before the
        // new one is entered, so the leave and enter records pair up.
        if (tabConfigList != null && position >= 0 && position < tabConfigList.size()) {
            utPage = tabConfigList.get(position).utPageName;
            utService.leavePage(getActivity());
            utService.enterPage(getActivity(), utPage);
        }
    }

    @Override
    public String getUTPageName() {
        return utPage;
    }

    /**
     * Returns null, with a warning, when there is no adapter, no tab is selected (index -1), or
     * the fragment at that index is not an ITabFragment.
     */
    private ITabFragment getCurrFragment() {
        Fragment fragment = null;

        if (adapter != null && currentTabIndex >= 0 && currentTabIndex < adapter.getCount()) {
            fragment = adapter.getItem(currentTabIndex);
        }

        if (fragment != null && fragment instanceof ITabFragment) {
            return (ITabFragment) fragment;
        }
        Logger.logWarn(TAG, "getCurrFragment == null");
        return null;
    }


    @Override
    public boolean isBackHooked() {
        // The current tab decides whether back is hooked when it implements IKeyboardHookFeature;
        // otherwise the base class decides.
        ITabFragment fragment = getCurrFragment();
        if (fragment != null && fragment instanceof IKeyboardHookFeature) {
            IKeyboardHookFeature hookFeature = (IKeyboardHookFeature) fragment;
            return hookFeature.isBackHooked();
        }
        return super.isBackHooked();
    }

    @Override
    public boolean onBackPressed() {
        // The back press goes to the current tab only when it reports itself hooked; if the tab
        // does not consume it, the base class handles it.
        ITabFragment fragment = getCurrFragment();
        if (fragment != null && fragment instanceof IKeyboardHookFeature) {
            IKeyboardHookFeature hookFeature = (IKeyboardHookFeature) fragment;
            boolean isBackHooked = hookFeature.isBackHooked();
            LogService.log("watlas", "keyboardhook", "ITabFragment keyboardhook:"+fragment+"   isBackHooked:"+isBackHooked);
            if (isBackHooked) {
                boolean consume = hookFeature.onBackPressed();
                LogService.log("watlas", "keyboardhook", " keyboardhook:"+fragment+"    result:"+consume);
                if(consume) {
                    return true;
                }
            }
        }

        return super.onBackPressed();
    }


    @Override
    public void setNavBar(String json) {
        // The JSON is parsed even without a title bar; clicks on the resulting items go through
        // this fragment's listeners and so reach whichever tab is current.
        NavBarModel model = JsonUtils.parseObject(json, NavBarModel.class);
        if (baseTitleBar != null) {
            baseTitleBar.setNavBar(model, leftMenuClickListener, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem item) {
        if (baseTitleBar != null) {
            baseTitleBar.setNavBarTitle(item);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> right) {
        if (baseTitleBar != null) {
            baseTitleBar.setNavBarRightItemList(right, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> right) {
        // The list is applied as the left items together with the left listener.
        if (baseTitleBar != null) {
            baseTitleBar.setNavBarLeftItemList(right, leftMenuClickListener);
        }
    }

    @Override
    public void scrollToTop() {
        // Has an effect only when the current tab implements IGoTopAndRefresh.
        ITabFragment currFragment = getCurrFragment();
        if (currFragment != null && currFragment instanceof IGoTopAndRefresh) {
            ((IGoTopAndRefresh) currFragment).scrollToTop();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        ITabFragment currFragment = getCurrFragment();
        if (currFragment != null && currFragment instanceof IGoTopAndRefresh) {
            ((IGoTopAndRefresh) currFragment).scrollToTopAndRefresh();
        }
    }

    // 如果需要定制bundle传给当前的fragment, 实现这个方法
    protected Bundle getCustomBundle() {
        // The default null means parseIntent uses only the fragment arguments; a subclass's bundle
        // is merged first, so argument keys override it.
        return null;
    }

}
