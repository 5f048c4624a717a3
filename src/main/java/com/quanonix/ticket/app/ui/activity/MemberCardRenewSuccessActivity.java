/*
 * Result screen shown after a card renewal. After the layout and base setup, it builds a
 * RenewResultViewModel from the activity, saved state and intent and binds it. getVm() returns
 * null until then, and onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.RenewResultViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardRenewSuccessBinding;

public class MemberCardRenewSuccessActivity extends TicketActivity<ActivityMemberCardRenewSuccessBinding> {
    public RenewResultViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_renew_success);
        super.onCreate(savedInstanceState);
        viewModel = new RenewResultViewModel(this, savedInstanceState, getIntent());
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
