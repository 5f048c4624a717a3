package com.quanonix.ticket.app.presenter.vInterface;

/**
 * A confirm order screen as its pay tool view model reports back to it.
 */
public interface AConfirmOrderInterface {
    void setNeedReLoadPayInfo(boolean needReLoadPayInfo);
}
