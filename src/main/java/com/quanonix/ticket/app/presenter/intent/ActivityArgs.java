/*
 * Carries a member level's code and name and a growth display name as SmartIntent fields.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class ActivityArgs {
    public String levelCode;
    public String levelName;
    public String growthDisplayName;
}
