/*
 * Defines only the target class, SelectCountryZoneActivity; everything else is inherited.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the country code choice (SelectCountryZoneActivity).
 */
public final class CountryZoneNavigator extends ActivityLauncher<CountryZoneNavigator> {
    /**
     * Class<SelectCountryZoneActivity> fixes the target at compile time.
     */
    @Override
    protected Class<SelectCountryZoneActivity> getTargetClass() {
        return SelectCountryZoneActivity.class;
    }
}
