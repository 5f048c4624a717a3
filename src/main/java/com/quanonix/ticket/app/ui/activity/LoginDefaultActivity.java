/*
 * Phone login screen, registered with ARouter under "/yunzhi/goLogin". onCreate inflates the
 * layout before the base onCreate, then creates and initializes a PhoneLoginViewModel and sets it
 * on the binding. The hardware back key is redirected to the view model's clickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.binding.ActivityLoginDefaultBinding;

@Route(path = "/yunzhi/goLogin")
public class LoginDefaultActivity extends TicketActivity<ActivityLoginDefaultBinding> {
    private PhoneLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding exists before super.onCreate, but viewModel is assigned only afterwards, so
        // getVm returns null while the base onCreate runs.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login_default);
        super.onCreate(savedInstanceState);
        this.viewModel = new PhoneLoginViewModel(this);
        // initialize runs before setVm, so the layout first sees the view model already
        // initialized.
        this.viewModel.initialize();
        this.binding.setVm(this.viewModel);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled once on key-down and consumed, so onBackPressed never runs for it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.viewModel.clickBack();
            return true;
        }
        // Every other key, and the key-up of back, goes through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public BaseVM getVm() {
        return this.viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding after the base teardown.
        this.binding.unbind();
    }
}
