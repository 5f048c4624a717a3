/*
 * Shows one order's detail, reachable by router path, with its layout bound to an
 * OrderDetailViewModel that reads its data from the launching intent. A back press lets the view
 * model exit the page before the default back handling, and the binding is unbound on destroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.OrderDetailViewModel;
import com.quanonix.ticket.binding.OrderDetailYunBinding;

@Route(path = "/yunzhi/orderDetail")
public class YunMyOrderDetailActivity extends TicketActivity<OrderDetailYunBinding> {

    private OrderDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, so it already exists when
        // TicketActivity's onCreate runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_order_detail_yun);
        super.onCreate(savedInstanceState);
        viewModel = new OrderDetailViewModel(this);
        viewModel.parseIntent(getIntent());
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; the view model parsed the original one in onCreate and
        // is not re-parsed here.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        viewModel.exitPage();
        super.onBackPressed();
    }
}
