/*
 * Hosts a row of Fragment tabs described by a TabContainerSchemeConfig read from the launching
 * Intent, shown in a ViewPager whose segmented tab strip sits inside the title bar. onCreate reads
 * the extras before super.onCreate, then builds the pager adapter, binds the tab layout and
 * selects the initial tab. selectTab is the only place that changes currentIndex: it sets the
 * chosen ITabFragment as title-bar delegate, applies its nav bar and tells every other tab it was
 * unselected. Nav menu clicks, back presses and ITitleBarFeature calls reach the current tab
 * through getCurrentFragment, and the config's animation type picks the enter and exit animations.
 */
package com.norrerel.watlas.commonui.tabcontainer;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.immersion.ImmersionStatusBar;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.commonui.R;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UtSimplePageTracker;
import com.norrerel.watlas.commonui.framework.activity.WatlasActivity;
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

/**
 * tab 容器
 * 每个 tab 是一个 Fragment
 */
@Route(path = "/watlas/tabContainer")
public class TabContainerActivity extends WatlasActivity implements ITitleBarFeature {

    private static final String logTag = "TabContainerActivity";

    /**
     * 是否显示返回按钮
     * 可由 scheme 控制
     */
    private boolean showBackButton = true;
    private boolean hasKeyboardHook;

    private TabContainerSchemeConfig schemeConfig;
    private SegmentedTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Stays DEFAULT unless the config carries a uiConfig; getEnterAnimation and getExitAnimation
     * switch on it.
     */
    private SchemeContainerAnimationType animationType = SchemeContainerAnimationType.DEFAULT;

    private TabContainerPagerAdapter tabAdapter;
    private List<TabContainerSchemeConfig.TabItemConfig> tabConfigs;
    /**
     * Starts at -1 so the first selectTab call, even for position 0, passes the "currentIndex !=
     * position" check.
     */
    private int currentIndex = -1;

    /**
     * Id given to the injected back item; leftMenuListener matches it case-insensitively to finish
     * the activity instead of forwarding the click.
     */
    private final String backButtonId = "native_btn_back";

    /**
     * Comes from the "selectedPage" extra; when it names a tab, findSelectedIndex prefers it over
     * schemeConfig.selectedIndex.
     */
    private String selectedPageName = null;

    /**
     * Set from uiConfig in initTitleBar and read again on every onResume.
     */
    protected boolean showUnderStatusBar = false;

