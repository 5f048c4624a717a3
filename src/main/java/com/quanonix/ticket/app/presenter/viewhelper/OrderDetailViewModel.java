/*
 * Runs an order detail screen through data binding. parseIntent reads the order id, order number
 * and cinema link id. Each onResume pauses PayManager and queries the order through OrderService,
 * and a successful reply fills the observable fields (order, statuses, promotions, member card,
 * payable flag) and restarts the payment countdown. Cancel, refund, pay, recharge and dial actions
 * open dialogs or other screens, and they end by reloading the order or leaving the page. Service
 * calls are tagged with this object's hashCode so that destroy can cancel them, and destroy also
 * stops the timer and resumes PayManager.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannedString;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PromotionVo;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SelectPayToolCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequest;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.requestMo.RefundRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OrderDetailViewModel extends BaseViewModel {
    /**
     * Pay tool list shown inside the pay dialog. Each successful load rebinds it to the new order,
     * and its row listener sends a tap on to rechargeMemberCard.
     */
    private PayToolViewModel payToolAdapter;
    /**
     * When true, exitPage opens the main screen with clear-top instead of going back. It starts
     * from the intent, and a pay dialog timeout forces it to true.
     */
    private boolean backToHome;
    private String orderId;
    private String orderNo;
    private String cinemaLinkId;
    /**
     * Created once per instance, so every refund application sent from this screen carries the
     * same id.
     */
    private String refundRequestId;
    private Dialog lockSeatDialog;
    /**
     * At most one timer is kept. startCountdown cancels the previous timer before creating
     * another, and destroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    public Dialog payDialog;
    private OrderService orderService;
    public TitleBarVo titleBar;
    public LoadingStateViewModel loadingState = new LoadingStateViewModel();
    public ObservableField<OrderViewModel> orderDetail = new ObservableField<>();
    /**
     * Starts with a MemberCardVo built from null, so bindings read a non-null value before the
     * first load replaces it.
     */
    public ObservableField<MemberCardVo> memberCard = new ObservableField<>(new MemberCardVo(null));
    public int promotionLayoutId = R.layout.listitem_order_detail_promotion;
    /**
     * Shared by reference with promotionAdapter. fillPromotions clears and refills this same list
     * in place rather than replacing it.
     */
    public List<PromotionVo> promotions = new ArrayList<>();
    public ObservableField<AdapterModule<PromotionVo>> promotionAdapter = new ObservableField<>(new AdapterModule<>(promotions,
            BR.item));
    public ObservableField<OrderStatusVo> orderStatus = new ObservableField<>();
    public ObservableField<OrderStatusVo> ticketOrderStatus = new ObservableField<>();
    public ObservableBoolean countingDown = new ObservableBoolean(false);
    public ObservableField<CharSequence> countdownHint = new ObservableField<>();
    public ObservableBoolean memberCardVisible = new ObservableBoolean(false);
    public ObservableBoolean payable = new ObservableBoolean(false);

    /**
     * Each call after this relies on fields set earlier in the sequence. parseIntent must still
     * run before the first onResume, because loadOrderDetail sends nothing while orderId is empty.
     */
    public OrderDetailViewModel(Activity activity) {
        super(activity);
        refundRequestId = UUID.randomUUID().toString();
        initTitleBar();
        initService();
        initPayTools();
    }

    public void initTitleBar() {
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication
                .getStr(R.string.order_detail));
    }

    public void initService() {
        // The service is looked up by two names: the OrderService interface and the TicketOrderApi
        // class.
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(),
                TicketOrderApi.class.getName());
    }

    public void parseIntent(Intent intent) {
        OrderDetailParams params = OrderDetailParams.parse(intent.getExtras());
        orderId = params.orderId;
        // the order's number is its id where the caller (the order list, the pay result) names only the id
        orderNo = StringUtil.isEmpty(params.orderNo) ? params.orderId : params.orderNo;
        // Falls back to the cinema held in AppCache when the intent carries no link id. For
        // example, extras with only orderId "A1" give orderNo "A1" and the cached cinema's link
        // id.
        if (!StringUtil.isEmpty(params.cinemaLinkId)) {
            cinemaLinkId = params.cinemaLinkId;
        } else {
            cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
        }
        backToHome = params.backToHome;
    }

    public void initPayTools() {
        payToolAdapter = new PayToolViewModel(activity);
        // The first listener is null. The second receives the tapped position and checks it
        // against the loaded payTools. For example, position 2 with only two tools is ignored, as
        // is any tap before an order has loaded.
        payToolAdapter.setClickListeners(null, new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (orderDetail.get() != null && orderDetail.get().payTools != null && orderDetail.get().payTools.size() > position) {
                    rechargeMemberCard(orderDetail.get().payTools.get(position));
                }
            }
        });
    }

    /**
     * Rows come in a fixed order: the server's promotions, then a built ticket-discount row, then
     * a built goods-discount row. Each built row is labelled with a total-price string followed by
     * the after-privilege text at the smaller z8 size. For example, one promotion plus a ticket
     * discount gives two rows.
     */
    private void fillPromotions(OrderViewModel orderDetail) {
        promotions.clear();
        if (!AppUtils.getInstance().isEmpty(orderDetail.getPromotions())) {
            for (PromotionVo promotionVo : orderDetail.getPromotions()) {
                promotions.add(promotionVo);
            }
        }

        if (orderDetail.hasTicketDiscount()) {
            PromotionVo promotionVo = new PromotionVo(null);
            Spanny spanny = new Spanny();
            spanny.append(TicketApplication.getStr(R.string.ticket_total_price));
            spanny.appendWithSpan(TicketApplication.getStr(R.string.after_privilege), ColorUtil.sizeSpan(R.dimen.z8));
            promotionVo.setPromotionName(new SpannedString(spanny));
            promotionVo.setDiscountAmount(orderDetail.getTicketDiscountAmount());
            promotions.add(promotionVo);
        }

        if (orderDetail.hasGoodsDiscount()) {
            PromotionVo promotionVo = new PromotionVo(null);
            Spanny spanny = new Spanny();
            spanny.append(TicketApplication.getStr(R.string.good_total_price));
            spanny.appendWithSpan(TicketApplication.getStr(R.string.after_privilege), ColorUtil.sizeSpan(R.dimen.z8));
            promotionVo.setPromotionName(new SpannedString(spanny));
            promotionVo.setDiscountAmount(orderDetail.getGoodsDiscountAmount());
            promotions.add(promotionVo);
        }

        // The adapter is handed the data every time, also when no row exists.
        promotionAdapter.get().setData(promotions);
    }

    @Override
    public void onResume() {
        // The refresh runs on every resume, before super.onResume. Returning from a payment app or
        // the recharge screen therefore reloads the order.
        checkPayAndRefresh();
        super.onResume();
    }

    public void checkPayAndRefresh() {
        // Pausing comes first, and destroy resumes it. Once a pay flow has returned, the screen
        // shows fresh server state.
        PayManager.getInstance().pausePay();
        loadOrderDetail();
    }

    public void loadOrderDetail() {
        // Stops quietly until parseIntent, or a pay callback, has supplied an id.
        if (StringUtil.isEmpty(orderId)) {
            return;
        }
        final CardOrderQueryRequest request = new CardOrderQueryRequest(orderId, orderNo, cinemaLinkId);
        // The hashCode tag ties this request to the instance, so destroy can cancel it through
        // orderService.cancel.
        orderService.queryOrderDetail(hashCode(), request, new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object object) {
                OrderMo orderDetail = (OrderMo) object;
                handleOrderDetail(orderDetail);
            }

            @Override
            public void onPreExecute() {
                showLoading("");
            }

            public void handleOrderDetail(OrderMo orderDetail) {
                DialogManager.getInstance().dismissLoading();
                // An empty reply falls to the else branch, which shows the empty-order picture
                // instead of details.
                if (!AppUtils.getInstance().isEmpty(orderDetail)) {
                    loadingState.setShowLoading(false);
                    OrderViewModel orderViewModel = new OrderViewModel(orderDetail);
                    OrderDetailViewModel.this.orderDetail.set(orderViewModel);

                    if (payToolAdapter != null) {
                        payToolAdapter.bindOrder(orderViewModel);
                    }

                    // Replaces the id with the server's value. Cancel, pay-success navigation and
                    // the next reload then use that id.
                    orderId = orderViewModel.getOrderId();

                    OrderStatusVo orderStatusVo = new OrderStatusVo(orderViewModel.getOrderStatus(), OrderStatusVo.OrderType.ORDERDETAIL);
                    orderStatusVo.setPaySuccessDotShow();
                    OrderDetailViewModel.this.orderStatus.set(orderStatusVo);

                    // The sub-status is set only when no member card is shown and the order does
                    // not hide it. TICKET and TICKET_GOODS use the ticket info, and GOODS uses the
                    // goods order. Any other case keeps the previous ticketOrderStatus value.
                    if (!orderViewModel.isMemberCardVisible() && !orderViewModel.isSubStatusHidden()) {
                        if (orderViewModel.ticketInfo != null && ("TICKET".equals(orderViewModel.getOrderType()) || "TICKET_GOODS".equals(orderViewModel
                                .getOrderType()))) {
                            ticketOrderStatus.set(new OrderStatusVo(orderViewModel.ticketInfo.getOrderStatus(), OrderStatusVo.OrderType.ORDERDETAIL));
                        } else if (orderViewModel.goodsOrder != null && "GOODS".equals(orderViewModel.getOrderType())) {
                            ticketOrderStatus.set(new OrderStatusVo(orderViewModel.goodsOrder.orderStatus, OrderStatusVo.OrderType.ORDERDETAIL));
                        }
                    }

                    // Runs after the order field is set, so the promotion rows and the order
                    // binding come from the same reply.
                    fillPromotions(orderViewModel);

                    OrderDetailViewModel.this.memberCard.set(orderViewModel.memberCard);
                    OrderDetailViewModel.this.memberCardVisible.set(OrderDetailViewModel.this.orderDetail.get().isMemberCardVisible());

                    OrderDetailViewModel.this.payable.set(OrderDetailViewModel.this.orderDetail.get().isPayable());

                    // Runs on every successful load, so each reload restarts the timer from the
                    // server's latest expireIn.
                    startCountdown();
                } else {
                    // Shows the empty-order state with a blank message.
                    com.quanonix.ticket.app.presenter.viewhelper.ViewStateApplier.applyState(loadingState, "", true, true, R.mipmap.empty_order);
                }
            }

            @Override
            public void onFail(int what, int errorCode, String msg) {
                // showToast also dismisses the loading dialog. The error state then shows the same
                // message over the network-error picture.
                showToast(msg);
                com.quanonix.ticket.app.presenter.viewhelper.ViewStateApplier.applyState(loadingState, msg, true, true, R.mipmap.net_work_error);
            }
        });
    }

    public void showCancelOrderDialog() {
        if (isActivityAlive()) {
            // The left button confirms cancelling, and the right button only closes the dialog.
            DialogManager.getInstance().showMessageDialog(activity, TicketApplication.getStr(R.string.ask_to_cancel_order),
                    TicketApplication.getStr(R.string.cancel_order), TicketApplication.getStr(R.string.no_cancel), new
                            SwitchLayoutCallBack() {
                                @Override
                                public void onClickLeft() {
                                    cancelOrder();
                                }

                                @Override
                                public void onClickRight() {
                                }
                            }).show();
        }
    }

    public void cancelOrder() {
        // Needs a loaded order with an id and a type. Without them no request is sent and the user
        // gets no feedback.
        if (!AppUtils.getInstance().isEmpty(orderDetail.get()) && !AppUtils.getInstance().isEmpty(orderDetail.get().getOrderId())
                && !AppUtils.getInstance().isEmpty(orderDetail.get().getOrderType())) {
            CancelOrderRequest request = new CancelOrderRequest(orderDetail.get().getOrderId(), orderDetail.get().getOrderType(), cinemaLinkId);
            orderService.cancelOrder(hashCode(), request, new DefaultMtopResultListener() {
                @Override
                public void onSuccess(Object object) {
                    BaseMo ruleMo = (BaseMo) object;
                    handleCancelSuccess(ruleMo);
                }

                @Override
                public void onPreExecute() {
                    showLoading(TicketApplication.getStr(R.string.cancel_order));
                    super.onPreExecute();
                }

                public void handleCancelSuccess(BaseMo resultMo) {
                    showToast(TicketApplication.getStr(R.string.order_cancel_success));
                    // A successful cancel leaves the page, either back or home depending on
                    // backToHome.
                    exitPage();
                }

                @Override
                public void onFail(int what, int errorCode, String msg) {
                    // Uses the generic cancel-failed text when the server gives no message.
                    showToast(StringUtil.isEmpty(msg) ? TicketApplication.getStr(R.string.cancel_order_fail_tips) : msg);
                    super.onFail(what, errorCode, msg);
                }
            });
        }
    }

    public void showRefundDialog() {
        // Requires a loaded order with a refund order id, plus a non-empty orderId and orderNo.
        // Otherwise nothing is shown.
        if (isActivityAlive() && !AppUtils.getInstance().isEmpty(orderDetail.get()) && !AppUtils.getInstance().isEmpty(orderDetail.get().getRefundOrderId()) && !AppUtils
                .getInstance().isEmpty(orderId) && !AppUtils.getInstance().isEmpty(orderNo)) {

            // The title has two parts: a headline at z3 in colour t1, then tips at z5 in colour
            // t2.
            Spanny title = new Spanny();
            title.appendWithSpans(TicketApplication.getStr(R.string.apply_refund_title), ColorUtil.sizeSpan(R.dimen
                    .z3), ColorUtil.colorSpan(R.color.t1));
            title.appendWithSpans(TicketApplication.getStr(R.string.apply_refund_tips), ColorUtil.sizeSpan(R.dimen
                    .z5), ColorUtil.colorSpan(R.color.t2));

            DialogManager.getInstance().showSpannableDialog(activity, title, TicketApplication.getStr(R.string.cancel),
                    TicketApplication.getStr(R.string.ensure),
                    new SwitchLayoutCallBack() {

                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            // The refund is keyed by the order's refund order id, not orderId. It
                            // also carries the per-instance refundRequestId.
                            RefundRequest request = new RefundRequest(cinemaLinkId, orderDetail.get().getOrderType(), orderDetail.get().getRefundOrderId(), refundRequestId);
                            orderService.applyRefund(hashCode(), request,
                                    new DefaultMtopResultListener() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            handleRefundSuccess((BaseMo) object);
                                        }

                                        @Override
                                        public void onPreExecute() {
                                            showLoading("");
                                        }

                                        public void handleRefundSuccess(BaseMo resultMo) {
                                            // Success and failure both end in showMessageDialog,
                                            // and its button reloads the order so the refund
                                            // outcome appears.
                                            showMessageDialog(TicketApplication.getStr(R.string.apply_refund_success));
                                        }

                                        @Override
                                        public void onFail(int what, int errorCode, String msg) {
                                            // Failure dismisses the loading dialog itself before
                                            // showing the server message.
                                            DialogManager.getInstance().dismissLoading();
                                            showMessageDialog(msg);
                                        }
                                    });
                        }
                    }, false).show();
        }
    }

    public void showMessageDialog(String tips) {
        DialogManager.getInstance().showMessageDialog(activity, tips, TicketApplication.getStr(R.string.i_know), null, new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                // Pressing the single button reloads the order rather than only closing the
                // dialog.
                loadOrderDetail();
            }

            @Override
            public void onClickRight() {
            }
        }).show();
    }

    public void showPayDialog() {
        if (!isActivityAlive()) {
            return;
        }
        if (payToolAdapter == null) {
            return;
        }

        // Dismisses any earlier pay dialog before creating a new one, so dialogs do not stack.
        DialogManager.getInstance().dismissDialog(payDialog);
        payDialog = DialogManager.getInstance().createSelectPayToolDialog(activity, payToolAdapter, DialogManager.dialogHeight, -1,
                (Skin) TicketApplication.getInstance().skin, new SelectPayToolCallBack() {
                    @Override
                    public void timeOut() {
                        // A timeout always sends the user home, whatever the intent asked for.
                        backToHome = true;
                        exitPage();
                    }

                    @Override
                    public void payFail(String ticketId) {
                        // A non-empty ticketId from the pay flow replaces orderId. The reload then
                        // pauses pay and queries that id.
                        payDialog.dismiss();
                        if (!StringUtil.isEmpty(ticketId)) {
                            orderId = ticketId;
                        }
                        checkPayAndRefresh();
                    }

                    @Override
                    public void paySuccess(String ticketId) {
                        payDialog.dismiss();
                        if (!StringUtil.isEmpty(ticketId)) {
                            orderId = ticketId;
                        }
                        // A success opens the pay-success screen with the current orderId and
                        // orderNo instead of reloading here.
                        requestPayStatus();
                    }
                });
        // The dialog is shown only if one was created.
        if (payDialog != null) {
            payDialog.show();
        }
    }

    public void requestPayStatus() {
        if (isActivityAlive()) {
            ObjectFactory.newPaySuccessNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderNo(orderNo)).start(activity);
        }
    }

    public void startCountdown() {
        // Cancelling first keeps two timers from both firing the timeout dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A negative expireIn, or no order, starts no timer and leaves countingDown unchanged.
        // Zero starts a timer that finishes almost at once and shows the timeout dialog.
        if (orderDetail.get() == null || orderDetail.get().getExpireIn() < 0) {
            return;
        }
        countingDown.set(true);
        // expireIn is read as milliseconds, with one tick per 1000 ms.
        countDownTimer = new CountDownTimer(orderDetail.get().getExpireIn(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reformats the remaining time into the timer_hint text. For example,
                // 65000 ms remaining is passed as 65000.
                countdownHint.set(StringUtil.formatDurationSpan(R.string
                        .timer_hint, millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The dialog's only button leaves the page.
                showLockSeatTimeout();
                countingDown.set(false);
            }
        }.start();
    }

    public void showLockSeatTimeout() {
        if (isActivityAlive()) {
            lockSeatDialog = DialogManager.getInstance().createTextDialog(activity, TicketApplication.getStr(R.string.lock_seat_timeout),
                    TicketApplication.getStr(R.string.i_know), null, new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                            exitPage();
                        }

                        @Override
                        public void onClickRight() {
                        }
                    }, false);
            lockSeatDialog.show();
        }
    }

    public void showOrderTips() {
        if (isActivityAlive() && orderDetail.get() != null && (orderDetail.get().shouldShowConfirmation() || orderDetail.get()
                .shouldShowGoodsPickUp())) {

            // A code that does not apply is blank. For example, a ticket-only order passes the
            // confirmation id and an empty pick-up code.
            String ticketNo = orderDetail.get().shouldShowConfirmation() ? orderDetail.get().getConfirmationId() : "";
            String goodsNo = orderDetail.get().shouldShowGoodsPickUp() ? orderDetail.get().getPickUpCode() : "";

            DialogManager.getInstance().showGoodsCodeDialog(activity, ticketNo, goodsNo);
        }
    }

    // 点击会员卡充值按钮
    public void rechargeMemberCard(PayToolVo payToolVo) {
        // Does nothing without a live activity or a tapped tool.
        if (!isActivityAlive() || payToolVo == null) {
            return;
        }
        // The flavor must allow recharge, and the card's flag must be exactly "Y". The recharge
        // screen then gets the card, the type "recharge" and the order's type.
        if (AppGlobals.flavorConfig.openMemberCardRechange() && "Y".equals(payToolVo.getMemberCardVo().getCanChargeFlg())) {
            ObjectFactory.newCardRechargeNavigator().params(MemberCardRechargeIntentBuilder.create().setMemberCard(payToolVo.getMemberCardVo())
                    .setType("recharge").setOrderType(orderDetail.get().getOrderType())).start(activity);
        }
    }

    public void openHome() {
        if (isActivityAlive()) {
            // Clear-top returns to an existing main screen instead of stacking a new one on top.
            ObjectFactory.newNewMainNavigator().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
        }
    }

    public void dialMerchant() {
        // Returns without a loaded order or a merchant number.
        if (!isActivityAlive() || AppUtils.getInstance().isEmpty(orderDetail.get()) || AppUtils.getInstance().isEmpty(orderDetail.get().getContactMobile())) {
            return;
        }
        try {
            // Opens the dialer pre-filled with "tel:" plus the number. It does not place the call,
            // and any failure to start the dialer is swallowed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(orderDetail.get().getContactMobile()).toString()));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void dialCinema() {
        if (!isActivityAlive() || AppUtils.getInstance().isEmpty(orderDetail.get()) || AppUtils.getInstance().isEmpty(orderDetail.get().getCinemaPhone())) {
            return;
        }
        try {
            // Same as dialMerchant, but using the cinema's phone number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(orderDetail.get().getCinemaPhone()).toString()));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void exitPage() {
        if (isActivityAlive()) {
            // Home with clear-top when backToHome is set, otherwise the base class back handling.
            if (backToHome) {
                ObjectFactory.newNewMainNavigator().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
            } else {
                clickBack();
            }
        }
    }

    public void showLoading(String text) {
        if (isActivityAlive()) {
            // Shown with both boolean flags false. Loading dialogs are closed through
            // dismissLoading in showToast and the load and refund handlers.
            DialogManager.getInstance().showLoadingDialog(activity, text, false, false);
        }
    }

    public void showToast(String msg) {
        // The loading dialog is dismissed even when the activity is gone or the message is empty.
        // Only the toast itself is skipped.
        DialogManager.getInstance().dismissLoading();
        if (isActivityAlive() && !StringUtil.isEmpty(msg)) {
            AppUtils.getInstance().showToast(activity, msg);
        }
    }

    @Override
    public void destroy() {
        if (orderService != null) {
            // Cancels every request tagged with this instance's hashCode, covering the load,
            // cancel and refund calls.
            orderService.cancel(OrderDetailViewModel.this.hashCode());
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Pairs with the pausePay call in checkPayAndRefresh.
        PayManager.getInstance().resumePay();
        super.destroy();
    }
}
