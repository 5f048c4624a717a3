/*
 * Hosts a set of Weex pages as tabs in a ViewPager whose segmented tab strip sits in the title
 * bar. onCreate reads the tab list and the requested page from the intent extras, then builds the
 * pager and the tab strip. selectTab is the one path that switches pages: it gives title-bar
 * control to the selected fragment only, applies that fragment's nav bar, tells each created
 * fragment whether it is selected, and updates the UT page name. Nav bar clicks are sent back to
 * the current fragment as Weex global events, except the default back item, which finishes the
 * activity.
 */
package com.norrerel.watlas.commonui.weex.tab;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.immersion.ImmersionStatusBar;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.R;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UtSimplePageTracker;
import com.norrerel.watlas.commonui.framework.activity.WatlasActivity;
import com.norrerel.watlas.commonui.titlebar.WatlasColorfulTitleBar;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerAnimationType;
import com.norrerel.watlas.weex.support.schemeconfig.TabWeexSchemeConfig;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tab Weex Container Activity
 */
@Route(path = "/watlas/tabWeex")
public class TabWeexActivity extends WatlasActivity implements ITitleBarFeature {

    private String logTag = "TabWeexActivity";
    private TabWeexSchemeConfig schemeConfig;

    /**
     * Stays DEFAULT unless the config's uiConfig supplies an animation type; the enter and exit
     * animation getters read it.
     */
    private SchemeContainerAnimationType animationType = SchemeContainerAnimationType.DEFAULT;
    private List<TabWeexSchemeConfig.TabConfig> tabConfigList;

    private ViewPager viewPager;
    private TabWeexPagerAdapter pagerAdapter;
    private SegmentedTabLayout tabLayout;
    /**
     * -1 means no tab is selected yet, so the first selectTab call passes the same-position check
     * for any valid index, including 0.
     */
    private int selectedPosition = -1;
    private boolean showBackButton = true;
    /**
     * Id given to the default back item; a left click on an item with this id finishes the
     * activity instead of reaching the fragment.
     */
    private final String backItemId = "native_btn_back";

    /**
     * Page name from the extras; when it matches a tab's pageName (ignoring case), it decides the
     * initial tab instead of selectedIndex.
     */
    private String selectedPageName; //选中的Page

