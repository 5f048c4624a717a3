/*
 * Connects CinemaMapActivity's back button. The constructor finds btn_header_left under the decor
 * view unless another root is passed, and gives it a debouncing click listener that calls
 * onClickBackBtn. unbind removes that listener.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class CinemaMapActivity_ViewBinding implements Unbinder {
    private CinemaMapActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view.
     */
    private View headerLeftView;

    @UiThread
    public CinemaMapActivity_ViewBinding(CinemaMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CinemaMapActivity_ViewBinding(final CinemaMapActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btn_header_left.
        view = Utils.findRequiredView(source, R.id.btn_header_left, "method 'onClickBackBtn'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBackBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CinemaMapActivity target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
