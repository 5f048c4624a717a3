/*
 * Holds a list of CinemaSimpleVo items; it has the same shape as SupportCinemasParams but a
 * different element type.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaSimpleVo;
import java.util.ArrayList;

@SmartIntent
public class SupportCinemasSimpleParams {
    public ArrayList<CinemaSimpleVo> supportCinemas;
}
