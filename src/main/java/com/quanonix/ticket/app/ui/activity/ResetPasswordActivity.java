/*
 * Runs the reset-password screen. It reads the password-control parameters from the launch intent
 * and builds a ResetPasswordViewModel from them. It then attaches the view model to this activity
 * and binds it and the skin to the layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.viewhelper.ResetPasswordViewModel;
import com.quanonix.ticket.binding.ResetPasswordBinding;

/**
 * Forgotten or reset password: a code sent to the phone, then the new password
 * (ResetPasswordViewModel, with the password-control extras).
 */
public class ResetPasswordActivity extends TicketActivity<ResetPasswordBinding> {

    private ResetPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        super.onCreate(savedInstanceState);
        // The view model takes the parsed parameters rather than the activity, so it is tied to
        // this screen only through attach on the next line.
        viewModel = new ResetPasswordViewModel(PasswordControlIntent.paramsFromIntent(getIntent()));
        viewModel.attach(this);
        binding.setViewModel(viewModel);
        binding.setSkin(skin);
    }

    @Override
    public BaseVM getVm() {
        // Returns the view model built in onCreate; it is null before onCreate has run.
        return viewModel;
    }
}
