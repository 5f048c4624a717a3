/*
 * Builds and configures the app's empty-state view: a white background plus four EmptyInfo
 * entries, each pairing a message, an optional button text and an icon.
 */
package com.norrerel.watlas.util;

import android.content.Context;

import com.norrerel.watlas.AppResources;
import com.norrerel.watlas.widget.widget.emptyview.EmptyInfo;
import com.norrerel.watlas.widget.widget.emptyview.EmptyView;

public class EmptyViewUtils {

    public static void setupEmptyView(final EmptyView emptyView) {
        // A null view is ignored.
        if (emptyView != null) {

            emptyView.setBackgroundColor(emptyView.getContext().getResources().getColor(AppResources.ColorRes.white));
            // Entries are passed in the order no data, error, loading, no network, going by their
            // string resources; only the error entry has a button text, and the others pass -1.
            emptyView.setEmptyInfo
                    (new EmptyInfo(AppResources.StringRes.empty_info_no_data,-1, AppResources.DrawableRes.ic_empty),
                            new EmptyInfo(AppResources.StringRes.empty_info_error, AppResources.StringRes.empty_info_btn_refresh, AppResources.DrawableRes.ic_empty_view_refresh),
                            new EmptyInfo(AppResources.StringRes.empty_info_loading,-1, AppResources.DrawableRes.ic_empty_view_refresh),
                            new EmptyInfo(AppResources.StringRes.empty_info_no_net,-1, AppResources.DrawableRes.ic_empty));
        }
    }

    public static EmptyView createEmptyView(final Context context) {
        final EmptyView emptyView = new EmptyView(context);
        setupEmptyView(emptyView);
        return emptyView;
    }

}
