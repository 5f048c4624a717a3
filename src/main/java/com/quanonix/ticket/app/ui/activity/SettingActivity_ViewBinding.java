/*
 * Wires six views of SettingActivity's layout to its click handlers and removes those links on
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each view by id, stores it in a field and attaches a
 * DebouncingOnClickListener that calls the matching activity method. unbind may run only once, and
 * it clears the target, every listener and every stored view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View cleanCacheLayout;
    private View modifyPassLayout;
    private View setUrlButton;
    private View watlasDebugButton;
    private View problemLayout;
    private View logoutButton;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The activity's content must already be set, since every view is looked up under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and uses the description
        // string to name the handler that needed it.
        view = Utils.findRequiredView(source, R.id.as_clean_cache_layout, "method 'onCleanCacheClick'");
        cleanCacheLayout = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the current one, so a double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanCacheClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_modify_pass, "method 'onModifyPassClick'");
        modifyPassLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyPassClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_seturl, "method 'onSetUrlClick'");
        setUrlButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetUrlClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_watlas_debug, "method 'onGo2WatlasDebug'");
        watlasDebugButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGo2WatlasDebug();
            }
        });

        view = Utils.findRequiredView(source, R.id.as_problem_layout, "method 'onClickProblem'");
        problemLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProblem();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
        logoutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous classes that capture target, so the views
        // no longer keep the activity reachable.
        cleanCacheLayout.setOnClickListener(null);
        cleanCacheLayout = null;
        modifyPassLayout.setOnClickListener(null);
        modifyPassLayout = null;
        setUrlButton.setOnClickListener(null);
        setUrlButton = null;
        watlasDebugButton.setOnClickListener(null);
        watlasDebugButton = null;
        problemLayout.setOnClickListener(null);
        problemLayout = null;
        logoutButton.setOnClickListener(null);
        logoutButton = null;
    }
}
