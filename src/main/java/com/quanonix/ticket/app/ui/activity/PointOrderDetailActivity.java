/*
 * Shows a points exchange order's detail. It binds a PointConsumeSuccessViewModel, built with this
 * activity, and the skin to the layout. No load call is made here; the activity only creates and
 * binds the view model.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PointConsumeSuccessViewModel;

/**
 * A points exchange order's detail (PointConsumeSuccessViewModel loads the order named by the extras).
 */
public class PointOrderDetailActivity extends TicketActivity<ViewDataBinding> {

    private PointConsumeSuccessViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_order_detail);
        super.onCreate(savedInstanceState);
        viewModel = new PointConsumeSuccessViewModel(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
    }

    @Override
    public BaseVM getVm() {
        // Returns the view model built in onCreate; it is null before onCreate has run.
        return viewModel;
    }
}
