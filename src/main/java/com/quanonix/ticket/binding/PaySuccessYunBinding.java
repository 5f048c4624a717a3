/*
 * Abstract base for the pay-success screen's binding. It holds the laid-out views, the included
 * header binding and the bindable skin and presenter, and leaves both setters to a subclass. The
 * static inflate and bind methods all resolve the activity_pay_success_yun layout through
 * DataBindingUtil and cast the result to this type. The overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PayResultViewModel;

public abstract class PaySuccessYunBinding extends ViewDataBinding {


    @NonNull
    public final View spacerView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final Button backButton;
    @Bindable
    protected Skin skin;
    @Bindable
    protected PayResultViewModel Presenter;
    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;

    /**
     * setContainedBinding makes this binding the header's container, so the header's rebind
     * requests are handled through this binding.
     */
    protected PaySuccessYunBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View spacerView, Button confirmButton, LinearLayout buttonLayout, Button backButton, HeaderCommonMvvm2Binding includeHeader) {
        super(bindingComponent, root, localFieldCount);
        this.spacerView = spacerView;
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
        this.backButton = backButton;
        this.includeHeader = includeHeader;
        this.setContainedBinding(this.includeHeader);
    }

    @Nullable
    public Skin getSkin() {
        return this.skin;
    }

    @Nullable
    public PayResultViewModel getPresenter() {
        return this.Presenter;
    }

    public abstract void setSkin(@Nullable Skin skin);

    public abstract void setPresenter(@Nullable PayResultViewModel presenter);

    @NonNull
    public static PaySuccessYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaySuccessYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning a subclass of this type for this layout;
        // attachToRoot decides whether the inflated view is added to root.
        return (PaySuccessYunBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pay_success_yun, root, attachToRoot, component);
    }

    @NonNull
    public static PaySuccessYunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaySuccessYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes no parent and no attach, so the caller must add the returned root view itself.
        return (PaySuccessYunBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pay_success_yun, (ViewGroup)null, false, component);
    }

    public static PaySuccessYunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PaySuccessYunBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (PaySuccessYunBinding)bind(component, view, R.layout.activity_pay_success_yun);
    }
}
