/*
 * Declares the views a film stills layout exposes, for a subclass to find and pass in. The
 * protected constructor forwards the observed-field count to ViewDataBinding and stores each given
 * view in a public final field; it does no view lookup or binding of its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Base of FilmStillsBindingImpl: the views it maps and the variables it binds.
 */
public abstract class IncludePhotoHorizontalMvvmBinding extends ViewDataBinding {

    @NonNull
    public final IconfontTextView icBtnRight;
    @NonNull
    public final LinearLayout layoutFilmStills;
    @NonNull
    public final HorizontalScrollView layoutFilmStillsHsv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout layoutStgimgsHeader;
    @NonNull
    public final TextView tvStgimgsNumber;
    @NonNull
    public final TextView tvStillHeaderName;

    /**
     * localFieldCount goes straight to ViewDataBinding and fixes how many observable slots the
     * subclass can register.
     */
    protected IncludePhotoHorizontalMvvmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, IconfontTextView icBtnRight, LinearLayout layoutFilmStills, HorizontalScrollView layoutFilmStillsHsv, LinearLayout rootLayout, RelativeLayout layoutStgimgsHeader, TextView tvStgimgsNumber, TextView tvStillHeaderName) {
        super(bindingComponent, root, localFieldCount);
        // These assignments run after the super call, so the view fields are still unset while the
        // base constructor runs.
        this.icBtnRight = icBtnRight;
        this.layoutFilmStills = layoutFilmStills;
        this.layoutFilmStillsHsv = layoutFilmStillsHsv;
        this.rootLayout = rootLayout;
        this.layoutStgimgsHeader = layoutStgimgsHeader;
        this.tvStgimgsNumber = tvStgimgsNumber;
        this.tvStillHeaderName = tvStillHeaderName;
    }

}
