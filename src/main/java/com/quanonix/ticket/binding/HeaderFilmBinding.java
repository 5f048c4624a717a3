/*
 * Holds the six views of the film header (two buttons, the film-mode icon, the location text, its
 * layout and the outer container) plus a bindable skin whose setter the subclass supplies. The
 * static inflate and bind methods create or wrap a binding for include_header_film, and they use
 * DataBindingUtil's default component when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderFilmBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, in the order the implementing
     * class passes its binding slots.
     */
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final IconfontTextView filmModeButton;
    @NonNull
    public final MarqueeTextViewEx locationButton;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Protected so the subclass setter can store it; getSkin only returns it.
     */
    @Bindable
    protected com.quanonix.ticket.app.base.Skin mSkin;
    protected HeaderFilmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button firstButton
        , Button secondButton
        , IconfontTextView filmModeButton
        , MarqueeTextViewEx locationButton
        , LinearLayout locationLayout
        , LinearLayout containerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.filmModeButton = filmModeButton;
        this.locationButton = locationButton;
        this.locationLayout = locationLayout;
        this.containerLayout = containerLayout;
    }
    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);
    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }
    @NonNull
    public static HeaderFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // added to it.
        return (HeaderFilmBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_film, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderFilmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give a detached root view with no parent layout parameters.
        return (HeaderFilmBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_film, null, false, bindingComponent);
    }
    public static HeaderFilmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderFilmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderFilmBinding)bind(bindingComponent, view, com.quanonix.ticket.R.layout.include_header_film);
    }
}