    /**
     * Returned by getUTPageName and replaced by trackTabPage on each tab switch.
     */
    private String utPageName = null;
    /**
     * Set from uiConfig in initTitleBar and read on each onResume.
     */
    protected boolean showUnderStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that schemeConfig, tabConfigList and animationType are
        // filled in before any base-class setup that reads them through the overridden
        // initTitleBar or the animation getters.
        parseSchemeConfig();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_weex_layout);
        // initViews needs the content view, and setupTabLayout reads the titleBar field directly.
        initViews();
        utCallback = new UtSimplePageTracker(this, this);
    }

    /**
     * Without an intent or extras nothing is set, so schemeConfig and tabConfigList stay null and
     * the error-config fallback is not reached. Any exception is logged, and fields assigned
     * before it keep their values.
     */
    private void parseSchemeConfig() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                try {
                    if (bundle.containsKey("schemeConfig")) {
                        schemeConfig = BundleUtils.getValue(bundle, "schemeConfig", TabWeexSchemeConfig.class);
                    }
                    if (bundle.containsKey("selectedPage")) {
                        selectedPageName = bundle.getString("selectedPage");
                    }

                    // A missing config or an empty tab list is replaced by createErrorConfig's
                    // result, so a bad launch still gets a config to show.
                    if (schemeConfig == null || schemeConfig.tabConfigList == null || schemeConfig.tabConfigList.size() == 0) {
                        Logger.logError(logTag, "scheme config invalid, use default error config");
                        schemeConfig = TabWeexSchemeConfig.createErrorConfig();
                    }
                    if (schemeConfig != null) {
                        if (schemeConfig.uiConfig != null) {
                            // Converts the config's animation value into the enum that
                            // getEnterAnimation and getExitAnimation switch on.
                            animationType = SchemeContainerAnimationType.mapToValue(schemeConfig.uiConfig.animationType);
                        }
                        tabConfigList = schemeConfig.tabConfigList;
                    }
                } catch (Exception e) {
                    Logger.logError(logTag, "" + e);
                }

            }
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager();
        setupTabLayout();
    }

    @Override
    protected void initTitleBar(IWatlasTitleBar titleBar) {
        // After the base setup, the titleBar field (not the parameter) is configured. With a
        // config but no uiConfig, a fresh UiConfig supplies the default flags. With no config at
        // all, showBackButton stays true and showUnderStatusBar stays false.
        super.initTitleBar(titleBar);
        BaseSchemeConfig.UiConfig uiConfig = null;
        if (schemeConfig != null) {
            uiConfig = schemeConfig.uiConfig;
            if (uiConfig == null) {
                uiConfig = new BaseSchemeConfig.UiConfig();
            }
            if (this.titleBar != null) {
                this.titleBar.setEnableTabLayout(true);
                // applyNavBar reads this flag to decide whether to add the default back item.
                showBackButton = !uiConfig.hideBackButton;
                this.titleBar.setEnableTabLayout(true);
                this.titleBar.setDividerLineVisible(!uiConfig.hideDividerLine);
            }
            showUnderStatusBar = uiConfig.showUnderStatusBarInAndroid;
        } else {
            Logger.logInfo(logTag, "no scheme config");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarOverlay();
    }

    private void applyStatusBarOverlay(){
        // Applied on every resume when the config asked for content drawn under the status bar.
        if(showUnderStatusBar){
            ImmersionStatusBar.setTransparentStatusBar(getWindow());
        }
    }

    //处理tab指定显示的情况
    private void setupViewPager() {
        if (viewPager == null) {
            return;
        }
        // Keeps up to two pages on each side of the current one attached, so nearby tabs keep
        // their Weex instances while the user switches.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabWeexPagerAdapter(this, getSupportFragmentManager(), tabConfigList);
        viewPager.setAdapter(pagerAdapter);
        // No smooth scroll on first display. selectedPosition is still -1, so any in-range index
        // is applied. An index at or past the adapter's count (for example, selectedIndex 5 with 3
        // tabs) is ignored, and no tab is selected.
        selectTab(findSelectedTabIndex(), false);
    }

    /**
     * 查找显示的选项卡index
     *
     * @return Tab选项卡
     */
    private int findSelectedTabIndex() {
        // A name match wins over selectedIndex. For example, selectedPage "Home" with pageNames
        // [feed, home] returns 1, and a name that matches no tab returns selectedIndex. The result
        // is not range-checked here; selectTab does that.
        int defaultIndex = schemeConfig != null ? schemeConfig.selectedIndex : 0;
        if (!TextUtils.isEmpty(selectedPageName)) {
            if (schemeConfig == null || schemeConfig.tabConfigList == null) {
                return defaultIndex;
            }
            List<TabWeexSchemeConfig.TabConfig> list = schemeConfig.tabConfigList;
            for (int i = 0; i < list.size(); i++) {
                if (selectedPageName.equalsIgnoreCase(list.get(i).pageName)) {
                    Logger.logInfo(logTag, "select page:" + selectedPageName + "  index:" + i);
                    return i;
                }
            }
        }
        return defaultIndex;
    }

    private void setupTabLayout() {
        // Requires titleBar to be set by this point. Without a tab layout, the pager still works
        // but has no tab strip.
        tabLayout = titleBar.getTabLayout();
        if (tabLayout == null) {
            Logger.logError(logTag, "tab layout==null");
            return;
        }

        if (titleBar instanceof WatlasColorfulTitleBar) {
            ((WatlasColorfulTitleBar) titleBar).setTabCount(tabConfigList == null ? 0 : tabConfigList.size());
        }

        tabLayout.setButtonLayout(R.layout.item_segmented_tab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new SegmentedTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final int position) {
                // Tab clicks go through selectTab, which ignores the already selected position.
                selectTab(position, false);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the tab that is already selected scrolls its page to the top if the
                // fragment implements IGoTopAndRefresh.
                TabWeexFragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null && fragment instanceof IGoTopAndRefresh) {
                    ((IGoTopAndRefresh) fragment).scrollToTop();
                }
            }
        });
    }

    private void selectTab(int selectedPosition, boolean smoothScroll) {
        Logger.logInfo(logTag, "selected TAB, new position:" + selectedPosition + "  smoothScroll:" + smoothScroll);
        // Ignores the call if there is no adapter, the position is already selected, or the
        // position is outside 0..count-1. Nothing is stored in those cases.
        if (pagerAdapter == null || this.selectedPosition == selectedPosition
                || selectedPosition >= pagerAdapter.getCount() || selectedPosition < 0) {
            return;
        }
        // Stored before the loop because the loop compares each index against the field.
        this.selectedPosition = selectedPosition;
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedPosition, smoothScroll);
            int count = pagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // Null fragments are skipped and get no delegator or notification in this pass.
                TabWeexFragment fragment = pagerAdapter.getFragment(i);
                if (fragment != null) {
                    // Only the selected fragment gets this activity as its delegator, so only its
                    // nav bar calls reach the shared title bar. The others fall back to their base
                    // handling.
                    ITitleBarFeature titleBarFeatureDelegator = i == this.selectedPosition ? this : null;
                    fragment.setTitleBarFeatureDelegator(titleBarFeatureDelegator);
                    if (i == this.selectedPosition) {
                        applyNavBar(fragment);
                        fragment.notifyTabViewSelected();
                    } else {
                        fragment.notifyTabUnselected();
                    }
                }
            }
            // Tracking happens only when a viewPager exists, together with the page switch.
            trackTabPage(selectedPosition);
        }
    }

    protected NavBarItem createBackNavItem() {
        // Text item whose content is the back icon-font string. Its id is backItemId so that
        // leftMenuClickListener recognises it.
        NavBarItem item = new NavBarItem();
        item.id = backItemId;
        item.type = NavBarItem.NAV_BAR_TYPE_TEXT;
        item.content = getString(R.string.icon_font_watlas_back);
        return item;
    }

    /**
     * The click map carries the clicked NavBarItem under "item". The back item finishes the
     * activity. Any other left click, including one with a null map, is fired to the current
     * fragment as "navbar::left-item-click".
     */
    private IWatlasTitleBarMenuClickListener leftMenuClickListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> item) {
            if (item != null) {
                Object clickedItem = item.get("item");
                if (clickedItem != null && clickedItem instanceof NavBarItem) {
                    NavBarItem navItem = (NavBarItem) clickedItem;
                    if (backItemId.equalsIgnoreCase(navItem.id)) {
                        finish();
                        return;
                    }
                }
            }
            TabWeexFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.fireGlobalEvent("navbar::left-item-click", item);
            }
        }
    };

    /**
     * Right clicks always go to the current fragment as "navbar::right-item-click", with the click
     * map unchanged.
     */
    private IWatlasTitleBarMenuClickListener rightMenuClickListener = new IWatlasTitleBarMenuClickListener() {
        @Override
        public void onMenuClicked(Map<String, Object> item) {
            TabWeexFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.fireGlobalEvent("navbar::right-item-click", item);
            }
        }
    };

    /**
     * If the fragment has not set left items or a nav bar itself and the back button is enabled,
     * the left list becomes just the back item. Otherwise the fragment's model, possibly null, is
     * passed on as it is.
     */
    private void applyNavBar(TabWeexFragment fragment) {
        if (titleBar != null && fragment != null) {
            NavBarModel model = fragment.getNavBarModel();
            if (!fragment.hasSetLeftTitle() && showBackButton) {
                if (model == null) {
                    model = new NavBarModel();
                }
                // getNavBarModel returns the fragment's own field, so this also changes the model
                // stored in the fragment. A model created here because the fragment had none is
                // not stored back.
                model.left = new ArrayList<>();
                model.left.add(createBackNavItem());
                Logger.logInfo(logTag, "set default back button");
            }
            titleBar.setNavBar(model, leftMenuClickListener, rightMenuClickListener);
        }
    }

    private void trackTabPage(int position) {
        if (tabConfigList != null && position >= 0 && position < tabConfigList.size()) {
            // The tab's configured utPageName becomes what getUTPageName returns, and then
            // utCallback.onPause is called.
            utPageName = tabConfigList.get(position).utPageName;
            utCallback.onPause();
        }
    }

    @Override
    public String getUTPageName() {
        return utPageName;
    }

    private TabWeexFragment getCurrentFragment() {
        // Returns null while no tab is selected or the adapter is not set.
        if (pagerAdapter != null && selectedPosition >= 0 && selectedPosition < pagerAdapter.getCount()) {
            return pagerAdapter.getFragment(selectedPosition);
        }
        return null;
    }

    @Override
    public void setNavBar(String navJson) {
        // Reached through the selected fragment's delegator. The fragment has already parsed the
        // same JSON into its own model, and here it is parsed again for the title bar.
        NavBarModel model = JsonUtils.parseObject(navJson, NavBarModel.class);
        if (titleBar != null) {
            titleBar.setNavBar(model, leftMenuClickListener, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarTitle(NavBarItem item) {
        if (titleBar != null) {
            titleBar.setNavBarTitle(item);
        }
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> list) {
        if (titleBar != null) {
            titleBar.setNavBarRightItemList(list, rightMenuClickListener);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> list) {
        if (titleBar != null) {
            titleBar.setNavBarLeftItemList(list, leftMenuClickListener);
        }
    }

    @Override
    protected int getExitAnimation() {
        int slideOutAnim = R.anim.slide_out_right;
        switch (animationType) {
            case DEFAULT:
            case LEFT_RIGHT:
                slideOutAnim = R.anim.slide_out_right;
                break;
            case UP_DOWN:
                slideOutAnim = R.anim.slide_out_bottom;
                break;
        }
        return slideOutAnim;
    }

    @Override
    protected int getEnterAnimation() {
        int slideInAnim = R.anim.slide_in_right;
        switch (animationType) {
            case DEFAULT:
            case LEFT_RIGHT:
                slideInAnim = R.anim.slide_in_right;
                break;
            case UP_DOWN:
                slideInAnim = R.anim.slide_in_bottom;
                break;
        }
        return slideInAnim;
    }

    @Override
    public boolean shouldSkipPage() {
        return true;
    }
}
