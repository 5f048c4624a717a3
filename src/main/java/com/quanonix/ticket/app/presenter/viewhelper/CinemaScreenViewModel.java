package com.quanonix.ticket.app.presenter.viewhelper;

import androidx.databinding.BaseObservable;

import com.quanonix.ticket.app.presenter.vModel.CinemaFilterItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cinema filter popup: the options of the filter shown (districts or hall types) and the
 * district chosen.
 */
public class CinemaScreenViewModel extends BaseObservable {
    public List<CinemaFilterItemVo> items = new ArrayList<>();
    private String selectedArea;

    public void setItems(List<CinemaFilterItemVo> items) {
        this.items = items == null ? new ArrayList<CinemaFilterItemVo>() : items;
        notifyChange();
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(String selectedArea) {
        this.selectedArea = selectedArea;
        notifyChange();
    }
}
