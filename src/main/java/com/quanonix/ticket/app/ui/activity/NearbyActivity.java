/*
 * Nearby list screen backed by NearbyPoiViewModel, created at the start of onCreate so getVm
 * returns it from then on. Whether the list gets a cinema header or an empty-state view depends on
 * whether the view model's intent parameters carry a selected type.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel;
import com.quanonix.ticket.binding.ActivityNearbyBinding;
import com.quanonix.ticket.binding.CinemaHeaderBinding;

public class NearbyActivity extends TicketActivity<ActivityNearbyBinding> {

    /**
     * viewModel
     */
    NearbyPoiViewModel nearbyViewModel;
    /**
     * Set only when the header branch runs; stays null otherwise.
     */
    CinemaHeaderBinding headerBinding;

    @Override
    public BaseVM getVm() {
        return getNearbyViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so getVm has a model to return.
        nearbyViewModel = new NearbyPoiViewModel(this);
        //设置透明背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby);
        super.onCreate(savedInstanceState);

        //添加头视图
        if (TextUtils.isEmpty(nearbyViewModel.intentParams.selectedType)) {
            headerBinding = CinemaHeaderBinding.inflate(getLayoutInflater());
            binding.nearbyList.addHeaderView(headerBinding.getRoot());
            headerBinding.setViewModel(nearbyViewModel);
        } else {
            // With a selected type there is no header, and an empty view is shown when the list
            // has no items.
            binding.nearbyList.setEmptyView(binding.emptyView);
        }

        binding.setViewModel(nearbyViewModel);
    }

    public NearbyPoiViewModel getNearbyViewModel() {
        return nearbyViewModel;
    }
}
