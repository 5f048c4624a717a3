/*
 * Card renewal screen opened by router path, paid through a pay-tool list. The view model is
 * created, attached and asked for pay tools before any layout exists. The layout, row layout and
 * view model are bound next, and super.onCreate runs last, so the base setup sees both binding and
 * view model already set.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRenewViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardRenewBinding;

@Route(path = "/yunzhi/cardRenewal")
public class MemberCardRenewActivity extends TicketActivity<ActivityMemberCardRenewBinding> {
    public MemberCardRenewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = new MemberCardRenewViewModel(savedInstanceState, getIntent());
        viewModel.attach(this);
        viewModel.requestPayTools();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_renew);
        binding.setItemLayout(R.layout.listitem_paytool_mvvm);
        binding.setViewModel(viewModel);
        super.onCreate(savedInstanceState);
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
