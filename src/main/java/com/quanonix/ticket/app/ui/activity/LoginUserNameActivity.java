/*
 * Username login screen backed by a PhoneLoginViewModel. The layout is inflated before
 * super.onCreate, so binding is already set during the base setup. The title and register text are
 * set next, then the view model is created, attached to this activity and initialized before being
 * bound. Unlike the phone screens, it leaves loginType and the captcha flag untouched.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.binding.ActivityLoginUserNameBinding;

public class LoginUserNameActivity extends TicketActivity<ActivityLoginUserNameBinding> {

    private PhoneLoginViewModel viewModel;

    private static final String TAG = "LoginUserNameActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_user_name);
        // viewModel is still null at this point, so getVm() returns null during the base onCreate.
        super.onCreate(savedInstanceState);
        initViews();
        viewModel = new PhoneLoginViewModel(this);
        viewModel.attach(this);
        viewModel.initialize();
        binding.setViewModel(viewModel);
    }

    public void initViews() {
        //小标题 设置
        binding.setTitle(getResources().getString(R.string.title_login_user_name));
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
