/*
 * Sends order, coupon, payment and membership-level calls by overriding OrderService. Most methods
 * turn a request Mo into a wire request and wrap it in a ShawshankCallTask with a response class,
 * true and a numeric constant. They queue it on prepareShawshank(taskId) or through the inherited
 * request method, and results come back only through the listener. The two order-list queries can
 * attach a cache entry keyed by the current account. Order creation and payment send a
 * ShawshankRequest instead, with a TypedPayResultListener or PayResultListener that also receives
 * the Activity and card or price data, and prepareChannel and cancel act on static channel state
 * in PayResultListener.
 */
package com.quanonix.ticket.biz.api;

import android.app.Activity;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankCacheProperty;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.google.gson.reflect.TypeToken;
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
import com.quanonix.ticket.biz.request.CreateGoodsOrderRequest;
import com.quanonix.ticket.biz.request.CreateTicketOrderRequest;
import com.quanonix.ticket.biz.request.GetAccountLevelOrderDetailRequest;
import com.quanonix.ticket.biz.request.GetAccountLevelPayInfoRequest;
import com.quanonix.ticket.biz.request.GetChannelAccountLevelsRequest;
import com.quanonix.ticket.biz.request.GetCouponRequest;
import com.quanonix.ticket.biz.request.GetCouponsRequest;
import com.quanonix.ticket.biz.request.GetGoodsCouponsRequest;
import com.quanonix.ticket.biz.request.GetOrderListRequest;
import com.quanonix.ticket.biz.request.GetPayInfoRequest;
import com.quanonix.ticket.biz.request.GetPayMethodRequest;
import com.quanonix.ticket.biz.request.LevelOrdersRequest;
import com.quanonix.ticket.biz.request.OrderDetailRequest;
import com.quanonix.ticket.biz.request.PaidOrdersRequest;
import com.quanonix.ticket.biz.request.PayOrderRequest;
import com.quanonix.ticket.biz.request.UnpaidOrdersRequest;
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
import com.quanonix.ticket.biz.response.CancelOrderResponse;
import com.quanonix.ticket.biz.response.CheckPrivilegeResponse;
import com.quanonix.ticket.biz.response.CreateGoodsOrderResponse;
import com.quanonix.ticket.biz.response.CreateLevelGoodsOrderResponse;
import com.quanonix.ticket.biz.response.CreateTicketOrderResponse;
import com.quanonix.ticket.biz.response.GetAvailableCouponsResponse;
import com.quanonix.ticket.biz.response.GetCouponResponse;
import com.quanonix.ticket.biz.response.GetCouponsResponse;
import com.quanonix.ticket.biz.response.GetLevelGoodsResponse;
import com.quanonix.ticket.biz.response.GetLevelOrderDetailResponse;
import com.quanonix.ticket.biz.response.GetOrderListResponse;
import com.quanonix.ticket.biz.response.GetPayDiscountPriceResponse;
import com.quanonix.ticket.biz.response.GetPayInfoResponse;
import com.quanonix.ticket.biz.response.OrderAboutBeginResponse;
import com.quanonix.ticket.biz.response.OrderDetailResponse;
import com.quanonix.ticket.biz.response.PaidOrdersResponse;
import com.quanonix.ticket.biz.response.RefundOrderResponse;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.PayResultListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;
import com.quanonix.ticket.common.shawshank.TypedPayResultListener;
import com.quanonix.ticket.common.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * cacheDuration works out to 3 × 60 × 60 × 1000 = 10,800,000 ms, three hours. The int product
 * 10800 is promoted to long by the 1000l factor. Being public, static and non-final, a change to
 * it affects every cache property built afterwards by getOrderList and getPaidOrders.
 */
public class TicketOrderApi extends OrderService {

    // Lifetime of cached order lists, in milliseconds.
    public static long cacheDuration = 3 * 60 * 60 * 1000l;

    /**
     * With useCache false the task goes out with no cache property. Otherwise the user id comes
     * from StringUtil.concatWithDollar over the current account's accountId and nickname. If there
     * is no account, or that result is null or empty, the id is "default", so all such callers
     * share one cache key from req.getCacheKey.
     */
    @Override
    public void getOrderList(int taskId, boolean useCache, MtopResultListener<List<OrderMo>> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetOrderListRequest req = new GetOrderListRequest();
        // The task is built before the cache decision so that setShawshankCacheProperty can amend
        // it. Constant 501 is also used by getPaidOrders.
        ShawshankCallTask task = new ShawshankCallTask(req, GetOrderListResponse.class, true, 501, resultListener);

        if (useCache){
            String userId = null;
            AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
            if (accountMo != null){
                userId = StringUtil.concatWithDollar(accountMo.accountId, accountMo.nickname);
            }
            if (StringUtil.isNullOrEmpty(userId)){
                userId = "default";
            }

            // The property is attached before asyncRequest, the only point where the task is
            // handed over.
            task.setShawshankCacheProperty(new ShawshankCacheProperty(req.getCacheKey(userId) , cacheDuration, true, true, true));
        }

        sk.asyncRequest(task);
    }

