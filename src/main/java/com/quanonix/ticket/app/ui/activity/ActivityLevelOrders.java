/*
 * Shows a list of orders. onCreate creates a MyOrdersViewModel, inflates the data-bound layout and
 * gives the view model the list view, which uses the empty view when it has no rows. It then
 * starts loading orders, copies the activity's skin into the view model and binds the view model
 * to the layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MyOrdersViewModel;
import com.quanonix.ticket.binding.ActivityLevelOrdersBinding;

public class ActivityLevelOrders  extends TicketActivity<ActivityLevelOrdersBinding> {

    MyOrdersViewModel viewModel;


    @Override
    public BaseVM getVm() {
        return getViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is created before super.onCreate, so getVm already returns it during the
        // base class's onCreate.
        viewModel = new MyOrdersViewModel(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_level_orders);
        // The list shows emptyView whenever its adapter has no items, including while no orders
        // are loaded yet.
        binding.orderList.setEmptyView(binding.emptyView);
        // The view model needs the list view before loadOrders runs, which is why it is assigned
        // first.
        viewModel.listView = binding.orderList;
        viewModel.loadOrders();
        // The skin is assigned only after loadOrders has been started.
        viewModel.skin = this.skin;
        binding.setViewModel(viewModel);
    }

    public MyOrdersViewModel getViewModel() {
        return viewModel;
    }
}
