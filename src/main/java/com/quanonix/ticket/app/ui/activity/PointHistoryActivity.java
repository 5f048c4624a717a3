/*
 * Shows the user's points exchange orders. The layout is bound to a PointHistoryViewModel built
 * with this activity and to the skin, and loadOrders starts the fetch once both are set.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PointHistoryViewModel;

/**
 * The user's points exchange orders (PointHistoryViewModel); an order opens its detail page.
 */
public class PointHistoryActivity extends TicketActivity<ViewDataBinding> {

    private PointHistoryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_history);
        super.onCreate(savedInstanceState);
        viewModel = new PointHistoryViewModel(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
        // The load starts only after both binding variables are set, so the layout is already
        // bound when results arrive.
        viewModel.loadOrders();
    }

    @Override
    public BaseVM getVm() {
        // Returns the view model built in onCreate; it is null before onCreate has run.
        return viewModel;
    }
}
