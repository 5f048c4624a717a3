/*
 * Lists cinemas for selection: CinemaSelectViewModel supplies the header title and a list filtered
 * by the flag value in the launching intent, and each row uses the normal list item layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.SelectItemIntent;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaSelectViewModel;
import com.quanonix.ticket.binding.SelectOptionBinding;

public class CardLoginSelectCinemaActivity extends TicketActivity<SelectOptionBinding> {
    private CinemaSelectViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In this screen the base onCreate runs before the layout is set and binding assigned.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_option_mvvm);

        viewModel = new CinemaSelectViewModel(this);

        viewModel.setHeaderTitle(R.string.select_cinema);

        // The intent's flag value is the filter text passed to filterByCinemaName.
        viewModel.filterByCinemaName(SelectItemIntent.extractIntentData(getIntent()).flag);

        binding.setItemLayout(R.layout.listitem_normal);

        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
