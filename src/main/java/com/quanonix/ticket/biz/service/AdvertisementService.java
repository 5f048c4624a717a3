/*
 * Declares the advert and activity calls as abstract methods keyed by an int requestId. Concrete
 * overloads build a request or fix one argument before forwarding to them. The string overload of
 * getAdvertisements assembles a GetAdvertisementsRequest, and the two coupon helpers only call
 * getActivityViewDetail, with needLogin set one way or the other.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.model.ActivityViewDetailMo;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.DrawActivityInfoMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

import java.util.List;

/**
 * Banners, launch adverts and activities. Results arrive only through the listener passed in.
 */
public abstract class AdvertisementService extends ShawshankService {

    public abstract void getAdvertisements(int requestId, GetAdvertisementsRequest request, MtopResultListener<List<AdvertisementMo>> listener);

    public abstract void getActivityDetail(int requestId, String activityId, String activityCode, MtopResultListener<ActivityDetailMo> listener);

    /** The activity page with its buttons; needLogin tells whether the account's share is asked for. */
    public abstract void getActivityViewDetail(int requestId, String activityId, String cinemaLinkId, boolean needLogin,
                                               MtopResultListener<ActivityViewDetailMo> listener);

    /** Takes the coupons that an activity hands out to the signed-in account. */
    public abstract void drawCoupon(int requestId, String activityId, String cinemaLinkId, MtopResultListener<DrawActivityInfoMo> listener);

    /**
     * Fills only cityCode and advertType; any other request field keeps its default before the
     * abstract overload runs.
     */
    public void getAdvertisements(int requestId, String cityCode, String advertType, MtopResultListener<List<AdvertisementMo>> listener) {
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.cityCode = cityCode;
        request.advertType = advertType;
        getAdvertisements(requestId, request, listener);
    }

    /**
     * Same call as the request overload of getAdvertisements, under another name.
     */
    public void queryAdvertisements(int requestId, GetAdvertisementsRequest request, MtopResultListener<List<AdvertisementMo>> listener) {
        getAdvertisements(requestId, request, listener);
    }

    /**
     * Goes through the string overload, so a new GetAdvertisementsRequest is built on each call.
     */
    public void queryAdvertisements(int requestId, String cityCode, String advertType, MtopResultListener<List<AdvertisementMo>> listener) {
        getAdvertisements(requestId, cityCode, advertType, listener);
    }

    /**
     * Always passes null as activityCode to getActivityDetail.
     */
    public void loadActivityDetail(int requestId, String activityId, String cinemaLinkId, MtopResultListener<ActivityDetailMo> listener) {
        getActivityDetail(requestId, activityId, null, listener);
    }

    /**
     * Requests the activity view with needLogin true; drawCoupon is not invoked, so the listener
     * receives an ActivityViewDetailMo.
     */
    public void drawCouponWithLogin(int requestId, String activityId, String cinemaLinkId, MtopResultListener<ActivityViewDetailMo> listener) {
        getActivityViewDetail(requestId, activityId, cinemaLinkId, true, listener);
    }

    /**
     * Same as drawCouponWithLogin but with needLogin false.
     */
    public void drawCouponAsGuest(int requestId, String activityId, String cinemaLinkId, MtopResultListener<ActivityViewDetailMo> listener) {
        getActivityViewDetail(requestId, activityId, cinemaLinkId, false, listener);
    }
}
