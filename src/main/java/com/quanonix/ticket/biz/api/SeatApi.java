/*
 * Issues seat calls for a screening: loading the seat map, locking and unlocking seats, reading a
 * buy-level limit for a cinema and reading a sold-seat theme for a film. Each method copies its
 * string arguments onto a new request object. It then wraps the request in a ShawshankCallTask
 * with the matching response class and the caller's listener. The task is sent asynchronously
 * through a client from the inherited prepareShawshank. Results arrive only through the listener.
 */
package com.quanonix.ticket.biz.api;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.service.SeatBizBase;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.BuyLevelLimitMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.model.SoldSeatThemeMo;
import com.quanonix.ticket.biz.request.GetBuyLevelLimitRequest;
import com.quanonix.ticket.biz.request.GetSeatsRequest;
import com.quanonix.ticket.biz.request.GetSoldSeatThemeRequest;
import com.quanonix.ticket.biz.request.LockSeatRequest;
import com.quanonix.ticket.biz.request.UnLockSeatsRequest;
import com.quanonix.ticket.biz.response.GetBuyLevelLimitResponse;
import com.quanonix.ticket.biz.response.GetSoldSeatThemeResponse;
import com.quanonix.ticket.biz.response.LockSeatResponse;
import com.quanonix.ticket.biz.response.SeatMapResponse;
import com.quanonix.ticket.biz.response.UnLockSeatResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class SeatApi extends SeatBizBase {
    /**
     * Parameter names differ from request fields: hallCode is written to hallId, and showPlanIds
     * to scheduleId. showPlanIds goes through as a single String without splitting or checks.
     */
    @Override
    public void getSeatMap(int category, String cinemaLinkId, String hallCode, String showPlanIds, String scheduleKey, MtopResultListener<SeatMapMo> listener) {
        Shawshank api = prepareShawshank(category);
        GetSeatsRequest request = new GetSeatsRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = showPlanIds;
        request.hallId = hallCode;
        request.scheduleKey = scheduleKey;
        ShawshankCallTask task = new ShawshankCallTask(request, SeatMapResponse.class, true, 302, listener);
        api.asyncRequest(task);
    }

    /**
     * seatIds is sent as one String and is not parsed here; showPlanId goes to scheduleId, and
     * scheduleKey is copied unchanged.
     */
    @Override
    public void lockSeats(int category, String cinemaLinkId, String showPlanId, String seatIds, String scheduleKey, MtopResultListener<LockSeatsMo> listener) {
        Shawshank api = prepareShawshank(category);
        LockSeatRequest request = new LockSeatRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = showPlanId;
        request.seatIds = seatIds;
        request.scheduleKey = scheduleKey;
        ShawshankCallTask task = new ShawshankCallTask(request, LockSeatResponse.class, true, 301, listener);
        api.asyncRequest(task);
    }

    /**
     * The lockSeatKey argument is written to the request's lockOrderId field; only cinemaLinkId
     * and that key are sent, and the listener receives a BaseMo.
     */
    @Override
    public void unlockSeats(int category, String cinemaLinkId, String lockSeatKey, MtopResultListener<BaseMo> listener) {
        Shawshank api = prepareShawshank(category);
        UnLockSeatsRequest request = new UnLockSeatsRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.lockOrderId = lockSeatKey;
        ShawshankCallTask task = new ShawshankCallTask(request, UnLockSeatResponse.class, true, 303, listener);
        api.asyncRequest(task);
    }

    /**
     * Only cinemaLinkId is set on the request; the result reaches a BuyLevelLimitMo listener.
     */
    @Override
    public void getBuyLevelLimit(int category, String cinemaLinkId, MtopResultListener<BuyLevelLimitMo> listener) {
        Shawshank api = prepareShawshank(category);
        GetBuyLevelLimitRequest request = new GetBuyLevelLimitRequest();
        request.cinemaLinkId = cinemaLinkId;
        ShawshankCallTask task = new ShawshankCallTask(request, GetBuyLevelLimitResponse.class, true, 304, listener);
        api.asyncRequest(task);
    }

    /**
     * Keyed by filmId alone, not by cinema or schedule; the result reaches a SoldSeatThemeMo
     * listener.
     */
    @Override
    public void getSoldSeatTheme(int category, String filmId, MtopResultListener<SoldSeatThemeMo> listener) {
        Shawshank api = prepareShawshank(category);
        GetSoldSeatThemeRequest request = new GetSoldSeatThemeRequest();
        request.filmId = filmId;
        ShawshankCallTask task = new ShawshankCallTask(request, GetSoldSeatThemeResponse.class, true, 305, listener);
        api.asyncRequest(task);
    }
}
