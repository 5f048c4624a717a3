/*
 * Card recharge screen opened by router path, with a pay-tool list. The
 * MemberCardRechargeViewModel is created and attached before the layout, and the pay-tool row
 * layout is set before super.onCreate. The view model is bound only after the base setup.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardRechargeBinding;

@Route(path = "/yunzhi/cardRecharge")
public class MemberCardRecharegeActivity extends TicketActivity<ActivityMemberCardRechargeBinding> {
    private MemberCardRechargeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = new MemberCardRechargeViewModel(savedInstanceState, getIntent());
        viewModel.attach(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_recharege);
        binding.setItemLayout(R.layout.listitem_paytool_mvvm);
        super.onCreate(savedInstanceState);
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
