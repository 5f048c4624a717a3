/*
 * Declares the film detail header binding: a back button, a divider, the header layout, and title
 * and subtitle text views. It also holds bindable title, subtitle and click listener values whose
 * setters subclasses supply. The static inflate and bind methods target
 * include_header_film_detail, and the overloads without a DataBindingComponent use
 * DataBindingUtil's default one.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderFilmDetailBinding extends ViewDataBinding {

    @NonNull
    public final IconfontTextView backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Title, subtitle and listener are stored by the subclass setters and returned unchanged by
     * the getters; which views they reach is left to the implementing class.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Each view argument is stored as given in a final field, so a binding's views stay fixed for
     * its lifetime.
     */
    protected HeaderFilmDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.quanonix.ticket.common.widget.IconfontTextView backButton
        , View divider
        , RelativeLayout headerLayout
        , TextView titleView
        , TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setSubtitle(@Nullable String subtitle);
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates include_header_film_detail against root; with attachToRoot false, the view only
        // takes root's layout parameters.
        return (HeaderFilmDetailBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_film_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller attaches the returned root view itself.
        return (HeaderFilmDetailBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_film_detail, null, false, bindingComponent);
    }
    public static HeaderFilmDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderFilmDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from include_header_film_detail rather than creating one.
        return (HeaderFilmDetailBinding)bind(bindingComponent, view, com.quanonix.ticket.R.layout.include_header_film_detail);
    }
}
