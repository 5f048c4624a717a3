/*
 * Client calls for advertisements and activity offers. Each one wraps a request in a
 * ShawshankCallTask and hands it, with the caller's requestId, to the inherited request method.
 * The task gets the request, a response class whose generic type matches the listener, a true
 * flag, a constant that differs for each call, and the listener. Three calls build their requests
 * here from plain arguments, while the advertisement list takes a prepared
 * GetAdvertisementsRequest.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.model.ActivityViewDetailMo;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.DrawActivityInfoMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import java.util.List;

public class AdvertisementServiceImpl extends AdvertisementService {

    @Override
    public void getAdvertisements(int requestId, GetAdvertisementsRequest request, MtopResultListener<List<AdvertisementMo>> listener) {
        // The caller's request is sent as given, and AdvertisementsResponse fixes the result type
        // to List<AdvertisementMo> to match the listener.
        request(requestId, new ShawshankCallTask<>(request, AdvertisementsResponse.class, true, 261, listener));
    }

    @Override
    public void getActivityDetail(int requestId, String activityId, String activityCode, MtopResultListener<ActivityDetailMo> listener) {
        ActivityDetailRequest request = new ActivityDetailRequest();
        request.activityId = activityId;
        request.activityCode = activityCode;
        request(requestId, new ShawshankCallTask<>(request, ActivityDetailResponse.class, true, 262, listener));
    }

    @Override
    public void getActivityViewDetail(int requestId, String activityId, String cinemaLinkId, boolean needLogin,
                                      MtopResultListener<ActivityViewDetailMo> listener) {
        ActivityViewDetailRequest request = new ActivityViewDetailRequest();
        request.activityId = activityId;
        request.cinemaLinkId = cinemaLinkId;
        // This is the only call whose sign-in requirement comes from the caller; it overwrites the
        // request class's default of false.
        request.NEED_LOGIN = needLogin;
        request(requestId, new ShawshankCallTask<>(request, ActivityViewDetailResponse.class, true, 263, listener));
    }

    @Override
    public void drawCoupon(int requestId, String activityId, String cinemaLinkId, MtopResultListener<DrawActivityInfoMo> listener) {
        DrawCouponRequest request = new DrawCouponRequest();
        request.activityId = activityId;
        request.cinemaLinkId = cinemaLinkId;
        request(requestId, new ShawshankCallTask<>(request, DrawCouponResponse.class, true, 264, listener));
    }

    /**
     * Request fields are public instance fields, so each object carries its own API name, version
     * and login flag alongside its parameters. Null ids are stored as given, with no check.
     */
    public static class ActivityDetailRequest extends BaseRequest {
        public String API_NAME = "ykse.activity.getActivityDetail";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String activityId;
        public String activityCode;
    }

    public static class ActivityViewDetailRequest extends BaseRequest {
        public String API_NAME = "ykse.activity.getActivityViewDetail";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String activityId;
        public String cinemaLinkId;
    }

    public static class DrawCouponRequest extends BaseRequest {
        public String API_NAME = "ykse.activity.drawCoupon";
        public String VERSION = "1.0";
        /**
         * Drawing a coupon is the one request here whose NEED_LOGIN defaults to true.
         */
        public boolean NEED_LOGIN = true;
        public String activityId;
        public String cinemaLinkId;
    }

    /**
     * Empty subclasses that only fix BaseResponseEx's generic result type, giving each task a
     * concrete class to use.
     */
    public static class AdvertisementsResponse extends BaseResponseEx<List<AdvertisementMo>> {
    }

    public static class ActivityDetailResponse extends BaseResponseEx<ActivityDetailMo> {
    }

    public static class ActivityViewDetailResponse extends BaseResponseEx<ActivityViewDetailMo> {
    }

    public static class DrawCouponResponse extends BaseResponseEx<DrawActivityInfoMo> {
    }
}
