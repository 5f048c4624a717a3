/*
 * Declares the login-default binding's view model field and its getter, leaving setVm to the
 * implementation, which stores the view model and schedules a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;

/**
 * Binding of R.layout.activity_login_default as its screens use it.
 */
public abstract class ActivityLoginDefaultBinding extends ViewDataBinding {

    /**
     * Read by the implementation's listeners at tap time and null until setVm is called.
     */
    @Nullable
    protected PhoneLoginViewModel mVm;

    protected ActivityLoginDefaultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public PhoneLoginViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable PhoneLoginViewModel vm);

}
