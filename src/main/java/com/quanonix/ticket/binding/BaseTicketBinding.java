/*
 * Declares the views and variables that ScrollListMvvmBinding maps and binds: a scrolling point
 * list, a points text, a scroll view and an included header binding, plus the header, subtitle,
 * skin and MyPointsViewModel variables. Each getter returns its protected field, and only the
 * abstract setters of a subclass can assign those fields and schedule a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScrollListMvvmBinding: the views it maps and the variables it binds.
 */
public abstract class BaseTicketBinding extends ViewDataBinding {

    /**
     * The point list widget handed in by the subclass constructor.
     */
    @NonNull
    public final com.quanonix.ticket.app.ui.widget.ScrollListView mPointList;
    @NonNull
    public final android.widget.TextView mPointsText;
    @NonNull
    public final android.widget.ScrollView ampScrollView;
    /**
     * Binding of the included header layout, held as a field so its views stay reachable.
     */
    @NonNull
    public final com.quanonix.ticket.binding.MvvmHeaderEnsureBackBinding mHeaderEnsureBack;
    /**
     * Header text variable; stays null until a subclass setter stores a value.
     */
    @Nullable
    protected java.lang.String mHeader;
    /**
     * The view model variable, kept for getViewModel.
     */
    @Nullable
    protected com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel mViewModel;
    @Nullable
    protected java.lang.String mSubtitle;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin mSkin;

    /**
     * Stores the four mapped views exactly as the subclass passes them; the count of observed
     * fields goes up to ViewDataBinding.
     */
    protected BaseTicketBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.quanonix.ticket.app.ui.widget.ScrollListView mPointList, android.widget.TextView mPointsText, android.widget.ScrollView ampScrollView, com.quanonix.ticket.binding.MvvmHeaderEnsureBackBinding mHeaderEnsureBack) {
        super(bindingComponent, root, localFieldCount);
        this.mPointList = mPointList;
        this.mPointsText = mPointsText;
        this.ampScrollView = ampScrollView;
        this.mHeaderEnsureBack = mHeaderEnsureBack;
    }

    @Nullable
    public java.lang.String getHeader() {
        return mHeader;
    }

    /**
     * Abstract, so storing the header and requesting a rebind are both left to the subclass.
     */
    public abstract void setHeader(@Nullable java.lang.String header);

    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same contract as the header: the subclass stores the view model and schedules the rebind.
     */
    public abstract void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel viewModel);

    @Nullable
    public java.lang.String getSubtitle() {
        return mSubtitle;
    }

    /**
     * The subclass stores the subtitle and decides when it is bound.
     */
    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }

    /**
     * The subclass stores the skin and decides when it is applied.
     */
    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

}
