package com.quanonix.ticket.app.ui.viewfiller;

import android.text.TextUtils;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * Keeps the cinemas of the chosen district; OTHER keeps those with no district, ALL keeps every
 * cinema.
 */
public class CinemaAreaFilter extends CinemaScreenFilter {

    @Override
    public boolean matches(CinemaVo cinema) {
        if (condition == null || CINEMA_SCREEN_ALL.equals(condition)) {
            return true;
        }
        if (CINEMA_SCREEN_OTHER.equals(condition)) {
            return TextUtils.isEmpty(cinema.getDistrict());
        }
        return condition.equals(cinema.getDistrict());
    }
}
