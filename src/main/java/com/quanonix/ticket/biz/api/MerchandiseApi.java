/*
 * Sends the merchandise and gift-order calls by overriding GiftOrderService. Each method wraps its
 * request and a response class in a ShawshankCallTask, with true and a fixed numeric constant as
 * the other arguments. It then hands the task and the caller's taskId to the inherited request
 * method. Nothing is returned; results reach the caller only through the MtopResultListener given
 * to the task. The diamond on each ShawshankCallTask lets the compiler infer its type argument
 * instead of leaving it raw.
 */
package com.quanonix.ticket.biz.api;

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
import com.quanonix.ticket.biz.request.MerchandiseOrderRequest;
import com.quanonix.ticket.biz.response.CreateGiftOrderResponse;
import com.quanonix.ticket.biz.response.GetGiftListResponse;
import com.quanonix.ticket.biz.response.GetMerchandiseOrderDetailResponse;
import com.quanonix.ticket.biz.response.GiftOrderDetailResponse;
import com.quanonix.ticket.biz.response.MerchandiseDetailResponse;
import com.quanonix.ticket.biz.response.MerchandiseOrderResponse;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class MerchandiseApi extends GiftOrderService {

    @Override
    public void getMerchandiseOrderDetail(int taskId, GetMerchandiseOrderDetailRequest request, MtopResultListener<MerchandiseOrderDetailMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                request,
                GetMerchandiseOrderDetailResponse.class,
                true,
                1105,
                resultListener));
    }

    /**
     * The reply is parsed with GetGiftListResponse, while the listener expects a
     * MerchandiseListMo, and the inferred task type has to agree with both.
     */
    @Override
    public void getMerchandiseList(int taskId, GetMerchandiseListRequest request, MtopResultListener<MerchandiseListMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                request,
                GetGiftListResponse.class,
                true,
                1100,
                resultListener));
    }

    @Override
    public void getMerchandiseDetail(int taskId, MerchandiseDetailRequest request, MtopResultListener<MerchandiseMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                request,
                MerchandiseDetailResponse.class,
                true,
                1101,
                resultListener));
    }

    /**
     * Creating a gift order takes the same inherited request path as the read calls. The outcome
     * arrives as a GiftOrderStatusMo through the plain listener, with no payment listener
     * involved.
     */
    @Override
    public void createGiftOrder(int taskId, CreateGiftOrderRequest request, MtopResultListener<GiftOrderStatusMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                request,
                CreateGiftOrderResponse.class,
                true,
                1102,
                resultListener));
    }

    /**
     * Takes no request from the caller. A new MerchandiseOrderRequest is built with its
     * no-argument constructor on every call and sent under 1103.
     */
    @Override
    public void getMerchandiseOrders(int taskId, MtopResultListener<MerchandiseOrdersMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                new MerchandiseOrderRequest(),
                MerchandiseOrderResponse.class,
                true,
                1103,
                resultListener));
    }

    @Override
    public void getGiftOrderDetail(int taskId, GiftOrderDetailRequest request, MtopResultListener<GiftOrderMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(
                request,
                GiftOrderDetailResponse.class,
                true,
                1104,
                resultListener));
    }
}
