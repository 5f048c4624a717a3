/*
 * Quick-login screen backed by a PhoneLoginViewModel set to captcha login. onCreate runs the base
 * setup, inflates the layout and title, then sets the login type and a captcha flag from the
 * launching intent before initialize() and binding. onDestroy unbinds the layout after the base
 * teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.binding.ActivityLoginQuickBinding;

public class LoginQuickActivity extends TicketActivity<ActivityLoginQuickBinding> {
    private PhoneLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before the layout is set, so binding and viewModel are still null during the
        // base onCreate.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_quick);
        initTitle();
        viewModel = new PhoneLoginViewModel(this);
        viewModel.loginType.set("CAPTCHA");
        // Boolean.TRUE.equals turns a null or absent needControl into false, so no captcha is
        // required unless the intent asks for it.
        viewModel.setCaptchaRequired(Boolean.TRUE.equals(PasswordControlIntent.paramsFromIntent(getIntent()).needControl));
        viewModel.initialize();
        binding.setViewModel(viewModel);
    }

    public void initTitle() {
        //小标题
        binding.setTitle(getResources().getString(R.string.title_login_quick));
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }
}
