/*
 * Shows one order's detail, fetched by the id and type taken from the launching Intent, and runs
 * the actions on that order: pay, cancel, refund, and showing codes, goods or the cinema phone.
 * Every one of those actions checks orderViewModel, which only a non-empty loadOrderDetail reply
 * sets, so they do nothing until the first detail arrives. A failed payment, other than a silent
 * card failure, and a successful refund both call loadOrderDetail again, and so does each onPause.
 * Every service call is tagged with this object's hash code, so detachView can cancel them all
 * together. onPause pauses PayManager and detachView resumes it.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.AMyOrderDetailPresenter;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequest;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.requestMo.RefundRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.pay.PayCallBackE;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.pay.impl.CARDPay;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

public class OrderDetailPresenter extends AMyOrderDetailPresenter {

    private static final String LOG_TAG = "h";
    private OrderService orderService;
    private MtopResultListener<BaseMo> cancelOrderListener;
    /**
     * Only a non-empty detail reply sets this. It stays null until then, and the action methods
     * check it before doing anything.
     */
    private OrderViewModel orderViewModel;
    private PayCallBackE payCallBack;
    /**
     * Read from the Intent in init. refund and loadOrderDetail use these fields, while pay and
     * cancelOrder use the ids inside orderViewModel.
     */
    private String orderId;
    private String orderType;
    /**
     * Lets goBack choose between returning to the main screen and a plain back.
     */
    private boolean shouldBackToMain = false;

    @Override
    public void init(AMyOrderDetailVInterface aMyOrderDetailVInterface, Bundle savedInstanceState, Intent intent) {
        // A null Intent, or one missing either id, sends the user back through goBack. In the null
        // case shouldBackToMain is still false, so that path always takes justBack.
        super.init(aMyOrderDetailVInterface, savedInstanceState, intent);
        if (intent == null) {
            this.goBack();
        } else {
            this.orderId = intent.getStringExtra("orderId");
            this.orderType = intent.getStringExtra("orderType");
            Logger.info(LOG_TAG, "inputOrderId=" + this.orderId + ",inputOrderType=" + this.orderType);
            this.shouldBackToMain = intent.getBooleanExtra("should_back_to_main", false);
            // The service is created before the id check, so it exists even when the screen leaves
            // at once.
            this.initOrderService();
            if (this.orderId != null && this.orderType != null) {
                // The callbacks and the title, which comes from the order type, are set up only
                // when both ids are present.
                this.initCallbacks();
                this.getView().updateTitle(this.orderType);
            } else {
                this.goBack();
            }

        }
    }

    private void initOrderService() {
        this.orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void gotoPaySuccess() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderId()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderType())) {
            Bundle bundle = new Bundle();
            // The success screen receives the id and the type, plus this class's name under
            // skipClassName.
            bundle.putSerializable("orderId", this.orderViewModel.getOrderId());
            bundle.putSerializable("orderType", this.orderViewModel.getOrderType());
            bundle.putSerializable("skipClassName", OrderDetailPresenter.class.getName());
            this.getView().gotoSuccess(bundle);
        }

    }

    private void initCallbacks() {
        this.payCallBack = new PayCallBackE() {
            @Override
            public void onPrepare() {
                if (OrderDetailPresenter.this.isViewAttached()) {
                    // Payment progress uses the same loading view that detail loads and refunds
                    // use.
                    OrderDetailPresenter.this.getView().showLoadingView();
                }

            }

            @Override
            public void onSuccess() {
                if (OrderDetailPresenter.this.isViewAttached()) {
                    OrderDetailPresenter.this.getView().cancelLoadingView();
                    OrderDetailPresenter.this.gotoPaySuccess();
                }

            }

            @Override
            public void onFail(int args, int subCode, String message) {
                if (OrderDetailPresenter.this.isViewAttached()) {
                    OrderDetailPresenter.this.getView().cancelLoadingView();
                    // An empty message shows no tip.
                    if (!AppUtils.getInstance().isEmpty(message)) {
                        OrderDetailPresenter.this.getView().showTips(message);
                    }

                    // Unless the failure carries CARDPay.codeSilentFail, the detail is queried
                    // again so the view shows the order as it stands after the failed attempt.
                    if (CARDPay.codeSilentFail != subCode) {
                        OrderDetailPresenter.this.loadOrderDetail();
                    }

                }
            }
        };
        this.cancelOrderListener = new DefaultMtopResultListener() {
            @Override
            public void onPreExecute() {
                // The cancel spinner is shown before the base pre-execute handling. On success and
                // on failure the view is told first and the base handler runs afterwards.
                if (OrderDetailPresenter.this.isViewAttached()) {
                    OrderDetailPresenter.this.getView().showCancelOrderLoading();
                }

                super.onPreExecute();
            }

            @Override
            public void onSuccess(Object result) {
                // Casts the raw reply to BaseMo before handling it.
                this.handleSuccess((BaseMo) result);
            }

            public void handleSuccess(BaseMo baseMo) {
                if (OrderDetailPresenter.this.isViewAttached()) {
                    OrderDetailPresenter.this.getView().cancelOrderSuccess();
                }

                super.onSuccess(baseMo);
            }

            @Override
            public void onFail(int groupCode, int errorCode, String msg) {
                if (OrderDetailPresenter.this.isViewAttached()) {
                    OrderDetailPresenter.this.getView().cancelOrderFail(msg);
                }

                super.onFail(groupCode, errorCode, msg);
            }
        };
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Stores the same three values init reads from the Intent, under the same keys.
        // restoreState has an empty body and reads none of them.
        outState.putString("orderId", this.orderId);
        outState.putString("orderType", this.orderType);
        outState.putBoolean("should_back_to_main", this.shouldBackToMain);
        return outState;
    }

    @Override
    public void restoreState(Bundle outState, Intent intent) {
    }

    @Override
    public void refund() {
        // The cinema link id comes from the loaded detail, while the order id and type come from
        // the Intent. So refund does nothing until a detail load has succeeded.
        if (!AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getCinemaLinkId()) && !AppUtils.getInstance().isEmpty(this.orderId) && !AppUtils.getInstance().isEmpty(this.orderType)) {
            RefundRequest request = new RefundRequest(this.orderViewModel.getCinemaLinkId(), this.orderType, this.orderId);
            this.orderService.refundOrder(this.hashCode(), request, new MtopResultListener() {
                @Override
                public void onPreExecute() {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        OrderDetailPresenter.this.getView().showLoadingView();
                    }

                }

                @Override
                public void onSuccess(Object result) {
                    this.handleSuccess((BaseMo) result);
                }

                public void handleSuccess(BaseMo baseMo) {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        OrderDetailPresenter.this.getView().cancelLoadingView();
                        OrderDetailPresenter.this.getView().showTips(TicketBaseApplication.getInstance().getResources().getString(R.string.refund_ticket_success));
                        // After a successful refund the detail is fetched again, so the view shows
                        // the refunded order.
                        OrderDetailPresenter.this.loadOrderDetail();
                    }

                }

                @Override
                public void onFail(int groupCode, int errorCode, String msg) {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        OrderDetailPresenter.this.getView().cancelLoadingView();
                        // The server's message is shown when present. Otherwise a refund-failure
                        // string from resources is shown.
                        if (!AppUtils.getInstance().isEmpty(msg)) {
                            OrderDetailPresenter.this.getView().showTips(msg);
                        } else {
                            OrderDetailPresenter.this.getView().showTips(TicketBaseApplication.getInstance().getResources().getString(R.string.refund_failed_msg));
                        }

                    }
                }

                public void handleCache(boolean hit, BaseMo data) {
                }

                // Cache hits go to an empty handler and change nothing on screen.
                @Override
                public void hitCache(boolean hit, Object data) {
                    this.handleCache(hit, (BaseMo) data);
                }
            });
        }

    }

    @Override
    public void loadOrderDetail() {
        // Skipped when no order id was supplied. orderType is sent as it was read from the Intent.
        if (!StringUtil.isNullOrEmpty(this.orderId)) {
            CardOrderQueryRequest request = new CardOrderQueryRequest(this.orderId, this.orderType);
            this.orderService.queryOrderDetail(this.hashCode(), request, new MtopResultListener() {
                @Override
                public void onPreExecute() {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        OrderDetailPresenter.this.getView().showLoadingView();
                    }

                }

                @Override
                public void onSuccess(Object result) {
                    this.handleSuccess((OrderMo) result);
                }

                public void handleSuccess(OrderMo orderMo) {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        if (!AppUtils.getInstance().isEmpty(orderMo)) {
                            // Each non-empty reply replaces orderViewModel, so pay, cancel, refund
                            // and the display actions use the latest detail fetched.
                            OrderDetailPresenter.this.orderViewModel = new OrderViewModel(orderMo);
                            OrderDetailPresenter.this.getView().updateOrderDetail(OrderDetailPresenter.this.orderViewModel);
                        } else {
                            // An empty reply shows the error view with an empty message. onFail
                            // shows the same view with the server's message.
                            OrderDetailPresenter.this.getView().showErrorView("");
                        }

                        // The loading view is dismissed on both branches, after the detail or the
                        // error has been shown.
                        OrderDetailPresenter.this.getView().cancelLoadingView();
                    }

                }

                @Override
                public void onFail(int groupCode, int errorCode, String msg) {
                    if (OrderDetailPresenter.this.isViewAttached()) {
                        // The error view goes up before the loading view is dismissed, the same
                        // order as the success path.
                        OrderDetailPresenter.this.getView().showErrorView(msg);
                        OrderDetailPresenter.this.getView().cancelLoadingView();
                    }
                }

                public void handleCache(boolean hit, OrderMo data) {
                }

                // Cache hits go to an empty handler, so a cached detail does not update
                // orderViewModel here.
                @Override
                public void hitCache(boolean hit, Object data) {
                    this.handleCache(hit, (OrderMo) data);
                }
            });
        }
    }

    @Override
    public void goBack() {
        if (this.isViewAttached()) {
            // Chosen by the should_back_to_main extra read in init; when that flag is false,
            // justBack is used.
            if (this.shouldBackToMain) {
                this.getView().goBackToMain();
            } else {
                this.getView().justBack();
            }

        }
    }

    @Override
    public void showCodes() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel)) {
            // Both codes are read from the last loaded detail.
            this.getView().showCodesDetail(this.orderViewModel.getConfirmationId(), this.orderViewModel.getPickUpCode());
        }

    }

    @Override
    public void showGoodsList() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel)) {
            this.getView().gotoGoodsListView(this.orderViewModel.getGoods());
        }

    }

    @Override
    public void callCinemaPhone() {
        // Besides a loaded detail, the phone number must be non-empty.
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getCinemaPhone())) {
            this.getView().callCinemaPhone(this.orderViewModel.getCinemaPhone());
        }

    }

    @Override
    public void pay() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderId()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderType()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo.getPayMethod())) {
            // A card pay method needs a card number and goes through payWithMemberCard. Any other
            // pay method goes straight to PayManager with the detail's pay result.
            if ("CARD".equals(this.orderViewModel.payInfo.getPayMethod())) {
                if (!AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo.getCardNumber())) {
                    this.payWithMemberCard();
                }
            } else {
                PayManager.getInstance().pay(this.getView().getContext(), this.orderViewModel.getOrderId(), this.orderViewModel.payInfo.getPayMethod(), this.orderViewModel.payInfo.getResult(), null, this.payCallBack);
            }
        }

    }

    @Override
    public void cancelOrder() {
        if (this.isViewAttached() && !AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderId()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderType())) {
            CancelOrderRequest request = new CancelOrderRequest(this.orderViewModel.getOrderId(), this.orderViewModel.getOrderType());
            // Uses the shared cancel listener built in initCallbacks, so its view updates apply to
            // every cancel request.
            this.orderService.cancelOrder(this.hashCode(), request, this.cancelOrderListener);
        }

    }

    @Override
    public void onPause() {
        // Pausing the payment flow is followed by a fresh detail query, so every pause queries the
        // order again.
        PayManager.getInstance().pausePay();
        this.loadOrderDetail();
    }

    @Override
    public void payWithMemberCard() {
        // Repeats pay's checks and also requires a card number, because this public method can be
        // reached without going through pay.
        if (!AppUtils.getInstance().isEmpty(this.orderViewModel) && !AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderId()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.getOrderType()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo.getCardNumber()) && !AppUtils.getInstance().isEmpty(this.orderViewModel.payInfo.getPayMethod())) {
            MemberCardPayRequest cardPayRequest = new MemberCardPayRequest();
            cardPayRequest.API_NAME = ApiNameConfig.getInstance().getApiName();
            cardPayRequest.cinemaLinkId = this.orderViewModel.getCinemaLinkId();
            cardPayRequest.cardCinemaLinkId = this.orderViewModel.payInfo.getCardCinemaLinkId();
            cardPayRequest.cardNumber = this.orderViewModel.payInfo.getCardNumber();
            cardPayRequest.orderId = this.orderViewModel.getOrderId();
            cardPayRequest.orderType = this.orderViewModel.getOrderType();
            CardCheckInfo checkInfo = new CardCheckInfo();
            checkInfo.needValidCardMobile = this.orderViewModel.payInfo.getNeedVaildCardMobile();
            // The amount for the card check comes from MemberCardHelper, using the total, the
            // point discount and the upgrade code from this detail's pay info.
            checkInfo.totalPrice = MemberCardHelper.getInstance().formatPrivilegeValue(this.orderViewModel.getTotalAmount(), -1, this.orderViewModel.payInfo.getPointDiscount(), MemberCardHelper.getInstance().getOrderPayUpgradeCode(this.orderViewModel.payInfo));
            checkInfo.cardMobile = this.orderViewModel.payInfo.getCardMobile();
            PayManager.getInstance().doPay(this.getView().getContext(), this.orderViewModel.getOrderId(), this.orderViewModel.payInfo.getPayMethod(), null, cardPayRequest, checkInfo, this.payCallBack);
        }

    }

    @Override
    public void onCountDownFinish() {
        // Passes the end of the countdown straight to the view.
        this.getView().countDownFinish();
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (this.orderService != null) {
            // Detail, cancel and refund requests are all tagged with this hash code, so this
            // cancels every one still pending.
            this.orderService.cancel(this.hashCode());
        }

        // Resumes what onPause paused, before the base class detaches the view.
        PayManager.getInstance().resumePay();
        super.detachView(retainInstance);
    }
}
