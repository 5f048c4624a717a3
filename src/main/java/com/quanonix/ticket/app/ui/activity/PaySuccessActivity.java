package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PayResultViewModel;
import com.quanonix.ticket.binding.PaySuccessYunBinding;

/**
 * The page after a paid order: its status and the order fetched again for the order named by the
 * extras (PayResultViewModel), with the way to the order detail and back home.
 */
public class PaySuccessActivity extends TicketActivity<PaySuccessYunBinding> {

    private PayResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success_yun);
        super.onCreate(savedInstanceState);
        viewModel = new PayResultViewModel(this);
        binding.setPresenter(viewModel);
        binding.setSkin(skin);
        viewModel.parseIntent(getIntent());
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
