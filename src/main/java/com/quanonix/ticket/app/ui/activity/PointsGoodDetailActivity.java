/*
 * Shows a points mall gift and its exchange. It binds a MerchandiseDetailViewModel, built with
 * this activity, and the skin to the layout, then calls loadMerchandise so the fetch starts with
 * the bindings already in place.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MerchandiseDetailViewModel;

/**
 * A gift of the points mall and its exchange (MerchandiseDetailViewModel, from the gift order extras).
 */
public class PointsGoodDetailActivity extends TicketActivity<ViewDataBinding> {

    private MerchandiseDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_good_detail);
        super.onCreate(savedInstanceState);
        viewModel = new MerchandiseDetailViewModel(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
        viewModel.loadMerchandise();
    }

    @Override
    public BaseVM getVm() {
        // Returns the view model built in onCreate; it is null before onCreate has run.
        return viewModel;
    }
}
