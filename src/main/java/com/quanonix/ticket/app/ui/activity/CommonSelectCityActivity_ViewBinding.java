/*
 * Binds the city search screen's views to the activity and sends refresh button taps to
 * onClickRefreshBtn. The one-argument constructor binds against the window's decor view, and the
 * two-argument one against any given root. unbind reverses the binding and may be called only once
 * per binding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Connects the search result list, the back icon, the error-panel views and the refresh click to
 * the activity. Every view is required, and a missing id throws during binding.
 */
public class CommonSelectCityActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; it is set to null on unbind, which is how a
     * second unbind is caught.
     */
    private CommonSelectCityActivity target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View refreshBtView;

    @UiThread
    public CommonSelectCityActivity_ViewBinding(CommonSelectCityActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonSelectCityActivity_ViewBinding(final CommonSelectCityActivity target, View source) {
        this.target = target;

        View view;
        target.searchCityLv = Utils.findRequiredViewAsType(source, R.id.searchCityLv, "field 'searchCityLv'", ListView.class);
        target.ihbBtBack = Utils.findRequiredViewAsType(source, R.id.ihb_bt_back, "field 'ihbBtBack'", IconfontTextView.class);
        target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", LinearLayout.class);
        target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
        // Fetched as a plain View because the same view serves the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
        target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'", Button.class);
        refreshBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefreshBtn();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonSelectCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call fails the null check above.
        this.target = null;

        target.searchCityLv = null;
        target.ihbBtBack = null;
        target.ifrRefreshLayout = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;

        // Detaching the listener stops the button from keeping a reference to the unbound
        // activity.
        refreshBtView.setOnClickListener(null);
        refreshBtView = null;
    }
}
