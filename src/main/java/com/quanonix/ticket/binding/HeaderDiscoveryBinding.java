/*
 * Declares the bindable surface of the discovery header: a toolbar view plus a click listener and
 * a skin. Subclasses implement the setters, and the getters return the stored fields. Every static
 * inflate and bind factory targets the include_header_discovery layout, and the overloads without
 * a DataBindingComponent pass DataBindingUtil's default one.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderDiscoveryBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected so the implementing subclass can store values in its setters; the getters only
     * read them back.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected com.quanonix.ticket.app.base.Skin mSkin;
    protected HeaderDiscoveryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);
    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }
    @NonNull
    public static HeaderDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (HeaderDiscoveryBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_discovery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the caller must add the returned root view to a
        // hierarchy itself.
        return (HeaderDiscoveryBinding)DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_discovery, null, false, bindingComponent);
    }
    public static HeaderDiscoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderDiscoveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from include_header_discovery instead of inflating a new
        // one.
        return (HeaderDiscoveryBinding)bind(bindingComponent, view, com.quanonix.ticket.R.layout.include_header_discovery);
    }
}
