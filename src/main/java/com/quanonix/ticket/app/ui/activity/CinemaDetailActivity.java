/*
 * Shows one cinema's details through MVVM data binding. The cinema chosen earlier is read from the
 * launching intent and handed to a CinemaDetailViewModel together with the hall-type view, and the
 * layout is then bound to that view model. The layout also receives the item layouts for special
 * offers and stills. The special-offer list scrolls horizontally, and the binding is released in
 * onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaDetailViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.binding.CinemaDetailBinding;

public class CinemaDetailActivity extends TicketActivity<CinemaDetailBinding> {

    private CinemaVo cinema;
    private CinemaDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cinema_detail_mvvm);
        super.onCreate(savedInstanceState);
        viewModel = new CinemaDetailViewModel(this);
        // Reads the selectCinema parameter built by SelectCinemaIntentBuilder; the view model gets
        // the cinema before the binding gets the view model.
        cinema = SelectCinemaIntentBuilder.paramsFromIntent(getIntent()).selectCinema;
        viewModel.setCinema(cinema);
        viewModel.setHallTypeView(binding.hallTypeView);
        binding.setViewModel(viewModel);
        binding.setItemLayout(R.layout.listitem_special_offer_mvvm);
        binding.setStillItemLayout(R.layout.item_photo_still_mvvm);
        setupRecyclerView(binding.specialOffersList);
        setupButton();
    }

    /**
     * Hands the view model to the TicketActivity base class.
     */
    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Uses a horizontal, non-reversed layout; the gap between items comes from a dimension
        // resource.
        SpaceItemDecoration decoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(decoration);
    }

    private void setupButton() {
        binding.buyButton.setTextColor(TicketApplication.getRes().getColor(R.color.c6));
    }

    @Override
    protected void onDestroy() {
        // Releases the data binding before the base class's own teardown.
        binding.unbind();
        super.onDestroy();
    }
}
