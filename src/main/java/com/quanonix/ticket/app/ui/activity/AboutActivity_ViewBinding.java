/*
 * Connects AboutActivity's version_layout view to its onUpdateClick handler and disconnects it
 * again. The constructor finds the view under the given root, keeps it, and installs a debounced
 * click listener that forwards to the target. unbind clears both the target and the listener and
 * may run only once.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Kept so that unbind can remove the listener from the same view it was installed on.
     */
    private View view2131297998;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no root given, lookups search the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if version_layout is missing; the text names the method that
        // needed it, for the error message.
        view = Utils.findRequiredView(source, R.id.version_layout, "method 'onUpdateClick'");
        view2131297998 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one update
        // check rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // target doubles as the "still bound" flag: it is nulled below, so a second unbind call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is removed so that the view no longer holds a reference to the activity
        // through the anonymous class.
        view2131297998.setOnClickListener(null);
        view2131297998 = null;
    }
}
