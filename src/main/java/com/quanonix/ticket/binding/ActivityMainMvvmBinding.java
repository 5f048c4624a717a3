/*
 * Declares the binding contract for the activity_main_mvvm layout: a concrete subclass receives
 * the fragment container and tab bar views and supplies the setters, while every static inflate
 * and bind entry point ends in DataBindingUtil with this layout's resource id and casts the result
 * to this type. The view model and skin sit in protected fields so subclasses can assign them in
 * their setters and read them when rebinding; the getters only return whatever was last set.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.MainViewModel;

public abstract class ActivityMainMvvmBinding extends ViewDataBinding {

    /**
     * Views arrive already resolved from the layout, so the two final fields are set once here and
     * never reassigned; _localFieldCount tells the base class how many observable slots the
     * subclass will register.
     */
    protected ActivityMainMvvmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer, LinearLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
    }

    @NonNull public final FrameLayout fragmentContainer;

    @NonNull public final LinearLayout tabLayout;

    @Bindable
    protected MainViewModel mViewModel;

    @Bindable
    protected Skin mSkin;

    /**
     * Implementations store the value in mViewModel and schedule a rebind; getViewModel only reads
     * the field back, so it returns null until a setter has run.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel) ;
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSkin(@Nullable Skin skin);
    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    @NonNull
    public static ActivityMainMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainMvvmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false produces a detached hierarchy that the caller must
        // add to a container itself.
        return (ActivityMainMvvmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main_mvvm,
            null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainMvvmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main_mvvm, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainMvvmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainMvvmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view against this layout id; the cast assumes the view came
        // from activity_main_mvvm.
        return (ActivityMainMvvmBinding)bind(bindingComponent, view, R.layout.activity_main_mvvm);
    }
}
