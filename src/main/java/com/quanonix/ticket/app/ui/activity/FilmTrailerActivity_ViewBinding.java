/*
 * Binds the trailer screen's surface view and progress bar into FilmTrailerActivity fields and
 * clears them again on unbind. unbind may run only once, because a second call throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class FilmTrailerActivity_ViewBinding implements Unbinder {
    private FilmTrailerActivity target;

    @UiThread
    public FilmTrailerActivity_ViewBinding(FilmTrailerActivity target) {
        // The decor view is used as the root, so both ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmTrailerActivity_ViewBinding(FilmTrailerActivity target, View source) {
        this.target = target;
        // Throws if either id is missing under source or the view is of the wrong class.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.aft_suface, "field 'surfaceView'", SurfaceView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.aft_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmTrailerActivity target = this.target;
        // A null target means unbind already ran, and that case falls through to the exception.
        if (target != null) {
            this.target = null;
            target.surfaceView = null;
            target.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
