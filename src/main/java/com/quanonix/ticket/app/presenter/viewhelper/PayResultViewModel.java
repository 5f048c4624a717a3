/*
 * Shows the result of a finished payment. parseIntent must run first: it takes the order id and
 * type from the intent extras, the cinema link id from the cached cinema and two tracking values,
 * then calls loadOrder. loadOrder fetches the order detail and fills order, buyStatus and
 * payStatus, which showNotice and callCinema read later. Status icon, text and color start at the
 * pay success values.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.common.tracker.PageTracker;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

public class PayResultViewModel extends BaseViewModel {
    /**
     * Set by parseIntent; loadOrder and openOrderDetail do nothing while it is null or empty.
     */
    private String orderId;
    private String orderType;
    /**
     * Taken from the cached cinema, not the intent; stays null when that cinema or its link id is
     * missing.
     */
    private String cinemaLinkId;
    public ObservableField<OrderViewModel> order = new ObservableField();
    public ObservableField<OrderStatusVo> buyStatus = new ObservableField();
    public ObservableField<OrderStatusVo> payStatus = new ObservableField();
    public TitleBarVo titleBar;
    public ObservableInt statusIcon;
    public ObservableField<String> statusText;
    public ObservableInt statusColor;
    public ObservableBoolean showPayStatus;
    /**
     * Copied from the intent's fulfilFlag and fulfilType and sent by trackPage.
     */
    public String trackFlag;
    public String trackType;
    private OrderService orderService;
    public ObservableBoolean loading;

    public PayResultViewModel(Activity activity) {
        super(activity);
        // Initial status: pay success icon and text, the c7 color, and the pay status shown.
        this.statusIcon = new ObservableInt(R.drawable.ic_order_status_pay_success);
        this.statusText = new ObservableField(TicketApplication.getStr(R.string.status_pay_success));
        this.statusColor = new ObservableInt(TicketApplication.getRes().getColor(R.color.c7));
        this.showPayStatus = new ObservableBoolean(true);
        this.loading = new ObservableBoolean(false);
        this.initTitleBar();
        this.initService();
    }

    public void initTitleBar() {
        String back = TicketApplication.getStr(R.string.iconf_xiangzuojiantou);
        String title = TicketApplication.getStr(R.string.status_pay_success);
        this.titleBar = new TitleBarVo(View.VISIBLE, back, View.GONE, null, title);
    }

    public void initService() {
        this.orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    public void parseIntent(Intent intent) {
        OrderDetailParams params = OrderDetailParams.parse(intent.getExtras());
        this.orderId = params.orderId;
        this.orderType = params.orderType;
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        if (cinemaVo != null && !StringUtil.isNullOrEmpty(cinemaVo.getCinemaLinkId())) {
            this.cinemaLinkId = cinemaVo.getCinemaLinkId();
        }

        this.trackFlag = params.fulfilFlag;
        this.trackType = params.fulfilType;
        // Loading starts here, so no separate call is needed after parsing.
        this.loadOrder();
    }

    public void loadOrder() {
        // Without an order id nothing is requested and the loading flag is not set.
        if (!StringUtil.isNullOrEmpty(this.orderId)) {
            this.loading.set(true);
            CardOrderQueryRequest orderQueryRequest = new CardOrderQueryRequest(this.orderId, this.orderType, this.cinemaLinkId);
            orderQueryRequest.setForceRefresh(true);
            this.orderService.queryOrderDetail(this.hashCode(), orderQueryRequest, new DefaultMtopResultListener() {
                @Override
                public void onSuccess(Object result) {
                    PayResultViewModel.this.loading.set(false);
                    OrderMo orderMo = (OrderMo)result;
                    DialogManager.getInstance().dismissLoading();
                    // An empty result only ends loading; the observable fields keep their previous
                    // values.
                    if (!AppUtils.getInstance().isEmpty(orderMo)) {
                        OrderViewModel orderViewModel = new OrderViewModel(orderMo);
                        PayResultViewModel.this.order.set(orderViewModel);
                        // buyStatus always follows the order's own status, while payStatus depends
                        // on the order type.
                        PayResultViewModel.this.buyStatus.set(new OrderStatusVo(orderViewModel.getOrderStatus(), OrderStatusVo.OrderType.BUYPAY));
                        // TICKET and TICKET_GOODS take the ticket part's status, GOODS the goods
                        // order's status; e.g. a GOODS order with no goodsOrder, or any other
                        // type, leaves payStatus unchanged.
                        if (orderViewModel.ticketInfo != null && ("TICKET".equals(orderViewModel.getOrderType()) || "TICKET_GOODS".equals(orderViewModel.getOrderType()))) {
                            PayResultViewModel.this.payStatus.set(new OrderStatusVo(orderViewModel.ticketInfo.getOrderStatus(), OrderStatusVo.OrderType.BUYPAY));
                        } else if (orderViewModel.goodsOrder != null && "GOODS".equals(orderViewModel.getOrderType())) {
                            PayResultViewModel.this.payStatus.set(new OrderStatusVo(orderViewModel.goodsOrder.orderStatus, OrderStatusVo.OrderType.BUYPAY));
                        }

                        // Runs after the fields are set and may open the gift dialog over the
                        // result.
                        PayResultViewModel.this.showConsumeGiftTip(orderViewModel);
                    }

                }

                public void onPreExecute() {
                    PayResultViewModel.this.showLoadingDialog("");
                }

                // Failure clears the flag and, through showError, dismisses the loading dialog and
                // toasts the message.
                public void onFail(int requestType, int errCode, String errMsg) {
                    PayResultViewModel.this.loading.set(false);
                    PayResultViewModel.this.showError(errMsg);
                }
            });
        }

    }

    public void showNotice() {
        // Needs a loaded order that should show a confirmation or a goods pickup; the dialog
        // always gets both the confirmation id and the pickup code.
        if (this.isActivityAlive() && this.order.get() != null && (((OrderViewModel)this.order.get()).shouldShowConfirmation() || ((OrderViewModel)this.order.get()).shouldShowGoodsPickUp())) {
            DialogManager.getInstance().showGoodsCodeDialog(this.activity, ((OrderViewModel)this.order.get()).getConfirmationId(), ((OrderViewModel)this.order.get()).getPickUpCode());
        }

    }

    public void clickBack() {
        if (this.isActivityAlive()) {
            this.goHome();
        }

    }

    /**
     * Starts the main screen without the CLEAR_TOP flag that the order list's back uses.
     */
    public void goHome() {
        if (this.isActivityAlive()) {
            ObjectFactory.newNewMainNavigator().start(this.activity);
        }

    }

    public void openOrderDetail() {
        if (this.isActivityAlive() && !StringUtil.isNullOrEmpty(this.orderId)) {
            // Marks the detail as opened from the pay result and reuses the ids that loaded this
            // screen.
            ObjectFactory.newMyOrderDetailNavigator().params(OrderDetailParams.create().setOrderId(this.orderId).setOrderType(this.orderType).setCinemaLinkId(this.cinemaLinkId).setFromPayResult(true)).start(this.activity);
        }

    }

    public void showLoadingDialog(String content) {
        if (this.isActivityAlive()) {
            DialogManager.getInstance().showLoadingDialog(this.activity, content, false, false);
        }

    }

    public void showError(String message) {
        // Dismisses the loading dialog whether or not the activity is alive; the toast needs both
        // a live activity and a message.
        DialogManager.getInstance().dismissLoading();
        if (this.isActivityAlive()) {
            if (!StringUtil.isNullOrEmpty(message)) {
                AppUtils.getInstance().showToast(this.activity, message);
            }

        }
    }

    public void showConsumeGiftTip(OrderViewModel orderViewModel) {
        if (orderViewModel.isMatchConsumeGift()) {
            String matchGiftType = orderViewModel.getMatchCardActivityGiftType();
            // Default tip when the order has no gift type.
            int tipsId = R.string.tips_match_consume_gift_coupon_point;
            if (!StringUtil.isNullOrEmpty(matchGiftType)) {
                // Looks the string up by name, e.g. a gift type of COUPON selects the resource
                // tips_match_consume_gift_coupon.
                tipsId = TicketApplication.getRes().getIdentifier("tips_match_consume_gift_" + matchGiftType.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
            }

            DialogManager.getInstance().showMatchConsumeGiftDialog(this.activity, tipsId, null);
        }

    }

    public void callCinema() {
        if (this.isActivityAlive() && !AppUtils.getInstance().isEmpty(this.order.get()) && !AppUtils.getInstance().isEmpty(((OrderViewModel)this.order.get()).getContactMobile())) {
            try {
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call. Any exception from starting it, such as no app handling the intent, is
                // caught and ignored.
                Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((OrderViewModel)this.order.get()).getContactMobile()));
                this.activity.startActivity(mIntent);
            } catch (Exception e) {
            }
        }

    }

    public void trackPage() {
        // Extra data is passed as alternating keys and values: four keys, four values.
        PageTracker.getInstance().sendAction("ORDER_COMPLETE_PAGE", "ORDER_COMPLETE_ACTION", new String[]{"filful_flag", this.trackFlag, "filful_type", this.trackType, "account_id", LoginManager.getInstance().getAccountId(), "channel_code", TicketBaseApplication.getChannelCode()});
    }
}
