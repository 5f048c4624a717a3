/*
 * Holds one point value, as a string, for passing to a page.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class PointParams {
    public String point;
}
