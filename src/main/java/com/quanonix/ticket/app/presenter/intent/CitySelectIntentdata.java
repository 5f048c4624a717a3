/*
 * Carries the city page's options: two flags, a type and a forward target string.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class CitySelectIntentdata {
    public boolean justFinish;
    public String type;
    public String forwardTarget;
    public boolean selectAllCities;
}
