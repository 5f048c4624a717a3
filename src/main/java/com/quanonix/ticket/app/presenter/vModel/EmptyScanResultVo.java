package com.quanonix.ticket.app.presenter.vModel;

/**
 * Dialog state meaning "no dialog": set to close what the previous state showed.
 */
public class EmptyScanResultVo {
}
