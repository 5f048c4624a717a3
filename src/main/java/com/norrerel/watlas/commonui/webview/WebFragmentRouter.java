package com.norrerel.watlas.commonui.webview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrerel.watlas.commonui.framework.fragment.WatlasFragment;
import com.norrerel.watlas.commonui.webview.single.WindvaneFragment;
import com.norrerel.watlas.commonui.webview.tab.TabWindvaneFragment;

/**
 * Picks the fragment that shows a web page: WindvaneFragment for a page of its own,
 * TabWindvaneFragment for a page in a tab (both on the system web view core).
 */
public class WebFragmentRouter {

    public static String getFragmentClassName(String url) {
        return TabWindvaneFragment.class.getName();
    }

    public static WatlasFragment create(FragmentActivity activity, String url, Bundle params) {
        return (WatlasFragment) Fragment.instantiate(activity, WindvaneFragment.class.getName(), params);
    }
}
