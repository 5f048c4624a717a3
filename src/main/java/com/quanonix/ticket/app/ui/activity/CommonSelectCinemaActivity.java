/*
 * Lets the user pick a cinema from a map and a list, registered with ARouter under
 * /yunzhi/selectCinema. A CinemaMapViewModel receives two values read from the intent: whether to
 * return to the main screen on back, and an optional film selection. It also receives the MapView
 * and loads the cinemas before the layout is bound to it. The activity passes its own lifecycle
 * calls on to the MapView, and the view model is closed after the map is destroyed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaMapViewModel;
import com.quanonix.ticket.binding.CommonSelectCinemaBinding;

@Route(path = "/yunzhi/selectCinema")
public class CommonSelectCinemaActivity extends TicketActivity<CommonSelectCinemaBinding> {

    private CinemaMapViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_select_cinema);
        super.onCreate(savedInstanceState);
        viewModel = new CinemaMapViewModel(this);
        viewModel.setReturnToMain(StartMainIntent.extractIntentData(getIntent()).startMainWhenBack);
        // a film's buy ticket attaches the film (FilmSelectIntent): the choice goes on to its schedule
        viewModel.setFilmSelect(FilmSelectIntent.extractIntentData(getIntent()));
        // The map view is created with the saved state before the view model receives it and loads
        // cinemas.
        binding.mapView.onCreate(savedInstanceState);
        viewModel.setMapView(binding.mapView);
        viewModel.loadCinemas();
        binding.setItemLayout(R.layout.common_select_cinema_list_item);
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        binding.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // close runs only after both the base teardown and the map view's onDestroy.
        viewModel.close();
    }

}
