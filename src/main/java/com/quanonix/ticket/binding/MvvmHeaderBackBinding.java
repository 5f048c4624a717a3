/*
 * Declares what the include_mvvm_header_back layout binds: four views exposed as final fields,
 * plus a bindable title, view model and skin whose setters a subclass must implement. Callers get
 * an instance through the static inflate or bind methods. These pass the layout id to
 * DataBindingUtil and cast the result to this type, so they only work when a binding of this class
 * is registered for that layout. The getters just return whatever the setters last stored.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public abstract class MvvmHeaderBackBinding extends ViewDataBinding {
    @NonNull
    public final com.quanonix.ticket.common.widget.IconfontTextView backIcon;
    @NonNull
    public final View line;
    @Bindable
    protected String mTitle;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected BaseVM mViewModel;
    @Bindable
    protected Skin mSkin;
    @NonNull
    public final RelativeLayout container;

    /**
     * Receives views already found in the inflated hierarchy; the subclass reads them from fixed
     * slots of its mapped array, so these arguments must follow the same slot order.
     */
    protected MvvmHeaderBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            com.quanonix.ticket.common.widget.IconfontTextView backIcon, View line, TextView titleView, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.line = line;
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable BaseVM viewModel);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public String getTitle() { return mTitle; }

    @Nullable
    public BaseVM getViewModel() { return mViewModel; }

    @Nullable
    public Skin getSkin() { return mSkin; }

    /**
     * With attachToRoot true the header is added to root; with it false, root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static MvvmHeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MvvmHeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MvvmHeaderBackBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_back, root, attachToRoot, component);
    }

    @NonNull
    public static MvvmHeaderBackBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static MvvmHeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (MvvmHeaderBackBinding)DataBindingUtil.inflate(inflater, R.layout.include_mvvm_header_back, (ViewGroup)null, false, component);
    }

    /**
     * Wraps a view that already holds this layout's content instead of inflating a new one, using
     * the default binding component.
     */
    public static MvvmHeaderBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MvvmHeaderBackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MvvmHeaderBackBinding)bind(component, view, R.layout.include_mvvm_header_back);
    }
}
