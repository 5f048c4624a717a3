/*
 * Declares five seat calls: loading the seat map, locking and unlocking seats, a buy limit by
 * level, and the sold-seat theme of a film. Each takes an int category first and reports one typed
 * result.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.BuyLevelLimitMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.model.SoldSeatThemeMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that SeatApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class SeatBizBase extends ShawshankService {

    /**
     * Takes showPlanIds while lockSeats takes a single showPlanId; seatIds in lockSeats is one
     * String, not a list.
     */
    public abstract void getSeatMap(int category, String cinemaLinkId, String hallCode, String showPlanIds, String scheduleKey, MtopResultListener<SeatMapMo> listener);

    public abstract void lockSeats(int category, String cinemaLinkId, String showPlanId, String seatIds, String scheduleKey, MtopResultListener<LockSeatsMo> listener);

    /**
     * Unlocking names no seats, only the cinema and a lockSeatKey, and answers with a BaseMo.
     */
    public abstract void unlockSeats(int category, String cinemaLinkId, String lockSeatKey, MtopResultListener<BaseMo> listener);

    public abstract void getBuyLevelLimit(int category, String cinemaLinkId, MtopResultListener<BuyLevelLimitMo> listener);

    public abstract void getSoldSeatTheme(int category, String filmId, MtopResultListener<SoldSeatThemeMo> listener);
}
