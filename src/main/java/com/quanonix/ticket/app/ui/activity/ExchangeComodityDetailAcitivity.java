package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.viewhelper.CouponViewModel;
import com.quanonix.ticket.binding.ActivityCouponDetailBinding;

/**
 * Shows a detail screen for an exchange item using the same CouponViewModel, detail layout and
 * title string as the coupon detail screen. After super.onCreate, the view model is built from the
 * saved state and launching intent and then bound.
 */
public class ExchangeComodityDetailAcitivity extends TicketActivity<ActivityCouponDetailBinding> {
    private CouponViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new CouponViewModel(this, savedInstanceState, getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        binding.setViewModel(viewModel);
        binding.setTitle(TicketApplication.getStr(R.string.coupon_detail));
    }

}