    /**
     * Uses the same cache logic as getOrderList, but with PaidOrdersRequest and an OrderListMo
     * result. Both use 501, so their cache entries differ only through the key each request
     * class's getCacheKey returns.
     */
    @Override
    public void getPaidOrders(int taskId, boolean useCache, MtopResultListener<OrderListMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        PaidOrdersRequest req = new PaidOrdersRequest();
        ShawshankCallTask task = new ShawshankCallTask(req, PaidOrdersResponse.class, true, 501, resultListener);

        if (useCache){
            String userId = null;
            AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
            if (accountMo != null){
                userId = StringUtil.concatWithDollar(accountMo.accountId, accountMo.nickname);
            }
            if (StringUtil.isNullOrEmpty(userId)){
                userId = "default";
            }

            task.setShawshankCacheProperty(new ShawshankCacheProperty(req.getCacheKey(userId) , cacheDuration, true, true, true));
        }

        sk.asyncRequest(task);
    }

    /**
     * No cache property is ever attached here. The reply is parsed with PaidOrdersResponse, the
     * same class getPaidOrders and getLevelOrders use, under 502.
     */
    @Override
    public void getUnpaidOrders(int taskId, MtopResultListener<OrderListMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        UnpaidOrdersRequest req = new UnpaidOrdersRequest();
        ShawshankCallTask task = new ShawshankCallTask(req, PaidOrdersResponse.class, true, 502, resultListener);
        sk.asyncRequest(task);
    }

    /**
     * toOrderDetailRequest runs before the task exists, so a null request throws
     * NullPointerException in the caller instead of reaching the listener.
     */
    @Override
    public void getOrderDetail(int taskId, CardOrderQueryRequest request, MtopResultListener<OrderMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        OrderDetailRequest req = request.toOrderDetailRequest();
        ShawshankCallTask task = new ShawshankCallTask(req, OrderDetailResponse.class, true, 503, resultListener);
        sk.asyncRequest(task);
    }

