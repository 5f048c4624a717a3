package com.quanonix.ticket.app.ui.listener;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

/**
 * The buttons of the dialog that picks the optional items of a goods package.
 */
public interface IGoodDialogCallBack {

    void confirmOptionalSelection(GoodVo goodVo);

    void cancelOptionalSelection(GoodVo goodVo);
}
