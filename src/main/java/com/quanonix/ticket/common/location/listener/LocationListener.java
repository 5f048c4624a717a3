package com.quanonix.ticket.common.location.listener;

/**
 * Told when the selected city changes or locating the device fails.
 */
public interface LocationListener {
    void onSelectCityChange();

    void onLocationFail();
}