    /**
     * Refund and cancel both deliver a BaseMo, but each parses with its own response class, under
     * 704 and 705.
     */
    @Override
    public void refundOrder(int taskId, RefundRequest request, MtopResultListener<BaseMo> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                request.toRefundRequest(),
                RefundOrderResponse.class,
                true,
                704,
                resultListener));
    }

    @Override
    public void cancelOrder(int taskId, CancelOrderRequest request, MtopResultListener<BaseMo> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                request.toCancelOrderRequest(),
                CancelOrderResponse.class,
                true,
                705,
                resultListener));
    }

    /**
     * Unlike the plain queries, the order goes out as a ShawshankRequest whose listener is a
     * TypedPayResultListener. That listener gets the caller's ResultCallback, the Activity,
     * paySysCode, and the member-card payment request and card check info taken from the request
     * Mo.
     */
    @Override
    public void createTicketOrder(int taskId, Activity activity, CreateTicketOrderRequestMo request, String paySysCode,
                                  ResultCallback<OrderResultMo, List<MemberCardMo>> resultCallback) {
        Shawshank sk = prepareShawshank(taskId);
        CreateTicketOrderRequest req = request.createTicketOrderRequest();

        // The anonymous TypeToken subclass keeps the full List<MemberCardMo> type that a plain
        // class literal would lose to erasure. It matches the second type argument of the
        // ResultCallback.
        Type listCard = new TypeToken<List<MemberCardMo>>() {}.getType();
        MemberCardPayRequest memberCardRequest = request.memberCardPayRequest();
        CardCheckInfo cardCheckInfo = request.cardCheckInfo();
        TypedPayResultListener resultListener =
                new TypedPayResultListener<>(resultCallback, listCard,
                        activity, memberCardRequest, paySysCode, cardCheckInfo);

        sk.asyncRequest(new ShawshankRequest(req, CreateTicketOrderResponse.class,true,
                701, resultListener));
    }

    /**
     * Follows the same flow as createTicketOrder, using CreateGoodsOrderRequest and
     * CreateGoodsOrderResponse under 702. The card data comes from the goods request Mo.
     */
    @Override
    public void createGoodsOrder(int taskId, Activity activity, CreateGoodsOrderRequestMo request,
                                 String paySysCode, ResultCallback<OrderResultMo, List<MemberCardMo>> resultCallback) {
        Shawshank sk = prepareShawshank(taskId);
        CreateGoodsOrderRequest req = request.createGoodsOrderRequest();

        Type listCard = new TypeToken<List<MemberCardMo>>() {}.getType();
        MemberCardPayRequest memberCardRequest = request.memberCardPayRequest();
        CardCheckInfo cardCheckInfo = request.cardCheckInfo();
        TypedPayResultListener resultListener =
                new TypedPayResultListener<>(resultCallback, listCard,
                        activity, memberCardRequest, paySysCode, cardCheckInfo);

        sk.asyncRequest(new ShawshankRequest(req, CreateGoodsOrderResponse.class,true,
                702, resultListener));
    }

    @Override
    public void getPayInfo(int taskId, CouponListRequest request, MtopResultListener<PayInfoMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetPayInfoRequest req = request.toPayInfoRequest();
        sk.asyncRequest(new ShawshankCallTask(req, GetPayInfoResponse.class, true, 703, resultListener));
    }

    /**
     * getPayInfo and getPayMethod both deliver PayInfoMo parsed by GetPayInfoResponse, under 703
     * and 713.
     */
    @Override
    public void getPayMethod(int taskId, MemberCardQueryRequest request, MtopResultListener<PayInfoMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetPayMethodRequest req = request.toPayMethodRequest();
        sk.asyncRequest(new ShawshankCallTask(req, GetPayInfoResponse.class, true, 713, resultListener));
    }

    @Override
    public void getCoupon(int taskId, GetCouponRequestMo requestMo, MtopResultListener<CouponMo> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetCouponRequest req = requestMo.getRequest();
        sk.asyncRequest(new ShawshankCallTask(req, GetCouponResponse.class, true, 706, resultListener));
    }

    @Override
    public void getCoupons(int taskId, GetCouponsRequestMo requestMo, MtopResultListener<List<CouponMo>> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetCouponsRequest req = requestMo.getCouponsRequest();
        sk.asyncRequest(new ShawshankCallTask(req, GetCouponsResponse.class, true, 707, resultListener));
    }

    /**
     * Builds the request directly from goodsId and channelCodes instead of converting a Mo. It
     * parses the reply with GetCouponsResponse, as getCoupons does, under 708.
     */
    @Override
    public void getGoodsCoupons(int taskId, String goodsId, ArrayList<String> channelCodes, MtopResultListener<List<CouponMo>> resultListener) {
        Shawshank sk = prepareShawshank(taskId);
        GetGoodsCouponsRequest req = new GetGoodsCouponsRequest(goodsId, channelCodes);
        sk.asyncRequest(new ShawshankCallTask(req, GetCouponsResponse.class, true, 708, resultListener));
    }

    /**
     * Delegates to a static method, so the prepared channel is not tied to this instance or to any
     * taskId.
     */
    @Override
    public void prepareChannel() {
        PayResultListener.prepareChannel();
    }

    /**
     * The static pay channel is released on every cancel, whatever the taskId, and before the
     * inherited cancel runs.
     */
    @Override
    public void cancel(int taskId) {
        PayResultListener.releaseChannel();
        super.cancel(taskId);
    }

    /**
     * The throws clause names an unchecked exception. toOrderAboutBeginRequest runs in the
     * caller's thread before asyncRequest, so anything it throws reaches the caller instead of the
     * listener.
     */
    @Override
    public void getOrderAboutBegin(int taskId, OrderAboutBeginRequestMo requestMo, MtopResultListener<OrderAboutBeginMo> resultListener) throws IllegalArgumentException {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                requestMo.toOrderAboutBeginRequest(),
                OrderAboutBeginResponse.class,
                true,
                709,
                resultListener));

    }

    @Override
    public void getAvailableOnlineCoupons(int taskId, GetAvailableOnlineCouponsRequestMo requestMo, MtopResultListener<List<OnlineCouponMo>> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                requestMo.getRequest(),
                GetAvailableCouponsResponse.class,
                true,
                710,
                resultListener));
    }

    /**
     * Takes no input; a GetChannelAccountLevelsRequest built with its no-argument constructor is
     * sent under 2201.
     */
    @Override
    public void getLevelGoods(int taskId, MtopResultListener<CardLevelGoodsMo> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                new GetChannelAccountLevelsRequest(),
                GetLevelGoodsResponse.class,
                true,
                2201,
                resultListener));
    }

    /**
     * Only levelGoodsId is set on the request. The reply is parsed with GetPayInfoResponse, the
     * class getPayInfo uses, under 2202.
     */
    @Override
    public void getAccountLevelPayInfo(int taskId, int goodsId, MtopResultListener<PayInfoMo> resultListener) {
        GetAccountLevelPayInfoRequest req = new GetAccountLevelPayInfoRequest();
        req.levelGoodsId = goodsId;

        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                req,
                GetPayInfoResponse.class,
                true,
                2202,
                resultListener));
    }

    /**
     * Takes Activity before taskId, unlike createTicketOrder. toPayRequest is called twice: once
     * for the request body, and once to read price for the PayResultListener. That listener also
     * gets the caller's listener, the Activity and null, and the reply is parsed as
     * CreateLevelGoodsOrderResponse under 2203.
     */
    @Override
    public void createLevelGoodsOrder(Activity activity, int taskId, PayRequestMo request, MtopResultListener<BasePayMo> resultListener) {
        prepareShawshank(taskId).asyncRequest(new ShawshankRequest(
                request.toPayRequest(),
                CreateLevelGoodsOrderResponse.class,
                true,
                2203,
                new PayResultListener(resultListener, activity, null, request.toPayRequest().price)));
    }

    @Override
    public void getAccountLevelOrderDetail(int taskId, String orderId, MtopResultListener<CardLevelOrderDetailMo> resultListener) {
        GetAccountLevelOrderDetailRequest req = new GetAccountLevelOrderDetailRequest();
        req.orderId = orderId;

        prepareShawshank(taskId).asyncRequest(new ShawshankCallTask(
                req,
                GetLevelOrderDetailResponse.class,
                true,
                2204,
                resultListener));
    }

    /**
     * Sends the caller's LevelOrdersRequest unconverted through the inherited request method. The
     * reply is parsed with PaidOrdersResponse, like getPaidOrders and getUnpaidOrders, under 504.
     */
    @Override
    public void getLevelOrders(int taskId, LevelOrdersRequest request, MtopResultListener<OrderListMo> resultListener) {
        request(taskId, new ShawshankCallTask<>(request, PaidOrdersResponse.class,
                true, 504, resultListener));
    }

    /**
     * The CheckPrivilegeRequest is sent as given through the inherited request method, and the
     * result is a list of PrivilegeMo under 712.
     */
    @Override
    public void checkPrivilege(int taskId, CheckPrivilegeRequest request, MtopResultListener<List<PrivilegeMo>> resultListener) {
        request(taskId, new ShawshankCallTask<>(request, CheckPrivilegeResponse.class,
                true, 712, resultListener));
    }

    /**
     * Everything comes from PayOrderParam, and param.requestCode selects the Shawshank. The
     * TypedPayResultListener is built as in createTicketOrder, but with param.totalAmount as its
     * fifth argument. The reply is parsed with CreateTicketOrderResponse under 713, the constant
     * getPayMethod also uses.
     */
    @Override
    public void payOrder(PayOrderParam param) {
        Shawshank sk = prepareShawshank(param.requestCode);
        PayOrderRequest req = param.payOrderRequest;
        Type listCard = new TypeToken<List<MemberCardMo>>() {}.getType();
        MemberCardPayRequest memberCardRequest = param.memberCardPayRequest;
        CardCheckInfo cardCheckInfo = param.cardCheckInfo;
        TypedPayResultListener resultListener =
                new TypedPayResultListener<>(param.callback, listCard,
                        param.activity, memberCardRequest, param.totalAmount, cardCheckInfo);

        sk.asyncRequest(new ShawshankRequest(req, CreateTicketOrderResponse.class,true,
                713, resultListener));
    }

    /**
     * Converts the request with toPreferCouponRequest and sends it through the inherited request
     * method. The reply is parsed by GetPayDiscountPriceResponse into a PreferCouponInfo, under
     * 7101.
     */
    @Override
    public void getPreferCoupon(int taskId, PreferCouponRequest request, MtopResultListener<PreferCouponInfo> resultListener) {
        request(taskId, new ShawshankCallTask<>(request.toPreferCouponRequest(),
                GetPayDiscountPriceResponse.class, true, 7101,
                resultListener));
    }
}
