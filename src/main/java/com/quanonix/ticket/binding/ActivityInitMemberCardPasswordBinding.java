/*
 * Holds the password field and a SetMemberCardPasswordViewModel for the member-card password
 * layout. A subclass implements setVm and decides how the model's values reach the views.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.SetMemberCardPasswordViewModel;

/**
 * Binding of R.layout.activity_init_member_card_password as its screens use it.
 */
public abstract class ActivityInitMemberCardPasswordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etPassword;
    /**
     * The view model whose values the subclass binds; it is null until setVm runs.
     */
    @Nullable
    protected SetMemberCardPasswordViewModel mVm;

    protected ActivityInitMemberCardPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText etPassword) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
    }

    @Nullable
    public SetMemberCardPasswordViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable SetMemberCardPasswordViewModel vm);

}
