/*
 * Shows the points mall home. It binds a PointMallViewModel, built with this activity, and the
 * skin to the layout, then calls loadData so the fetch starts after the view model is bound.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PointMallViewModel;

/**
 * The points mall: the user's points, the cinema's gifts and banners (PointMallViewModel).
 */
public class PointsHomeActivity extends TicketActivity<ViewDataBinding> {

    private PointMallViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_home);
        super.onCreate(savedInstanceState);
        viewModel = new PointMallViewModel(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
        viewModel.loadData();
    }

    @Override
    public BaseVM getVm() {
        // Returns the view model built in onCreate; it is null before onCreate has run.
        return viewModel;
    }
}
