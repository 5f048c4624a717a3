package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.CardApplyResultViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardApplySuccessBinding;

public class MemberCardApplySuccessActivity extends TicketActivity<ActivityMemberCardApplySuccessBinding> {
    private CardApplyResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Result screen after a card application.
        // Created and attached before the layout and super.onCreate, so getVm() is already
        // non-null during the base onCreate.
        viewModel = new CardApplyResultViewModel(savedInstanceState, getIntent());
        viewModel.attach(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yun_member_card_apply_success);
        // The card-order query starts before the view model is bound to the layout.
        viewModel.queryCardOrder();
        super.onCreate(savedInstanceState);
        binding.setViewModel(viewModel);
    }



    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
