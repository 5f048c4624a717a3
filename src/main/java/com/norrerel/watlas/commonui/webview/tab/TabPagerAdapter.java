/*
 * Supplies a ViewPager with one web fragment per tab entry, building each one on first request and
 * reusing it afterwards. getItem delegates to getOrCreateFragment, which reads the entry's url,
 * asks WebFragmentRouter for a fragment class, instantiates it with the url as an argument, hands
 * it the shared title-bar delegator and caches it by position. Page count and titles are read from
 * the same list, so they follow its current size.
 */
package com.norrerel.watlas.commonui.webview.tab;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.commonui.tabcontainer.TabTitleModel;
import com.norrerel.watlas.commonui.webview.WebFragmentRouter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab entries, held by reference; a null list gives zero pages.
     */
    private List<TabTitleModel> tabTitles;
    private Context context;
    /**
     * Created fragments indexed by page position; positions not yet built hold null.
     */
    private List<Fragment> fragments;
    private String pageUrl;
    /**
     * Given to each created tab fragment so its nav-bar calls can be redirected; may be null.
     */
    private ITitleBarFeature titleBarFeatureDelegator;


    public TabPagerAdapter(@NonNull FragmentManager fm,
                           @NonNull Context context,
                           @NonNull List<TabTitleModel> titles,
                           @NonNull String pageUrl,
                           ITitleBarFeature titleBarFeatureDelegator
    ) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.context = context;
        this.tabTitles = titles;
        this.pageUrl = pageUrl;
        this.titleBarFeatureDelegator = titleBarFeatureDelegator;
    }

    @Override
    public Fragment getItem(int position) {
        return getOrCreateFragment(position);
    }

    private Fragment getOrCreateFragment(int position) {
        Fragment fragment = null;
        // A position past the end of the cache makes get throw; the exception is swallowed so the
        // slot counts as empty and the fragment is built below.
        try {
            fragment = fragments.get(position);
        } catch (Exception e) {
        }
        if (fragment != null) {
            return fragment;
        }
        if (tabTitles != null && position >= 0 && position < tabTitles.size()) {
            final TabTitleModel titleItem = tabTitles.get(position);
            if (titleItem != null) {
                final String url = titleItem.url;
                final Bundle bundle = new Bundle();
                bundle.putString("url", url);
                String fragmentName = WebFragmentRouter.getFragmentClassName(url);
                // Creates the class reflectively with the bundle as its arguments, so the page
                // finds its url under the "url" key.
                fragment = Fragment.instantiate(context, fragmentName, bundle);
                // Only the two tab fragment types receive the delegator; any other class returned
                // by the router is used without one.
                if (fragment instanceof TabWindvaneUcFragment) {
                    TabWindvaneUcFragment ucFragment = (TabWindvaneUcFragment)fragment;
                    ucFragment.setTitleBarFeatureDelegator(titleBarFeatureDelegator);
                } else if (fragment instanceof TabWindvaneFragment){
                    TabWindvaneFragment systemFragment = (TabWindvaneFragment)fragment;
                    systemFragment.setTitleBarFeatureDelegator(titleBarFeatureDelegator);
                }
                // Pads the cache with nulls so set cannot throw, e.g. an empty cache and position
                // 2 get three nulls before index 2 is set.
                while (fragments.size() <= position) {
                    fragments.add(null);
                }
                fragments.set(position, fragment);
            }
        }
        // Null for an out-of-range position or a null entry, and nothing is cached in that case.
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";

        if (tabTitles != null && position >= 0 && position < tabTitles.size()) {
            final TabTitleModel titleItem = tabTitles.get(position);
            if (titleItem != null) {
                 title = titleItem.name;
            }
        }

        return title;
    }

    @Override
    public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
    }
}
