/*
 * Hosts a segmented tab bar over a ViewPager whose pages are web fragments built from a JSON tab
 * list in the launch extras. onCreate parses the extras first, because pager setup reads the
 * parsed tabs and the start index, and it wires the pager before the tab bar, which links itself
 * to the pager. The page listener keeps selectedIndex current, and the share click uses it to
 * reach the visible page. The activity passes itself to the adapter as the title-bar delegator, so
 * tab pages forward nav-bar requests here, where only the right-hand item is acted on.
 */
package com.norrerel.watlas.commonui.webview.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ali.yulebao.utils.Logger;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.commonui.AppResources;
import com.norrerel.watlas.commonui.framework.activity.WatlasNoTitleNoEmptyActivity;
import com.norrerel.watlas.commonui.tabcontainer.TabTitleModel;
import com.norrerel.watlas.commonui.webview.BaseWindvaneFragment;
import com.norrerel.watlas.util.HexCharUtils;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;
import com.norrerel.watlas.widget.widget.IconFontTextView;

import java.util.List;

/**
 * Tab容器Activity
 */
@Deprecated
@Route(path = "/watlas/tabWindvane")
public class TabWindvaneActivity extends WatlasNoTitleNoEmptyActivity implements ITitleBarFeature {
    private static final String TAG = "TabWindvaneActivity";

    ViewPager viewPager;

    SegmentedTabLayout tabLayout;

    private TabPagerAdapter pagerAdapter;
    /**
     * Stays null when the intent has no extras, which gives the adapter zero pages.
     */
    private List<TabTitleModel> tabTitles;

    /**
     * Start page from the extras, then updated on every page change; it is the page that share
     * clicks target.
     */
    private int selectedIndex = 0;

    /**
     * The single right-hand nav-bar button; it is shown only after a right item arrives.
     */
    private IconFontTextView shareIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_tab_windvane_layout);

        parseIntent();
        initViews();
    }

    private void initViews() {
        tabLayout = (SegmentedTabLayout)findViewById(AppResources.id.tab_layout);
        viewPager = (ViewPager) findViewById(AppResources.id.tab_viewpager);

        shareIcon = findViewById(AppResources.id.v_share);
        findViewById(AppResources.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pager needs its adapter before setupTabs links the tab bar to it.
        setupViewPager();
        setupTabs();
    }

    private void parseIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return ;
        }
        Bundle bundle = getIntent().getExtras();
        // Tab definitions arrive as a JSON array string under "titles".
        final String jsonTabs = bundle.getString("titles");
        tabTitles = JsonUtils.parseArray(jsonTabs, TabTitleModel.class);

        try {
            // The start index arrives as a string; a non-numeric value such as "abc" falls back to
            // page 0.
            selectedIndex = Integer.valueOf(bundle.getString("selectionTitle", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            selectedIndex = 0;
        }
    }

    private void setupTabs() {
        tabLayout.setButtonLayout(AppResources.layout.item_segmented_tab);
        tabLayout.setupWithViewPager(viewPager);
        // Tab taps move the pager with a smooth scroll; reselect and unselect are ignored.
        tabLayout.setOnTabSelectedListener(new SegmentedTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index, true);
            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }
        });
    }

    private void setupViewPager() {
        if (viewPager == null) {
            return ;
        }
        // Keeps two pages on each side of the current one alive, so up to five web pages can stay
        // loaded at once.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, TabWindvaneFragment.class.getName(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Keeps selectedIndex in step with both swipes and tab taps, so later share clicks
                // reach the visible page.
                if (selectedIndex != index) {
                    selectedIndex = index;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // select proper tab
        selectTab(selectedIndex);

    }


    private void selectTab(int index) {
        // Jumps without animation, so the initial tab appears directly.
        viewPager.setCurrentItem(index, false);
    }



    @Override
    protected int getExitAnimation() {
        return AppResources.anim.slide_out_right;
    }

    @Override
    protected int getEnterAnimation() {
        return AppResources.anim.slide_in_right;
    }


    @Override
    public void setNavBar(String data) {
        // Whole nav-bar configurations, left items and titles from tab pages are only logged in
        // this activity.
        Logger.log(TAG, "not supported yet");
    }

    @Override
    public void setNavBarRightItem(List<NavBarItem> items) {
        // A null list or a missing icon view leaves the button unchanged; otherwise it is hidden
        // first and stays hidden for an empty list or a null first item.
        if (items == null || shareIcon == null) { return;}
        shareIcon.setVisibility(View.GONE);
        // Only the first right item is shown; any later items are ignored.
        final NavBarItem item = items.isEmpty() ? null : items.get(0);
        if (item == null) return;
        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setText(processNavBarContent(item.type, item.content));
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerAdapter != null) {
                    // getItem builds the page's fragment if it does not exist yet. The event is
                    // posted only when that fragment is a BaseWindvaneFragment.
                    Fragment f = pagerAdapter.getItem(selectedIndex);
                    if (f != null && f instanceof BaseWindvaneFragment) {
                        ((BaseWindvaneFragment) f).postEvent("MVPNavBar.menuItem.clicked", JsonUtils.toJsonString(item));
                    }

                }
            }
        });
        // Text labels get size 15 and icon-font glyphs size 18, in scaled pixels as
        // TextView.setTextSize uses; other types keep the current size.
        if (item.type == NavBarItem.NAV_BAR_TYPE_TEXT) {
            shareIcon.setTextSize(15);
        } else if(item.type == NavBarItem.NAV_BAR_TYPE_ICONFONT) {
            shareIcon.setTextSize(18);
        }
    }

    @Override
    public void setNavBarLeftItem(List<NavBarItem> items) {
        Logger.log(TAG, "not supported yet");
    }

    @Override
    public void setNavBarTitle(NavBarItem titleItem) {
        Logger.log(TAG, "not supported yet");
    }

    // type 1: icon font hex code, type 3: plain text
    private String processNavBarContent(int type, String content) {
        // Empty content and unknown types both give an empty label; icon-font content goes through
        // HexCharUtils to produce the glyph text.
        if (TextUtils.isEmpty(content)) return "";
        if (type == NavBarItem.NAV_BAR_TYPE_ICONFONT) {
            return HexCharUtils.parseHexChar(content);
        } else if (type == NavBarItem.NAV_BAR_TYPE_TEXT) {
            return content;
        }
        return "";
    }
}
