/*
 * Screen for buying a level, with PayLevelViewModel doing the work: it is built and starts loading
 * before the layout exists, then gets the grid and list views and is set on the binding. Skin
 * changes and activity results are passed on to it, and the binding is released on destroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PayLevelViewModel;
import com.quanonix.ticket.binding.BuyLevelBinding;

/**
 * 购买头衔
 */
public class BuyLevelActivity extends TicketActivity<BuyLevelBinding> {
    PayLevelViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        viewModel = new PayLevelViewModel(this);
        viewModel.loadData();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_level);
        super.onCreate(savedInstanceState);

        updateTitle();
        viewModel.bindGridView(binding.levelGrid);
        viewModel.bindListView(binding.levelList);
        binding.setViewModel(viewModel);
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();

        // Runs after the base skin update so the view model receives the current skin field.
        viewModel.setSkin(skin);
    }

    public void updateTitle() {
        binding.setTitle(getString(R.string.buy_level));
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model gets every result, whatever its request code.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }
}
