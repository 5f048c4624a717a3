/*
 * Holds the values NearbyStarsIntentBuilder passes as intent extras, plus a helper that builds a
 * title from poiStars.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.R;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.base.TicketApplication;

@SmartIntent
public class NearbyStarsParams {
    public String title;
    public String[] poiPic;
    public String poiName;
    public String poiAddr;
    public String poiTel;
    public String poiDist;
    public String poiDes;
    public String poiStars;

    /**
     * Passes poiStars, which is null if it was never set, together with the nearby_stars resource
     * id to TicketApplication.getStr.
     */
    public String formatStarsTitle() {
        return TicketApplication.getStr(R.string.nearby_stars, poiStars);
    }
}
