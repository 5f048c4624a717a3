/*
 * Typed view holder for the activity_buy_level layout. It exposes the layout's container, grid,
 * list, title view and nested header binding as final fields, and keeps three bindable values
 * (skin, title, view model) whose setters are left to a subclass. The static inflate and bind
 * methods all resolve to DataBindingUtil or ViewDataBinding.bind with R.layout.activity_buy_level
 * and cast the result, so callers obtain an instance through them rather than by construction.
 * Each getter returns the last value handed to its setter, or null before any setter call.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PayLevelViewModel;
import com.quanonix.ticket.app.ui.widget.ScrollGridView;
import com.quanonix.ticket.app.ui.widget.ScrollListView;

public abstract class BuyLevelBinding extends ViewDataBinding {
    /**
     * Bindable values read by the layout; they are written only through the subclass setters and
     * stay null until set.
     */
    @Bindable
    protected Skin mSkin;
    @Bindable
    protected String mTitle;
    @Bindable
    protected PayLevelViewModel mViewModel;
    @NonNull
    public final LinearLayout levelContainer;
    @NonNull
    public final ScrollGridView levelGrid;
    @NonNull
    public final ScrollListView levelList;
    @NonNull
    public final MvvmHeaderBackBinding header;
    @NonNull
    public final TextView titleView;

    /**
     * Receives the views the subclass has already located and stores them; _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    protected BuyLevelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout levelContainer, ScrollGridView levelGrid, ScrollListView levelList, MvvmHeaderBackBinding header, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelContainer = levelContainer;
        this.levelGrid = levelGrid;
        this.levelList = levelList;
        this.header = header;
        // Registers the included header binding with this binding as its container, so the header
        // is tied to this binding rather than standing alone.
        setContainedBinding(this.header);
        this.titleView = titleView;
    }
    public abstract void setSkin(@Nullable Skin skin);
    @Nullable
    public Skin getSkin() {
        return mSkin;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setViewModel(@Nullable PayLevelViewModel viewModel);
    @Nullable
    public PayLevelViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static BuyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BuyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BuyLevelBinding) DataBindingUtil.inflate(inflater, R.layout.activity_buy_level, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the returned root view is not attached anywhere.
     */
    @NonNull
    public static BuyLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BuyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (BuyLevelBinding) DataBindingUtil.inflate(inflater, R.layout.activity_buy_level, null, false, bindingComponent);
    }
    /**
     * The view must have been inflated from activity_buy_level, because the lookup is keyed by
     * that layout id.
     */
    public static BuyLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BuyLevelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (BuyLevelBinding)bind(bindingComponent, view, R.layout.activity_buy_level);
    }
}
