/*
 * Shows one level-purchase order: the order id from the launching intent and the binding's timer
 * view are both handed to CardLevelOrderViewModel before the base onCreate runs, after which the
 * model is set on the binding and the title filled in. The binding is released when the screen is
 * destroyed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelOrderViewModel;
import com.quanonix.ticket.binding.CardLevelOrderDetailBinding;

/**
 * 购买头衔订单信息
 */
public class CardLevelOrderDetailActivity extends TicketActivity<CardLevelOrderDetailBinding> {

    CardLevelOrderViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        viewModel = new CardLevelOrderViewModel(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_level_order_detail);

        CardOrderDetailParams params = CardOrderDetailParams.fromIntent(getIntent());

        viewModel.setOrderId(params.orderId);

        viewModel.setTimerView(binding.timerView);

        super.onCreate(savedInstanceState);

        binding.setViewModel(viewModel);

        updateTitle();
    }

    public void updateTitle() {
        binding.setTitle(getString(R.string.order_detail));
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown has run.
        binding.unbind();
    }
}
