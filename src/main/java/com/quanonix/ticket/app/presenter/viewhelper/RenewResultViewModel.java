/*
 * Displays the outcome of a member card renewal: it queries the card order once on creation and
 * binds the status to a title, icon, tip text and button. Arguments come from saved state or the
 * launching intent; without them, or without a member card in them, no query is sent. The query
 * listener shows a loading dialog and binds the returned order. It opens a retry/cancel dialog
 * whenever the status is not PAY_SUCCESS or the request fails, and the dialog's left button
 * repeats the query. The button's action in ensure either opens the card detail page for a result
 * or closes this screen with RESULT_OK.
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
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardOrderIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardOrderParams;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;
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

/**
 * 会员卡续费结果ViewModel
 */
public class RenewResultViewModel extends BaseViewModel {
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();

    public ObservableBoolean buttonVisible = new ObservableBoolean();
    public ObservableField<OrderStatusVo> orderStatus = new ObservableField<>();

    /**
     * Starts as the success icon. bindOrderStatus replaces it only when a matching drawable is
     * found.
     */
    public ObservableInt statusIcon = new ObservableInt(R.drawable.ic_order_status_recharge_success);

    public TitleBarVo titleBar;

    /**
     * Identifies the card detail page's result in onActivityResult.
     */
    private static final int requestCode = 1001;
    private int requestTag = hashCode();

    private SwitchLayoutCallBack dialogCallback;

    private boolean backToMain;

    private OrderService cardOrderService;
    private MtopResultListener<OrderMo> orderListener;

    private MemberCardOrderParams args;

    public RenewResultViewModel(Activity activity, Bundle savedInstanceState, Intent intent) {
        super(activity);
        // Saved state takes precedence over the intent. With neither, args stays null and neither
        // the button setup nor the query runs.
        if (savedInstanceState != null) {
            args = MemberCardOrderIntentBuilder.paramsFromBundle(savedInstanceState);
        } else if (intent != null) {
            args = MemberCardOrderIntentBuilder.paramsFromIntent(intent);
        }

        initTitleBar();
        initButton();
        initService();
        initDialogCallback();
        initOrderListener();

        // Runs last because it needs args, the service and the listener built above.
        queryRenewResult();
    }

    private void initTitleBar() {
        this.titleBar = new TitleBarVo(View.VISIBLE,
            TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
            View.GONE, null,
            TicketApplication.getStr(R.string.member_card_renew_pay_success));
    }

    private void initButton() {
        // Reads the static countdown flag once, at construction. Later changes to the flag are not
        // reflected in the button text.
        backToMain = CountDownTextTimer.finished;
        if (args == null) {
            return;
        }

        // A null order type means a plain renewal: the button is shown and leads to the card.
        // Otherwise the button is hidden and its text depends on backToMain.
        if (args.orderType == null) {
            buttonVisible.set(true);
            buttonText.set(TicketApplication.getStr(R.string.goto_see_member_card));
        } else {
            buttonVisible.set(false);
            updateButtonText();
        }
    }

    private void updateButtonText() {
        if (backToMain) {
            buttonText.set(TicketApplication.getStr(R.string.go_back_to_main));
        } else {
            buttonText.set(TicketApplication.getStr(R.string.goto_see));
        }
    }

    private void initService() {
        cardOrderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void initOrderListener() {
        orderListener = new DefaultMtopResultListener<OrderMo>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            public void onSuccess(OrderMo data) {
                super.onSuccess(data);
                DialogManager.getInstance().dismissLoading();
                bindOrderStatus(data);
                // bindOrderStatus runs first, so the screen reflects the status even when the
                // retry dialog then opens with that status as its message.
                if (!"PAY_SUCCESS".equals(data.orderStatus)) {
                    showError(data.orderStatus, true);
                }
            }

            @Override
            public void onFail(int bizCode, int rpcCode, String msg) {
                super.onFail(bizCode, rpcCode, msg);
                showError(msg, false);
            }
        };
    }

    public void queryRenewResult() {
        if (args == null) {
            return;
        }
        if (args.memberCard != null) {
            CardOrderQueryRequest queryRequest
                = new CardOrderQueryRequest(args.cardOrderId, "CARD", args.memberCard.getCardCinemaLinkId());
            cardOrderService.queryCardOrder(requestTag, queryRequest, orderListener);
        }
    }

