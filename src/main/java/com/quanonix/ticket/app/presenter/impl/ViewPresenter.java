package com.quanonix.ticket.app.presenter.impl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Holds a presenter's screen weakly: the screen attaches itself when it is created and detaches
 * when it is destroyed; calls made on a detached presenter find no view.
 */
public abstract class ViewPresenter<V> {
    private WeakReference<V> viewRef;
    protected Activity activity;
    protected Context context;

    protected void attach(V view) {
        viewRef = view == null ? null : new WeakReference<>(view);
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
        }
        context = activity;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        activity = null;
        context = null;
    }
}
