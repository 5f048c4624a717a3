/*
 * Member-card record list. After the layout and base setup, it builds a MemberCardRecordViewModel
 * and hands it the layout's recordSwitcher view. It then sets the record row layout and binds the
 * view model. onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRecordViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardRecordBinding;

public class MemberCardRecordActivity extends TicketActivity<ActivityMemberCardRecordBinding> {
    private MemberCardRecordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_record);
        super.onCreate(savedInstanceState);

        viewModel = new MemberCardRecordViewModel(this, savedInstanceState, getIntent());
        // recordSwitcher only exists once the layout is inflated, so this call must come after
        // setContentView.
        viewModel.setSwitcher(binding.recordSwitcher);
        binding.setItemLayout(R.layout.listitem_member_card_record);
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
