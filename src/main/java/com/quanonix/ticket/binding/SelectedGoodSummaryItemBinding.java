/*
 * Declares the binding type for the selected_good_summary_item layout, holding the title view, the
 * spacer and the title, subtitle and selected values. A subclass supplies the setters, which mark
 * the values for rebinding. The static inflate and bind entry points all go through
 * DataBindingUtil with that layout id, and the variants without a DataBindingComponent use the
 * default component.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class SelectedGoodSummaryItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Space spacer;
    // variables
    @Bindable
    protected String subtitle;
    @Bindable
    protected boolean selected;
    @Bindable
    protected String title;

    /**
     * Called by the subclass with views already located in the inflated tree; localFieldCount is
     * passed through to ViewDataBinding.
     */
    protected SelectedGoodSummaryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView, Space spacer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.spacer = spacer;
    }

    //getters and setters
    public abstract void setTitle(@Nullable String title);
    /**
     * Getters return the last stored value; only the abstract setters schedule a view update.
     */
    @Nullable
    public String getTitle() {
        return title;
    }
    public abstract void setSelected(boolean selected);
    public boolean isSelected() {
        return selected;
    }
    public abstract void setSubtitle(@Nullable String subtitle);
    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public static SelectedGoodSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedGoodSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SelectedGoodSummaryItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.selected_good_summary_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectedGoodSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedGoodSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (SelectedGoodSummaryItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.selected_good_summary_item, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout; the cast expects the binding made for
     * selected_good_summary_item.
     */
    public static SelectedGoodSummaryItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SelectedGoodSummaryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SelectedGoodSummaryItemBinding)bind(bindingComponent, view, R.layout.selected_good_summary_item);
    }
}
