/*
 * Wires the header back button of a LoginBaseActivity to onHeaderBackClick through a debouncing
 * click listener, and removes that listener on unbind. A second unbind throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class LoginBaseActivity_ViewBinding implements Unbinder {
    private LoginBaseActivity target;
    /**
     * Kept only so unbind can detach the listener, because the button is not stored on the
     * activity.
     */
    private View viewHeaderBack;

    @UiThread
    public LoginBaseActivity_ViewBinding(LoginBaseActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBaseActivity_ViewBinding(final LoginBaseActivity target, View source) {
        this.target = target;
        // Throws at bind time when the layout has no btn_header_back.
        View view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onHeaderBackClick'");
        this.viewHeaderBack = view;
        // The final copy is what the anonymous listener captures.
        final LoginBaseActivity loginBaseActivity = target;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginBaseActivity.onHeaderBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // No local copy of target is needed here, because no activity field has to be cleared; the
        // null check alone detects a repeat call.
        if (this.target != null) {
            this.target = null;
            // The listener is removed so the button no longer calls into the unbound activity.
            this.viewHeaderBack.setOnClickListener(null);
            this.viewHeaderBack = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
