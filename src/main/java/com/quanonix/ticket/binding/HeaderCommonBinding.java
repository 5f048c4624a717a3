/*
 * Exposes the views of the include_header_common layout (left and right icon buttons, a divider
 * line, the LinearLayout container and the title TextView) together with four bindable variables:
 * title, skin, and separate back and right click listeners. Each inflate and bind overload ends in
 * DataBindingUtil or ViewDataBinding with R.layout.include_header_common, and the result is cast
 * to this type. The setters are abstract; a concrete binding for the layout is left to store each
 * value in its m-prefixed protected field, which the matching getter returns.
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

import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderCommonBinding extends ViewDataBinding {
    @NonNull
    public final IconfontTextView leftIcon;
    @NonNull
    public final IconfontTextView rightIcon;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Bindable state: each field is null until its setter stores a value, and the getters return
     * it unchanged.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected View.OnClickListener mBackClickListener;
    @Bindable
    protected Skin mSkin;
    @Bindable
    protected View.OnClickListener mRightClickListener;

    /**
     * View references are fixed at construction from the views the subclass maps; _localFieldCount
     * sizes the base class's observable registration slots.
     */
    protected HeaderCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IconfontTextView leftIcon
        , IconfontTextView rightIcon
        , View line
        , LinearLayout headerLayout
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.line = line;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
    public abstract void setSkin(@Nullable Skin skin);
    public abstract void setRightClickListener(@Nullable View.OnClickListener rightClickListener);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    public View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    @Nullable
    public Skin getSkin() {
        return mSkin;
    }
    @Nullable
    public View.OnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the new view is added to root; root also supplies the layout
        // parameters for the inflated view.
        return (HeaderCommonBinding) DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_common, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the result is detached and carries no parent layout
        // parameters.
        return (HeaderCommonBinding) DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.include_header_common, null, false, component);
    }
    public static HeaderCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing hierarchy that is expected to be an include_header_common layout; the
        // component is passed through as given.
        return (HeaderCommonBinding)bind(component, view, com.quanonix.ticket.R.layout.include_header_common);
    }
}
