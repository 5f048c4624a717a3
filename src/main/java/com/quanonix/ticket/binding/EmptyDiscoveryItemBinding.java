/*
 * Declares the typed binding for the include_empty_discovery_item layout, with three bindable
 * values (count, text and icon) and no public view fields. The setters are abstract so the
 * concrete subclass can store each value, mark it dirty and rebind; the getters only read the
 * stored field. The inflate and bind overloads all reach DataBindingUtil with this layout id, and
 * those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quanonix.ticket.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class EmptyDiscoveryItemBinding extends ViewDataBinding {


    @Bindable
    protected Integer count;
    @Bindable
    protected String text;
    @Bindable
    protected Drawable icon;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots; unlike the
     * other bases, this constructor takes no view references.
     */
    protected EmptyDiscoveryItemBinding(DataBindingComponent bindingComponent,
                                        View root,
                                        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    /**
     * Implementations store count and mark it dirty; nothing here limits its range.
     */
    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Implementations store text and mark it dirty; null is allowed.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    public abstract void setIcon(@Nullable Drawable icon);


    @NonNull
    public static EmptyDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static EmptyDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyDiscoveryItemBinding) DataBindingUtil.inflate(inflater, R.layout.include_empty_discovery_item,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static EmptyDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller attaches the returned root view.
        return (EmptyDiscoveryItemBinding) DataBindingUtil.inflate(inflater, R.layout.include_empty_discovery_item,
                null, false, bindingComponent);
    }


    public static EmptyDiscoveryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static EmptyDiscoveryItemBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from include_empty_discovery_item.
        return (EmptyDiscoveryItemBinding) bind(bindingComponent, view, R.layout.include_empty_discovery_item);
    }
}
