/*
 * Card-order confirmation screen, reached by router path, that lists pay tools. The
 * MemberCardPayViewModel is built and attached before the layout and super.onCreate, so getVm() is
 * already non-null during the base setup. Afterwards the pay-tool row layout and the view model
 * are bound.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardPayViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardConfirmOrderBinding;

/**
 * ARouter path under which this screen is registered and opened.
 */
@Route(path = "/yunzhi/cardApplyOrder")
public class MemberCardConfirmOrderActivity extends TicketActivity<ActivityMemberCardConfirmOrderBinding> {
    private MemberCardPayViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = new MemberCardPayViewModel(savedInstanceState, getIntent());
        viewModel.attach(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yun_member_card_confirm_order);
        super.onCreate(savedInstanceState);
        binding.setItemLayout(R.layout.listitem_paytool_mvvm);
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
