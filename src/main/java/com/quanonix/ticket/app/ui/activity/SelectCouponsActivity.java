/*
 * Hosts coupon selection, with most behaviour in a CouponSelectViewModel attached to the layout
 * binding. The view model reads the launching intent, is set on the binding, then receives the
 * configured coupon list; skin changes and base-class view model lookups reach the same instance.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.CouponSelectViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.binding.SelectCouponsBinding;

public class SelectCouponsActivity extends TicketActivity<SelectCouponsBinding> {
  CouponSelectViewModel viewModel;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_select_coupons);
    viewModel = new CouponSelectViewModel(this);
    // The intent is read before the view model is attached to the binding and handed the list.
    viewModel.parseIntent(getIntent());
    binding.setViewModel(viewModel);
    initRecyclerView();
  }

  void initRecyclerView(){
    binding.couponsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // A decoration with spacing 0 is added to the vertical list.
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0);
    binding.couponsRecyclerView.addItemDecoration(spaceItemDecoration);
    // The list is handed over only after its layout manager and decoration are set.
    viewModel.setRecyclerView(binding.couponsRecyclerView);
  }

  @Override
  public void reBindSkin() {
    super.reBindSkin();
    viewModel.setSkin(skin);
  }

  @Override
  public BaseVM getVm() {
    // Null until onCreate has run.
    return viewModel;
  }

  @Override
  protected void onDestroy() {
    if (binding != null) {
      // The data binding is released before the base class tears down.
      binding.unbind();
    }
    super.onDestroy();
  }
}
