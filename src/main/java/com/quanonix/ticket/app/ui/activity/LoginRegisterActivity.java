package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.RegisterViewModel;
import com.quanonix.ticket.binding.ActivityUserRegisterBinding;

/**
 * Registration of a new mobile number (RegisterViewModel): the SMS code, the password, then the
 * sign-in with them; it closes with RESULT_OK once signed in.
 */
public class LoginRegisterActivity extends TicketActivity<ActivityUserRegisterBinding> {

    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_register);
        super.onCreate(savedInstanceState);
        viewModel = new RegisterViewModel();
        viewModel.attach(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
