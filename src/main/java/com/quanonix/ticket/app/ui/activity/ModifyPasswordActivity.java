/*
 * Shows the password form for whichever PasswordViewModel subclass the launch extras name.
 * onCreate reads the class and the request from the intent, builds the view model by reflection,
 * gives it the request, attaches it to this activity, and binds it and the skin to the layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.VmRequestParams;
import com.quanonix.ticket.app.presenter.viewhelper.PasswordViewModel;

/**
 * The password form (activity_modify_password) for the password view model that the extras name
 * ("vmClz": the account password by default, or a member card's), with its request ("req").
 */
public class ModifyPasswordActivity extends TicketActivity<ViewDataBinding> {

    private PasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and binding are set before the base onCreate runs, so the binding is
        // already in place when it does.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_password);
        super.onCreate(savedInstanceState);
        VmRequestParams params = VmRequestIntentBuilder.paramsFromIntent(getIntent());
        try {
            // Class.newInstance needs an accessible no-argument constructor; a class without one
            // fails here and ends creation with the IllegalStateException below, which names the
            // class.
            viewModel = params.vmClz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no password view model " + params.vmClz, e);
        }
        // The request is assigned before attach, so the view model already holds it when it is
        // attached.
        viewModel.request = params.req;
        viewModel.attach(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
