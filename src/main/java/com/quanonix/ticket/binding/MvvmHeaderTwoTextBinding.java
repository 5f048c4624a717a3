/*
 * Declares what the include_mvvm_header_two_text layout binds: a bindable title, subtitle,
 * right-side text, view model and skin. Each has an abstract setter for a subclass and a getter
 * that returns the stored value. The static inflate and bind methods resolve the layout through
 * DataBindingUtil and cast the result to this type, so they rely on that layout being registered
 * with a binding of this class.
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

public abstract class MvvmHeaderTwoTextBinding extends ViewDataBinding {
    @Bindable
    protected String mTitle;
    @Bindable
    protected BaseVM mViewModel;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mRightText;
    @Bindable
    protected Skin mSkin;

    /**
     * Takes only the component, root and field count; unlike the back-only header, no views are
     * handed to this class.
     */
    protected MvvmHeaderTwoTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BaseVM viewModel);

    public abstract void setTitle(@Nullable String title);

    /**
     * The right-side text is the one value this header adds beyond the title, subtitle, view model
     * and skin that the confirm header also declares.
     */
    public abstract void setRightText(@Nullable String rightText);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public String getTitle() { return mTitle; }

    @Nullable
    public BaseVM getViewModel() { return mViewModel; }

    @Nullable
    public String getSubtitle() { return mSubtitle; }

    @Nullable
    public String getRightText() { return mRightText; }

    @Nullable
    public Skin getSkin() { return mSkin; }

    @NonNull
    public static MvvmHeaderTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MvvmHeaderTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MvvmHeaderTwoTextBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_two_text, root, attachToRoot, component);
    }

    @NonNull
    public static MvvmHeaderTwoTextBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }

    @NonNull
    public static MvvmHeaderTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated without a parent, so the caller must attach the root view itself.
        return (MvvmHeaderTwoTextBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_two_text, (ViewGroup)null, false, component);
    }

    public static MvvmHeaderTwoTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of this layout instead of inflating one.
     */
    public static MvvmHeaderTwoTextBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MvvmHeaderTwoTextBinding)bind(component, view, R.layout.include_mvvm_header_two_text);
    }
}
