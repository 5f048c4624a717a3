/*
 * Typed holder for the item_maker_icon layout, giving direct access to its icon container and
 * label and keeping one bindable Integer, mIconRes, whose setter a subclass supplies. The static
 * inflate and bind overloads all go through DataBindingUtil or ViewDataBinding.bind with
 * R.layout.item_maker_icon and cast the result to this type. The shorter overloads only fill in
 * the default binding component, or a null and unattached parent.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class MakerIconBinding extends ViewDataBinding {
    /**
     * Boxed so that null can mean no value; getIconRes returns null until setIconRes has been
     * called.
     */
    @Bindable
    protected Integer mIconRes;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final TextView label;

    /**
     * Stores the views located by the subclass and passes the field count to ViewDataBinding
     * unchanged.
     */
    protected MakerIconBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout iconContainer, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconContainer = iconContainer;
        this.label = label;
    }
    public abstract void setIconRes(@Nullable Integer iconRes);
    @Nullable
    public Integer getIconRes() {
        return mIconRes;
    }
    @NonNull
    public static MakerIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MakerIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MakerIconBinding) DataBindingUtil.inflate(inflater, R.layout.item_maker_icon, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the root view to
     * a hierarchy itself.
     */
    @NonNull
    public static MakerIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MakerIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MakerIconBinding) DataBindingUtil.inflate(inflater, R.layout.item_maker_icon, null, false, bindingComponent);
    }
    /**
     * Only for views inflated from item_maker_icon, since the lookup is keyed by that layout id.
     */
    public static MakerIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MakerIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MakerIconBinding)bind(bindingComponent, view, R.layout.item_maker_icon);
    }
}
