package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;

/**
 * State of the member card codes dialog: the card's cinema, its number and the code pages.
 */
public class CodesVo {
    public final String companyName;
    public final String cardNumber;
    public final CodesPageAdapter adapter;

    public CodesVo(String companyName, String cardNumber, CodesPageAdapter adapter) {
        this.companyName = companyName;
        this.cardNumber = cardNumber;
        this.adapter = adapter;
    }
}