    /**
     * Tracks the selected tab's utPageName and is returned by getUTPageName, so it changes with
     * each tab switch.
     */
    private String utPageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在 super.onCreate 之前读取配置
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // initViews dereferences titleBar in setupTabLayout without a null check, so the title bar
        // must already exist when it runs.
        setContentView(R.layout.activity_tab_container_layout);
        initViews();
        utCallback = new UtSimplePageTracker(this, this);
    }

    /**
     * 去掉无效的 tab 配置
     */
    private List<TabContainerSchemeConfig.TabItemConfig> filterValidTabs(List<TabContainerSchemeConfig.TabItemConfig> original) {
        // Returns a new list, keeping the original order; a null input gives an empty list, never
        // null.
        List<TabContainerSchemeConfig.TabItemConfig> filtered = new ArrayList<>();
        if (original != null) {
            for (TabContainerSchemeConfig.TabItemConfig item : original) {
                if (item.isValid()) {
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /**
     * 读 intent 参数
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                try {
                    if (extra.containsKey("schemeConfig")) {
                        schemeConfig = BundleUtils.getValue(extra, "schemeConfig", TabContainerSchemeConfig.class);
                    }

                    if (extra.containsKey("selectedPage")) {
                        selectedPageName = extra.getString("selectedPage");
                    }

                    // A missing config or tab list falls back to the error config; so does a list
                    // that becomes empty after filtering, e.g. three tabs that all fail isValid.
                    if (schemeConfig == null || schemeConfig.tabConfigList == null) {
                        Logger.warn(logTag, "scheme config invalid, use default error config");
                        schemeConfig = TabContainerSchemeConfig.createErrorConfig();
                    } else {
                        //过滤无效的 tab
                        schemeConfig.tabConfigList = filterValidTabs(schemeConfig.tabConfigList);
                        if (schemeConfig.tabConfigList.size() == 0) {
                            Logger.warn(logTag, "scheme config invalid, use default error config");
                            schemeConfig = TabContainerSchemeConfig.createErrorConfig();
                        }
                    }

                    if (schemeConfig != null) {

                        if (schemeConfig.uiConfig != null) {
                            animationType = SchemeContainerAnimationType.mapToValue(schemeConfig.uiConfig.animationType);
                        }

                        // tabConfigs holds the filtered list, so the adapter, findSelectedIndex
                        // and updateUtPage all index the same tabs.
                        tabConfigs = schemeConfig.tabConfigList;
                    }

                } catch (Exception e) {
                    // An exception here leaves fields as they were at that point, so tabConfigs
                    // can stay null and the adapter receives null.
                    Logger.warn(logTag, "" + e);
                }
            }
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        // Order matters: the adapter must exist before the tab layout binds to the pager and
        // before selectTab, which does nothing while tabAdapter is null.
        setupViewPager();
        setupTabLayout();
        selectTab(findSelectedIndex(), false);
    }

    @Override
    protected void initTitleBar(IWatlasTitleBar titleBar) {
        super.initTitleBar(titleBar);
        if (schemeConfig != null) {
            // Without a uiConfig a default UiConfig is used, so the flags below take its defaults.
            BaseSchemeConfig.UiConfig uiConfig = schemeConfig.uiConfig != null ? schemeConfig.uiConfig : new BaseSchemeConfig.UiConfig();

            // showBackButton and the title bar flags change only when the title bar field is set;
            // otherwise showBackButton keeps its true default.
            if (this.titleBar != null) {
                //backButton
                showBackButton = !uiConfig.hideBackButton;
                this.titleBar.setEnableTabLayout(true);
                this.titleBar.setDividerLineVisible(!uiConfig.hideDividerLine);
            }

            showUnderStatusBar = uiConfig.showUnderStatusBarInAndroid;

        } else {
            Logger.debug(logTag, "no scheme config");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, not just at creation, whenever the config asked for content
        // under the status bar.
        applyStatusBarInset();
    }

    private void applyStatusBarInset() {
        if (showUnderStatusBar) {
            ImmersionStatusBar.setTransparentStatusBar(getWindow());
        }
    }

    private void setupViewPager() {
        if (viewPager == null) {
            return;
        }
        // ViewPager keeps up to two pages on each side of the current one alive, so nearby tabs
        // keep their fragments and state.
        viewPager.setOffscreenPageLimit(2);
        tabAdapter = new TabContainerPagerAdapter(this, this, getSupportFragmentManager(), tabConfigs);
        viewPager.setAdapter(tabAdapter);
    }

    /**
     * 根据指定的页面名查找选中的 tab 下标
     */
    private int findSelectedIndex() {
        // Example: selectedIndex 1 with selectedPage "Detail" and tab 2's pageName "detail" gives
        // 2, since the match ignores case; with no match the config index stays. The result is not
        // range-checked here; selectTab drops out-of-range values.
        int index = schemeConfig != null ? schemeConfig.selectedIndex : 0;
        if (!TextUtils.isEmpty(selectedPageName) && schemeConfig != null && schemeConfig.tabConfigList != null) {
            List<TabContainerSchemeConfig.TabItemConfig> list = schemeConfig.tabConfigList;
            for (int i = 0; i < list.size(); i++) {
                if (selectedPageName.equalsIgnoreCase(list.get(i).pageName)) {
                    index = i;
                    Logger.debug(logTag, "select page:" + selectedPageName + "  index:" + i);
                    break;
                }
            }
        }
        return index;
    }

    private void setupTabLayout() {
        // titleBar is used without a null check; a missing tab layout only logs and skips binding
        // and listeners.
        tabLayout = titleBar.getTabLayout();
        if (tabLayout == null) {
            Logger.warn(logTag, "tab layout==null");
            return;
        }
        if (titleBar instanceof WatlasColorfulTitleBar) {
            IWatlasTitleBar colorfulTitleBar = titleBar;
            ((WatlasColorfulTitleBar) colorfulTitleBar).setTabCount(tabConfigs == null ? 0 : tabConfigs.size());
        }
        tabLayout.setButtonLayout(R.layout.item_segmented_tab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new SegmentedTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // A tap on a tab routes through selectTab without smooth scrolling, so delegate,
                // nav bar and UT updates stay in one place.
                selectTab(position, false);
            }

            @Override
            public void onTabUnselected(int position) {
                //do nothing
            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the tab already shown scrolls its fragment to top only when it
                // implements IGoTopAndRefresh.
                Fragment fragment = tabAdapter.getFragment(position);
                if (fragment != null && fragment instanceof IGoTopAndRefresh) {
                    ((IGoTopAndRefresh) fragment).scrollToTop();
                }
            }
        });
    }

    private void selectTab(int position, boolean smoothScroll) {
        Logger.debug(logTag, "selected TAB, new position:" + position + "  smoothScroll:" + smoothScroll);
        // Repeated or out-of-range positions are ignored, so selecting the current tab again
        // triggers no notifications.
        if (tabAdapter != null && currentIndex != position) {
            if (position < tabAdapter.getCount() && position >= 0) {
                // currentIndex is set before the viewPager check, so with a null pager the index
                // moves but no fragment is notified.
                currentIndex = position;
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, smoothScroll);
                    int totalCount = tabAdapter.getCount();
                    for (int index = 0; index < totalCount; index++) {
                        Fragment fragment = tabAdapter.getFragment(index);
                        //设置代理类
                        if (fragment != null && fragment instanceof ITabFragment) {
                            ITabFragment tabFragment = (ITabFragment) fragment;
                            // Only the current tab holds this activity as its title-bar delegate;
                            // every other tab gets null.
                            tabFragment.setTitleBarFeatureDelegator(index == currentIndex ? this : null);

                            if (index == currentIndex) {
                                // The nav bar is applied before the tab is told it was selected,
                                // so the tab sees its own nav bar already installed.
                                applyNavBar(tabFragment);
                                tabFragment.notifyTabViewSelected();
                            } else {
                                tabFragment.notifyTabUnselected();
                            }

                        } else {
                            Logger.warn(logTag, "unsupported fragment type:" + fragment);
                        }
                    }
                    updateUtPage(position);
                }
            }
        }
    }

    /**
     * A text-type item whose content is an icon-font string, shown as the back arrow.
     */
    protected NavBarItem createBackNavItem() {
        NavBarItem backItem = new NavBarItem();
        backItem.id = backButtonId;
        backItem.type = NavBarItem.NAV_BAR_TYPE_TEXT;
        backItem.content = getString(R.string.icon_font_watlas_back);
        return backItem;
    }

    private void applyNavBar(ITabFragment fragment) {
        if (titleBar != null && fragment != null) {
            NavBarModel model = fragment.getNavBarModel();
            //没有设置左侧文字&&支持返回
            if (fragment.hasSetLeftTitle() == false && showBackButton) {
                if (model == null) {
                    model = new NavBarModel();
                }
                model.left = new ArrayList<>();
                model.left.add(createBackNavItem());
                Logger.debug(logTag, "set default back button");
            }
            titleBar.setNavBar(model, leftMenuListener, rightMenuListener);
        }
    }

    /**
     * 更新 ut 信息
     */
    private void updateUtPage(int index) {
        if (tabConfigs != null && index >= 0 && index < tabConfigs.size()) {
            utPageName = tabConfigs.get(index).utPageName;
            // The tracker's onPause runs after utPageName changes to the new tab's name.
            this.utCallback.onPause();
        }
    }

    @Override
    public void onBackPressed() {

        // A back press while finishing is only logged, so nothing reaches the fragment or the
        // default handling.
        if (isFinishing()) {
            Logger.warn("watlas_widget_framework", "activity now is finishing, ignore onBackPressed." + this);
            LogService.log("watlas", "watlas_widget_framework", "activity now is finishing, ignore onBackPressed." + this);
            return;
        }

        ITabFragment fragment = getCurrentFragment();
        hasKeyboardHook = fragment != null && fragment instanceof IKeyboardHookFeature;
        if (fragment != null && fragment instanceof IKeyboardHookFeature) {
            IKeyboardHookFeature keyboardHookFeature = (IKeyboardHookFeature) fragment;
            boolean hooked = keyboardHookFeature.isBackHooked();
            LogService.log("watlas", "keyboardhook", "ITabFragment keyboardhook:" + fragment + "   isBackHooked:" + hooked);
            // Back is consumed only when the tab reports a hooked back; the hook's result is
            // logged but never changes that outcome.
            if (hooked) {
                //消费掉回退事件，不进行后续处理。
                boolean result = keyboardHookFeature.onBackPressed();
                LogService.log("watlas", "keyboardhook", " keyboardhook:" + fragment + "    result:" + result);
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public String getUTPageName() {
        return utPageName;
    }

    private IWatlasTitleBarMenuClickListener leftMenuListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            if (params != null) {
                Object object = params.get("item");
                if (object != null && object instanceof NavBarItem) {
                    NavBarItem item = (NavBarItem) object;
                    // The back item finishes the activity; any other left item is forwarded to the
                    // current tab as "navbar::left-item-click".
                    if (backButtonId.equalsIgnoreCase(item.id)) {
                        finish();
                        return;
                    }
                }
            }
            ITabFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.notifyMenuClicked("navbar::left-item-click", params);
            }
        }
    };

    private IWatlasTitleBarMenuClickListener rightMenuListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> params) {
            ITabFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.notifyMenuClicked("navbar::right-item-click", params);
            }
        }
    };

    private ITabFragment getCurrentFragment() {
        Fragment fragment = null;
        // Returns null before any tab has been selected (currentIndex -1) or when the tab's
        // fragment is not an ITabFragment.
        if (tabAdapter != null && currentIndex >= 0 && currentIndex < tabAdapter.getCount()) {
            fragment = tabAdapter.getFragment(currentIndex);
        }
        if (fragment != null && fragment instanceof ITabFragment) {
            return (ITabFragment) fragment;
        }
        Logger.warn(logTag, "getCurrFragment == null");
        return null;
    }

    @Override
    public void setNavBar(String navBarString) {
        // Unlike applyNavBar, a nav bar set from JSON gets no default back item.
        NavBarModel navBarModel = JsonUtils.parseObject(navBarString, NavBarModel.class);
        if (titleBar != null) {
            titleBar.setNavBar(navBarModel, leftMenuListener, rightMenuListener);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem item) {
        if (titleBar != null) {
            titleBar.setNavBarTitle(item);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> items) {
        if (titleBar != null) {
            titleBar.setNavBarRightItemList(items, rightMenuListener);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> items) {
        if (titleBar != null) {
            titleBar.setNavBarLeftItemList(items, leftMenuListener);
        }
    }

    @Override
    protected int getExitAnimation() {
        int animationRes = R.anim.slide_out_right;
        // UP_DOWN slides out to the bottom; every other type, including DEFAULT, slides out to the
        // right.
        switch (animationType) {
            case UP_DOWN:
                animationRes = R.anim.slide_out_bottom;
                break;
            case LEFT_RIGHT:
            case DEFAULT:
            default:
                animationRes = R.anim.slide_out_right;
                break;
        }
        return animationRes;
    }

    @Override
    protected int getEnterAnimation() {
        int animationRes = R.anim.slide_in_right;

        // Mirrors getExitAnimation: UP_DOWN enters from the bottom, everything else from the
        // right.
        switch (animationType) {
            case UP_DOWN:
                animationRes = R.anim.slide_in_bottom;
                break;
            case LEFT_RIGHT:
            case DEFAULT:
            default:
                animationRes = R.anim.slide_in_right;
                break;
        }
        return animationRes;
    }

    @Override
    public boolean shouldSkipPage() {
        // Always true for this container.
        return true;
    }
}
