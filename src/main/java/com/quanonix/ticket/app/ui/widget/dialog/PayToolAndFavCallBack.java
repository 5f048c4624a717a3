package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * The pay-tool and favour dialog: ensure returns whether the dialog may close.
 */
public interface PayToolAndFavCallBack {

    boolean onclickEnsure();

    void onclickClose();
}
