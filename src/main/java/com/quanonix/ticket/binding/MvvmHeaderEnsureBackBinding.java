/*
 * Declares what the include_mvvm_header_ensure_back layout binds: a bindable title, subtitle, view
 * model and skin, each with an abstract setter and a getter that returns the stored value. No
 * views are exposed here; the implementing subclass keeps its views private. The static inflate
 * and bind methods hand the layout id to DataBindingUtil and cast the result, so they rely on a
 * binding of this type being registered for that layout.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public abstract class MvvmHeaderEnsureBackBinding extends ViewDataBinding {
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected BaseVM mViewModel;
    @Bindable
    protected Skin mSkin;

    /**
     * Passes the field count straight up; the subclass in this package supplies 0 because it
     * observes no fields.
     */
    protected MvvmHeaderEnsureBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BaseVM viewModel);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * In the subclass the skin changes colors rather than text, unlike the title and subtitle.
     */
    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public String getTitle() { return mTitle; }

    @Nullable
    public String getSubtitle() { return mSubtitle; }

    @Nullable
    public BaseVM getViewModel() { return mViewModel; }

    @Nullable
    public Skin getSkin() { return mSkin; }

    @NonNull
    public static MvvmHeaderEnsureBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the header to root; false uses root, which may be null, only for
     * layout parameters.
     */
    @NonNull
    public static MvvmHeaderEnsureBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MvvmHeaderEnsureBackBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_ensure_back, root, attachToRoot, component);
    }

    @NonNull
    public static MvvmHeaderEnsureBackBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }

    @NonNull
    public static MvvmHeaderEnsureBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (MvvmHeaderEnsureBackBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_ensure_back, (ViewGroup)null, false, component);
    }

    public static MvvmHeaderEnsureBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of this layout instead of creating a new hierarchy.
     */
    public static MvvmHeaderEnsureBackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MvvmHeaderEnsureBackBinding)bind(component, view, R.layout.include_mvvm_header_ensure_back);
    }
}
