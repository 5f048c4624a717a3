package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the city choice of a card login (CardLoginSelectCityActivity).
 */
public final class CardLoginCityNavigator extends ActivityLauncher<CardLoginCityNavigator> {
    @Override
    protected Class<CardLoginSelectCityActivity> getTargetClass() {
        return CardLoginSelectCityActivity.class;
    }
}
