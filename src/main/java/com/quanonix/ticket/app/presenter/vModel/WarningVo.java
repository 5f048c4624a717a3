package com.quanonix.ticket.app.presenter.vModel;

/**
 * The warning bar: whether it shows, and its text.
 */
public class WarningVo {
    public boolean showWarning;
    public String warningTips;
}
