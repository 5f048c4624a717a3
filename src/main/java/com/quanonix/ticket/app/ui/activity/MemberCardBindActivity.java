/*
 * Member-card binding screen that reuses MemberCardApplyViewModel, the same view model as the
 * application form; only the layout and the back-title string differ. It inflates the layout, runs
 * the base setup, then builds the view model from the saved state and intent and binds it.
 * onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardApplyViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardBindBinding;

public class MemberCardBindActivity extends TicketActivity<ActivityMemberCardBindBinding> {

    public MemberCardApplyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_bind);

        super.onCreate(savedInstanceState);
        viewModel = new MemberCardApplyViewModel(this, savedInstanceState, getIntent());
        viewModel.showBackTitle(R.string.bind_member_card_text);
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
