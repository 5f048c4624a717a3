/*
 * Holds the three values the login-by-user-name layout binds: a register label, a title and a
 * PhoneLoginViewModel. Each getter returns its field as it stands, while each setter is abstract,
 * so storing the value and scheduling a rebind is left to a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;

/**
 * Binding of R.layout.activity_login_user_name as its screens use it.
 */
public abstract class ActivityLoginUserNameBinding extends ViewDataBinding {

    @Nullable
    protected String mRegisterText;
    @Nullable
    protected String mTitle;
    @Nullable
    protected PhoneLoginViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers; it is passed
     * straight to ViewDataBinding.
     */
    protected ActivityLoginUserNameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getRegisterText() {
        return mRegisterText;
    }

    public abstract void setRegisterText(@Nullable String registerText);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public PhoneLoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

}
