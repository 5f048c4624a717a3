package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The special services a cinema offers, as the schedule page lists them.
 */
public class CinemaSpecialOfferListVo implements Serializable {
    private final ArrayList<String> specialOffers;

    public CinemaSpecialOfferListVo(ArrayList<String> specialOffers) {
        this.specialOffers = specialOffers == null ? new ArrayList<String>() : specialOffers;
    }

    public ArrayList<String> getSpecialOffers() {
        return specialOffers;
    }
}
