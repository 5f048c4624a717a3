package com.quanonix.ticket.app.ui.listener;

import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

/**
 * The buy button of a film row.
 */
public interface IFilmListAdapterCallBack {

    void onClickBuyTicketBtn(int pos);

    /** The buy button of a film shown by itself (not by its row). */
    void onClickBuyTicketBtn(FilmSimpleVo vo);
}
