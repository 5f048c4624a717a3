/*
 * Holds a list of cinema view models for passing to a page as one field.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import java.util.ArrayList;

@SmartIntent
public class SupportCinemasParams {
    public ArrayList<CinemaVo> supportCinemas;
}
