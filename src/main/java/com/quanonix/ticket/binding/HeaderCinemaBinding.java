/*
 * Exposes the views of the include_header_cinema layout (screen and search icon buttons, a
 * location button inside its LinearLayout, a Toolbar and a title TextView) plus one bindable
 * variable, the skin. The inflate and bind overloads all resolve to DataBindingUtil or
 * ViewDataBinding with R.layout.include_header_cinema and cast the result to this type. setSkin is
 * abstract; HeaderCinemaBindingImpl stores the value in the protected skin field returned by
 * getSkin and rebinds the toolbar background from it.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderCinemaBinding extends ViewDataBinding {
    @NonNull
    public final IconfontTextView cinemaScreenButton;
    @NonNull
    public final IconfontTextView cinemaSearchButton;
    @NonNull
    public final TextView locationButton;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    /**
     * Null until setSkin is called; getSkin returns the last value stored.
     */
    @Bindable
    protected Skin skin;

    /**
     * The six view references are fixed here from the slots the subclass maps; the subclass passes
     * 0 observable registration slots.
     */
    protected HeaderCinemaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IconfontTextView cinemaScreenButton
        , IconfontTextView cinemaSearchButton
        , TextView locationButton
        , LinearLayout locationLayout
        , Toolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cinemaScreenButton = cinemaScreenButton;
        this.cinemaSearchButton = cinemaSearchButton;
        this.locationButton = locationButton;
        this.locationLayout = locationLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    @NonNull
    public static HeaderCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the new view is added to root; root also supplies the layout
        // parameters for the inflated view.
        return (HeaderCinemaBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_cinema, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderCinemaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Detached inflation: there is no parent view group and no parent layout parameters.
        return (HeaderCinemaBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_cinema, null, false, component);
    }
    public static HeaderCinemaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderCinemaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated include_header_cinema hierarchy instead of inflating a new
        // one; the one-argument form supplies the default component.
        return (HeaderCinemaBinding)bind(component, view, R.layout.include_header_cinema);
    }
}
