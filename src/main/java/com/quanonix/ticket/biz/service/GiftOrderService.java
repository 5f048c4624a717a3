/*
 * Pairs abstract merchandise and gift-order calls with two layers of helpers. Query and exchange
 * methods forward unchanged to one abstract call each, and build methods fill a fresh request
 * object from plain strings. A caller builds a request with a build method, then hands it, with a
 * task id and listener, to the matching query method, for example buildMerchandiseRequest then
 * queryMerchandises. The class holds no fields of its own, so each helper's result depends only on
 * its arguments and on the subclass.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.GiftOrderMo;
import com.quanonix.ticket.biz.model.GiftOrderStatusMo;
import com.quanonix.ticket.biz.model.MerchandiseListMo;
import com.quanonix.ticket.biz.model.MerchandiseMo;
import com.quanonix.ticket.biz.model.MerchandiseOrderDetailMo;
import com.quanonix.ticket.biz.model.MerchandiseOrdersMo;
import com.quanonix.ticket.biz.request.CreateGiftOrderRequest;
import com.quanonix.ticket.biz.request.GetMerchandiseListRequest;
import com.quanonix.ticket.biz.request.GetMerchandiseOrderDetailRequest;
import com.quanonix.ticket.biz.request.GiftOrderDetailRequest;
import com.quanonix.ticket.biz.request.MerchandiseDetailRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * Calls that MerchandiseApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class GiftOrderService extends ShawshankService {

    public abstract void getMerchandiseOrderDetail(int taskId, GetMerchandiseOrderDetailRequest request, MtopResultListener<MerchandiseOrderDetailMo> resultListener);

    public abstract void getMerchandiseList(int taskId, GetMerchandiseListRequest request, MtopResultListener<MerchandiseListMo> resultListener);

    public abstract void getMerchandiseDetail(int taskId, MerchandiseDetailRequest request, MtopResultListener<MerchandiseMo> resultListener);

    public abstract void createGiftOrder(int taskId, CreateGiftOrderRequest request, MtopResultListener<GiftOrderStatusMo> resultListener);

    /**
     * This is the only call here without a request object, so queryOrders forwards just the task
     * id and listener.
     */
    public abstract void getMerchandiseOrders(int taskId, MtopResultListener<MerchandiseOrdersMo> resultListener);

    public abstract void getGiftOrderDetail(int taskId, GiftOrderDetailRequest request, MtopResultListener<GiftOrderMo> resultListener);

    /**
     * Adds nothing before or after the call, so a null request or listener reaches the subclass as
     * it is.
     */
    public void queryMerchandises(int taskId, GetMerchandiseListRequest request, MtopResultListener<MerchandiseListMo> listener) {
        getMerchandiseList(taskId, request, listener);
    }

    public void queryMerchandiseDetail(int taskId, MerchandiseDetailRequest request, MtopResultListener<MerchandiseMo> listener) {
        getMerchandiseDetail(taskId, request, listener);
    }

    /**
     * Exchanging a gift is the createGiftOrder call; the request from buildExchangeRequest carries
     * the five strings that builder is given.
     */
    public void exchangeGift(int taskId, CreateGiftOrderRequest request, MtopResultListener<GiftOrderStatusMo> listener) {
        createGiftOrder(taskId, request, listener);
    }

    public void queryOrders(int taskId, MtopResultListener<MerchandiseOrdersMo> listener) {
        getMerchandiseOrders(taskId, listener);
    }

    public void queryOrderDetail(int taskId, GetMerchandiseOrderDetailRequest request, MtopResultListener<MerchandiseOrderDetailMo> listener) {
        getMerchandiseOrderDetail(taskId, request, listener);
    }

    public void queryGiftOrderDetail(int taskId, GiftOrderDetailRequest request, MtopResultListener<GiftOrderMo> listener) {
        getGiftOrderDetail(taskId, request, listener);
    }

    /**
     * Fields are set directly and nothing is checked, so a null cinemaLinkId stays null; with
     * loggedIn false, NEED_LOGIN is also false.
     */
    public GetMerchandiseListRequest buildMerchandiseRequest(String cinemaLinkId, boolean loggedIn) {
        GetMerchandiseListRequest request = new GetMerchandiseListRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.loggedIn = loggedIn;
        // The list also shows the points of the account, which needs the session when there is one.
        request.NEED_LOGIN = loggedIn;
        return request;
    }

    public MerchandiseDetailRequest buildMerchandiseQuery(String merchandiseId, String cinemaLinkId) {
        MerchandiseDetailRequest request = new MerchandiseDetailRequest();
        request.merchandiseId = merchandiseId;
        request.cinemaLinkId = cinemaLinkId;
        return request;
    }

    /**
     * Copies the five strings in order; the String requestId here becomes a field of the request
     * and is separate from the int taskId that exchangeGift takes.
     */
    public CreateGiftOrderRequest buildExchangeRequest(String merchandiseRev, String cinemaLinkId, String orderParams, String mobile, String requestId) {
        CreateGiftOrderRequest request = new CreateGiftOrderRequest();
        request.merchandiseRev = merchandiseRev;
        request.cinemaLinkId = cinemaLinkId;
        request.orderParams = orderParams;
        request.mobile = mobile;
        request.requestId = requestId;
        return request;
    }

    /**
     * The two order-detail builders differ only in the request type they create, matching
     * queryOrderDetail and queryGiftOrderDetail respectively.
     */
    public GetMerchandiseOrderDetailRequest buildOrderDetailRequest(String orderId) {
        GetMerchandiseOrderDetailRequest request = new GetMerchandiseOrderDetailRequest();
        request.orderId = orderId;
        return request;
    }

    public GiftOrderDetailRequest buildGiftOrderDetailRequest(String orderId) {
        GiftOrderDetailRequest request = new GiftOrderDetailRequest();
        request.orderId = orderId;
        return request;
    }
}
