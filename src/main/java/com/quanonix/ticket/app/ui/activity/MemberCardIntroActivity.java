/*
 * Card introduction page opened by router path. It inflates the layout and runs the base setup,
 * then builds a MemberCardDetailViewModel from the saved state and intent. The view model is bound
 * with a generic simple-item row layout. Unlike the detail screen, onCreate starts no refresh call
 * itself.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardDetailViewModel;
import com.quanonix.ticket.binding.DiscoveryCardIntroductionBinding;

/**
 * ARouter path under which this screen is registered.
 */
@Route(path = "/yunzhi/mallCardDetail")
public class MemberCardIntroActivity extends TicketActivity<DiscoveryCardIntroductionBinding> {

    private MemberCardDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.discovery_card_introduction);
        super.onCreate(savedInstanceState);
        viewModel = new MemberCardDetailViewModel(this, savedInstanceState, getIntent());
        binding.setViewModel(viewModel);
        binding.setItemLayout(R.layout.general_simple_item_mvvm);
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
