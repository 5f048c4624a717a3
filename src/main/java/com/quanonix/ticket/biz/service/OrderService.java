/*
 * Declares the ticket, goods and account-level order calls: lists, details, refund and cancel,
 * creation, pay info and pay methods, coupons and prefer coupons, privileges, payment, and pay
 * channel preparation. Below the abstract calls is a set of concrete aliases, each forwarding its
 * arguments unchanged to exactly one abstract call, so several names reach the same request;
 * getOrderDetail alone has three. Order creation reports through a ResultCallback whose second
 * type is a member card list, while the other calls use MtopResultListener. payOrder and
 * prepareChannel take no listener at all.
 */
package com.quanonix.ticket.biz.service;

import android.app.Activity;
import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.CardLevelGoodsMo;
import com.quanonix.ticket.biz.model.CardLevelOrderDetailMo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PreferCouponInfo;
import com.quanonix.ticket.biz.model.PrivilegeMo;
import com.quanonix.ticket.biz.request.CheckPrivilegeRequest;
import com.quanonix.ticket.biz.request.LevelOrdersRequest;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequest;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.requestMo.CouponListRequest;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetAvailableOnlineCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryRequest;
import com.quanonix.ticket.biz.requestMo.OrderAboutBeginRequestMo;
import com.quanonix.ticket.biz.requestMo.PayOrderParam;
import com.quanonix.ticket.biz.requestMo.PayRequestMo;
import com.quanonix.ticket.biz.requestMo.PreferCouponRequest;
import com.quanonix.ticket.biz.requestMo.RefundRequest;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls that TicketOrderApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class OrderService extends ShawshankService {

    /**
     * getOrderList yields a plain List of OrderMo, while getPaidOrders and getUnpaidOrders yield
     * an OrderListMo; getOrderList and getPaidOrders accept useCache, and getUnpaidOrders does
     * not.
     */
    public abstract void getOrderList(int taskId, boolean useCache, MtopResultListener<List<OrderMo>> resultListener);

    public abstract void getPaidOrders(int taskId, boolean useCache, MtopResultListener<OrderListMo> resultListener);

    public abstract void getUnpaidOrders(int taskId, MtopResultListener<OrderListMo> resultListener);

    public abstract void getOrderDetail(int taskId, CardOrderQueryRequest request, MtopResultListener<OrderMo> resultListener);

    public abstract void refundOrder(int taskId, RefundRequest request, MtopResultListener<BaseMo> resultListener);

    public abstract void cancelOrder(int taskId, CancelOrderRequest request, MtopResultListener<BaseMo> resultListener);

    /**
     * createTicketOrder and createGoodsOrder share one shape: task id, Activity, request, pay
     * system code, and a ResultCallback whose second type is a List of MemberCardMo.
     */
    public abstract void createTicketOrder(int taskId, Activity activity, CreateTicketOrderRequestMo request, String paySysCode, ResultCallback<OrderResultMo, List<MemberCardMo>> resultCallback);

    public abstract void createGoodsOrder(int taskId, Activity activity, CreateGoodsOrderRequestMo request, String paySysCode, ResultCallback<OrderResultMo, List<MemberCardMo>> resultCallback);

    public abstract void getPayInfo(int taskId, CouponListRequest request, MtopResultListener<PayInfoMo> resultListener);

    public abstract void getPayMethod(int taskId, MemberCardQueryRequest request, MtopResultListener<PayInfoMo> resultListener);

    public abstract void getCoupon(int taskId, GetCouponRequestMo requestMo, MtopResultListener<CouponMo> resultListener);

    public abstract void getCoupons(int taskId, GetCouponsRequestMo requestMo, MtopResultListener<List<CouponMo>> resultListener);

    public abstract void getGoodsCoupons(int taskId, String goodsId, ArrayList<String> channelCodes, MtopResultListener<List<CouponMo>> resultListener);

    public abstract void prepareChannel();

    /**
     * Declares an unchecked IllegalArgumentException, which queryOrderAboutBegin does not catch,
     * so if thrown it also reaches that alias's caller.
     */
    public abstract void getOrderAboutBegin(int taskId, OrderAboutBeginRequestMo requestMo, MtopResultListener<OrderAboutBeginMo> resultListener) throws IllegalArgumentException ;

    public abstract void getAvailableOnlineCoupons(int taskId, GetAvailableOnlineCouponsRequestMo requestMo, MtopResultListener<List<OnlineCouponMo>> resultListener);

    public abstract void getLevelGoods(int taskId, MtopResultListener<CardLevelGoodsMo> resultListener);

    public abstract void getAccountLevelPayInfo(int taskId, int goodsId, MtopResultListener<PayInfoMo> resultListener);

    /**
     * Takes the Activity before the task id, the reverse of the two create calls above, and
     * reports a BasePayMo.
     */
    public abstract void createLevelGoodsOrder(Activity activity, int taskId, PayRequestMo request, MtopResultListener<BasePayMo> resultListener);

    public abstract void getAccountLevelOrderDetail(int taskId, String orderId, MtopResultListener<CardLevelOrderDetailMo> resultListener);

    public abstract void getLevelOrders(int taskId, LevelOrdersRequest request, MtopResultListener<OrderListMo> resultListener);

    public abstract void checkPrivilege(int taskId, CheckPrivilegeRequest request, MtopResultListener<List<PrivilegeMo>> resultListener);

    /**
     * Has a single PayOrderParam argument and no alias below.
     */
    public abstract void payOrder(PayOrderParam param);

    public abstract void getPreferCoupon(int taskId, PreferCouponRequest request, MtopResultListener<PreferCouponInfo> resultListener);

    /**
     * queryOrders and queryOrderList differ by result type: the first goes to getOrderList for a
     * List of OrderMo, and the second goes to getPaidOrders for an OrderListMo.
     */
    public void queryOrders(int taskId, boolean useCache, MtopResultListener<List<OrderMo>> resultListener) {
        getOrderList(taskId, useCache, resultListener);
    }

    public void queryOrderList(int taskId, boolean useCache, MtopResultListener<OrderListMo> resultListener) {
        getPaidOrders(taskId, useCache, resultListener);
    }

    /**
     * queryOrder, queryOrderDetail and queryCardOrder have identical bodies over getOrderDetail,
     * so editing one changes nothing for the other two.
     */
    public void queryOrder(int taskId, CardOrderQueryRequest request, MtopResultListener<OrderMo> resultListener) {
        getOrderDetail(taskId, request, resultListener);
    }

    public void queryOrderDetail(int taskId, CardOrderQueryRequest request, MtopResultListener<OrderMo> resultListener) {
        getOrderDetail(taskId, request, resultListener);
    }

    public void queryCardOrder(int taskId, CardOrderQueryRequest request, MtopResultListener<OrderMo> resultListener) {
        getOrderDetail(taskId, request, resultListener);
    }

    public void applyRefund(int taskId, RefundRequest request, MtopResultListener<BaseMo> resultListener) {
        refundOrder(taskId, request, resultListener);
    }

    public void queryPayInfo(int taskId, CouponListRequest request, MtopResultListener<PayInfoMo> resultListener) {
        getPayInfo(taskId, request, resultListener);
    }

    /**
     * getPayInfo has three overloads, picked by the second argument's type. A CouponListRequest
     * goes to the abstract call, an int goes to getAccountLevelPayInfo, and a
     * MemberCardQueryRequest goes to getPayMethod. A bare null second argument is ambiguous
     * between the two request types and will not compile without a cast.
     */
    public void getPayInfo(int taskId, int levelGoodsId, MtopResultListener<PayInfoMo> resultListener) {
        getAccountLevelPayInfo(taskId, levelGoodsId, resultListener);
    }

    public void getPayInfo(int taskId, MemberCardQueryRequest request, MtopResultListener<PayInfoMo> resultListener) {
        getPayMethod(taskId, request, resultListener);
    }

    /**
     * queryPayTools and getCardInfo also end in getPayMethod, so a PayInfoMo, not a card, reaches
     * their listener.
     */
    public void queryPayTools(int taskId, MemberCardQueryRequest request, MtopResultListener<PayInfoMo> resultListener) {
        getPayMethod(taskId, request, resultListener);
    }

    public void getCardInfo(int taskId, MemberCardQueryRequest request, MtopResultListener<PayInfoMo> resultListener) {
        getPayMethod(taskId, request, resultListener);
    }

    /**
     * Adds nothing around getCoupon; getCoupons, which takes a GetCouponsRequestMo and yields a
     * list, has no alias.
     */
    public void requestGetCoupon(int taskId, GetCouponRequestMo requestMo, MtopResultListener<CouponMo> resultListener) {
        getCoupon(taskId, requestMo, resultListener);
    }

    public void getCinemaCoupons(int taskId, String cinemaLinkId, ArrayList<String> goodsIds, MtopResultListener<List<CouponMo>> resultListener) {
        getGoodsCoupons(taskId, cinemaLinkId, goodsIds, resultListener);
    }

    public void queryPreferCoupon(int taskId, PreferCouponRequest request, MtopResultListener<PreferCouponInfo> resultListener) {
        getPreferCoupon(taskId, request, resultListener);
    }

    public void queryOrderAboutBegin(int taskId, OrderAboutBeginRequestMo requestMo, MtopResultListener<OrderAboutBeginMo> resultListener) {
        getOrderAboutBegin(taskId, requestMo, resultListener);
    }

    /**
     * queryLevelOrders, queryLevelOrderDetail and queryCardLevelOrderDetail cover account-level
     * orders; the latter two both call getAccountLevelOrderDetail with the same order id string.
     */
    public void queryLevelOrders(int taskId, LevelOrdersRequest request, MtopResultListener<OrderListMo> resultListener) {
        getLevelOrders(taskId, request, resultListener);
    }

    public void queryLevelOrderDetail(int taskId, String orderId, MtopResultListener<CardLevelOrderDetailMo> resultListener) {
        getAccountLevelOrderDetail(taskId, orderId, resultListener);
    }

    public void queryCardLevelOrderDetail(int taskId, String orderId, MtopResultListener<CardLevelOrderDetailMo> resultListener) {
        getAccountLevelOrderDetail(taskId, orderId, resultListener);
    }

    /**
     * The two submitOrder overloads are told apart by argument order: with the task id first the
     * call goes to createGoodsOrder with a ResultCallback, and with the Activity first it goes to
     * createLevelGoodsOrder with an MtopResultListener.
     */
    public void submitOrder(int taskId, Activity activity, CreateGoodsOrderRequestMo request, String paySysCode,
                            ResultCallback<OrderResultMo, List<MemberCardMo>> resultCallback) {
        createGoodsOrder(taskId, activity, request, paySysCode, resultCallback);
    }

    public void submitOrder(Activity activity, int taskId, PayRequestMo request, MtopResultListener<BasePayMo> resultListener) {
        createLevelGoodsOrder(activity, taskId, request, resultListener);
    }

    /**
     * Screens call one of these three on resume; each opens the pay channel again.
     */
    public void resume() {
        prepareChannel();
    }

    public void refresh() {
        prepareChannel();
    }

    /**
     * Clears nothing itself; like resume and refresh, it only calls prepareChannel.
     */
    public void clear() {
        prepareChannel();
    }
}