    private void bindOrderStatus(OrderMo orderMo) {
        if (orderMo == null) {
            return;
        }
        orderStatus.set(new OrderStatusVo(orderMo.orderStatus, OrderStatusVo.OrderType.RENEW));

        // Full success needs both the payment and the card order to have succeeded. Any other
        // non-null status is turned into resource names below.
        if ("PAY_SUCCESS".equals(orderMo.orderStatus) && orderMo.cardOrder != null && "CREATE_CARD_SUCCESS".equals(orderMo.cardOrder.orderStatus)) {
            titleText.set(TicketApplication.getStr(R.string.member_card_renew_pay_success));
            statusIcon.set(R.drawable.ic_order_status_recharge_success);
        } else if (orderMo.orderStatus != null) {
            // Lowercased resource lookup: PAY_SUCCESS with an unfinished card order looks for
            // drawable ic_order_status_pay_success and string status_pay_success. An id of 0 means
            // the resource was not found, and the current title or icon stays.
            int statusIdIcon = TicketApplication.getRes()
                .getIdentifier("ic_order_status_" + orderMo.orderStatus.toLowerCase(Locale.ROOT), "drawable", TicketApplication.getInstance().getPackageName());
            int statusIdText = TicketApplication.getRes()
                .getIdentifier("status_" + orderMo.orderStatus.toLowerCase(Locale.ROOT), "string", TicketApplication.getInstance().getPackageName());
            if (statusIdText != 0) {
                titleText.set(TicketApplication.getStr(statusIdText));
            }

            if (statusIdIcon != 0) {
                statusIcon.set(statusIdIcon);
            }
        }

        // The tip is built only for a paid order whose first card has a number of at least four
        // characters.
        if (orderMo != null && orderMo.cardOrder != null && !AppUtils.getInstance().isEmpty(orderMo.cardOrder.cardList) && orderMo.cardOrder.cardList.get(0) != null
            && orderMo.cardOrder.cardList.get(0).cardNumber != null
            && orderMo.cardOrder.cardList.get(0).cardNumber.length() >= 4 && "PAY_SUCCESS".equals(orderMo.orderStatus)) {
            MemberCardMo memberCardMo = orderMo.cardOrder.cardList.get(0);
            MemberCardVo newMemberCard = new MemberCardVo(memberCardMo);
            String cardNum = newMemberCard.getCardNumber();
            // Numbers longer than five characters are cut to a tail that starts five characters
            // before the end of the raw number. A 10-character number keeps characters 5 to 9;
            // shorter numbers are used whole.
            if (StringUtil.isNotEmpty(newMemberCard.getCardNumber()) && newMemberCard.getCardNumber().length() > 5) {
                cardNum = newMemberCard.getCardNumber().substring(memberCardMo.cardNumber.length() - 5);
            }
            if (cardNum != null && args != null && args.memberCard != null) {
                // Formats the card tail and the new card's expiry date into the success tip.
                tipText.set(String.format(TicketApplication.getStr(R.string.member_card_renew_pay_success_tips), cardNum, newMemberCard.getExpireDate()));
            }
        }
    }

    public void showLoading() {
        if (activity != null) {
            DialogManager.getInstance().showLoadingDialog(activity, TicketApplication.getStr(R.string.qry_renew_result), false, false);
        }
    }

    public void showError(String msg, boolean showRetry) {
        DialogManager.getInstance().dismissLoading();
        // An empty message gets the generic query-failure text with retry and cancel.
        if (AppUtils.getInstance().isEmpty(msg) || activity == null) {
            DialogManager.getInstance()
                .createTextDialog(activity, TicketApplication.getStr(R.string.qry_renew_fail), TicketApplication.getStr(R.string.retry),
                    TicketApplication.getStr(R.string.cancel), dialogCallback, false)
                .show();
        } else if (showRetry) {
            // The status is used as is, without lowercasing; for example, status X looks up string
            // card_order_type_X. If that string does not exist, the generic failure text is shown
            // instead.
            int msgId = TicketApplication.getRes()
                .getIdentifier("card_order_type_" + msg, "string", TicketApplication.getInstance().getPackageName());
            if (msgId != 0) {
                DialogManager.getInstance()
                    .createTextDialog(activity, TicketApplication.getStr(msgId), TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel), dialogCallback, false)
                    .show();
            } else {
                DialogManager.getInstance()
                    .createTextDialog(activity, TicketApplication.getStr(R.string.qry_renew_fail), TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel), dialogCallback, false)
                    .show();
            }
        } else {
            // Request failures show the service's message directly.
            DialogManager.getInstance()
                .createTextDialog(activity, msg, TicketApplication.getStr(R.string.retry), TicketApplication.getStr(R.string.cancel),
                    dialogCallback, false)
                .show();
        }
    }

    private void initDialogCallback() {
        dialogCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickLeft() {
                // The left button repeats the query with the same arguments and listener.
                queryRenewResult();
            }
        };
    }

    @Override
    public void ensure() {
        if (activity == null) {
            return;
        }
        if (args == null) {
            return;
        }

        // Mirrors initButton. A null order type means the button leads to the card detail page,
        // which is opened for a result so that this screen can close when that page returns OK.
        if (args.orderType == null) {
            // open the member card page for the renewed card
            ObjectFactory.newMemberCardDetailNavigator()
                .params(MemberCardIntent.create().setMemberCard(args.memberCard).setShouldLoadDetail(true))
                .startForResult(activity, requestCode);
        } else {
            // For any other order type, the button only closes this screen with RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail page opened in ensure closes this screen; other
        // results leave it open.
        if (resultCode == Activity.RESULT_OK && requestCode == RenewResultViewModel.requestCode) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void clickBack() {
        // Back reports RESULT_OK to the caller whatever the query outcome was.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void destroy() {
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissAll();
        // Cancels the pending order query by this instance's tag before the base teardown.
        if (cardOrderService != null) {
            cardOrderService.cancel(requestTag);
        }
        super.destroy();
    }
}
