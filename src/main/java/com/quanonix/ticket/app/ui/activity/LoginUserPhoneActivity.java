/*
 * Phone login screen backed by a PhoneLoginViewModel with loginType "MOBILE". The layout is
 * inflated before super.onCreate, and then the title and register text are set. The view model
 * gets its login type and a captcha flag read from the launching intent and is initialized. Only
 * after that is it bound, so the layout receives an already configured view model.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.binding.AbstractPhoneLoginBinding;

public class LoginUserPhoneActivity extends TicketActivity<AbstractPhoneLoginBinding> {

    private PhoneLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_user_phone);
        super.onCreate(savedInstanceState);
        initViews();
        viewModel = new PhoneLoginViewModel(this);
        viewModel.loginType.set("MOBILE");
        // A null or absent needControl counts as false through Boolean.TRUE.equals.
        viewModel.setCaptchaRequired(Boolean.TRUE.equals(PasswordControlIntent.paramsFromIntent(getIntent()).needControl));
        viewModel.initialize();
        binding.setViewModel(viewModel);
    }

    public void initViews() {
        //小标题 设置
        binding.setTitle(getResources().getString(R.string.login));

        //注册文案设置
        binding.setRegisterText(getResources().getString(R.string.go_register));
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
