/*
 * Shows a coupon's detail: after the base onCreate it builds a CouponViewModel from the saved
 * state and launching intent, binds it to the detail layout and sets the title from a string
 * resource.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.viewhelper.CouponViewModel;
import com.quanonix.ticket.binding.ActivityCouponDetailBinding;

public class CouponDetailActivity extends TicketActivity<ActivityCouponDetailBinding> {
    private CouponViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the add screen, super.onCreate runs before the view model and the binding exist.
        super.onCreate(savedInstanceState);

        viewModel = new CouponViewModel(this, savedInstanceState, getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        binding.setViewModel(viewModel);
        binding.setTitle(TicketApplication.getStr(R.string.coupon_detail));
    }
}
