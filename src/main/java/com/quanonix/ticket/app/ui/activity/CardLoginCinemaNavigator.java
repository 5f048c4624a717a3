package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the cinema choice of a card login (CardLoginSelectCinemaActivity).
 */
public final class CardLoginCinemaNavigator extends ActivityLauncher<CardLoginCinemaNavigator> {
    @Override
    protected Class<CardLoginSelectCinemaActivity> getTargetClass() {
        return CardLoginSelectCinemaActivity.class;
    }
}
