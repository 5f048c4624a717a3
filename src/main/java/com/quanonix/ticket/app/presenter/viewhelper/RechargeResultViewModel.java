/*
 * Shows the outcome of a member card recharge or new-card order. The constructor restores recharge
 * parameters from the saved bundle or, failing that, from the intent, sets the initial button and
 * description text, then queries the card order through OrderService. The query result sets the
 * title, status icon, shortened card number message and gift tips. A status other than
 * PAY_SUCCESS, or a failed request, opens a dialog whose left button reruns the query. orderType
 * splits the flow: without it, ensure opens the card detail screen and waits for its result; with
 * it, the screen returns RESULT_OK and closes.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeParams;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRechargeVo;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.countdowntimer.CountDownTextTimer;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.Locale;

public class RechargeResultViewModel extends BaseViewModel {
    /**
     * Request code for the card detail screen; onActivityResult closes this screen only for this
     * code combined with RESULT_OK.
     */
    private static final int REQUEST_PAY = 1001;
    public TitleBarVo titleBar;
    /**
     * Copied from the params' hasGifts flag and sent with the order query through setNewCard.
     */
    public boolean isNewCard;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableField<OrderStatusVo> orderStatus = new ObservableField<>();
    public ObservableBoolean showRetry = new ObservableBoolean();
    public ObservableInt statusIcon = new ObservableInt(R.drawable.ic_order_status_recharge_success);
    private MemberCardRechargeVo rechargeVo;
    private SwitchLayoutCallBack switchCallback;
    private MemberCardRechargeParams orderParams;
    /**
     * Tag for the order query, reused by destroy to cancel it.
     */
    private int requestId = hashCode();
    private MtopResultListener<OrderMo> orderListener;
    private OrderService orderService;
    /**
     * Snapshot of CountDownTextTimer.finished taken once in initStatus; it selects cancelled text
     * over payable text.
     */
    private boolean isCancelled;

    /**
     * A saved bundle takes precedence over the intent. With neither, orderParams and rechargeVo
     * stay null, so initStatus returns early and queryOrder sends nothing. The callback and
     * listener are created before queryOrder because the request and its fail dialog use them.
     */
    public RechargeResultViewModel(Activity activity, Bundle bundle, Intent intent) {
        super(activity);
        if (bundle != null) {
            this.orderParams = MemberCardRechargeIntentBuilder.paramsFromBundle(bundle);
            this.rechargeVo = this.orderParams.memberCardRechargeVo;
            this.isNewCard = this.orderParams.hasGifts;
        } else if (intent != null) {
            this.orderParams = MemberCardRechargeIntentBuilder.paramsFromIntent(intent);
            this.rechargeVo = this.orderParams.memberCardRechargeVo;
            this.isNewCard = this.orderParams.hasGifts;
        }

        this.initTitleBar();
        this.initStatus();
        this.initService();
        this.initCallback();
        this.initOrderListener();
        this.queryOrder();
    }

    private void initTitleBar() {
        this.titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
            View.GONE, null, TicketApplication.getStr(R.string.buy_level_pay_success));
    }

    private void initStatus() {
        this.isCancelled = CountDownTextTimer.finished;
        if (this.orderParams == null) {
            return;
        }

        // A null orderType shows the retry row with the member card button label; otherwise the
        // row is hidden and updateButtons picks the text from the timer state.
        if (this.orderParams.orderType == null) {
            this.showRetry.set(true);
            this.buttonText.set(TicketApplication.getStr(R.string.goto_see_member_card));
        } else {
            this.showRetry.set(false);
            this.updateButtons();
        }

    }

    private void updateButtons() {
        if (this.isCancelled) {
            // The resource looked up is named exactly by orderType; if none exists, the cancel
            // description stays unset and only the button text changes.
            int orderTypeId = TicketApplication.getRes()
                .getIdentifier(this.orderParams.orderType, "string", TicketApplication.getInstance()
                    .getPackageName());
            if (orderTypeId != 0) {
                this.description.set(TicketApplication.getStr(R.string.order_cancel,
                    TicketApplication.getStr(orderTypeId)));
            }

            this.buttonText.set(TicketApplication.getStr(R.string.go_back_to_main));
        } else {
            this.description.set(TicketApplication.getStr(R.string.order_can_pay));
            this.buttonText.set(TicketApplication.getStr(R.string.goto_see));
        }

    }

    private void initService() {
        this.orderService = ShawshankServiceManager
            .getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    /**
     * Queries with type CARD plus the order id and cinema link id from rechargeVo. The fail
     * dialog's left button calls this again to retry.
     */
    public void queryOrder() {
        if (this.rechargeVo != null) {
            CardOrderQueryRequest request = new CardOrderQueryRequest(this.rechargeVo.getCardOrderId(),
                "CARD", this.rechargeVo.getCinemaLinkId());
            request.setNewCard(this.isNewCard);
            this.orderService.queryCardOrder(this.requestId, request, this.orderListener);
        }
    }

    private void initOrderListener() {
        this.orderListener = new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                this.handleOrder((OrderMo) result);
            }

            @Override
            public void onPreExecute() {
                // Keeps the default pre-execute handling before showing the query loading dialog.
                super.onPreExecute();
                RechargeResultViewModel.this.showQueryDialog();
            }

            // Runs the default success handling, clears loading, then applies the status. Any
            // status other than PAY_SUCCESS goes to showFailDialog as the reason, with
            // isOrderStatus true.
            public void handleOrder(OrderMo order) {
                super.onSuccess(order);
                DialogManager.getInstance().dismissLoading();
                RechargeResultViewModel.this.updateOrderStatus(order);
                if (!"PAY_SUCCESS".equals(order.orderStatus)) {
                    RechargeResultViewModel.this.showFailDialog(order.orderStatus, true);
                }

            }

            @Override
            public void onFail(int resultCode, int returnCode, String message) {
                // After the default failure handling, the server message itself becomes the dialog
                // text.
                super.onFail(resultCode, returnCode, message);
                RechargeResultViewModel.this.showFailDialog(message, false);
            }
        };
    }

    private void updateOrderStatus(OrderMo order) {
        if (order == null) {
            return;
        }

        this.orderStatus.set(new OrderStatusVo(order.orderStatus, OrderStatusVo.OrderType.RECHARGE));
        int statusTextId = 0;
        int statusIconId = 0;
        // Full success needs the payment status PAY_SUCCESS and the card order status
        // CREATE_CARD_SUCCESS; only then are the fixed success title and icon used and gift tips
        // offered.
        if ("PAY_SUCCESS".equals(order.orderStatus) && order.cardOrder != null && "CREATE_CARD_SUCCESS"
            .equals(order.cardOrder.orderStatus)) {
            this.title.set(TicketApplication.getStr(R.string.recharge_success));
            this.statusIcon.set(R.drawable.ic_order_status_recharge_success);
            this.showGiftTips(new OrderViewModel(order));
        } else if (order.orderStatus != null) {
            // Other statuses map to resources by name: PAY_SUCCESS without a created card, for
            // example, looks up ic_order_status_pay_success and status_pay_success. A missing
            // resource (id 0) leaves that field unchanged.
            statusIconId = TicketApplication.getRes().getIdentifier("ic_order_status_" + order.orderStatus
                .toLowerCase(Locale.ROOT), "drawable", TicketApplication.getInstance().getPackageName());
            statusTextId = TicketApplication.getRes().getIdentifier("status_" + order.orderStatus
                .toLowerCase(Locale.ROOT), "string", TicketApplication.getInstance().getPackageName());
            if (statusTextId != 0) {
                this.title.set(TicketApplication.getStr(statusTextId));
            }

            if (statusIconId != 0) {
                this.statusIcon.set(statusIconId);
            }
        }

        // The card message needs PAY_SUCCESS and a first card whose number has at least four
        // characters.
        if (order != null && order.cardOrder != null && !AppUtils.getInstance()
            .isEmpty(order.cardOrder.cardList) && order.cardOrder.cardList.get(0) != null && order
            .cardOrder.cardList.get(0).cardNumber != null && order.cardOrder.cardList.get(0).cardNumber
            .length() >= 4 && "PAY_SUCCESS".equals(order.orderStatus)) {
            MemberCardMo card = order.cardOrder.cardList.get(0);
            // Show at most the last five digits of the card number
            String cardNumber = card.cardNumber;
            // For example, 1234567890 becomes 67890, while a number of four or five characters is
            // shown whole.
            if (card.cardNumber.length() > 5) {
                cardNumber = card.cardNumber.substring(card.cardNumber.length() - 5);
            }

            if (cardNumber != null) {
                // The balance goes through formatAmountOrEmpty before being placed after the
                // shortened number.
                this.message.set(TicketApplication
                    .getStr(R.string.member_card_message, cardNumber, NumberFormatHelper.getInstance()
                        .formatAmountOrEmpty(card.balance)));
            }
        }
    }

    public void showQueryDialog() {
        if (this.activity != null) {
            DialogManager.getInstance().showLoadingDialog(this.activity,
                TicketApplication.getStr(R.string.qry_recharge_result), false, false);
        }
    }

    /**
     * For an order status, the text comes from the resource card_order_type_ plus the status
     * exactly as given, or else the generic query-failed text. For a request failure, the message
     * itself is shown. An empty reason or a missing activity falls back to the generic text. Every
     * variant uses switchCallback, whose left button reruns the query.
     */
    public void showFailDialog(String reason, boolean isOrderStatus) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtils.getInstance().isEmpty(reason) && this.activity != null) {
            if (isOrderStatus) {
                int orderTypeId = TicketApplication.getRes()
                    .getIdentifier("card_order_type_" + reason, "string", TicketApplication
                        .getInstance().getPackageName());
                if (orderTypeId != 0) {
                    DialogManager.getInstance().createTextDialog(this.activity,
                        TicketApplication.getStr(orderTypeId),
                        TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel), this.switchCallback, false)
                        .show();
                } else {
                    DialogManager.getInstance().createTextDialog(this.activity,
                        TicketApplication.getStr(R.string.qry_recharge_fail),
                        TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel), this.switchCallback, false)
                        .show();
                }
            } else {
                DialogManager.getInstance().createTextDialog(this.activity, reason,
                    TicketApplication.getStr(R.string.retry),
                    TicketApplication.getStr(R.string.cancel), this.switchCallback, false).show();
            }

        } else {
            DialogManager.getInstance().createTextDialog(this.activity,
                TicketApplication.getStr(R.string.qry_recharge_fail),
                TicketApplication.getStr(R.string.retry),
                TicketApplication.getStr(R.string.cancel), this.switchCallback, false).show();
        }
    }

    public void showGiftTips(OrderViewModel orderViewModel) {
        // The gift type selects a string resource named tips_match_consume_gift_ plus the
        // lower-cased type, and the resulting id is passed to the dialog as is.
        if (!StringUtil.isNullOrEmpty(orderViewModel.getMatchCardActivityGiftType())) {
            int tipsId = TicketApplication.getRes()
                .getIdentifier(("tips_match_consume_gift_" + orderViewModel.getMatchCardActivityGiftType()
                        .toLowerCase()), "string", TicketApplication.getInstance()
                    .getPackageName());
            DialogManager.getInstance().showMatchConsumeGiftDialog(this.activity, tipsId,
                null);
        }
    }

    private void initCallback() {
        // The left button repeats the order query; the right button has no extra handling here.
        this.switchCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                RechargeResultViewModel.this.queryOrder();
            }

            @Override
            public void onClickRight() {
            }
        };
    }

    @Override
    public void ensure() {
        if (this.activity == null) {
            return;
        }
        if (this.orderParams == null) {
            return;
        }

        if (this.orderParams.orderType == null) {
            ObjectFactory.newMemberCardDetailNavigator()
                .params(MemberCardIntent.create().setMemberCard(this.orderParams.memberCard)
                    .setShouldLoadDetail(true)).startForResult(this.activity, REQUEST_PAY);
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public void clickBack() {
        if (this.activity != null) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public void destroy() {
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissAll();
        if (this.orderService != null) {
            this.orderService.cancel(this.requestId);
        }

        super.destroy();
    }
}
