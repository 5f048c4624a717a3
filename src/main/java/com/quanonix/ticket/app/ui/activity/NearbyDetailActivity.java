/*
 * Detail screen with a transparent window, bound to a ContactViewModel built from this activity.
 * The view model is created after super.onCreate, so getVm returns null before that point.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.ContactViewModel;
import com.quanonix.ticket.binding.ActivityNearbyDetailBinding;

public class NearbyDetailActivity extends TicketActivity<ActivityNearbyDetailBinding> {

    /**
     * viewModel
     */
    ContactViewModel detailViewModel;

    @Override
    public BaseVM getVm() {
        return getDetailViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置透明背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby_detail);
        super.onCreate(savedInstanceState);
        // Created only after the base onCreate has run.
        detailViewModel = new ContactViewModel(this);

        binding.setViewModel(detailViewModel);
    }

    public ContactViewModel getDetailViewModel() {
        return detailViewModel;
    }
}
