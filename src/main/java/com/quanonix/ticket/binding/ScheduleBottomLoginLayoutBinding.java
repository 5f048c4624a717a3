/*
 * Declares the view references, bindable fields and factory methods for bindings of the
 * include_mvvm_schedule_bottom_login_layout layout. Subclasses fill the two view fields through
 * the constructor and implement the abstract setters. In ScheduleBottomLoginBinding those setters
 * store into mViewModel and mListener, which the getters return unchanged. The static inflate and
 * bind methods create or attach the binding through DataBindingUtil, and the overloads without a
 * component pass its default component.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class ScheduleBottomLoginLayoutBinding extends ViewDataBinding {
    @Bindable
    protected SchedulePageViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mListener;

    /**
     * The back icon; the subclass routes its clicks to the view model.
     */
    @NonNull
    public final IconfontTextView iconView;

    /**
     * The layout's root; the subclass toggles its visibility.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * localFieldCount is the number of observed local fields the subclass registers.
     */
    protected ScheduleBottomLoginLayoutBinding(DataBindingComponent component, View view, int localFieldCount, IconfontTextView iconView, LinearLayout rootLayout) {
        // The count goes to ViewDataBinding, which keeps that many observable registrations.
        super(component, view, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    public abstract void setListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setViewModel(@Nullable SchedulePageViewModel schedulePageViewModel);

    @Nullable
    public SchedulePageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return this.mListener;
    }

    /**
     * The parent may be null; attachToRoot decides whether the new root is added to it.
     */
    @NonNull
    public static ScheduleBottomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScheduleBottomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ScheduleBottomLoginLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.include_mvvm_schedule_bottom_login_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ScheduleBottomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    @NonNull
    public static ScheduleBottomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ScheduleBottomLoginLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.include_mvvm_schedule_bottom_login_layout, null, false, component);
    }

    public static ScheduleBottomLoginLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to an already inflated view of this layout instead of inflating a new one.
     */
    public static ScheduleBottomLoginLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ScheduleBottomLoginLayoutBinding) bind(component, view, R.layout.include_mvvm_schedule_bottom_login_layout);
    }
}
