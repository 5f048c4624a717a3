/*
 * Security-verification screen for a member card, built on BaseActivityMVVM rather than
 * TicketActivity. After the layout and base setup, it creates a SecurityVerificationViewModel and
 * fills it from the launching intent through initFromIntent before binding it. getVm() returns
 * null until that assignment, and onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseActivityMVVM;
import com.quanonix.ticket.app.presenter.viewhelper.SecurityVerificationViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardSecurityInfoBinding;

public class MemberCardSecurityInfoActivity extends BaseActivityMVVM<ActivityMemberCardSecurityInfoBinding> {
    SecurityVerificationViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_security_info);
        super.onCreate(savedInstanceState);
        viewModel = new SecurityVerificationViewModel(this);
        viewModel.initFromIntent(getIntent());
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
