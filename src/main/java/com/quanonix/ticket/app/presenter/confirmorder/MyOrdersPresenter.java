/*
 * Loads the user's order list through an order service, keeps the reply, and moves a bound view
 * through loading, list, empty and failure states. It also starts payment for an order picked from
 * that list. init builds the service and two callbacks. The list listener fills primaryOrders,
 * loaded and errorMessage, which loadOrders later replays. The pay callback reads selectedOrder,
 * set by payOrder, to choose where to go after payment. onPause pauses PayManager, and detachView
 * resumes it and cancels list queries tagged with this object's hash code.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.contract.AMyOrdersPresenter;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderListViewModel;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.pay.PayCallBackE;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.pay.impl.CARDPay;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class MyOrdersPresenter extends AMyOrdersPresenter {
    private static final String LOG_TAG = "i";
    private DefaultMtopResultListener<List<OrderMo>> orderListListener;
    private OrderListViewModel primaryOrders;
    private OrderListViewModel secondaryOrders;
    private PayCallBackE payCallBack;
    /**
     * Order being paid. payOrder sets it, and payWithMemberCard and the pay callback read it to
     * build the request and to choose the next screen.
     */
    private OrderViewModel selectedOrder;
    private OrderService orderService;
    /**
     * Tag sent with every list query. It equals the hashCode() that detachView passes to cancel,
     * so detaching drops list requests still in flight.
     */
    private int requestId = this.hashCode();
    private boolean pendingRefresh = false;
    /**
     * Only set true by a reply that arrives while the view is attached, or through setLoaded.
     * While it is false, loadOrders(true) goes to the server instead of replaying primaryOrders or
     * errorMessage.
     */
    private boolean loaded = false;
    private String statusText = "";
    /**
     * Message from the last failed list query, replayed by loadOrders(true) while primaryOrders is
     * null.
     */
    private String errorMessage = "";

    @Override
    public void init(AMyOrdersVInterface aMyOrdersVInterface, Bundle savedInstanceState, Intent intent) {
        // The service and both callbacks are built before the base init runs, so they exist before
        // any base-class setup happens.
        this.initOrderService();
        this.initCallbacks();
        super.init(aMyOrdersVInterface, savedInstanceState, intent);
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Nothing is written, and restoreState reads nothing. A recreated presenter starts with
        // loaded false and queries the server again on the next loadOrders.
        return outState;
    }

    @Override
    public void restoreState(Bundle outState, Intent intent) {
    }

    private void initOrderService() {
        this.orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    private void initCallbacks() {
        this.orderListListener = new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                // Casts the raw result and delegates. handleSuccess assumes this listener's result
                // is a List of OrderMo.
                this.handleSuccess((List) result);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (MyOrdersPresenter.this.isViewAttached()) {
                    MyOrdersPresenter.this.getView().showLoadingDialog(null);
                }

            }

            public void handleSuccess(List<OrderMo> orderMo) {
                // Base handling runs first. Presenter state changes only while the view is
                // attached, so a reply that lands after detach leaves loaded false and the next
                // refresh queries again.
                super.onSuccess(orderMo);
                if (MyOrdersPresenter.this.isViewAttached()) {
                    MyOrdersPresenter.this.loaded = true;
                    // Every successful reply replaces the rows with a fresh view model, even an
                    // empty reply. A later replay then shows noOrders rather than stale rows.
                    MyOrdersPresenter.this.primaryOrders = new OrderListViewModel();
                    if (!AppUtils.getInstance().isEmpty(orderMo)) {
                        MyOrdersPresenter.this.primaryOrders.buildOrderViews(orderMo);
                        // Covers a non-empty reply whose conversion yields no rows. That case also
                        // ends in noOrders.
                        if (!AppUtils.getInstance().isEmpty(MyOrdersPresenter.this.primaryOrders) && !AppUtils.getInstance().isEmpty(MyOrdersPresenter.this.primaryOrders.orderViews)) {
                            MyOrdersPresenter.this.getView().receivePaidOrders(MyOrdersPresenter.this.primaryOrders.orderViews);
                        } else {
                            MyOrdersPresenter.this.getView().noOrders();
                        }
                    } else {
                        MyOrdersPresenter.this.getView().noOrders();
                    }

                    // Runs after whichever state was shown, on both the rows path and the empty
                    // path.
                    MyOrdersPresenter.this.getView().cancelLoadingDialog();
                }

            }

            @Override
            public void onFail(int groupCode, int errorCode, String msg) {
                super.onFail(groupCode, errorCode, msg);
                if (MyOrdersPresenter.this.isViewAttached()) {
                    // Nulling primaryOrders while setting loaded is what lets loadOrders(true)
                    // replay this failure. For example, a failure with msg "timeout" leaves loaded
                    // true and primaryOrders null, so the next refresh calls
                    // loadMyOrdersfail("timeout") without a query.
                    MyOrdersPresenter.this.primaryOrders = null;
                    MyOrdersPresenter.this.errorMessage = msg;
                    MyOrdersPresenter.this.loaded = true;
                    MyOrdersPresenter.this.getView().cancelLoadingDialog();
                    MyOrdersPresenter.this.getView().loadMyOrdersfail(msg);
                }

            }
        };
        this.payCallBack = new PayCallBackE() {
            @Override
            public void onPrepare() {
                if (MyOrdersPresenter.this.isViewAttached()) {
                    MyOrdersPresenter.this.getView().showLoadingDialog(null);
                }

            }

            @Override
            public void onSuccess() {
                if (MyOrdersPresenter.this.isViewAttached()) {
                    MyOrdersPresenter.this.getView().cancelLoadingDialog();
                    MyOrdersPresenter.this.gotoPaySuccess();
                }

            }

            @Override
            public void onFail(int args, int subCode, String message) {
                if (MyOrdersPresenter.this.isViewAttached()) {
                    MyOrdersPresenter.this.getView().cancelLoadingDialog();
                    // An empty message shows no tip, but the navigation check below still runs.
                    if (!AppUtils.getInstance().isEmpty(message)) {
                        MyOrdersPresenter.this.getView().showTips(message);
                    }

                    // Any sub-code other than CARDPay.codeSilentFail opens the detail of
                    // selectedOrder. The silent code keeps the user on the list.
                    if (CARDPay.codeSilentFail != subCode) {
                        MyOrdersPresenter.this.gotoOrderDetail();
                    }

                }
            }
        };
    }

    private void gotoOrderDetail() {
        // Navigation needs a selected order with an id and a type. The cinema link id is passed
        // through without a check.
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.selectedOrder) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderId()) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderType())) {
            this.getView().gotoOrderDetail(this.selectedOrder.getOrderId(), this.selectedOrder.getOrderType(), this.selectedOrder.getCinemaLinkId());
        }

    }

    private void gotoPaySuccess() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.selectedOrder) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderId()) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderType())) {
            this.getView().gotoSuccess(this.selectedOrder.getOrderId(), this.selectedOrder.getOrderType());
        }

    }

    /**
     * With isRefresh, calls query the server until a reply has arrived. Later calls replay what is held: the
     * stored failure, the rows, or the no-orders state. Without isRefresh, it always queries.
     */
    @Override
    public void loadOrders(boolean isRefresh) {
        if (isRefresh) {
            if (!this.loaded) {
                // The flag is set when the reply arrives, together with primaryOrders or the
                // stored failure.
                this.orderService.queryOrders(this.requestId, true, this.orderListListener);
            } else if (this.primaryOrders == null) {
                this.getView().loadMyOrdersfail(this.errorMessage);
            } else if (!AppUtils.getInstance().isEmpty(this.primaryOrders.orderViews)) {
                this.getView().receivePaidOrders(this.primaryOrders.orderViews);
            } else {
                this.getView().noOrders();
            }
        } else {
            // A non-refresh call always queries and ignores loaded. Its reply still overwrites the
            // held state that later refreshes replay.
            this.orderService.queryOrders(this.requestId, true, this.orderListListener);
        }
    }

    @Override
    public OrderViewModel getItem(int section, int index) {
        // Section 0 reads the fetched list, and any other section reads secondaryOrders.
        OrderListViewModel orderListViewModel = section == 0 ? this.primaryOrders : this.secondaryOrders;
        List<OrderViewModel> orderViews = orderListViewModel.orderViews;
        // An index at or past the row count, or a list with no rows, gives null instead of
        // throwing.
        return orderViews != null && orderViews.size() > index ? orderViews.get(index) : null;
    }

    @Override
    public void goBack() {
        if (this.isViewAttached()) {
            this.getView().goBackToMain();
        }

    }

    @Override
    public void payOrder(OrderViewModel order) {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(order) && !AppUtils.getInstance().isEmpty(order.payInfo) && !AppUtils.getInstance().isEmpty(order.getOrderId()) && !AppUtils.getInstance().isEmpty(order.getOrderType()) && !AppUtils.getInstance().isEmpty(order.payInfo.getPayMethod())) {
            // Stored before branching because payWithMemberCard and the pay callback read the
            // order from this field, not from the argument.
            this.selectedOrder = order;
            // A card payment with no card number does nothing. Any other pay method goes straight
            // to PayManager with the pay result carried in payInfo.
            if ("CARD".equals(order.payInfo.getPayMethod())) {
                if (!AppUtils.getInstance().isEmpty(order.payInfo.getCardNumber())) {
                    this.payWithMemberCard();
                }
            } else {
                PayManager.getInstance().pay(this.getView().getContext(), order.getOrderId(), order.payInfo.getPayMethod(), order.payInfo.getResult(), null, this.payCallBack);
            }

        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (this.orderService != null) {
            // List queries were tagged with requestId, which equals this hash code, so this
            // cancels the ones still pending.
            this.orderService.cancel(this.hashCode());
        }

        // Undoes the pausePay done in onPause before the base class detaches the view.
        PayManager.getInstance().resumePay();
        super.detachView(retainInstance);
    }

    @Override
    public void payWithMemberCard() {
        // Repeats payOrder's checks on selectedOrder and also requires a card number, because this
        // public method can be called without going through payOrder.
        if (!AppUtils.getInstance().isEmpty(this.selectedOrder) && !AppUtils.getInstance().isEmpty(this.selectedOrder.payInfo) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderId()) && !AppUtils.getInstance().isEmpty(this.selectedOrder.getOrderType()) && !AppUtils.getInstance().isEmpty(this.selectedOrder.payInfo.getCardNumber()) && !AppUtils.getInstance().isEmpty(this.selectedOrder.payInfo.getPayMethod())) {
            MemberCardPayRequest cardPayRequest = new MemberCardPayRequest();
            cardPayRequest.API_NAME = ApiNameConfig.getInstance().getApiName();
            cardPayRequest.cinemaLinkId = this.selectedOrder.getCinemaLinkId();
            cardPayRequest.cardCinemaLinkId = this.selectedOrder.payInfo.getCardCinemaLinkId();
            cardPayRequest.cardNumber = this.selectedOrder.payInfo.getCardNumber();
            cardPayRequest.orderId = this.selectedOrder.getOrderId();
            cardPayRequest.orderType = this.selectedOrder.getOrderType();
            CardCheckInfo checkInfo = new CardCheckInfo();
            checkInfo.needValidCardMobile = this.selectedOrder.payInfo.getNeedVaildCardMobile();
            // The amount checked against the card comes from MemberCardHelper, using the order
            // total, the point discount and the upgrade code derived from payInfo.
            checkInfo.totalPrice = MemberCardHelper.getInstance().formatPrivilegeValue(this.selectedOrder.getTotalAmount(), -1, this.selectedOrder.payInfo.getPointDiscount(), MemberCardHelper.getInstance().getOrderPayUpgradeCode(this.selectedOrder.payInfo));
            checkInfo.cardMobile = this.selectedOrder.payInfo.getCardMobile();
            PayManager.getInstance().doPay(this.getView().getContext(), this.selectedOrder.getOrderId(), this.selectedOrder.payInfo.getPayMethod(), null, cardPayRequest, checkInfo, this.payCallBack);
        }

    }

    @Override
    public void onPause() {
        // Paired with the resumePay call in detachView.
        PayManager.getInstance().pausePay();
    }
}
