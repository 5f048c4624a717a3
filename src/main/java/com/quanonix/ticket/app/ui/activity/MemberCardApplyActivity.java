/*
 * Member-card application form. After the layout and base setup, it builds a
 * MemberCardApplyViewModel from the saved state and the launching intent. It sets the back-title
 * text before binding, and onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardApplyViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardApplyBinding;

public class MemberCardApplyActivity extends TicketActivity<ActivityMemberCardApplyBinding> {

    /**
     * getVm() returns this field, which stays null until onCreate assigns it after super.onCreate.
     */
    public MemberCardApplyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_apply);
        super.onCreate(savedInstanceState);
        viewModel = new MemberCardApplyViewModel(this, savedInstanceState, getIntent());
        viewModel.showBackTitle(R.string.apply_title_name);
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
