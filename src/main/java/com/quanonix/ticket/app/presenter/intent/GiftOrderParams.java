/*
 * Carries the gift item, the myPoint string and the isLoadedMyPoint flag as SmartIntent fields.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;

@SmartIntent
public class GiftOrderParams {
    public MerchandiseVo gift;
    public boolean isLoadedMyPoint;
    public String myPoint;
}
