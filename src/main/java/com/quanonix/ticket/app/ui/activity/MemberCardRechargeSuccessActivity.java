/*
 * Result screen shown after a card recharge. After the layout and base setup, it builds a
 * RechargeResultViewModel from the activity, saved state and intent and binds it. getVm() returns
 * null until onCreate has assigned the view model, and onDestroy unbinds the layout after the base
 * teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.RechargeResultViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardRechargeSuccessBinding;

public class MemberCardRechargeSuccessActivity extends TicketActivity<ActivityMemberCardRechargeSuccessBinding> {

    public RechargeResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_recharge_success);
        super.onCreate(savedInstanceState);
        viewModel = new RechargeResultViewModel(this, savedInstanceState, getIntent());
        binding.setViewModel(viewModel);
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
