/*
 * Abstract binding for the two-line general_simple_2line_item layout: it exposes the subtitle,
 * title and divider views and holds two bindable strings, title and subtitle. The subclass
 * implements the setters and writes each string into its matching text view, while the getters
 * only return the last stored values. Static factories inflate the layout, either attached or with
 * a parent's layout params or detached, or bind an existing view. They use the default
 * DataBindingComponent unless one is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class Simple2LineItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    /**
     * Set it through setTitle so the change is flagged; null is allowed and is passed to the title
     * view as it is.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;

    /**
     * The order of the view arguments (subtitle, title, divider) must match what the subclass
     * passes; both TextViews share one type, so a swap would still compile.
     */
    protected Simple2LineItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TextView subtitleView
            , TextView titleView
            , View dividerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public static Simple2LineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot true adds the view to root_, while
        // false only uses root_ for layout params.
        return inflateWithGroup(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Simple2LineItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Simple2LineItemBinding)DataBindingUtil.inflate(inflater, R.layout.general_simple_2line_item, root_, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Simple2LineItemBinding inflateSimple(@NonNull LayoutInflater inflater) {
        return inflateSimpleWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Simple2LineItemBinding inflateSimpleWithComponent(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view comes back unattached and without container layout
        // params.
        return (Simple2LineItemBinding)DataBindingUtil.inflate(inflater, R.layout.general_simple_2line_item, null, false, bindingComponent);
    }

    public static Simple2LineItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static Simple2LineItemBinding bindWithComponent(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view being the root of general_simple_2line_item, the layout id used
        // for the lookup.
        return (Simple2LineItemBinding)bind(bindingComponent, view, R.layout.general_simple_2line_item);
    }
}
