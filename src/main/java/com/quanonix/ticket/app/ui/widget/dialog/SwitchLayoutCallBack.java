package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * The two buttons of a DialogManager dialog: left and right. The same callback as the common
 * dialogs' one, so DialogManager hands it on to CommonDialogManager as it is.
 */
public interface SwitchLayoutCallBack extends com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallBack {
}
