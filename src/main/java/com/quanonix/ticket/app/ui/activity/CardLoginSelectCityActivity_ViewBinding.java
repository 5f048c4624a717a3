/*
 * Binds the activity's four annotated view fields to views in the given root and routes
 * refresh-button clicks to onClickRefreshBtn through a debouncing listener. unbind reverses this
 * and may run only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class CardLoginSelectCityActivity_ViewBinding implements Unbinder {
    private CardLoginSelectCityActivity target;

    private View refreshBtView;

    @UiThread
    public CardLoginSelectCityActivity_ViewBinding(CardLoginSelectCityActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardLoginSelectCityActivity_ViewBinding(final CardLoginSelectCityActivity target, View source) {
        this.target = target;

        View view;
        target.ifrErrorImg = Utils.findRequiredViewAsType(source, R.id.ifr_error_img, "field 'ifrErrorImg'", ImageView.class);
        target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
        target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'", Button.class);
        // The button is kept so unbind can detach its listener.
        refreshBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefreshBtn();
            }
        });
        target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardLoginSelectCityActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because target was cleared by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ifrErrorImg = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;
        target.ifrRefreshLayout = null;

        // Removing the listener stops a late click from reaching an activity whose fields are now
        // null.
        refreshBtView.setOnClickListener(null);
        refreshBtView = null;

    }
}
