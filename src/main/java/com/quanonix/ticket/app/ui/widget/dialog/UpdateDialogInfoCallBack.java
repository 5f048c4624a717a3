package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Hands on the text entered in an input dialog.
 */
public interface UpdateDialogInfoCallBack {

    void updateInfo(String text);
}
