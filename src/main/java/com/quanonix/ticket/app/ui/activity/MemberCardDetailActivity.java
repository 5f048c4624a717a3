/*
 * Detail screen for one member card. After the layout and base setup, it builds a
 * MemberCardViewModel from the saved state and intent and binds it with a generic simple-item row
 * layout. It then calls refreshMemberCard(), so loading starts only after the binding is in place.
 * onDestroy unbinds the layout after the base teardown.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardDetailBinding;

public class MemberCardDetailActivity extends TicketActivity<ActivityMemberCardDetailBinding> {

    private MemberCardViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_detail);
        super.onCreate(savedInstanceState);
        viewModel = new MemberCardViewModel(this, savedInstanceState, getIntent());
        binding.setViewModel(viewModel);
        binding.setItemLayout(R.layout.general_simple_item_mvvm);
        viewModel.refreshMemberCard();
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
